package lib.helper.util;

import android.view.View;

/**
 * Lays the view out again once the status bar padding has been added to its parent.
 */
public class FitLayoutRunnable implements Runnable {
    public final View view;

    public FitLayoutRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
