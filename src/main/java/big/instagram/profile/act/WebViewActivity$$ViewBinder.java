package big.instagram.profile.act;

import android.view.View;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;

/**
 * Binds the root LinearLayout that WebViewActivity fills with a WebView created in code, and
 * clears that field on unbind.
 */
public class WebViewActivity$$ViewBinder<T extends big.instagram.profile.act.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'll_root_view'");
    target.ll_root_view = finder.castView(view, R.id.ll_root_view, "field 'll_root_view'");
  }

  @Override
  public void unbind(T target) {
    target.ll_root_view = null;
  }
}
