package com.nd.android.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.torlenor.stubs.theme.ThemeServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J50: a queued download is fetched by DownloadService through DownloadModule into its folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest {

    @Test
    public void queuedFileIsDownloaded() throws Exception {
        ThemeServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DowningTaskItem item = new DowningTaskItem();
        item.setSoftName("说明");
        item.setDownloadDirPath("/91Calendar/soft");
        item.setDownloadFileName("notes.txt");
        item.setSoftUrl("http://downloads.example/notes.txt");
        item.setSoftUid(4501);
        DownloadService.addDownTask(app, item);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);

        File file = new File(Environment.getExternalStorageDirectory(), "91Calendar/soft/notes.txt");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long end = System.currentTimeMillis() + 15000;
        // done: the notification turns to open the downloaded file
        while (!Uri.fromFile(file).equals(shadowOf(shadowOf(nm).getNotification(4501).contentIntent).getSavedIntent().getData())) {
            assertTrue("no download", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertFalse(new File(file.getPath() + ".temp").exists());
        assertArrayEquals(ThemeServer.content("notes.txt", 12000), Files.readAllBytes(file.toPath()));
    }
}
