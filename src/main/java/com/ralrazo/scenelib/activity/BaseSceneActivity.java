/*
 * Base activity for the scene screens. It removes the title bar and keeps activityContext and the
 * content view for subclasses. It shares one image loader and one set of display options that use
 * the default avatar as placeholder, and it offers soft-keyboard helpers. Analytics sessions are
 * tied to pause and resume. The token and message count held by the cache SceneManager survive
 * recreation through the saved-state bundle.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.baidu.batsdk.BatSDK;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.cache.SceneManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nd.analytics.NdAnalytics;

/**
 * 场景模块Activity
 */
public class BaseSceneActivity extends FragmentActivity {
	public Context activityContext;
	protected View contentView;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The default avatar is shown while loading, for an empty URI and on failure. Images are
	 * cached in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of the 4 of
	 * ARGB_8888.
	 */
	public DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.scene_default_avater)
			.showImageForEmptyUri(R.drawable.scene_default_avater)
			.showImageOnFail(R.drawable.scene_default_avater).cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public void showSoftInput2(EditText editText){
		try{
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(editText, 0);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public void hideSoftInput(){
		try{
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus() can be null when nothing has focus. The resulting exception is
			// swallowed, so the keyboard is simply left as it is.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception ex){
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is added, so this comes before
		// super.onCreate and any setContentView in a subclass.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activityContext = this;
		contentView = getWindow().getDecorView().findViewById(android.R.id.content);
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null){
			// Puts the values written in onSaveInstanceState back into the singleton after the
			// process or activity is recreated.
			SceneManager.getInstance().setToken(savedInstanceState.getString("token"));
			SceneManager.getInstance().setMsgCount(savedInstanceState.getInt("msg_cnt"));
		}
		NdAnalytics.onStartSession(this);
	}

    @Override
    protected void onPause() {
        super.onPause();
        CalendarAnalytics.onStopSession(this);
        BatSDK.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CalendarAnalytics.onStartSession(this);
        BatSDK.onResume(this);
    }

	/**
	 * Empty hook that subclasses call with a screen name, as ReportActivity does.
	 */
	public void onStatusText(String text) {

	}
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Written after super into the same bundle, and read back in onCreate.
		savedInstanceState.putString("token", SceneManager.getInstance().getToken());
		savedInstanceState.putInt("msg_cnt", SceneManager.getInstance().getMsgCount());
	}

}
