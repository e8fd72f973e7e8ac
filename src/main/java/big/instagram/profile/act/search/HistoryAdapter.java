/*
 * RecyclerView adapter that shows InstaUser entries as rows with a username and a profile picture
 * loaded from a URL. A tap on a row opens FullImageActivity for that user with a slide animation.
 * A long press is passed with the row position to the listener set through setOnItemClickListener.
 * The list starts empty and is replaced whole through setUsers, which redraws every row.
 */
package big.instagram.profile.act.search;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import big.instagram.profile.act.FullImageActivity;
import big.instagram.profile.bean.InstaUser;
import big.instagram.profile.utils.ImageUtil;
import big.instagram.profile.widget.EffectiveShapeView;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.ui.search.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    /**
     * Receives long presses only, since plain taps are handled inside the view holder; while null,
     * long presses are left unconsumed.
     */
    public OnItemClickListener itemClickListener;

    public List<InstaUser> users;

    public HistoryAdapter() {
        users = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row XML's layout params are applied.
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder viewHolder, int position) {
        InstaUser user = users.get(position);
        viewHolder.tv_username.setText(user.username);
        ImageUtil.loadUrl(viewHolder.iv_history, user.profile_pic_url);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns the live list, not a copy; changes made through it are not shown until the adapter
     * is notified.
     */
    public List<InstaUser> getUsers() {
        return users;
    }

    public void setUsers(List<InstaUser> users) {
        // The caller's list is kept by reference, and notifyDataSetChanged rebinds every row
        // instead of working out per-item changes.
        this.users = users;
        notifyDataSetChanged();
    }

    /**
     * Non-static inner class, so the click handlers can read the adapter's users list and
     * itemClickListener.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.iv_history)
        public EffectiveShapeView iv_history;
        @Bind(R.id.tv_username)
        public TextView tv_username;


        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        // NO_POSITION means the row is being removed or its position is not yet
                        // known, so the press is left unconsumed.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return false;
                        }
                        itemClickListener.onItemClick(v, getAdapterPosition());
                        return true;
                    }
                    return false;
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The user is taken from the adapter's current list at click time, so a list swapped
            // in with setUsers is reflected here.
            InstaUser user = users.get(getAdapterPosition());
            if (user != null) {
                // The row's context is cast to Activity to call overridePendingTransition, so the
                // list must be inflated with an Activity context.
                Activity activity = (Activity) view.getContext();
                Intent intent = new Intent(view.getContext(), FullImageActivity.class);
                // The whole InstaUser goes into the intent under the key "user", which needs it to
                // be Serializable or Parcelable.
                intent.putExtra("user", user);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.layout_down_up, R.anim.layout_up_down);
            }
        }
    }
}
