/*
 * Dialog that first shows a progress bar and, two seconds after its views are set up, swaps it for
 * a login layout. The layout's button opens LoginActivity and closes the dialog. initViews relies
 * on the @Bind fields already being filled by the binder when it runs.
 */
package big.instagram.profile.act.ins.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import big.instagram.profile.act.LoginActivity;
import big.instagram.profile.base.BaseDialog;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;
import butterknife.OnClick;

public class LoginDialog extends BaseDialog {

    @Bind(R.id.login_view_layout)
    public ViewGroup login_view_layout;
    @Bind(R.id.progress_bar)
    public ProgressBar progress_bar;

    /**
     * Creates the dialog, shows it under the fragment tag "LoginDialog" and returns it so the
     * caller can keep a handle on it.
     */
    public static LoginDialog showDialog(FragmentManager fragmentManager) {
        LoginDialog dialog = new LoginDialog();
        dialog.show(fragmentManager, "LoginDialog");
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.btn_login)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_login) {
            startActivity(new Intent(context, LoginActivity.class));
            // Dismissing right after starting the activity keeps the dialog from remaining on
            // screen when the user comes back.
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void initViews(View view) {
        // Posting on progress_bar runs the swap on the UI thread 2000 ms later, so the spinner is
        // visible for that time before the login layout appears.
        progress_bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                progress_bar.setVisibility(View.GONE);
                login_view_layout.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login;
    }
}
