/*
 * Checks the clipboard history: a cap of ten entries, newest first, a repeated text moved to the
 * front, and clear emptying it.
 */
package big.instagram.profile.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClipboardManagerTest {
    @Test
    public void keepsTheTenNewestTextsNewestFirst() {
        for (int i = 1; i <= 12; i++) {
            ClipboardManager.saveClipboardText("text " + i);
        }
        // After twelve saves the list holds 12 down to 3. Saving 5 again moves it to the front
        // with no second copy, giving 5, 12, 11, 10, 9, 8, 7, 6, 4, 3, still ten entries ending in
        // 3.
        ClipboardManager.saveClipboardText("text 5");
        List<String> list = ClipboardManager.getClipboardList();
        assertEquals(10, list.size());
        assertEquals("text 5", list.get(0));
        assertEquals("text 12", list.get(1));
        assertEquals("text 3", list.get(9));

        ClipboardManager.clear();
        assertTrue(ClipboardManager.getClipboardList().isEmpty());
    }
}
