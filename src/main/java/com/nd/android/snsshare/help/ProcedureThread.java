/*
 * Runs doProcedure off the calling thread, then posts message 1 carrying its result code to the
 * owner's messageHandler.
 */
package com.nd.android.snsshare.help;

import android.os.Message;

class ProcedureThread extends Thread {
	final doWithProgress	progress;
	
	ProcedureThread(doWithProgress progress){
		this.progress= progress;
	}
	public void run(){
		int result = this.progress.doProcedure();
		Message m = new Message();
		m.what = 1;
		m.arg1 = result;
		progress.messageHandler.sendMessage(m);
	}

}
