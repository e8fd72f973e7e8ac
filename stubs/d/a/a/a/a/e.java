// Stand-in for the measurement SDK's debug switch.
package d.a.a.a.a;

public class e {
    public static boolean a;
}
