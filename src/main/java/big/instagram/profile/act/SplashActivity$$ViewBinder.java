package big.instagram.profile.act;

import android.view.View;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;

/**
 * Binds the splash layout's logo image into iv_logo, failing with the field name if the id is
 * missing, and clears it on unbind.
 */
public class SplashActivity$$ViewBinder<T extends big.instagram.profile.act.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
  }

  @Override
  public void unbind(T target) {
    target.iv_logo = null;
  }
}
