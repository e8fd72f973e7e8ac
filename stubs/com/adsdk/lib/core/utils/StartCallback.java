// Stand-in for the ad SDK's activity-start callback.
package com.adsdk.lib.core.utils;

public interface StartCallback {
    void onSuccess();

    void onFailure(Throwable t);
}
