/*
 * Looks up each view of a favorite row by resource id and assigns it to the matching public field
 * of the view holder, then clears those fields again on unbind. The holder's constructor triggers
 * bind through ButterKnife.bind; the text passed with each id names the field and is reported if
 * the lookup or cast fails.
 */
package big.instagram.profile.act.favorite;

import android.view.View;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;

public class FavoriteAdapter$FavoriteViewHolder$$ViewBinder<T extends FavoriteAdapter.FavoriteViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Every lookup is required, so the row layout must contain all five ids or binding fails.
		view = finder.findRequiredView(source, R.id.iv_favorite, "field 'iv_favorite'");
		target.iv_favorite = finder.castView(view, R.id.iv_favorite, "field 'iv_favorite'");
		view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
		target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
		view = finder.findRequiredView(source, R.id.tv_full_name, "field 'tv_full_name'");
		target.tv_full_name = finder.castView(view, R.id.tv_full_name, "field 'tv_full_name'");
		view = finder.findRequiredView(source, R.id.iv_my_file_more, "field 'iv_my_file_more'");
		target.iv_my_file_more = finder.castView(view, R.id.iv_my_file_more, "field 'iv_my_file_more'");
		view = finder.findRequiredView(source, R.id.iv_checkbox_item, "field 'iv_checkbox_item'");
		target.iv_checkbox_item = finder.castView(view, R.id.iv_checkbox_item, "field 'iv_checkbox_item'");
	}

	/**
	 * Nulls the same five fields so the holder no longer references the row's views.
	 */
	@Override public void unbind(T target) {
		target.iv_favorite = null;
		target.tv_username = null;
		target.tv_full_name = null;
		target.iv_my_file_more = null;
		target.iv_checkbox_item = null;
	}
}
