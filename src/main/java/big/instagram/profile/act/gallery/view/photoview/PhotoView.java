/*
 * ImageView that scales each picture to fit inside its bounds, keeping the aspect ratio and
 * centring it. The one-argument constructor delegates to the two-argument one, so both paths set
 * the scale type.
 */
package big.instagram.profile.act.gallery.view.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a whole picture, centred inside the view.
 */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
