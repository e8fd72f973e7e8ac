/*
 * Pull-to-refresh on the login screen reloads the activity's web view; LoginWebViewClient stops
 * the spinner once loading ends.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import big.instagram.profile.act.LoginActivity;

public class LoginRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LoginActivity activity;

    public LoginRefreshListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.webView.reload();
    }
}
