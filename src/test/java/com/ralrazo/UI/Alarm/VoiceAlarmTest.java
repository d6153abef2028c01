/*
 * Drives the voice alarm from the More tab's life tools. A city with code 101010100 is saved and
 * its weather fetched first, so there is weather to speak. Tapping the voice tool with no voice
 * installed opens UIVoiceMgrListAty, and downloading the first pack sets voiceId and fetches the
 * city's name clip. Once a voice is installed, the same tool opens UIAlarmListAty. There an alarm
 * is added, fired through the shadow AlarmManager, edited and deleted, with each step checked
 * through the list, the schedule, toasts and the vibrator.
 */
package com.ralrazo.UI.Alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.FileHelp;
import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.R;
import com.ralrazo.UI.more.MoreTabTest;
import com.torlenor.stubs.weather.WeatherServer;
import com.torlenor.weather.AppStart;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start: More tab, life tools, voice alarm. Without a voice the voice manager opens; a pack is
 * downloaded and chosen (with the city's name clip); then the voice alarm opens the alarm list, an alarm is
 * set, and when it goes off the weather is spoken and its pop-up shows.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceAlarmTest {

    @Test
    public void downloadVoiceSetAlarmAndHearTheWeather() throws Exception {
        WeatherServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ModuleController controller = ModuleController.getInstance(app);
        LocationInfo city = new LocationInfo();
        city.setLabel("北京");
        city.setIconName("101010100");
        // The returned id is passed to GetWeatherInfo so the fetched weather is stored under this
        // city.
        int id = controller.getUserModule().SetCityInfo(app, city, false);
        controller.getWeatherModule().GetWeatherInfo(app, "101010100", id, true, new WeatherInfo2());

        Activity tools = MoreTabTest.tap(MoreTabTest.more(), "实用工具");
        tools.findViewById(R.id.text_voice).performClick();
        UIVoiceMgrListAty voices = (UIVoiceMgrListAty) AppStart.follow();

        // the online packs; the first one's button downloads and installs it, and it becomes the voice
        GridView grid = (GridView) voices.findViewById(R.id.VoiceGrid);
        // The pack list fills in later. Up to 40 idle passes are allowed, and getView(0) fails if
        // the list is still empty after them.
        for (int i = 0; i < 40 && grid.getAdapter().getCount() == 0; i++) {
            AppStart.idle();
        }
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.voice_download).performClick();
        ConfigHelper config = ConfigHelper.getInstance(app);
        File cityClip = null;
        // Up to 60 idle passes wait for the clip named after the city code to appear under the
        // voice directory's city/0 folder.
        for (int i = 0; i < 60 && cityClip == null; i++) {
            AppStart.idle();
            cityClip = FileHelp.getFileCity("101010100.mp3", FileHelp.getCalendarVoiceDir() + "/city/0");
        }
        // A voiceId of 1 shows that the downloaded pack was chosen.
        assertEquals(1, config.loadIntKey("voiceId", 0));
        assertNotNull("the city's name clip is fetched for the chosen voice", cityClip);
        assertTrue(VoiceManager.checkVoiceFile("voice"));
        assertFalse("the chosen voice speaks the weather", VoicePlayer.stopped);
        // Waits up to 60 seconds (120 passes of 500 ms) for the first playback to stop. This way
        // stopped is true again before the alarm fires, and the later check on it shows a new
        // playback.
        for (int i = 0; i < 120 && !VoicePlayer.stopped; i++) {
            Thread.sleep(500);
        }

        // with a voice, the tool opens the alarm list; an alarm that vibrates is added and listed
        tools.findViewById(R.id.text_voice).performClick();
        UIAlarmListAty list = (UIAlarmListAty) AppStart.follow();
        list.findViewById(R.id.alarm_addalarm_btn).performClick();
        Activity set = AppStart.follow();
        // The vibrate option is found by its visible text and ticked before saving, which the
        // vibrator check after the alarm relies on.
        AppStart.findText(set.getWindow().getDecorView(), "振动").performClick();
        set.findViewById(R.id.Alarm_set_ok).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Saving must have scheduled an alarm. Its PendingIntent is kept so it can be fired by
        // hand below.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // The list is reopened through the tool so that a fresh adapter is read after the add.
        tools.findViewById(R.id.text_voice).performClick();
        list = (UIAlarmListAty) AppStart.follow();
        ListView alarmList = (ListView) list.findViewById(R.id.alarm_listview);
        assertEquals(1, alarmList.getAdapter().getCount());

        // it goes off: the weather is spoken and the pop-up opens
        alarm.operation.send();
        AppStart.idle();
        assertEquals("语音播报开始", ShadowToast.getTextOfLatestToast());
        assertTrue("the phone vibrates", shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertFalse(VoicePlayer.stopped);
        // follow returns the Activity the alarm started, which must be the pop-up
        // DialogAlarmActivity.
        assertEquals(DialogAlarmActivity.class.getName(), AppStart.follow().getClass().getName());

        // edited (Monday switched), then deleted
        View item = alarmList.getAdapter().getView(0, null, alarmList);
        // The repeat text is captured before editing. Toggling Monday must change it whatever
        // Monday's previous state was.
        String repeat = ((TextView) item.findViewById(R.id.alarm_item_repeat)).getText().toString();
        item.findViewById(R.id.alarm_item_edit).performClick();
        Activity edit = AppStart.follow();
        ((CheckBox) edit.findViewById(R.id.alarm_set_monday)).toggle();
        edit.findViewById(R.id.Alarm_set_ok).performClick();
        tools.findViewById(R.id.text_voice).performClick();
        alarmList = (ListView) AppStart.follow().findViewById(R.id.alarm_listview);
        item = alarmList.getAdapter().getView(0, null, alarmList);
        assertNotEquals(repeat, ((TextView) item.findViewById(R.id.alarm_item_repeat)).getText().toString());
        item.findViewById(R.id.alarm_item_edit).performClick();
        // Deleting from the editor must both empty the reopened list and cancel the schedule, so
        // no alarm is left next.
        AppStart.follow().findViewById(R.id.Calendar_btn_delete).performClick();
        tools.findViewById(R.id.text_voice).performClick();
        assertEquals(0, ((ListView) AppStart.follow().findViewById(R.id.alarm_listview)).getAdapter().getCount());
        assertNull("the deleted alarm no longer goes off", alarms.getNextScheduledAlarm());
    }
}
