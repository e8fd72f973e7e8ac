/*
 * Handles a broadcast that carries install referrer data, copying its "referrer" extra into the
 * Firebase Analytics user property "source" and logging the value.
 */
package big.instagram.profile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import big.instagram.profile.AppApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

import lib.util.log.Logger;

/**
 *
 * Get App install referrer information;
 */

public class MultipleInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            try {
                // 获取uttm字段
                String referrer = intent.getStringExtra("referrer");
                // Uses the application context rather than the receiver's. A missing extra gives a
                // null referrer, which is passed on as the property value.
                FirebaseAnalytics.getInstance(AppApplication.getAppContext()).setUserProperty("source", referrer);
                Logger.log("referrer====" + referrer);
            } catch (Exception e) {
                // Any failure is logged and swallowed, so onReceive always returns normally.
                Logger.logError(e);
            }
        }
    }
}
