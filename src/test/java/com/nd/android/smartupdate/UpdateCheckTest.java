/*
 * Runs the update flow against the test servers. WeatherServer is told to offer version 2 with the
 * silent flag, and the main screen's update dialog is awaited by its title. Its positive button
 * starts the check, whose reply replaces the dialog. The offer's download button must end in a
 * package-install intent whose file equals ThemeServer's content for the store app.
 */
package com.nd.android.smartupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import com.torlenor.stubs.theme.ThemeServer;
import com.torlenor.stubs.weather.WeatherServer;
import com.torlenor.weather.AppStart;
import com.torlenor.weather.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.torlenor.weather.AppStart.waitFor;

/**
 * With a silent update on offer (act 102's updateAtSilent), the start's update dialog has the background
 * button, which runs the app's smart update check (UpdateChecker): it posts the installed app to the update server
 * (act 208); the newer version it answers with is offered, and "下载" fetches and installs the store app that
 * carries out the update.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void silentUpdateRunsTheSmartUpdateAndTheStoreAppIsInstalled() throws Exception {
        WeatherServer.start();
        // Sets the version code the server offers. updateAtSilent 1 selects the silent variant,
        // whose dialog carries the background button tested below.
        WeatherServer.update.put("versionCode", 2).put("updateAtSilent", 1);
        Activity main = AppStart.toMain();
        String title = main.getString(R.string.wnl48214_update_title);
        // Comparing the title keeps an earlier, unrelated alert dialog from being taken for the
        // update dialog.
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Button background = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(background.isShown());
        background.performClick();
        // This is an identity comparison: any newer latest dialog counts as the server's answer.
        // It therefore holds only if the check shows a new dialog rather than reusing the old one.
        waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下载", offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Clears the activities started so far, so the next started activity can only be the
        // install intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the install", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The file named by the install intent must equal ThemeServer.content for the store app's
        // name byte for byte, which shows the whole file was downloaded unchanged.
        assertArrayEquals(ThemeServer.content("com.dragon.android.pandaspace.apk", 50000), Files.readAllBytes(apk.toPath()));
    }
}
