/*
 * Dialog that shows a loading layout, closes itself after one second and then calls its dismiss
 * listener. The timer starts when the views are set up. Every call to dismiss, timed or not,
 * reaches the listener, which must be set before the close happens.
 */
package big.instagram.profile.widget.dialog;

import android.view.View;

import big.instagram.profile.base.BaseDialog;
import big.profile.picture.forinstagram.R;

/**
 * Shows a short loading notice before a full-screen ad; its listener runs when it closes.
 */
public class ADLoadingDialog extends BaseDialog {
    /**
     * Milliseconds the notice stays up.
     */
    public static final long SHOW_TIME = 1000L;

    public interface OnDismissListener {
        void onDismiss();
    }

    public OnDismissListener dismissListener;

    public void setDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ad_loading;
    }

    @Override
    public void initViews(View contentView) {
        // Posting on the content view ties the timer to that view's message queue, so no separate
        // handler is needed.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, SHOW_TIME);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener runs after the base dismiss, so it sees the dialog already closing.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
