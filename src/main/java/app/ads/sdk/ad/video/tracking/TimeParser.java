package app.ads.sdk.ad.video.tracking;

import android.text.TextUtils;

/**
 * Reads a VAST time, "HH:MM:SS" or "HH:MM:SS.mmm", as milliseconds. Absent or unparsable text
 * gives -1.
 */
public class TimeParser {
    public static int parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return -1;
        }
        try {
            return (Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60) * 1000
                    + Math.round(Float.parseFloat(parts[2]) * 1000);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
