// Stand-in for the measurement SDK's ad session: started and finished flags and its
// configuration's impression-owner answer.
package d.a.a.a.a.c;

public class m {
    public boolean started;
    public boolean g;
    public Configuration b;

    public boolean e() {
        return started;
    }

    public interface Configuration {
        boolean a();
    }
}
