// Stand-in for the ad SDK's report record.
package com.bytedance.sdk.openadsdk.report.info;

public class EventReportInfo<T> {
    public String adId;
    public String sessionId;

    public EventReportInfo<T> setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public EventReportInfo<T> setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }
}
