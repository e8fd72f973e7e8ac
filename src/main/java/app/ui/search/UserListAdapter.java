/*
 * Backs an AdapterView of the users in items, recycling row views through a ViewHolder kept as the
 * row's tag. Clicking a row opens FullImageActivity for that user with a custom transition.
 */
package app.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import big.instagram.profile.act.FullImageActivity;
import big.instagram.profile.bean.InstaUser;
import big.instagram.profile.utils.ImageUtil;
import big.profile.picture.forinstagram.R;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseAdapter {

    public Context context;
    public List<InstaUser> items = new ArrayList<>();

    public UserListAdapter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay stable when items change.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // A null view means no row can be recycled. The row is inflated against the parent for its
        // layout params but not attached, since the AdapterView adds it itself.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_search_item, viewGroup, false);
            holder = new ViewHolder();
            holder.avatar = view.findViewById(R.id.iv_profile);
            holder.username = view.findViewById(R.id.tv_username);
            holder.fullName = view.findViewById(R.id.tv_full_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageUtil.loadUri(holder.avatar, Uri.parse(items.get(i).profile_pic_url));
        holder.username.setText(items.get(i).username);
        holder.fullName.setText(items.get(i).full_name);

        // A new listener is set on every bind and reads items at position i when clicked, so a
        // recycled row opens the user it currently shows. context must be an Activity for the
        // transition override.
        view.setOnClickListener(view1 -> {
            Intent intent = new Intent(context, FullImageActivity.class);
            intent.putExtra("user", items.get(i));
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.layout_down_up, R.anim.layout_up_down);
        });

        return view;
    }

    public class ViewHolder {
        public ImageView avatar;
        public TextView username;
        public TextView fullName;
    }
}
