/*
 * Tracks whether the app is in the foreground by counting activities that have started but not
 * stopped, through a lifecycle callback registered on the Application. When the count falls to
 * zero it calls the listener's onBack, and when it rises to one after a stop it calls onFront.
 * register must run first to store the listener and attach the callbacks. unRegister detaches them
 * but leaves the listener field set. Creating HomeActivity also stores the current time under
 * "start_app" in prefs.
 */
package big.instagram.profile.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import big.instagram.profile.act.HomeActivity;

import app.prefs.PrefsUtil;

/**
 *
 * App front and background state
 */
public class AppFrontBackHelper {

    public OnAppStatusListener statusListener;

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        /** Record the number of started activities */
        public int activityCount = 0;
        // Every stop sets this to 1, and every start or HomeActivity creation sets it back to 0.
        // This keeps the first start after launch from firing onFront.
        public int wasStopped = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity != null && activity instanceof HomeActivity) {
                // Resetting here treats a newly created HomeActivity as a fresh launch, so the
                // start that follows does not report a return to the foreground.
                wasStopped = 0;
                PrefsUtil.putValue("start_app", System.currentTimeMillis());
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount++;
            // The number of activities is 1, the app comes back to the foreground
            if (1 == activityCount && statusListener != null && wasStopped != 0) {
                // Example: with one activity open, stopping it gives count 0 and wasStopped 1.
                // Starting it again gives count 1 with wasStopped still 1, so onFront fires.
                statusListener.onFront();
            }

            // Cleared after each start, so only the first start after a stop can report a return.
            wasStopped = 0;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            // The number of activities is 0, enter the background
            if (0 == activityCount && statusListener != null) {
                statusListener.onBack();
            }
            wasStopped = 1;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Register statusListener
     */
    public void register(Application application, OnAppStatusListener statusListener) {
        // The listener is read on each start and stop, so it is stored before the callbacks are
        // attached.
        this.statusListener = statusListener;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
    /**
     * RemoveStatusListener
     */
    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);

    }

    public interface OnAppStatusListener {
        void onFront();
        void onBack();
    }


}
