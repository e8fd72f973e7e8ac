/*
 * Binds DownloadActivity's views from a source object. It looks up recycler_view and iv_empty by
 * id, casts them and stores them on the target. Clicks on iv_back and iv_delete are routed to the
 * target's single onClick through debouncing listeners. unbind clears only the two fields; the
 * click listeners stay on their views.
 */
package big.instagram.profile.act;

import android.view.View;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DownloadActivity$$ViewBinder<T extends DownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'iv_empty'");
    target.iv_empty = finder.castView(view, R.id.iv_empty, "field 'iv_empty'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The debouncing listener lets only one of several near-simultaneous clicks through to
    // target.onClick, so a double tap does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recycler_view = null;
    target.iv_empty = null;
  }
}
