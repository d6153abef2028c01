/*
 * Posts the push channel id and user id to the server through the HTTP module, off the main
 * thread. params[0] must be the channel and params[1] the user, as onBind passes them;
 * onBindResult is an empty hook for the result.
 */
package com.ralrazo.UI.baidu.push;

import android.os.AsyncTask;

import com.ralrazo.Control.ModuleController;

public class PushChannelBindTask extends AsyncTask{
    final MyPushMessageReceiver receiver;
    public PushChannelBindTask(MyPushMessageReceiver receiver){
        this.receiver = receiver;
    }
	@Override
	protected Object doInBackground(Object... params) {
		return bindChannel((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onBindResult((Boolean)result);
	}
	
	protected void onBindResult(Boolean success){
		
	}
	
	protected Boolean bindChannel(String... params){
		ModuleController controller = ModuleController.getInstance(receiver.context);
		return controller.getHttpModule().pushChannel(params[0],params[1]);
	}
}
