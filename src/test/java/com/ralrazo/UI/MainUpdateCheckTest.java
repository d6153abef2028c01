package com.ralrazo.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.nd.android.update.DownloadService;
import com.nd.calendar.common.SystemVal;
import com.torlenor.weather.AppStart;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J11 the main screen's update check (act 102): a newer version is offered, and "update now" downloads it. */
@RunWith(RobolectricTestRunner.class)
public class MainUpdateCheckTest {
    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        UIMainActivity main = (UIMainActivity) AppStart.toMain();
        SystemVal.versionCode = 0;   // the installed version is older than the server's newest
        AlertDialog dialog = null;
        for (int i = 0; i < 40 && dialog == null; i++) {
            AppStart.idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull(dialog);
        assertEquals(main.getString(R.string.wnl48214_update_title), shadowOf(dialog).getTitle().toString());

        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppStart.idle();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        File apk = new File(Environment.getExternalStorageDirectory(), "nd/91weather/update/update.apk");
        for (int i = 0; i < 40 && apk.length() == 0; i++) {
            AppStart.idle();
        }
        assertTrue(apk.length() > 0);
    }
}
