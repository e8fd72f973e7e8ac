/*
 * ViewPager adapter that shows one PhotoView per Uri. It loads each image with ImageUtil and
 * reuses PhotoViews that destroyItem detached. setUris copies the given list, and getItemPosition
 * makes every page rebuild after the change. Page taps are forwarded to the listener given to
 * setListener.
 */
package big.instagram.profile.act.gallery.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import big.instagram.profile.act.gallery.view.photoview.PhotoView;
import big.instagram.profile.utils.ImageUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CGalleryPagerAdapter extends PagerAdapter {

    /**
     * The adapter's own copy of the Uris, cleared and refilled by setUris rather than shared with
     * the caller.
     */
    public List<Uri> uris = new ArrayList<>();

    /**
     * Pool of detached PhotoViews; instantiateItem takes from the front of it before creating a
     * new view.
     */
    public LinkedList<PhotoView> recycledViews = new LinkedList<>();

    public GalleryClickListener listener;

    public CGalleryPagerAdapter(Context context) {

    }

    public int getCount() {
        return uris != null ? uris.size() : 0;
    }

    public void setUris(List<Uri> uris) {
        this.uris.clear();
        this.uris.addAll(uris);
        notifyDataSetChanged();
    }

    public int getItemPosition(Object o) {
        // Every notifyDataSetChanged rebuilds all pages, so new Uris replace what is shown.
        return POSITION_NONE;
    }

    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public View instantiateItem(ViewGroup container, int position) {
        PhotoView photoView;

        // A recycled view keeps the click listener attached when it was created, so only new views
        // get one.
        if (recycledViews.size() != 0) {
            photoView = recycledViews.removeFirst();
        } else {
            photoView = new PhotoView(container.getContext());
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGalleryClick(v);
                }
            });
        }
        // Clearing the drawable first keeps a reused view from showing its previous image while
        // the new one loads.
        photoView.setImageDrawable(null);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageUtil.loadUri(photoView, uris.get(position), 0, false);
        container.addView(photoView);
        return photoView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        PhotoView photoView = (PhotoView)object;
        container.removeView(photoView);
        // Detached views go back into the pool instead of being dropped.
        recycledViews.add(photoView);
    }

    /**
     * Called from the activity's onDestroy to drop the pooled views.
     */
    public void clearRecycledViews() {
        recycledViews.clear();
    }

    public void setListener(GalleryClickListener listener) {
        this.listener = listener;
    }

    public interface GalleryClickListener {
        void onGalleryClick(View itemView);
    }
}
