/*
 * Checks the failure path of EndCardImageCallback. It hides the loader's vast image and reports
 * load_vast_endcard_fail, tagged with the material's code id and carrying reason code -2 and the
 * image URL. The loader gets only a material with a code id and an image view. The report is
 * awaited with the reporter test's awaitRecord.
 */
package reward.endcard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.stats.AdEventReporterTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads.sdk.ad.video.MaterialInfo;
import sdk.ad.kit.openad.core.model.AdMaterial;
import vendor.ads.sdk.core.event.EventLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EndCardImageCallbackTest {

    @Test
    public void failedImageLoadHidesImageAndReportsFailure() throws Exception {
        // Cleared because awaitRecord demands exactly one record in the shared static list.
        EventLog.records.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VastEndCardLoader loader = new VastEndCardLoader(activity);
        loader.material = new AdMaterial();
        loader.material.materialInfo = new MaterialInfo();
        loader.material.materialInfo.codeId = "code-9";
        loader.vastImage = new ImageView(activity);

        // The error code passed is 404, yet the reported reason code is -2, so the reason is not
        // the HTTP status.
        new EndCardImageCallback(loader, "http://127.0.0.1/end.png").onError(404, "not found", null);

        assertEquals(View.GONE, loader.vastImage.getVisibility());
        EventLog.Builder record = AdEventReporterTest.awaitRecord();
        // The material's code id becomes the record's tag.
        assertEquals("code-9", record.tag);
        assertEquals("load_vast_endcard_fail", record.label);
        JSONObject reason = new JSONObject(record.extra.getString(""));
        assertEquals(-2, reason.getInt("reason_code"));
        assertEquals("http://127.0.0.1/end.png", reason.getString("url"));
    }
}
