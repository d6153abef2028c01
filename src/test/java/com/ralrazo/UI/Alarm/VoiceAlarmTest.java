package com.ralrazo.UI.Alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.communication.http.UrlParse;
import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.R;
import com.torlenor.stubs.weather.WeatherServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** J24: an alarm is set and listed, a voice pack is downloaded and chosen, and the alarm's broadcast reaches its receiver. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAlarmTest {

    @Test
    public void setDownloadAndFire() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        WeatherServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ModuleController controller = ModuleController.getInstance(app);
        LocationInfo city = new LocationInfo();
        city.setLabel("北京");
        city.setIconName("101010100");
        int id = controller.getUserModule().SetCityInfo(app, city, false);
        controller.getWeatherModule().GetWeatherInfo(app, "101010100", id, true, new WeatherInfo2());

        // the list's add button opens the editor; OK saves and schedules the alarm
        UIAlarmListAty list = Robolectric.buildActivity(UIAlarmListAty.class).setup().get();
        list.findViewById(R.id.alarm_addalarm_btn).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        UIAlarmSetAty set = Robolectric.buildActivity(UIAlarmSetAty.class, add).setup().get();
        ShadowLooper.idleMainLooper();
        set.findViewById(R.id.Alarm_set_ok).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.ralrazo.UI.Alarm.AlarmReceivers.torlenor", fired.getAction());
        list = Robolectric.buildActivity(UIAlarmListAty.class).setup().get();
        assertEquals(1, ((ListView) list.findViewById(R.id.alarm_listview)).getAdapter().getCount());

        // the online voice packs, and the first one downloaded and unpacked
        VoiceInfoList packs = new VoiceInfoList();
        assertEquals(1, controller.getHttpModule().DownVoiceListInfo(packs, 1, 8));
        VoiceInfo pack = (VoiceInfo) packs.get(0);
        StringBuffer where = new StringBuffer();
        UrlParse url = new UrlParse(pack.getDownAct());
        HttpToolKit.setCommonUrlParam(url);
        assertEquals(HttpToolKit.SERVER_SUCCESS, new HttpToolKit(app).DoGet(url.toString(), where));
        pack.parseFileJson(where.toString());
        assertTrue(VoiceManager.getInstance(app).downloadVoice(app, pack, null));
        assertTrue(new File(VoiceManager.voiceDir + pack.getId(), "num_7.mp3").exists());
        ConfigHelper config = ConfigHelper.getInstance(app);
        config.saveIntKey("voiceId", pack.getId());
        config.commit();

        // the alarm goes off: the receiver takes it; without the shared clips folder (VoiceManager.checkVoiceFile)
        // it opens the voice manager to fetch them
        new AlarmBroadcastReceiver().onReceive(app, fired);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UIVoiceMgrListAty.class.getName(), next.getComponent().getClassName());
    }
}
