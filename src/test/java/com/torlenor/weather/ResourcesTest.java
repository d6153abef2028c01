/*
 * Checks under Robolectric, with a plain Application so none of the app's own startup runs, that
 * R.string.app_name has a fixed identifier and that the resource table maps that identifier back
 * to the entry name app_name.
 */
package com.torlenor.weather;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's resources, compiled by aapt, keep the values that the first commit's R tables give. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
    @Test
    public void namesReachThePinnedValues() {
        assertEquals(0x7f090000, R.string.app_name);
        assertEquals("app_name", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(0x7f090000));
    }
}
