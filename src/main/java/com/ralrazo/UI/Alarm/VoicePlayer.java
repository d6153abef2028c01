/*
 * Plays a sequence of short voice clips through a SoundPool, holding each one for its measured
 * length so the clips play back to back. Callers run init, then preloadSounds to load files for
 * the sound keys and record their MP3 durations, then playSounds or playAlarm on a thread that may
 * block. A static stopped flag, shared by all instances, ends a sequence before its next clip, and
 * stop also releases the pool.
 */
package com.ralrazo.UI.Alarm;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;

import com.nd.calendar.util.FileHelp;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.mp3.MP3AudioHeader;
import org.jaudiotagger.audio.mp3.MP3File;

public class VoicePlayer {

	private SoundPool soundPool;
	private HashMap soundIds;
	private Context context;
	private AudioManager audioManager; 
	private Handler handler = new Handler();
	private Vector streamIds = new Vector();
	private float playVolume = 1.0f;
	private float alarmVolume = 0.8f;
	
	/**
	 * Maps each sound key to its length in ms: 0 for a missing file, -1 when the MP3 header can't
	 * be read.
	 */
	HashMap durations;
	/**
	 * Sum of preloaded durations; init does not reset it, so repeated preloads add up.
	 */
	int totalDuration = 0;
	private long longTimeout = 30000;
	private long shortTimeout= 900;
	private float rate = 1f;

	private VoiceFileMapper resolver = VoiceFileMapper.getInstance();

	/**
	 * Shared by every instance. The constructor clears it; stop sets it, and so does playAlarm
	 * when sendStopBroadcast is set.
	 */
	public static Boolean stopped = true;
	public static Boolean sendStopBroadcast = false;
	private static VoicePlayer instance;
	
	public VoicePlayer(){
		stopped = false;
	}
	
	/**
	 * Reads the precise MP3 length in seconds and truncates it to ms; for example, 2.3456 s gives
	 * 2345. Returns -1 on any failure, including a file that is not an MP3.
	 */
	public static int getDurationMillis(File file) {
		int duration = -1;
		try {
			MP3File mp3File = (MP3File) AudioFileIO.read(file);
			MP3AudioHeader mp3AudioHeader = (MP3AudioHeader) mp3File.getAudioHeader();
			double durationDB = mp3AudioHeader.getPreciseTrackLength();
			duration = (int) (durationDB * 1000);
		} catch (Exception e) {
		}
		return duration;
	}
	
	private long getFileDuration(String filename) {
		long duration = 0;
		File f = new File(filename);
		if (f.exists()) {
			duration = getDurationMillis(f);
		}
		return duration;
	}

	public int getTotalDuration() {
		return totalDuration;
	}
	
	/**
	 * A key containing city_ is swapped for <rest>.mp3 in the city folder for the voice's sex, so
	 * city_X becomes X.mp3. If that file is missing, a city download starts for the voice and null
	 * is returned, so the sound is skipped this time. Other keys, or an unknown voice, keep the
	 * given file.
	 */
	protected File resolveCityFile(int voiceId, String soundKey, File file) {
		File result = file;
		if (soundKey.contains("city_")) {
			VoiceInfo currentVoice = VoiceManager.getVoiceInfo(""+voiceId);
			if (currentVoice == null) return result;
			int sex = currentVoice.getSex();
			String cityVoiceSubDir = FileHelp.getCalendarVoiceDir() + "/" + "city" + "/" + sex;
			soundKey = soundKey.replace("city_", "");
			result = FileHelp.getFileCity(soundKey+".mp3", cityVoiceSubDir);
			if (result==null){
				VoiceSyncTask cityVoiceTask=new VoiceSyncTask(this.context);;
				cityVoiceTask.downloadVoice(currentVoice);
			}
		}
		return result;
	}
	public void setAlarmVolume(final float v){
		this.alarmVolume=v;
	}
	
	public void init(Context context) {
		this.context = context;
		// At most one stream plays at a time.
		soundPool = new SoundPool(1, 3,  0);
		soundIds = new HashMap();
		durations = new HashMap();
		
		audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
	}

	public void loadSound(String voice,String fileName) {
		soundIds.put(voice, soundPool.load(fileName,  1));
	}
	
	/**
	 * Plays each preloaded key in order at playVolume, sleeping for its full duration before the
	 * next. Unknown keys are skipped, and durations of zero or less add no wait.
	 */
	public void playSounds(final String[] voiceId_s) throws InterruptedException {
		int streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int volume = streamVolumeCurrent / streamVolumeMax;
		
		Boolean shouldPlay = true;
		String voiceId;
		int id;
		int duration;
		for (int i = 0,c=voiceId_s.length; i < c; i++) {
			if (stopped) break;
			shouldPlay = true;
			voiceId = voiceId_s[i];
			
			Log.d("playMutilSounds", voiceId);
			if (shouldPlay && soundIds.containsKey(voiceId)) {
				id = soundPool.play((Integer) soundIds.get(voiceId), playVolume,playVolume,  0, 0,  rate);
				duration = (Integer)durations.get(voiceId);
				if (duration > 0) {
					Thread.sleep(duration);
				}
				streamIds.add(Integer.valueOf(id));
			} else {
				continue;
			}
		}
	}
	
	/**
	 * Looks up each key's file under the voice's folder, or under the voice root when voiceId is
	 * 0, and lets resolveCityFile override it. It then loads the file and adds its duration; keys
	 * with no file are skipped.
	 */
	public void preloadSounds(String[] soundsSet,int voiceId) {
		Map soundsMap = resolver.getAudioFiles(soundsSet);
		Set keys = soundsMap.keySet();
		Iterator i = keys.iterator();
		String key,path;
		String resourceFile;
		File file;
		int duration;
		while (i.hasNext()) {
			key = (String) i.next();
			path = "";
			resourceFile = "";
			file = null;
			if (voiceId!=0)
			    path = FileHelp.getCalendarVoiceDir() + "/" + voiceId;
			else
			    path = FileHelp.getCalendarVoiceDir();
			file = FileHelp.getFile((String) soundsMap.get(key), path);
			file = resolveCityFile(voiceId, key, file);
			if (file != null){
				try{
					resourceFile = file.getPath();
					if (resourceFile != null){
						loadSound(key, resourceFile);
						duration = (int)getFileDuration(resourceFile);
						durations.put(key,duration);
						totalDuration += duration;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} 
		}
	}
	
	
	public void stop(){
		stopped = true;
		release();
	}

	/**
	 * Like playSounds but at alarmVolume, and each wait is capped at 6000 ms, with an unreadable
	 * length also waiting 6000. For example, 8500 waits 6000, 2300 waits 2300 and -1 waits 6000.
	 */
	public void playAlarm(String[] voiceId_s) throws InterruptedException {
		int streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int volume = streamVolumeCurrent / streamVolumeMax;
		
		Boolean shouldPlay = true;
		String voiceId;
		int id;
		int duration = 0;
		for (int i = 0,c=voiceId_s.length; i < c; i++) {
			if (stopped) break;
			shouldPlay = true;
			voiceId = voiceId_s[i];
			
			if (shouldPlay && soundIds.containsKey(voiceId)) {
				id = soundPool.play((Integer) soundIds.get(voiceId), alarmVolume,alarmVolume,  0, 0,  rate);
				duration = (Integer)durations.get(voiceId);
				if (duration > 0) {
					if(duration >6000)
					{
						Thread.sleep(6000);
					}else
					{
					Thread.sleep(duration);
					}
				} else {
					Thread.sleep(6000);
				}
				streamIds.add(Integer.valueOf(id));
			} else {
				continue;
			}
		}
		
		// Runs even when stop ended the loop early; it marks playback stopped and broadcasts the
		// stop action.
		if (sendStopBroadcast) {
			stopped = true;
			Intent intent = new Intent("com.ralrazo.action.STOP_ALARM");
			context.sendBroadcast(intent);
			return;
		}
	}


	/**
	 * On a second call, or one before init, soundPool is null and the catch ends it at the first
	 * step.
	 */
	public void release() {
		try {
			this.soundPool.release();
			this.soundPool = null;
			this.soundIds.clear();
			this.audioManager.unloadSoundEffects();
			instance = null;
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
