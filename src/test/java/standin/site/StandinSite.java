package standin.site;

import java.net.BindException;

/**
 * Starts the stand-in site server once per JVM. Robolectric may load this class again in another
 * sandbox class loader, so the start is remembered in a system property, which all of them share.
 * While another process (a test run in another worktree) holds the port, it waits up to 3 minutes.
 */
public final class StandinSite {
    public static synchronized void start() {
        long deadline = System.currentTimeMillis() + 180000;
        while (System.getProperty("standin.site.started") == null) {
            try {
                SiteServer.start();
                System.setProperty("standin.site.started", "true");
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("127.0.0.1:443 stays taken by another process", e);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {
                }
            } catch (Exception e) {
                throw new IllegalStateException("The stand-in site server can't start", e);
            }
        }
    }
}
