package app.core.common.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import big.instagram.profile.act.SplashActivity;

/**
 * Goes on to the home screen when the splash animation ends.
 */
public class AlphaAnimatorListener extends AnimatorListenerAdapter {
    public final SplashActivity activity;

    public AlphaAnimatorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.navigateToHome();
    }
}
