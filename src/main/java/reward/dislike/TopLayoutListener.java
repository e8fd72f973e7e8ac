/*
 * Callbacks through which a top bar reports its close, sound and skip clicks.
 */
package reward.dislike;

import android.view.View;

public interface TopLayoutListener {
    void onCloseClick(View view);

    void onSoundClick(View view);

    void onSkipClick(View view);
}
