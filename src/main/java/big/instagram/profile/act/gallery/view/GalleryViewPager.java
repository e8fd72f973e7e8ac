/*
 * Plain ViewPager subclass for the gallery's pictures. It adds no behaviour, only the constructor
 * that layout inflation calls.
 */
package big.instagram.profile.act.gallery.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The gallery's pager of pictures.
 */
public class GalleryViewPager extends ViewPager {
    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
