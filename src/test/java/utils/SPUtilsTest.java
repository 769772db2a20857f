/*
 * Checks that SPUtils gives SET_DEFAULT_VALUE for the bit rate until one is stored, and then
 * returns the stored 2 from a fresh getInstance call.
 */
package utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {
    @Test
    public void bitRateIsDefaultUntilStoredThenKept() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(SPUtils.SET_DEFAULT_VALUE, SPUtils.getInstance(context).getBitRate());
        SPUtils.getInstance(context).setBitRate(2);
        assertEquals(2, SPUtils.getInstance(context).getBitRate());
    }
}
