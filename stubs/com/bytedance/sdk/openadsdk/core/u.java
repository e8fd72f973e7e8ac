// Stand-in for the ad SDK's web bridge object that handles its own URIs.
package com.bytedance.sdk.openadsdk.core;

import android.net.Uri;

public interface u {
    boolean a(Uri uri);

    void b(Uri uri);
}
