// Stand-in for the ad SDK's ad slot: the code id, bid markup and native ad type of a request.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public String codeId;
    public String bidAdm;
    public int nativeAdType;

    public String getCodeId() {
        return codeId;
    }

    public String getBidAdm() {
        return bidAdm;
    }

    public int getNativeAdType() {
        return nativeAdType;
    }
}
