// Stand-in for the ad SDK's click and touch handler of an ad view; a click starts with onStart.
package core.click;

import android.view.MotionEvent;
import android.view.View;

import app.ads.sdk.ad.video.MaterialInfo;

public abstract class ClickListenerBase implements View.OnClickListener, View.OnTouchListener {
    public final String tag;
    public final MaterialInfo materialInfo;

    public ClickListenerBase(String tag, MaterialInfo materialInfo) {
        this.tag = tag;
        this.materialInfo = materialInfo;
    }

    public abstract void onStart();

    @Override
    public void onClick(View view) {
        onStart();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
