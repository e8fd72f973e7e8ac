package playable.report;

import com.bytedance.sdk.openadsdk.report.info.EventReportInfo;

/**
 * Stand-in for the playable SDK's init-report factory.
 */
public interface PlayableRequestFactory {
    EventReportInfo buildInitRequest() throws Exception;
}
