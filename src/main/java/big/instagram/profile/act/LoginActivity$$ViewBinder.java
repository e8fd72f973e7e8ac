/*
 * Binds LoginActivity's swipe-refresh layout, web container, web view wrapper and progress bar by
 * id for ButterKnife, and nulls the same four fields on unbind; unlike the home binder it attaches
 * no click listeners.
 */
package big.instagram.profile.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import big.instagram.profile.widget.WebViewProgressBar;
import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;

public class LoginActivity$$ViewBinder<T extends big.instagram.profile.act.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description if the id is missing, so bind stops before setting
    // the later fields; the web view itself is not bound here because LoginActivity creates it in
    // code.
    view = finder.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
    target.swiperefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
    view = finder.findRequiredView(source, R.id.fl_web_container, "field 'fl_web_container'");
    target.fl_web_container = (FrameLayout) finder.castView(view, R.id.fl_web_container, "field 'fl_web_container'");
    view = finder.findRequiredView(source, R.id.ll_web_view, "field 'll_web_view'");
    target.ll_web_view = (LinearLayout) finder.castView(view, R.id.ll_web_view, "field 'll_web_view'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pb_progress'");
    target.pb_progress = (WebViewProgressBar) finder.castView(view, R.id.pb_progress, "field 'pb_progress'");
  }

  @Override
  public void unbind(T target) {
    target.swiperefreshLayout = null;
    target.fl_web_container = null;
    target.ll_web_view = null;
    target.pb_progress = null;
  }
}
