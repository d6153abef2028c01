/*
 * Requests the city voice list for the owner's current voice on a background thread and reports
 * the result through the listener. The query carries the owner's request parameters plus the
 * common ones. On success the parsed list is stored on the owner before onItemSelected is called,
 * because the download chain reads it from there. No resources or a server error calls
 * onItemRemoved, and any other code reports nothing.
 */
package com.ralrazo.UI.Alarm;

import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.communication.http.UrlParse;

class VoiceListRequestThread extends Thread{
	final VoiceSyncTask owner;
	ItemActionListener listener;
	public VoiceListRequestThread(VoiceSyncTask owner,ItemActionListener l) {
		super();
		this.owner=owner;
		listener=l;
	}
	@Override
	public void run() {
		super.run();
		HttpToolKit httpToolKit = new HttpToolKit(owner.context);
		UrlParse params = new UrlParse("http://api.weather.example/voice?act=203");
		owner.fillRequestParams(params);
		HttpToolKit.setCommonUrlParam(params);
		String url = params.toString();
		StringBuffer tmpList = new StringBuffer();
		int ret = httpToolKit.DoGet(url, tmpList);
    	
    	if( HttpToolKit.SERVER_SUCCESS == ret){
    		// 服务器成功返回数据
    		//解析
    		owner.cityVoices=new AlarmSoundList();
    		owner.cityVoices.SetJsonString(tmpList.toString());
    		listener.onItemSelected(owner.currentVoice);
    	}else if ((HttpToolKit.NO_RESOURCES == ret) || (HttpToolKit.SERVER_ERROR == ret) ){
    		// 没有更多地区的语音，或者服务器错误
    		listener.onItemRemoved(owner.currentVoice);
    	}
	}
}
