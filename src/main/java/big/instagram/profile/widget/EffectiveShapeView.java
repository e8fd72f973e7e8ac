package big.instagram.profile.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of a user's picture in the lists.
 */
public class EffectiveShapeView extends AppCompatImageView {
    public EffectiveShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
