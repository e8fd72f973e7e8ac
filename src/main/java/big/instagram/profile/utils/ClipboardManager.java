/*
 * Keeps a most-recent-first list of up to ten distinct, non-empty texts, stored as a JSON array
 * string under "clipboard_key" in prefs.
 */
package big.instagram.profile.utils;

import android.text.TextUtils;

import app.prefs.PrefsUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Record clipboard text
 */

public class ClipboardManager {

    public static void clear() {
        PrefsUtil.remove("clipboard_key");
    }

    public static List<String> getClipboardList() {
        List<String> lastTextList = new ArrayList<>();
        try {
            // Any exception while reading or parsing is swallowed, and the entries collected so
            // far are returned.
            JSONArray array = JSON.parseArray(PrefsUtil.getString("clipboard_key"));
             for (int i = 0; i < array.size(); i++) {
                 // Empty or null elements are skipped, so callers never receive them.
                 if (!TextUtils.isEmpty(array.getString(i))) {
                     lastTextList.add(array.getString(i));
                 }
             }
        } catch (Exception e) {
            e.toString();
        }

        return lastTextList;
    }
    public static void saveClipboardText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        List<String> lastTextList =  getClipboardList();
        // Removing and then inserting at the front moves a repeated text to the top instead of
        // duplicating it. Example: saving b into [a,b,c] gives [b,a,c].
        lastTextList.remove(text);
        lastTextList.add(0, text);
        // An eleventh entry is dropped from the end, keeping the ten newest.
        if (lastTextList.size() > 10) {
            lastTextList = lastTextList.subList(0, 10);
        }
        String lastTextJson = JSON.toJSONString(lastTextList);
        PrefsUtil.putValue("clipboard_key", lastTextJson);
    }
}
