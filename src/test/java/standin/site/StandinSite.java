package standin.site;

/**
 * Starts the stand-in site server once per JVM. Robolectric may load this class again in another
 * sandbox class loader, so the start is remembered in a system property, which all of them share.
 */
public final class StandinSite {
    public static synchronized void start() {
        if (System.getProperty("standin.site.started") == null) {
            try {
                SiteServer.start();
            } catch (Exception e) {
                throw new IllegalStateException("The stand-in site server can't start on 127.0.0.1:443", e);
            }
            System.setProperty("standin.site.started", "true");
        }
    }
}
