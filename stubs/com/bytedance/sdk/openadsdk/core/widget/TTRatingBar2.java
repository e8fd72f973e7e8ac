// Stand-in for the ad SDK's star rating view.
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class TTRatingBar2 extends LinearLayout {
    public TTRatingBar2(Context context) {
        super(context);
    }
}
