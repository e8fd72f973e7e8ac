/*
 * Fades a logo from half to full opacity over a remotely configured time, then opens HomeActivity
 * and finishes. Events can hold that navigation while an ad is loaded and release it when the ad
 * completes.
 */
package big.instagram.profile.act;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import big.instagram.profile.base.BaseActivity;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.constant.EventConstants;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;

import app.core.common.listeners.AlphaAnimatorListener;

import app.prefs.RemoteConfig;

import lib.util.ActivityUtil;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.iv_logo)
    public ImageView iv_logo;

    /**
     * Set by SPLASH_AD_LOADED and cleared by SPLASH_AD_COMPLETE. While it is true, the end of the
     * fade does not navigate.
     */
    public boolean holdNavigation = false;

    @Override
    public int getLayoutId() {
        return R.layout.activ_splash;
    }

    @Override
    public void initView(View view) {
        RemoteConfig.getInstance();
        // splash_time is taken as seconds. Values 1 to 9 are used as given and anything else falls
        // back to 3. Example: 5 gives 5000 ms, while 0 or 12 gives 3000 ms.
        int time = (int) RemoteConfig.getInstance().getLong("splash_time");
        if (time <= 0 || time >= 10)
            time = 3 * 1000;
        else
            time *= 1000;

        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_logo, "alpha", 0.5f, 1f).setDuration(time);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(!holdNavigation)
                    navigateToHome();
            }
        });
        animator.start();
    }

    public final void navigateToHome() {
        // HomeActivity is started only while this activity is still alive according to
        // ActivityUtil.isAlive.
        if (ActivityUtil.isAlive(SplashActivity.this)) {
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
            // No enter animation is used, and the splash fades out.
            overridePendingTransition(0, android.R.anim.fade_out);
        }
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
        switch (eventInfo.getId()){
            // 暂停跳转到首页
            case EventConstants.SPLASH_AD_LOADED:
                // A loaded-ad event that arrives while the screen is finishing is ignored, so the
                // flag is not set.
                if(isFinishing())return;
                holdNavigation = true;
                break;
            // 恢复跳转到首页
            case EventConstants.SPLASH_AD_COMPLETE:
                holdNavigation = false;
                // Animating alpha from 1 to 1 over 100 ms leaves the logo unchanged; its end is
                // handed to AlphaAnimatorListener.
                ObjectAnimator animator = ObjectAnimator.ofFloat(iv_logo, "alpha", 1f, 1f).setDuration(100L);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addListener(new AlphaAnimatorListener(this));
                animator.start();
                break;
        }
    }
}
