/*
 * Contract for a top bar view: showing and hiding it, title and description text, which sound,
 * dislike and skip controls appear, mute and skip state, and its click listener.
 */
package reward.dislike;

import android.view.View;

public interface TopLayoutView<T extends View> {
    void show();

    void hide();

    void setTitles(CharSequence titleText, CharSequence descriptionText);

    void reset();

    void setShowSound(boolean show);

    void setSoundMute(boolean mute);

    void setShowDislike(boolean show);

    void setShowSkip(boolean show);

    void setSkipEnable(boolean enable);

    void setListener(TopLayoutListener listener);
}
