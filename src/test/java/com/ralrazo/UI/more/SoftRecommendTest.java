/*
 * Drives the recommended-software screen from a started app down to a finished download. The test
 * builds the screen directly, waits for the promotion list, switches to the newest tab and opens
 * the first software's intro. Pressing download starts a service Intent. The test picks that
 * Intent out of the started services and runs it through a DownloadService it builds itself. It
 * then waits for a notification whose Intent points at the stored file.
 */
package com.ralrazo.UI.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.IxleTix.xp.Item;
import com.nd.android.update.DownloadService;
import com.nd.android.update.DowningTaskItem;
import com.ralrazo.CommData.SoftTypeInfo;
import com.ralrazo.UI.R;
import com.torlenor.weather.AppStart;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * In the started app, the recommended software screen lists the promotion server's apps and the
 * weather server's software (act 119); a software's intro downloads it from the weather server. Nothing in the code starts the
 * screen, so it is opened by its Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftRecommendTest {

    /**
     * Idles up to 40 times until the list has an adapter with more items than footers, so a list
     * showing only its loading footer still counts as empty. It returns the list even if nothing
     * loaded, and the caller's assertion then fails.
     */
    static ListView listed(Activity screen, int id) throws Exception {
        ListView list = screen.findViewById(id);
        for (int i = 0; i < 40 && (list.getAdapter() == null || list.getAdapter().getCount() <= list.getFooterViewsCount()); i++) {
            AppStart.idle();
        }
        return list;
    }

    @Test
    public void listsIntroAndDownload() throws Exception {
        AppStart.toMain();
        // setup() creates, starts and resumes the screen, so its loads begin before the list is
        // read.
        Activity soft = Robolectric.buildActivity(UISoftwareRecommendedAty.class,
                new Intent(RuntimeEnvironment.getApplication(), UISoftwareRecommendedAty.class)).setup().get();
        assertEquals("Quick Notes", ((Item) listed(soft, R.id.promot_lv).getAdapter().getItem(0)).title);

        soft.findViewById(R.id.newest_tab).performClick();
        ListView apps = listed(soft, R.id.listView);
        // the stored software keeps the server's soft-info id
        assertEquals(3, ((SoftTypeInfo) apps.getAdapter().getItem(0)).getId());
        // A null view and id 0 still run the list's item-click listener for row 0, as a tap on it
        // would.
        apps.performItemClick(null, 0, 0);
        Activity intro = AppStart.follow();
        assertEquals("出行指南", ((TextView) intro.findViewById(R.id.titile)).getText().toString());

        intro.findViewById(R.id.download).performClick();
        // Started services are queued in order. The loop skips any started before the download. If
        // none matches, the queue runs out and getComponent fails on the null Intent.
        Intent task = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!task.getComponent().getClassName().equals(DownloadService.class.getName())) {
            task = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals("http://weather.example/soft/com.example.travelguide.apk",
                ((DowningTaskItem) task.getSerializableExtra("downTask")).getSoftUrl());
        // the download service fetches the file from the weather server
        Robolectric.buildService(DownloadService.class, task).create().startCommand(0, 1);
        File file = new File(Environment.getExternalStorageDirectory(), "91Calendar/soft/出行指南.apk");
        NotificationManager nm = (NotificationManager) intro.getSystemService(Context.NOTIFICATION_SERVICE);
        // The wait ends only when that notification exists and its content Intent opens this exact
        // file.
        AppStart.waitFor("the download", () -> shadowOf(nm).getNotification(4003) != null && Uri.fromFile(file)
                .equals(shadowOf(shadowOf(nm).getNotification(4003).contentIntent).getSavedIntent().getData()));
        assertTrue(file.length() > 0);
    }
}
