/*
 * Receives the alarm broadcast and either stops a running voice weather report or starts one. On
 * start, startAlarm requires a voice pack; for an alarm it scans the stored alarm records for the
 * one whose title matches the request code and that is due today, and reads its vibrate and loop
 * flags. playVoiceReport then loads the current city's weather and, from an alarm, opens
 * DialogAlarmActivity. It starts the voice and background players on their own threads plus a
 * countdown thread. The players, timer and vibrator are static, so stopAlarm, run on a later stop
 * broadcast, reaches what an earlier start created.
 */
package com.ralrazo.UI.Alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Toast;

import com.ralrazo.CommData.ContactInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Control.UpdateWeatherService;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.StringHelp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class AlarmBroadcastReceiver extends BroadcastReceiver{
	
	static String alarmRequestCode;
	
	public ModuleController appController = null;
	
	List alarmInfos = new ArrayList();
	
	Context context;
	
	static VoicePlayer voicePlayer, bgPlayer;
	
	static AlarmCountdownThread alarmTimer;
	
	Thread voiceThread ,bgThread;
	
	static Vibrator vibrator;
	
	Boolean fromAlarm = false;
	
	Boolean alarmUpdated = false;

	ConfigHelper configHelper;
	
	int voiceId = 0;
	
	/**
	 * Stops and clears each static player and the timer; the timer is halted through its stopped
	 * flag, not interrupted. The vibrator is cancelled but kept.
	 */
	private void stopAlarm() {
		if (voicePlayer != null) {
			voicePlayer.stop();
			voicePlayer = null;
		}
		if (bgPlayer != null) {
			bgPlayer.stop();
			bgPlayer = null;
		}
		if (alarmTimer != null) {
			alarmTimer.stopped = true;
			alarmTimer = null;
		}
		if (vibrator != null && vibrator.hasVibrator()) {
			vibrator.cancel();
		}
	}

	protected void startAlarm(Context context) {
		
		// Without the "voice" file or a chosen voiceId (0 means none), the voice manager list
		// opens instead so one can be picked.
		if (VoiceManager.checkVoiceFile("voice") && voiceId > 0) {
			if (fromAlarm) {
				
				Boolean vibrate = false, loopBg = false, foundAlarm = false;
				appController = ModuleController.getInstance(context);
				appController.getUserModule().GetAllAlarmInfo(alarmInfos);
				for (Object alarmInfo : alarmInfos) {
					ContactInfo alarm = (ContactInfo) alarmInfo;
					// A website value of "0" marks a record that never fires; the one-shot branch
					// below also writes "0" after firing.
					if (alarm.getWebsite().equals("0")) {
						continue;
					}
					
					Calendar cal = Calendar.getInstance();
					// Converts Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7, e.g.
					// Wednesday (4) becomes 3.
					int week = cal.get(Calendar.DAY_OF_WEEK) == 1 ? 7 : cal
							.get(Calendar.DAY_OF_WEEK) - 1;// 1是周日，2是周一
					// The address holds the weekday digits the alarm repeats on; e.g. "135"
					// matches on Wednesday (3). One-shot records (website containing "2") pass on
					// any day.
					if (!alarm.getAddress().contains(week + "")
							&& !alarm.getWebsite().contains("2")) {
						continue;
					}
					
					if (alarm.getTitle().equals(alarmRequestCode)) {
						// Any "1" in the email field turns on vibration; any "1" in the note field
						// turns on the long looping background.
						if (alarm.getEmail().equals("1")
								|| alarm.getEmail().contains("1")) {
							vibrate = true;
						}
						if (alarm.getNote().equals("1")
								|| alarm.getNote().contains("1")) {
							loopBg = true;
							VoicePlayer.sendStopBroadcast = true;
						}
						foundAlarm = true;
						// One-shot alarm: it is written back with website "0" and no days, so it
						// cannot match again.
						if (alarm.getWebsite().contains("2")) {
							alarmUpdated = true;
							ContactInfo newInfo = new ContactInfo();
							alarm.setWebsite("0");
							alarm.setAddress("");
							appController.getUserModule().UpdateAlarmItemInfo(alarm);
						}
					}
				}
				if (foundAlarm) {
					// VoicePlayer.stopped false means a report is still playing, so a toast is
					// shown instead of starting a second one.
					if (VoicePlayer.stopped) {
						playVoiceReport(context, vibrate, loopBg);
					} else {
						Toast.makeText(context, "播放中", Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				if (!VoicePlayer.stopped) {
					Toast.makeText(context, "播放中", Toast.LENGTH_SHORT).show();
				} else {
					playVoiceReport(context, false, false);
				}
			}
		} else {
			Intent intent = new Intent(context, UIVoiceMgrListAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	protected void playVoiceReport(Context context, Boolean vibrate, Boolean loopBg) {
		
		Toast.makeText(context, "语音播报开始", Toast.LENGTH_SHORT).show();

		// The pattern waits 200 ms, then alternates 2 s on and 2 s off, ending on a 1 s pulse;
		// with isRepeat false it plays once.
		if (vibrate) {
			vibrate(context, new long[] { 200, 2000, 2000, 2000, 2000, 2000,
					2000, 2000, 2000, 1000 }, false);
		}

			try {
				WeatherInfo2 weatherInfo = ModuleController.getInstance(context).getCurrentCity();
				
				String errorInfo = "";
				// Expired data from an alarm triggers an update, then a one-second pause and a
				// re-read; if still expired, the error clip is spoken. Outside an alarm, expired
				// data goes straight to the error clip.
				if ((weatherInfo != null) 
						&& weatherInfo.isExpired()) {
					if (fromAlarm) {
						UpdateWeatherService.startUpdate(this.context, weatherInfo.getCityId(), weatherInfo.getDistrictName());
					
						try{Thread.sleep(1000);}catch(InterruptedException e){ 
						e.printStackTrace(); 
						} 
					
						weatherInfo = ModuleController.getInstance(context).getCurrentCity();
						if((weatherInfo != null) 
								&& weatherInfo.isExpired())
							errorInfo = "error_dataExpired";
					} else {
						errorInfo = "error_dataExpired";
					}
				}
				
				
				if (fromAlarm) {
					CalendarAnalytics.onEvent(this.context, 340002);
					//弹出窗口
					Intent intent = new Intent(context, DialogAlarmActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("isOutTime", weatherInfo != null && weatherInfo.isExpired());
					context.startActivity(intent);
				}
				
				// checkWeatherData runs only when expiry found no error, and can still set
				// "error_dataExpired" for missing forecast items.
				if(errorInfo.equals("")){
					errorInfo = DialogAlarmActivity.checkWeatherData(context, weatherInfo, errorInfo);
				}
				if (errorInfo.equals("")) {
					
					AlarmVoiceBuilder builder;
					if (fromAlarm) {
						// Type 2 is used for alarm reports and 1 for manual ones.
						builder = new AlarmVoiceBuilder(weatherInfo, 2,this.context);//地点,类型,上下文
					} else {
						builder = new AlarmVoiceBuilder(weatherInfo, 1,this.context);
					}
	
					String[] voices = StringHelp.unitTwoDimArray(builder.getSequences());

					voicePlayer = new VoicePlayer();
					voicePlayer.init(context);
					
					voicePlayer.preloadSounds(voices,voiceId);
						
					//语音播报
					voiceThread = new Thread(new SpeakTask(this, voices));
					voiceThread.start();


					// The background clip is queued 6 times, or 48 times when looping.
					int bgLoopCount = loopBg ? 48 : 6;
					String[] allSongs = new String[bgLoopCount];
					for(int i = 0; i < allSongs.length; i++) {
						allSongs[i] = "otherbgmusic_mid";
					}
					
					bgPlayer = new VoicePlayer();
					bgPlayer.init(context);
					bgPlayer.preloadSounds(allSongs,voiceId);
					
					// Read before the override below: the countdown runs for the spoken sequence's
					// length, or 300000 ms (5 min) when looping.
					int voiceLength = voicePlayer.getTotalDuration();
					bgThread = new Thread(new FallbackSpeakTask(this, allSongs));
					bgThread.start();

					
					//闹钟计时逻辑
					if (loopBg) {
						voiceLength = 5*60*1000;
					}
					alarmTimer = new AlarmCountdownThread(this, voiceLength);
					alarmTimer.start();
				} else {
					// Error path: only the single error clip is preloaded and played, with no
					// background player and no countdown.
					voicePlayer = new VoicePlayer();
					voicePlayer.init(context);
					String[] resId = {errorInfo};
					voicePlayer.preloadSounds(resId,voiceId);
						
					
					//语音播报
					voiceThread = new Thread(new ReceiverDispatchTask(this, resId));
					voiceThread.start();
				}
			} catch (Exception e) {
				// Any failure while building or starting playback is only printed, so no sound
				// plays and no error reaches the caller.
				e.printStackTrace();
			}
	}
	
	public void vibrate(Context context, long[] pattern, boolean isRepeat) {
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Repeating restarts the pattern at index 1, skipping the initial delay; -1 plays it once.
		vibrator.vibrate(pattern, isRepeat ? 1 : -1);
	}
	
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		configHelper = ConfigHelper.getInstance(this.context);
		// voiceId and fromAlarm must be set here before startAlarm, which reads both.
		voiceId = configHelper.loadIntKey("voiceId", 0);
		String action = intent.getAction();
		
		Bundle bundle = intent.getExtras();
		fromAlarm = bundle.getBoolean("fromAlarm");
		if(action.equals("com.ralrazo.UI.Alarm.AlarmReceivers.torlenor")) {
			// A stop intent carries no requestCode, so this resets alarmRequestCode to null.
			alarmRequestCode = bundle.getString("requestCode");
			Boolean isStop = bundle.getBoolean("isStop");
			if (isStop) {
				stopAlarm();
			} else {
				startAlarm(context);
			}
		}
	}
}
