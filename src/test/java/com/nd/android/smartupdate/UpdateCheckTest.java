package com.nd.android.smartupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralrazo.share.UpdateChecker;
import com.torlenor.stubs.theme.ThemeServer;
import com.torlenor.weather.AppStart;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.torlenor.weather.AppStart.waitFor;

/**
 * J50: the app's smart update check (UpdateChecker, which the update dialog's background button runs) posts the
 * installed app to the update server (act 208); the newer version it answers with is offered, and "下载" fetches
 * and installs the store app that carries out the update.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void checkAnswersAndTheStoreAppIsInstalled() throws Exception {
        Activity main = AppStart.toMain();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        UpdateChecker.getInstance(main).checkUpdate(main, true);
        waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下载", offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the install", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertArrayEquals(ThemeServer.content("com.dragon.android.pandaspace.apk", 50000), Files.readAllBytes(apk.toPath()));
    }
}
