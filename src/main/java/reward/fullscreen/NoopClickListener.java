/*
 * Click listener that ignores every click; the end card argument is accepted but not kept.
 */
package reward.fullscreen;

import android.view.View;

public class NoopClickListener implements View.OnClickListener {

    public NoopClickListener(FullInteractionEndCard card) {

    }

    @Override
    public void onClick(View view) {
        //noop
    }
}
