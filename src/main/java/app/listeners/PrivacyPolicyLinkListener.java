/*
 * Click handler for the policy link span. It opens PrivacyPolicyDetailActivity from the home
 * screen and logs a "gdpr" event whose dialog_event_type is "policy_detail".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import big.instagram.profile.act.HomeActivity;
import big.instagram.profile.act.PrivacyPolicyDetailActivity;
import big.instagram.profile.analyze.AnalyticsUtil;
import big.instagram.profile.widget.ClickColorSpan;

public class PrivacyPolicyLinkListener implements ClickColorSpan.OnClickListener {

    public final HomeActivity activity;

    public PrivacyPolicyLinkListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PrivacyPolicyDetailActivity.class));
        AnalyticsUtil.logEvent("gdpr", "dialog_event_type", "policy_detail");
    }
}
