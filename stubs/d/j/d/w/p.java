/*
 * Stand-in for Firebase Remote Config's component: it holds the one config instance.
 */
package d.j.d.w;

public class p {
    public final j config = new j();

    public j a() {
        return config;
    }
}
