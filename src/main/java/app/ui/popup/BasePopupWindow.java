/*
 * Base for popup windows whose subclasses supply the content view and set up its children. The
 * constructor inflates that view, binds ButterKnife fields, sizes the window to wrap its content
 * and pre-measures the view. When dimBackground is set and the context is an Activity, show dims
 * the activity window and dismiss restores it; show only changes the dim and does not display the
 * popup.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;

public abstract class BasePopupWindow extends PopupWindow {

    public static final float ALPHA_BG = 0.7f;
    public boolean dimBackground = false;
    public Context context;

    public BasePopupWindow(Context context) {
        this(context, R.style.MenuPopupWindowStyle);
    }

    public BasePopupWindow(Context context, int anim) {
        super(context);
        this.context = context;
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(anim);

        // The abstract getContentView(context) runs inside the super constructor, before subclass
        // field initializers. Binding must come after it and before initView.
        View layout = getContentView(context);
        ButterKnife.bind(this, layout);
        setContentView(layout);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(getContentView());
        // Measuring with UNSPECIFIED lets callers read the measured size before showing, for
        // example to position the popup.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        if (activity != null && !activity.isFinishing()) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = alpha;
            // An alpha of exactly 1 clears FLAG_DIM_BEHIND; any other value, such as ALPHA_BG at
            // 0.7, sets it.
            if (alpha == 1f) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            activity.getWindow().setAttributes(lp);
        }
    }

    public abstract View getContentView(Context ctx);

    public abstract void initView(View layout);

    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
        if (dimBackground && context instanceof Activity) {
            setBackgroundAlpha((Activity) context, 1f);
        }
    }

    public void show() {
        if (dimBackground && context instanceof Activity) {
            setBackgroundAlpha((Activity) context, ALPHA_BG);
        }
    }

}
