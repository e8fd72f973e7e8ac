/*
 * Stand-in for the Firebase app (under the obfuscated name that RemoteConfig calls); Firebase is
 * not rebuilt here. It hands out the remote config component.
 */
package d.j.d;

import d.j.d.w.p;

public class h {
    public static final h instance = new h();
    public final p remoteConfigComponent = new p();

    public static h e() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> component) {
        return (T) remoteConfigComponent;
    }
}
