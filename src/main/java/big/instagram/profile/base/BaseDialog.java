/*
 * Base for dialog fragments shown as a full-width sheet at the bottom of the screen, over a
 * transparent window background with a dimmed backdrop. Subclasses supply a layout and set up its
 * views, which ButterKnife binds before initViews runs. Showing and dismissing go through fragment
 * transactions committed with state loss allowed, so they do not throw after the host has saved
 * its state.
 */
package big.instagram.profile.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;

import lib.util.log.Logger;
import lib.util.ActivityUtil;

abstract public class BaseDialog extends DialogFragment {

    /**
     * Set to the host activity in onCreate only when nothing was assigned beforehand.
     */
    public Context context;
    public View contentView;

    public abstract int getLayoutId();

    abstract public void initViews(View contentView);

    public boolean hasCustomAnimation() {
        return true;
    }

    @Override
    public void dismiss() {
        // Does nothing when the dialog is not attached, so a second call is harmless.
        if (getFragmentManager() != null && isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public float getDimAmount() {
        return 0.6f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (hasCustomAnimation()) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogStyle;
        }
        // Requested before the content is inflated, since window features must be requested before
        // content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        contentView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, contentView);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.dimAmount = getDimAmount();
        window.setAttributes(wlp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // If adding fails, a second transaction removes and re-adds the dialog under the same
            // tag; a second failure is only printed.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                manager.beginTransaction().remove(this).add(this, tag).commitAllowingStateLoss();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public void show(Context context, String tag) {
        if (ActivityUtil.isAlive(context)) {
            try {
                // Calls DialogFragment's own show, not the override above, so its normal commit is
                // used. A context that is not a FragmentActivity fails the cast and is logged.
                super.show(((FragmentActivity) context).getSupportFragmentManager(), tag);
            } catch (Exception e) {
                Logger.logError("context is not a FragmentActivity's child class");
            }
        }

    }

}
