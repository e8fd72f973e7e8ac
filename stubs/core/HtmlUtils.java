// Stand-in for the ad SDK's HTML helper: wraps a fragment in a full page; a full page is kept.
package core;

import android.text.TextUtils;

public class HtmlUtils {
    public static String formatHtml(String html) {
        if (TextUtils.isEmpty(html) || html.contains("<html")) {
            return html;
        }
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body style=\"margin:0;padding:0\">"
                + html + "</body></html>";
    }
}
