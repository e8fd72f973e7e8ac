/*
 * Checks, at xhdpi density, dp-to-pixel conversion and rounding of dp values up to sixteenths.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    @Test
    @Config(qualifiers = "xhdpi")
    public void dpGrowWithDensityAndSizesRoundUpToSixteenths() {
        // xhdpi is a density of 2, so 10 dp gives 20 px.
        assertEquals(20, CommonUtils.dpToPxInt(RuntimeEnvironment.getApplication(), 10));
        // 2.3 × 16 = 36.8, ceiling 37, and 37 / 16 = 2.3125.
        assertEquals(2.3125f, CommonUtils.ceilDp(2.3f), 0f);
    }
}
