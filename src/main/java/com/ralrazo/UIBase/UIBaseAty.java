/*
 * Base activity for the app's screens. On creation it drops the title bar, takes the shared
 * ModuleController and records the display size into static fields that every subclass reads.
 * Analytics and crash-reporting sessions start on resume and stop on pause. It owns at most one
 * progress dialog, which is replaced on each show and cancelled on pause. It hides the keyboard on
 * finish and can disable a view for one second to block repeated taps.
 */
package com.ralrazo.UIBase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.baidu.batsdk.BatSDK;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.analytics.NdAnalytics;

public class UIBaseAty extends Activity {

	/**
	 * The fields are static, so the most recently created activity sets the pixel size for every
	 * reader.
	 */
	public static int screenWidth;
	public static int screenHeight;
	
	public ModuleController controller = null;

	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content view is set, so subclasses must call
        // super.onCreate before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        controller = ModuleController.getInstance(this.getBaseContext());
        
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        NdAnalytics.onStartSession(this);
        
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
  	}

	@Override
	protected void onPause() {
		super.onPause();
		dismissProgress();
		CalendarAnalytics.onStopSession(this);
        BatSDK.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CalendarAnalytics.onStartSession(this);
        BatSDK.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void adjustViewLayout(int nID) {
        View view = findViewById(nID);
        Display display = getWindowManager().getDefaultDisplay();
        controller.updateBackground(view, display);
	}

	public void disableTemporarily(View v) {
	    if (v != null) {
            v.setEnabled(false);
            // ViewEnabler turns the view back on after 1000 ms on the UI thread; each extra call
            // in that window posts another runnable.
            v.postDelayed(new ViewEnabler(this, v), 1000);
	    }
	}
	
	public void showMessage(String msg) {
		
	}
	
	private ProgressDialog progressDialog;
	protected void showProgress(String msg) {
		// Dismissing first keeps only one dialog referenced, so an earlier dialog is not left on
		// screen without a handle to close it.
		dismissProgress();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	public void finish() {
		hideKeyboard();
		super.finish();
	}

	public void hideKeyboard() {//隐藏键盘
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {

		}
	}
	protected void dismissProgress() {
		try {
			if (null != progressDialog) {
				progressDialog.cancel();
				progressDialog = null;
			}
		} catch (Exception e) {
		}
	}
	
}
