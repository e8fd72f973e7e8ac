/*
 * Backs a RecyclerView of saved favorite profiles, each row showing username, full name and
 * picture, with an optional selection checkbox. The adapter and its inner view holders share the
 * items list and the selectMode flag. Selection is stored in each FavoriteItem's isSelect flag,
 * and selectMode decides both whether binding shows the checkboxes and whether a row tap toggles
 * selection or opens FullImageActivity. Taps on a row's more icon go to the registered
 * ItemClickListener with the adapter position. Every change calls notifyDataSetChanged, so the
 * whole list rebinds.
 */
package big.instagram.profile.act.favorite;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import big.instagram.profile.act.FullImageActivity;
import big.instagram.profile.bean.FavoriteItem;
import big.instagram.profile.utils.ImageUtil;
import big.instagram.profile.widget.EffectiveShapeView;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter {
    /**
     * When true, rows show checkboxes and a row tap toggles isSelect instead of opening the full
     * image.
     */
    public boolean selectMode;
    /**
     * Starts as an empty list; setItems later replaces the reference itself, so removeItems and
     * selection changes act on the caller's list.
     */
    public List<FavoriteItem> items;
    public ItemClickListener itemClickListener;

    public FavoriteAdapter() {
        this.selectMode = false;
        this.items = new ArrayList<>();
    }

    public List<FavoriteItem> getItems() {
        return this.items;
    }

    /**
     * Builds a fresh list in display order on each call; it is empty when nothing is flagged, for
     * example right after setSelectMode cleared every flag.
     */
    public List<FavoriteItem> getSelectedItems() {
        List<FavoriteItem> selectedItems = new ArrayList<>();
        for (FavoriteItem favoriteItem : this.items) {
            if (favoriteItem.isSelect) {
                selectedItems.add(favoriteItem);
            }
        }
        return selectedItems;
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The untyped adapter callback forwards to the typed overload below; the cast holds because
     * onCreateViewHolder only ever creates FavoriteViewHolder.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((FavoriteViewHolder) viewHolder, position);
    }

    /**
     * viewType is ignored because all rows use one layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewHolder(viewGroup);
    }

    public void setItems(List<FavoriteItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public boolean getSelectMode() {
        return this.selectMode;
    }

    /**
     * Clearing every flag before switching means both entering and leaving select mode start with
     * nothing selected.
     */
    public void setSelectMode(boolean selectMode) {

        for (FavoriteItem favoriteItem : this.items) {
            favoriteItem.isSelect = false;
        }
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void removeItems(List<FavoriteItem> list) {

        // Matching uses the items' equals method, so the list passed in is expected to hold
        // elements taken from getItems or getSelectedItems.
        this.items.removeAll(list);
        notifyDataSetChanged();
    }

    /**
     * Applies selected to every item. selectAll(false) clears the selection but leaves select mode
     * on.
     */
    public void selectAll(boolean selected) {
        for (FavoriteItem item : this.items) {
            item.isSelect = selected;
        }
        notifyDataSetChanged();
    }

    public FavoriteViewHolder createViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new FavoriteViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_favorite_item, viewGroup, false));
    }

    public void onBindViewHolder(FavoriteViewHolder favoriteViewHolder, int position) {
        FavoriteItem favoriteItem = this.items.get(position);
        favoriteViewHolder.tv_username.setText(favoriteItem.username);
        favoriteViewHolder.tv_full_name.setText(favoriteItem.full_name);
        ImageUtil.loadUrl(favoriteViewHolder.iv_favorite, favoriteItem.profile_pic_url);
        // Recycled rows get their checkbox state reset here on every bind, so a row never keeps a
        // stale check from another item; GONE also frees the space outside select mode.
        if (this.selectMode) {
            favoriteViewHolder.iv_checkbox_item.setVisibility(View.VISIBLE);
            favoriteViewHolder.iv_checkbox_item.setSelected(favoriteItem.isSelect);
        } else {
            favoriteViewHolder.iv_checkbox_item.setVisibility(View.GONE);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Non-static inner class so its click handlers can read the adapter's items, selectMode and
     * itemClickListener.
     */
    public class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.iv_checkbox_item)
        public ImageView iv_checkbox_item;
        @Bind(R.id.iv_favorite)
        public EffectiveShapeView iv_favorite;
        @Bind(R.id.iv_my_file_more)
        public ImageView iv_my_file_more;
        @Bind(R.id.tv_full_name)
        public TextView tv_full_name;
        @Bind(R.id.tv_username)
        public TextView tv_username;

        public FavoriteViewHolder(View view) {
            super(view);
            // Must run before the listener setup below, because iv_my_file_more stays null until
            // ButterKnife fills it.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            this.iv_my_file_more.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // A row without a valid position, for example during removal, drops the
                        // click.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        itemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than captured at bind time, so it follows
            // insertions and removals.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            FavoriteItem item = items.get(position);
            if (item != null) {
                if (selectMode) {
                    // In select mode a tap only flips the flag; for example an unselected row
                    // becomes selected and its checkbox shows as selected after the rebind.
                    item.isSelect = !item.isSelect;
                    notifyDataSetChanged();
                    return;
                }
                // The row's context is cast to Activity to start the full image screen for this
                // profile and apply the slide transition.
                Activity activity = (Activity) v.getContext();
                Intent intent = new Intent(v.getContext(), FullImageActivity.class);
                intent.putExtra("user", item);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.layout_down_up, R.anim.layout_up_down);
            }
        }
    }
}
