/*
 * Fills FavoriteFragment's list and empty-state fields from its inflated layout and nulls them on
 * unbind; both lookups are required, so the layout must contain rv_favorite and ll_empty.
 */
package big.instagram.profile.act.favorite;

import android.view.View;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;

public class FavoriteFragment$$ViewBinder<T extends FavoriteFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv_favorite, "field 'rv_favorite'");
		target.rv_favorite = finder.castView(view, R.id.rv_favorite, "field 'rv_favorite'");
		view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
		target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
	}

	@Override public void unbind(T target) {
		target.rv_favorite = null;
		target.ll_empty = null;
	}
}
