/*
 * Wires the privacy-policy screen's progress bar, WebView, refresh layout and error view into the
 * activity's fields, and routes clicks on the error layout to its onClick. unbind clears those
 * fields again.
 */
package big.instagram.profile.act;

import android.view.View;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PrivacyPolicyDetailActivity$$ViewBinder<T extends big.instagram.profile.act.PrivacyPolicyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView fails, quoting the field or method name, if the layout lacks that id,
    // so the layout must contain all five ids.
    View view;
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pb_progress'");
    target.pb_progress = finder.castView(view, R.id.pb_progress, "field 'pb_progress'");
    view = finder.findRequiredView(source, R.id.wv_web, "field 'wv_web'");
    target.wv_web = finder.castView(view, R.id.wv_web, "field 'wv_web'");
    view = finder.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
    target.swiperefreshLayout = finder.castView(view, R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
    view = finder.findRequiredView(source, R.id.v_error, "field 'v_error'");
    // v_error is stored as a plain View, so no cast is needed.
    target.v_error = view;
    view = finder.findRequiredView(source, R.id.error_layout, "method 'onClick'");
    // The debouncing listener drops a second click that arrives before it resets, so a quick
    // double tap reloads only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pb_progress = null;
    target.wv_web = null;
    target.swiperefreshLayout = null;
    target.v_error = null;
  }
}
