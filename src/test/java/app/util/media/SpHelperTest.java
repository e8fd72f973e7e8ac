/*
 * Exercises SpHelper's static helpers under Robolectric: MD5 hashing, version lookup, list checks,
 * the cached multi-process flag and loss-report URL building. Tests that need a Context set it on
 * AppContextHolder first. The flag test also swaps SpHelper.appContext for a wrapper that counts
 * preference reads, and the loss test routes AppContext.tracker into a list.
 */
package app.util.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lib.util.AppContextHolder;
import sdk.ad.kit.openad.core.AppContext;
import sdk.ad.kit.openad.core.model.AdMaterial;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpHelperTest {
    @Test
    public void membersTheAppCallsWork() {
        // The expected value is the lowercase hex MD5 of "abc"; a null input gives an empty string
        // rather than throwing.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SpHelper.md5Hex("abc"));
        assertEquals("", SpHelper.md5Hex(null));

        // The holder's context is set before getVersionCode, which needs one.
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication();
        assertEquals(10, SpHelper.getVersionCode());

        assertTrue(SpHelper.isListEmpty(null));
        assertFalse(SpHelper.isListEmpty(List.of(1)));
    }

    @Test
    public void multiProcessFlagIsReadOnce() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().context = app;
        // Clearing the checked flag forces the next isMultiProcessSupported call to read
        // preferences. The wrapper counts each getSharedPreferences call, so the test can prove
        // there is exactly one.
        SpHelper.multiProcessChecked = false;
        AtomicInteger reads = new AtomicInteger();
        SpHelper.appContext = new ContextWrapper(app) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                reads.incrementAndGet();
                return super.getSharedPreferences(name, mode);
            }
        };
        app.getSharedPreferences("sp_multi_info", 0).edit().putBoolean("is_support_multi_process", true).commit();
        assertTrue(SpHelper.isMultiProcessSupported());
        assertEquals(1, reads.get());
    }

    @Test
    public void lossUrlGetsPriceReasonAndWinner() {
        List<String> tracked = new ArrayList<>();
        AppContext.tracker = tracked::add;
        AdMaterial material = new AdMaterial();
        material.extras = new HashMap<>();
        material.extras.put("sdk_bidding_type", 2);
        material.extras.put("lurl", "https://t.example/loss?p=${AUCTION_PRICE}&l=${AUCTION_LOSS}&w=${AUCTION_WINNER}");
        // Price 1.5 fills ${AUCTION_PRICE}, "102" fills ${AUCTION_LOSS} and "2.0" fills
        // ${AUCTION_WINNER}, giving the single tracked URL below.
        SpHelper.reportLoss(material, 1.5, "2.0", "102");
        assertEquals(List.of("https://t.example/loss?p=1.5&l=102&w=2.0"), tracked);
    }
}
