/*
 * Primes WeatherServer's update reply as a forced update (updateAtOnce 1, status 2, level 1) and
 * starts the app to its main screen. The test waits for an AlertDialog titled with the update
 * title string and checks that its message is the reply's channel text. It then presses the
 * neutral button, builds the DownloadService the app asked to start, and runs one start command.
 * The file at nd/91weather/update/update.apk on external storage must end up holding the apk URL's
 * path, which the server returns as the body.
 */
package com.ralrazo.UI;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.nd.android.update.DownloadService;
import com.torlenor.stubs.weather.WeatherServer;
import com.torlenor.weather.AppStart;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The main screen's update check (act 102): the server offers a newer version as a forced update whose status
 * is above the app's version; the forced dialog shows the server's message, and "update now" downloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainUpdateCheckTest {
    @Test
    public void forcedNewerVersionIsOfferedAndDownloaded() throws Exception {
        WeatherServer.start();
        WeatherServer.update.put("versionCode", 2).put("versionName", "2.0")
                .put("fileUrl", "http://weather-api.example/apk/weather-2.0.apk").put("updateAtOnce", 1).put("status", 2)
                .put("updateLevel", 1).put("channel", "此版本已停止服务，请升级");
        UIMainActivity main = (UIMainActivity) AppStart.toMain();
        String title = main.getString(R.string.wnl48214_update_title);
        // Other dialogs may show first, so the wait matches on the dialog's title rather than on
        // any dialog being present.
        AppStart.waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("此版本已停止服务，请升级", String.valueOf(shadowOf(dialog).getMessage()));

        // Clearing started services first makes the next started service the one caused by the
        // button click.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppStart.idle();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the service is created and
        // onStartCommand is called with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        File apk = new File(Environment.getExternalStorageDirectory(), "nd/91weather/update/update.apk");
        AppStart.waitFor("the download", () -> apk.length() > 0);
        assertEquals("/apk/weather-2.0.apk", new String(Files.readAllBytes(apk.toPath()), UTF_8));
    }
}
