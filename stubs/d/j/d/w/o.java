/*
 * Stand-in for Firebase Remote Config's settings; the stand-in has none to keep.
 */
package d.j.d.w;

public class o {
    public o(b builder, Object unused) {
    }

    public static class b {
    }
}
