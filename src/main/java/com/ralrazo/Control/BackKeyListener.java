/*
 * Key handler for the sync progress dialog: back cancels the owning task, search is consumed, and
 * any other key falls through to default handling.
 */
package com.ralrazo.Control;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener
{

	final SyncProgressTask task;
	  BackKeyListener(SyncProgressTask _task) {
		task=_task;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The key action is not checked, so both the down and up events of back reach
        // dismissAndCancel; its isShowing check keeps a second dismiss from running.
        switch(event.getKeyCode()) {        
        case KeyEvent.KEYCODE_BACK: 
        	task.dismissAndCancel();
        	 return true;
        case KeyEvent.KEYCODE_SEARCH:             
        	return true;
        }
		return false;
	}
	
}
