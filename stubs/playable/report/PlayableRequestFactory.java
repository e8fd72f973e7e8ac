// Stand-in for the playable SDK's init-report factory.
package playable.report;

import com.bytedance.sdk.openadsdk.report.info.EventReportInfo;

public interface PlayableRequestFactory {
    EventReportInfo buildInitRequest() throws Exception;
}
