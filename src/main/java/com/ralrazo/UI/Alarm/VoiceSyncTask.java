/*
 * Fetches and downloads the missing city voice clips for the chosen voice. applySelectedCitys
 * finds the saved voice among the local ones and calls downloadVoice, which starts a
 * VoiceListRequestThread. On success, CityDownloadCallback calls startCityDownload, and each
 * finished clip calls it again through DownloadCallbackAdapter, so the AlarmSoundList is consumed
 * one clip at a time. The package-visible fields are the state those helpers share.
 */
package com.ralrazo.UI.Alarm;

import android.content.Context;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.UrlParse;
import com.nd.calendar.module.WeatherModule;
import com.nd.calendar.util.FileHelp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoiceSyncTask {

	private VoiceInfoList voiceList;
	private String selectedCitys = "";
	Context context;
	VoiceManager voiceManager;
	VoiceInfo currentVoice;
	AlarmSound currentCityVoice;
	AlarmSoundList cityVoices;
	boolean busy = false;
	private ConfigHelper config;
	private static Thread downloadThread;
	
	public VoiceSyncTask(Context cxt) {
		context = cxt;
		voiceManager = VoiceManager.getInstance(context);
		currentVoice = voiceManager.getCurrentVoice();
		config = ConfigHelper.getInstance(context);
	}
	
	/**
	 * Takes the head of cityVoices as the current clip, starts its thread and removes it from the
	 * list. An empty or missing list ends the chain.
	 */
	public void startCityDownload() {
		if (cityVoices != null && cityVoices.size() > 0) {
			AlarmSound alarmSound = (AlarmSound) cityVoices.get(0);
			if (alarmSound != null) {
				currentCityVoice = alarmSound;
				downloadThread=new CityDownloadThread(this);
				downloadThread.start();
				cityVoices.remove(0);
			}
		}
	}
	
	protected void downloadVoice(final VoiceInfo voice){
		// Skips the request while any download is running, no SD path exists, or a city download
		// thread is busy.
		if (!VoiceManager.isDownloading()&&FileHelp.getSDPath().length()>=1&&!busy) {
			voiceManager.setCurrentVoice(voice);
			this.currentVoice = voice;
			ItemActionListener listener=new CityDownloadCallback(this, voice);		
			VoiceListRequestThread requestThread=new VoiceListRequestThread(this,listener);
			requestThread.start();
		}
		
	}
	
	public void fillRequestParams(UrlParse params) {
		int voiceId = this.currentVoice.getId();
		params.putValue("id", voiceId);
		String verName = this.currentVoice.getVerName();
		params.putValue("verName", verName);
		String citysPara = "";
		// With no city selection (length 0 or 1), requests every weather city whose clip is
		// missing for the saved voice's sex, each followed by a comma. For example, cities A and B
		// with only A present give "B,".
		if (selectedCitys.length()<=1) {
			WeatherModule wm = ModuleController.getInstance(context).getWeatherModule();
			List Cur=new ArrayList<WeatherInfo2>();
			Cur.clear();
			wm.getCityWeatherManagerList(context, Cur);;
			for (int i=0,c=Cur.size();i<c;i++) {	
				int savedVoiceId =config.loadIntKey("voiceId",0);
			
				VoiceInfo cur_voice = VoiceManager.getVoiceInfo(savedVoiceId+"");
				
				if (cur_voice == null)
				continue;
				
				int sex = cur_voice.getSex();
				String cityVoiceSubDir = FileHelp.getCalendarVoiceDir() + "/" + "city" + "/" + sex;

				String cityId = ((WeatherInfo2)Cur.get(i)).getDistrictName();
	            File cityFile = FileHelp.getFileCity(cityId+".mp3", cityVoiceSubDir);
	            if (cityFile==null){
	            	citysPara += ((WeatherInfo2)Cur.get(i)).getDistrictName() + ",";
	            }
			
		 }		
			
		params.putValue("citys", citysPara);
	} else {
			params.putValue("citys", selectedCitys);
		}
		
		int sex = currentVoice.getSex();
		params.putValue("sex", sex);
	}
	
	public void applySelectedCitys(String citys) {
		this.selectedCitys = citys;
		voiceList = new VoiceInfoList();
		VoiceManager.loadLocalVoices(voiceList);
		int c = voiceList.size();
		if(c==0)
			return;
		// The last local voice matching the saved id becomes current; with no match, the previous
		// current voice is kept.
		int id = this.config.loadIntKey("voiceId", 0);
		for (VoiceInfo voice : (Iterable<VoiceInfo>) voiceList) {
			if (voice.getId() == id) {
				this.currentVoice = voice;
			}
		}
		if (this.currentVoice != null) {
	    	downloadVoice(this.currentVoice);
		}
	}
}
