package app.util.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lib.util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpHelperTest {
    @Test
    public void membersTheAppCallsWork() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SpHelper.md5Hex("abc"));
        assertEquals("", SpHelper.md5Hex(null));

        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication();
        assertEquals(10, SpHelper.getVersionCode());

        assertTrue(SpHelper.isListEmpty(null));
        assertFalse(SpHelper.isListEmpty(List.of(1)));
    }
}
