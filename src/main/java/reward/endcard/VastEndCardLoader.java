/*
 * Holds the state of a VAST companion end card shown in an activity. This covers the material, the
 * container, web and image views, and flags for whether a companion was found and whether its
 * image was shown. Other classes fill these fields and call reportLoadFailure when loading fails.
 */
package reward.endcard;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.stats.AdEventReporter;

import sdk.component.base.ad.log.event.task.NamedTask;
import sdk.ad.kit.openad.core.AppContext;
import core.click.ClickListenerBase;
import sdk.ad.kit.openad.core.model.AdMaterial;

import org.json.JSONObject;

public class VastEndCardLoader {

    public final Activity activity;

    public AdMaterial material;
    public FrameLayout vastContainer;
    public SSWebView webView;
    public ImageView vastImage;

    public boolean hasVast;
    public EndCardOwner owner;
    public boolean imageShown;

    public ClickListenerBase clickListener;

    public VastEndCardLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Logs a "load_vast_endcard_fail" event with the reason code and, if given, the URL, handing
     * the work to runOrPost. The code id falls back to an empty string when the material has no
     * info. Any exception is swallowed, so if material is still null, nothing is logged.
     */
    public final void reportLoadFailure(final int reasonCode, final String url) {
        AdEventReporter.runOrPost(new NamedTask("load_vast_endcard_fail") {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("reason_code", reasonCode);
                    if (url != null) {
                        jsonObject.put("url", url);
                    }
                    String codeId = material.getMaterialInfo() != null ? material.getMaterialInfo().codeId : "";
                    AdEventReporter.logJsonEvent(AppContext.getContext(), material, codeId, "load_vast_endcard_fail", jsonObject);
                } catch (Exception e) {
                }
            }
        });
    }
}
