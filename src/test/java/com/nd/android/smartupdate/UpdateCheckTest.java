package com.nd.android.smartupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torlenor.stubs.theme.ThemeServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** J50: an update check posts the installed package to the update server and answers; the store app is fetched and installed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCheckTest {

    private static Response check(Application app, String pkg, int versionCode) throws Exception {
        AtomicReference<Response> answer = new AtomicReference<Response>();
        if (pkg == null) {
            UpdateManager.getInstance().requestUpdateInfo(app, answer::set);
        } else {
            UpdateManager.getInstance().requestUpdateInfo(app, answer::set, pkg, "x", versionCode);
        }
        long end = System.currentTimeMillis() + 15000;
        while (answer.get() == null) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        return answer.get();
    }

    @Test
    public void checkAnswersFromTheServer() throws Exception {
        ThemeServer.start();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(UpdateManager.getInstance().init(app, "91weather"));

        // the app itself (version 1) has a newer version on the server: a plain update
        Response r = check(app, null, 0);
        assertEquals(Response.CODE_UPDATE, r.code_update);
        assertEquals(5242880L, r.size);
        assertEquals(Response.CODE_NOT_INSTALLED, r.code_installed);

        // the same package already at the newest version: nothing to do
        r = check(app, "com.torlenor.weather", 2000);
        assertEquals(Response.CODE_NOT_UPDATE, r.code_update);
    }

    @Test
    public void storeAppIsDownloadedAndInstalled() throws Exception {
        ThemeServer.start();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(UpdateManager.getInstance().init(app, "91weather"));
        final AtomicReference<String> events = new AtomicReference<String>("");
        IUpdateCallback ui = new IUpdateCallback() {
            public void onDownloadStart(long totalSize) { events.set(events.get() + "start "); }
            public void onDownloadProgress(long downloadedSize, long totalSize) { }
            public void onDownloadSuccess() { events.set(events.get() + "done "); }
            public void onFail() { events.set(events.get() + "fail "); }
            public void onInstallStart() { events.set(events.get() + "install "); }
            public void onInstallSuccess() { }
        };
        UpdateManager.getInstance().install91AndUpdate(app, ui, null);
        long end = System.currentTimeMillis() + 15000;
        while (events.get().isEmpty()) {
            assertTrue("no outcome", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        assertEquals("install ", events.get());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertArrayEquals(ThemeServer.content("com.dragon.android.pandaspace.apk", 50000), Files.readAllBytes(apk.toPath()));
    }
}
