/*
 * On click, opens the website page for the given material and tag in the end card's activity. Any
 * error from starting it is printed and not rethrown, so the click never crashes the view.
 */
package reward.fullscreen;

import android.view.View;

import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity;

import sdk.ad.kit.openad.core.model.AdMaterial;

public class MaterialClickListener implements View.OnClickListener {
    public final FullInteractionEndCard owner;
    public final AdMaterial material;
    public final String tag;

    public MaterialClickListener(FullInteractionEndCard owner, AdMaterial material, String tag) {
        this.owner = owner;
        this.material = material;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        try {
            TTWebsiteActivity.start(owner.activity, material, tag);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
