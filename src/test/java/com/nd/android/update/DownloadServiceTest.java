/*
 * Reaches the fortune screen through ShareSheetTest's helper, taps its more link and accepts the
 * download prompt. It then runs the started DownloadService itself, because Robolectric records
 * service starts without running them. The test waits until notification 3004's content intent
 * points at the downloaded file, then compares the file with ThemeServer's content.
 */
package com.nd.android.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.nd.android.snsshare.ShareSheetTest;
import com.torlenor.stubs.theme.ThemeServer;
import com.torlenor.weather.AppStart;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.torlenor.weather.AppStart.waitFor;

/** The fortune screen's link downloads the fortune app: DownloadService fetches it through DownloadModule. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void fortuneLinkDownloadsTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity fortune = ShareSheetTest.fortune(AppStart.toMain());
        // Clears services started during the fortune flow, so the next started service is the one
        // from the prompt.
        shadowOf(app).clearStartedServices();
        fortune.findViewById(ShareSheetTest.id("tv_fortune_more")).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未安装“龙易运势”，是否立即下载？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService. Building the service here and calling
        // startCommand with flags 0 and start id 1 actually runs the download.
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);

        // done: the notification turns to open the downloaded file
        File file = new File(Environment.getExternalStorageDirectory(), "91Calendar/soft/龙易运势.apk");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The wait ends only when the notification's pending intent carries the file's URI, which
        // happens once the download is done. Checking for the notification alone could pass while
        // the download is still running.
        waitFor("the download", () -> shadowOf(nm).getNotification(3004) != null && Uri.fromFile(file)
                .equals(shadowOf(shadowOf(nm).getNotification(3004).contentIntent).getSavedIntent().getData()));
        assertArrayEquals(ThemeServer.content("divine_android.apk", 30000), Files.readAllBytes(file.toPath()));
    }
}
