/*
 * Checks how FullInteractionEndCard.bindMaterial routes a VAST companion ad. A static image
 * resource goes to the vast image view, which is sized from the companion's shape against the
 * screen and then loaded. An HTML resource goes into the vast web view. Both views are built by
 * hand with the ids the card looks up. A local HTTP server serves a small PNG so the image load
 * can complete.
 */
package reward.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.component.widget.SSWebView;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads.sdk.ad.video.CompanionAd;
import app.ads.sdk.ad.video.CompanionResource;
import app.ads.sdk.ad.video.MaterialInfo;
import big.profile.picture.forinstagram.R;
import sdk.ad.kit.openad.core.model.AdMaterial;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FullInteractionEndCardTest {

    /**
     * Wraps the companion in a material whose other fields stay unset.
     */
    private static AdMaterial vast(CompanionAd companion) {
        AdMaterial material = new AdMaterial();
        material.materialInfo = new MaterialInfo();
        material.materialInfo.companionAd = companion;
        return material;
    }

    @Test
    public void vastCompanionGoesToImageOrWebView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        image.setId(R.id.tt_reward_full_endcard_vast_image);
        // The starting 10 by 10 size is overwritten, so the later asserts see only what the card
        // set.
        root.addView(image, new FrameLayout.LayoutParams(10, 10));
        SSWebView web = new SSWebView(activity);
        web.setId(R.id.tt_reward_full_endcard_vast_web);
        root.addView(web);
        activity.setContentView(root);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a 4 by 2 pixel RGB image as PNG, the body served for every request to /end.png.
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system choose a free port, read back when the URL is built; a backlog of
        // 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/end.png", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The server is stopped in finally, so a failing assert does not leave it running for
        // later tests.
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/end.png";
            FullInteractionEndCard card = new FullInteractionEndCard(activity);
            card.bindMaterial(vast(new CompanionAd(600, 300, new CompanionResource(url,
                    CompanionResource.ResourceType.STATIC_RESOURCE, CompanionResource.ResourceContentType.IMAGE))));

            // A 2:1 image is wider than the screen: full width, half of it high.
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            assertEquals(screenWidth, image.getLayoutParams().width);
            // ceil rounds an odd width up: a 321 px wide screen gives a 161 px high image.
            assertEquals((int) Math.ceil(screenWidth / 2.0), image.getLayoutParams().height);
            long end = SystemClock.uptimeMillis() + 5000;
            // The image loads asynchronously, so the test polls for up to 5 seconds, running the
            // main looper, until the loader reports it shown.
            while (!card.endCardLoader.imageShown && SystemClock.uptimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(card.endCardLoader.imageShown);
            assertNotNull(image.getDrawable());

            // A 1:2 image is taller than the screen's shape: full height, half of it wide.
            new FullInteractionEndCard(activity).bindMaterial(vast(new CompanionAd(300, 600, new CompanionResource(url,
                    CompanionResource.ResourceType.STATIC_RESOURCE, CompanionResource.ResourceContentType.IMAGE))));
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            // The same image view is reused, so its params now hold the second card's sizing; a
            // 641 px high screen gives 321 by 641.
            assertEquals((int) Math.ceil(screenHeight / 2.0), image.getLayoutParams().width);
            assertEquals(screenHeight, image.getLayoutParams().height);
        } finally {
            server.stop(0);
        }

        // The HTML card needs no server, since its markup goes straight into the web view.
        FullInteractionEndCard htmlCard = new FullInteractionEndCard(activity);
        htmlCard.bindMaterial(vast(new CompanionAd(300, 250, new CompanionResource("<p>end card</p>",
                CompanionResource.ResourceType.HTML_RESOURCE, CompanionResource.ResourceContentType.NONE))));
        assertTrue(htmlCard.endCardLoader.hasVast);
        // Checks containment only, so the loaded data may wrap the markup in more HTML.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>end card</p>"));
    }
}
