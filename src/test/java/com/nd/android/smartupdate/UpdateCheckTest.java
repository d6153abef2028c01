package com.nd.android.smartupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;

import com.ralrazo.UI.more.MoreTabTest;
import com.torlenor.stubs.theme.ThemeServer;
import com.torlenor.stubs.weather.WeatherServer;
import com.torlenor.weather.AppStart;
import com.torlenor.weather.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static com.torlenor.weather.AppStart.waitFor;

/**
 * With a silent update on offer (act 102's updateAtSilent), the start's update dialog has the background
 * button, which runs the app's smart update check (UpdateChecker): it posts the installed app to the update server
 * (act 208); the newer version it answers with is offered, and "下载" fetches and installs the store app that
 * carries out the update. Without an SD card the About screen's check does the same into the files directory.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void silentUpdateRunsTheSmartUpdateAndTheStoreAppIsInstalled() throws Exception {
        WeatherServer.start();
        WeatherServer.update.put("versionCode", 2).put("updateAtSilent", 1);
        Activity main = AppStart.toMain();
        File apk = installStoreApp(updateDialog(null));
        assertArrayEquals(ThemeServer.content("com.dragon.android.pandaspace.apk", 50000), Files.readAllBytes(apk.toPath()));

        // without an SD card, the About screen's check keeps the store app in the files directory: the installer
        // may read it, other apps may not write it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        AppStart.tab((TabActivity) main, "More").findViewById(R.id.text_my_settings).performClick();
        MoreTabTest.tap(AppStart.follow(), "关于").findViewById(R.id.updateId).performClick();
        File kept = installStoreApp(updateDialog(ShadowAlertDialog.getLatestAlertDialog()));
        assertTrue(kept.getPath().startsWith(RuntimeEnvironment.getApplication().getFilesDir().getPath()));
        waitFor("the store app opened to the installer", kept::canExecute);
        assertFalse(Files.getPosixFilePermissions(kept.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
    }

    /** Waits for an update dialog other than the one shown before. */
    private static AlertDialog updateDialog(AlertDialog before) throws Exception {
        String title = RuntimeEnvironment.getApplication().getString(R.string.wnl48214_update_title);
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != before
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses the update dialog's background button and the offer's "下载"; returns the APK the installer opens. */
    private static File installStoreApp(AlertDialog dialog) throws Exception {
        Button background = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(background.isShown());
        background.performClick();
        waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下载", offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the install", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        return new File(install.getData().getPath());
    }
}
