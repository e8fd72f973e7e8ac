package app.listeners.favorite;

import big.instagram.profile.act.favorite.FavoriteFragment;
import big.instagram.profile.bean.FavoriteItem;
import big.instagram.profile.widget.dialog.CustomDialog;

import app.cache.FavoriteDao;

/**
 * Confirms the delete of the selected favourites: deletes them, leaves select mode and reloads the
 * list.
 */
public class DeleteClickListener implements CustomDialog.OnDialogClickListener {
    public final FavoriteFragment fragment;

    public DeleteClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(CustomDialog dialog) {
        dialog.dismiss();
        for (FavoriteItem item : fragment.adapter.getSelectedItems()) {
            FavoriteDao.getInstance().deleteById(item.id);
        }
        fragment.onBackPressed();
        FavoriteFragment.refresh(fragment);
    }
}
