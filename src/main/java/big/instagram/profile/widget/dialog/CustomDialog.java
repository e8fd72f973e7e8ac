/*
 * Builds an Android Dialog by hand from a Builder. It holds a white column of optional title,
 * message and custom view, then a row of negative and positive buttons, all inside a frame that
 * may carry a close icon at the top right. create() passes the Builder to the constructor, which
 * does all the layout once, so later Builder changes have no effect. Button listeners receive the
 * wrapper and must close the dialog themselves.
 */
package big.instagram.profile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import big.profile.picture.forinstagram.R;

import app.prefs.PrefsUtil;

/**
 * The app's dialog: an optional title, message or custom view, a close icon, and up to two
 * buttons. dismiss() closes it only while it is cancelable; forceDismiss() always does.
 */
public class CustomDialog {

    /**
     * Button callback. It is handed the wrapper so it can choose between dismiss, which respects
     * cancelable, and forceDismiss.
     */
    public interface OnDialogClickListener {
        void onClick(CustomDialog dialog);
    }

    /**
     * Called on every dismissal of the underlying Dialog, whatever closed it.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * The framework dialog this wrapper owns; show and both dismiss methods act on it.
     */
    public final Dialog dialog;
    /**
     * Fixed at construction. It governs cancelling by the back key and also whether dismiss() does
     * anything.
     */
    public final boolean cancelable;
    public OnDismissListener dismissListener;

    public CustomDialog(Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        // This must come before setContentView, because the framework requires window features to
        // be requested before any content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cancelable = builder.cancelable;
        dialog.setCancelable(cancelable);
        // The framework listener reads the field at each dismissal instead of capturing the
        // Builder's listener, so a later setDismissListener replaces it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        dismissListener = builder.dismissListener;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // All four sides get the Builder's margin, 16 dp by default, which is 48 px at density
        // 3.0.
        int padding = builder.margin;
        content.setPadding(padding, padding, padding, padding);
        // Parts that are null are skipped, so a dialog with only a custom view shows no empty text
        // rows.
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(18);
            title.setTextColor(Color.BLACK);
            content.addView(title);
        }
        if (builder.message != null) {
            TextView message = new TextView(context);
            message.setText(builder.message);
            message.setTextColor(Color.DKGRAY);
            content.addView(message);
        }
        if (builder.view != null) {
            content.addView(builder.view);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // Style 1 stacks the buttons at full width.
        buttons.setOrientation(builder.customStyle == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // With GONE, both buttons disappear, leaving only the close icon or, while the dialog is
        // cancelable, the back key to close it.
        buttons.setVisibility(builder.buttonContainerVisibility);
        // The negative button is added first, so it sits left of the positive button in a row, or
        // above it when stacked. A null text adds no button.
        addButton(buttons, builder.negativeText, builder.negativeListener, Color.GRAY);
        // The positive button takes the app's orange colour, resolved through PrefsUtil.
        addButton(buttons, builder.positiveText, builder.positiveListener, PrefsUtil.getColor(R.color.orange1));
        content.addView(buttons);

        FrameLayout root = new FrameLayout(context);
        root.addView(content);
        if (builder.closeIcon) {
            ImageView close = new ImageView(context);
            close.setId(R.id.iv_close);
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is forced, so the icon closes even a non-cancelable dialog.
                    forceDismiss();
                }
            });
            // The icon overlaps the content's top-right corner in the frame. The top padding then
            // becomes the larger of the margin and the icon height, so a 72 px icon with a 48 px
            // margin gives 72 px.
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            // The close icon keeps a band of its own above the text.
            content.setPadding(padding, Math.max(padding, close.getDrawable().getIntrinsicHeight()), padding, padding);
        }
        dialog.setContentView(root);
        // A fixed width, nine tenths of the screen's shorter side, so wrapped text is measured at
        // the width it is drawn.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // On a 1080 by 2340 screen the width is 1080 * 9 / 10 = 972 px in either orientation.
        // Integer division rounds down.
        dialog.getWindow().setLayout(Math.min(metrics.widthPixels, metrics.heightPixels) * 9 / 10,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window background is transparent so that only the white content shows, not the
        // theme's window frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Each click goes to the listener with this wrapper. A button without a listener closes the
     * dialog with forceDismiss, ignoring cancelable.
     */
    public final void addButton(LinearLayout buttons, CharSequence text, final OnDialogClickListener listener, int color) {
        if (text == null) {
            return;
        }
        Button button = new Button(buttons.getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(CustomDialog.this);
                } else {
                    forceDismiss();
                }
            }
        });
        buttons.addView(button);
    }

    /**
     * This replaces any listener from the Builder, and the next dismissal uses the new one.
     */
    public void setDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * A non-cancelable dialog ignores this, so a listener that calls dismiss() leaves such a
     * dialog open. forceDismiss closes it in any case.
     */
    public void dismiss() {
        if (cancelable) {
            forceDismiss();
        }
    }

    public void forceDismiss() {
        // Checking isShowing makes a second call, or a call before show, do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Holds the settings for one dialog. Its fields are public, so callers may also set them
     * directly. create() reads them once.
     */
    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public View view;
        public int customStyle;
        public boolean closeIcon;
        /**
         * Dialogs are cancelable unless told otherwise.
         */
        public boolean cancelable = true;
        public CharSequence positiveText;
        public OnDialogClickListener positiveListener;
        public CharSequence negativeText;
        public OnDialogClickListener negativeListener;
        public OnDismissListener dismissListener;
        /**
         * Takes a View visibility constant, such as VISIBLE or GONE, for the button row.
         */
        public int buttonContainerVisibility = View.VISIBLE;
        /**
         * Padding in pixels, not dp, as setMargin stores it unchanged.
         */
        public int margin;

        public Builder(Context context) {
            this.context = context;
            // The default margin is 16 dp in pixels, for example 16 * 2.625 = 42 px, with any
            // fraction truncated.
            margin = (int) (16 * context.getResources().getDisplayMetrics().density);
        }

        /**
         * Resource overloads resolve the string at once with the Builder's context.
         */
        public Builder setTitle(int resId) {
            return setTitle(context.getString(resId));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCustomStyle(int customStyle) {
            this.customStyle = customStyle;
            return this;
        }

        public Builder setCloseIcon() {
            closeIcon = true;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(int resId, OnDialogClickListener listener) {
            return setPositiveButton(context.getString(resId), listener);
        }

        public Builder setPositiveButton(String text, OnDialogClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, OnDialogClickListener listener) {
            return setNegativeButton(context.getString(resId), listener);
        }

        public Builder setNegativeButton(String text, OnDialogClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setDismissListener(OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public Builder setButtonContainerVisible(int visibility) {
            buttonContainerVisibility = visibility;
            return this;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        /**
         * Each call builds a separate dialog from the current settings.
         */
        public CustomDialog create() {
            return new CustomDialog(this);
        }
    }
}
