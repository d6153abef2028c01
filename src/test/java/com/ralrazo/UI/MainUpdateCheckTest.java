package com.ralrazo.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.nd.calendar.common.SystemVal;
import com.torlenor.stubs.weather.WeatherServer;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** J11 the main screen's update check against the server: an older installed version gets the update dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLayoutTabActivity.class)
public class MainUpdateCheckTest {
    @BeforeClass
    public static void servers() throws Exception {
        WeatherServer.start();
    }

    @Test
    public void olderVersionIsOfferedTheUpdate() throws Exception {
        SystemVal.versionCode = 0;   // the installed version is older than the server's newest
        UIMainActivity main = Robolectric.buildActivity(UIMainActivity.class).setup().get();
        AlertDialog dialog = null;
        for (int i = 0; i < 60 && dialog == null; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            Thread.sleep(50);
        }
        assertNotNull(dialog);
        assertEquals(main.getString(R.string.wnl48214_update_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(true, main.configHelper.loadLongKey("updateHintDate", 0) > 0);
    }
}
