/*
 * Checks for a newer app version in the background while dialog 0 is shown, then dismisses the
 * dialog and passes the shared updateInfo, filled by doInBackground, to AppUiHelper for display.
 */
package com.ralrazo.UI.setting;

import com.ralrazo.CommData.UpdateInfo;
import com.ralrazo.UI.AppUiHelper;
import com.nd.calendar.common.SystemVal;
import com.nd.calendar.util.ProgressTask;

class AboutUpdateTask extends ProgressTask {
	
	final UISettingAboutAty activity ;
	
	private UpdateInfo updateInfo = new UpdateInfo();
	
	AboutUpdateTask( final UISettingAboutAty activity ){
		this.activity = activity ;
	}
	
	@Override
	protected void onPreExecute() {
		activity.showDialog( 0 );
	}
	
	@Override
	protected void onProgressUpdate(int percent) {}
	
	@Override
	protected void onPostExecute(int result) {
		try {
			activity.dismissDialog( 0 );
			AppUiHelper.checkAppUpdateAndShow(activity, updateInfo, true, false, false );
		} catch (Exception e) {
		}
	}
	
	@Override
	protected int doInBackground() {
		try {
			updateInfo.flag = 1 ;
			
			// A result of 1 needs both a successful check and a remote versionCode above the
			// installed SystemVal.versionCode; any exception yields 0.
			if( AppUiHelper.checkNewVersionAvailable( activity, updateInfo)
					&& (updateInfo.versionCode > SystemVal.versionCode) )
			{
				return 1 ; // 有新版本
			}
			else{
				return 0 ; // 没有新版本
			}
		}catch (Exception e) {
			return 0 ;
		}
	}

}
