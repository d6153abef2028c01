/*
 * Saves the city 101010100, starts the app and checks the push binding, then sends push messages
 * and a poll through to notifications. The bind is checked four ways: the user id kept in the push
 * library's preferences, the same id in ConfigHelper, the server's record of that id with its
 * channel id, and the first-city tag. Two pass-through messages of type 3 are broadcast on
 * ACTION_MESSAGE and read back from notification 3010's label. PushInfoChecker's poll is awaited
 * as notification 3011.
 */
package com.ralrazo.UI.baidu.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.R;
import com.nd.calendar.common.ConfigHelper;
import com.torlenor.stubs.weather.WeatherServer;
import com.torlenor.weather.AppStart;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Binding and tags through the push stand-in, a pushed message and a polled one reach their notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Inflates the notification's RemoteViews into a throwaway FrameLayout and returns the text of
     * the TextView with the given id, so the shown text can be compared.
     */
    private static String text(Notification n, int id) {
        View v = n.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void pushMessagesReachTheirNotifications() throws Exception {
        WeatherServer.start();
        Application app = RuntimeEnvironment.getApplication();
        LocationInfo city = new LocationInfo();
        city.setLabel("北京");
        city.setIconName("101010100");
        // SetCityInfo must return a positive id. The tag checked below contains this city's code.
        assertTrue(ModuleController.getInstance(app).getUserModule().SetCityInfo(app, city, false) > 0);

        // bind at the start: the user id is kept, the server gets the user and channel ids (act 110), and the version and first-city tags are set
        AppStart.toMain();
        String userId = app.getSharedPreferences(PushManager.PREFS, 0).getString("user_id", null);
        assertEquals(userId, ConfigHelper.getInstance(app).loadKey("push_userid", ""));
        // The user id is read from preferences first. The wait then polls until the server has a
        // PUSH entry under that id.
        AppStart.waitFor("the bind", () -> WeatherServer.PUSH.containsKey(userId));
        assertEquals(app.getSharedPreferences(PushManager.PREFS, 0).getString("channel_id", null), WeatherServer.PUSH.get(userId).get("channelId"));
        // The full tag list serves as the failure message.
        assertTrue(PushManager.getTags(app).toString(), PushManager.getTags(app).contains("firstcity:101010100:pass:v2"));

        // a pass-through message of type 3 becomes notification 3010
        JSONObject message = new JSONObject().put("id", "m1").put("type", 3).put("act", "http://weather.example/api/?cAct=7")
                .put("pushTime", String.valueOf(System.currentTimeMillis() / 1000))
                .put("expireTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("stat", new JSONObject().put("type", 0).put("title", "新版上线").put("text", "来看看新版").put("activityIcon", "").put("adImg", ""));
        // pushTime and expireTime are in seconds, so this message expires an hour after it was
        // pushed. The broadcast is limited to the app's own package.
        app.sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING, message.toString()));
        // The receiver runs only when the main looper is idled.
        shadowMainLooper().idle();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals("新版上线", text(shadowOf(notifications).getNotification(3010), R.id.noti_label));

        // one without an expiry time or pictures is shown as well
        JSONObject lasting = new JSONObject().put("id", "m2").put("type", 3).put("act", "http://weather.example/api/?cAct=7")
                .put("pushTime", String.valueOf(System.currentTimeMillis() / 1000))
                .put("stat", new JSONObject().put("type", 0).put("title", "长期活动").put("text", "一直有效"));
        app.sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING, lasting.toString()));
        shadowMainLooper().idle();
        // The second message uses 3010 as well, so its label is the one now shown under that id.
        assertEquals("长期活动", text(shadowOf(notifications).getNotification(3010), R.id.noti_label));

        // polling (act 108): Beijing's warning comes back and is posted as notification 3011
        new PushInfoChecker(app).checkPushInfo();
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(notifications).getNotification(3011) == null) {
            assertTrue("timed out waiting for the polled push", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        // Only a non-empty content line is required, not a particular text.
        assertTrue(text(shadowOf(notifications).getNotification(3011), R.id.noti_content).length() > 0);
    }
}
