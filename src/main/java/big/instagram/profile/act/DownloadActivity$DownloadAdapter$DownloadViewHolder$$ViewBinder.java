/*
 * Binds a grid cell's two image views: it finds iv_download_item and iv_download_list_item in the
 * source view by id, casts them and stores them on the view holder. unbind sets both back to null.
 * The holder's constructor calls bind, so both fields are set before any onBindViewHolder runs.
 */
package big.instagram.profile.act;

import android.view.View;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;

public class DownloadActivity$DownloadAdapter$DownloadViewHolder$$ViewBinder<T extends DownloadActivity.DownloadAdapter.DownloadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_download_item, "field 'iv_download_item'");
    target.iv_download_item = finder.castView(view, R.id.iv_download_item, "field 'iv_download_item'");
    view = finder.findRequiredView(source, R.id.iv_download_list_item, "field 'iv_download_list_item'");
    target.iv_download_list_item = finder.castView(view, R.id.iv_download_list_item, "field 'iv_download_list_item'");
  }

  @Override public void unbind(T target) {
    target.iv_download_item = null;
    target.iv_download_list_item = null;
  }
}
