/*
 * Hosts the platform's login and account panels in one Activity. onCreate checks that the SDK has
 * an app id, builds the panel helper and a ContentController, registers the controller with
 * ContentManager, and opens the category and view named in the launch intent. Activity results,
 * key presses and configuration changes go to whichever content the controller currently shows.
 * finish releases the panel, reports any errors that LoginErrorState holds for login, pay and
 * OAuth to NdMiscCallbackListener, and then tells the background listener. PlatformManager state
 * is saved and restored with the instance state, and the activity closes if no session comes back.
 */
package com.nd.commplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdPlatformPanelHelper;
import com.nd.commplatform.login.ui.ContentController;
import com.nd.commplatform.login.ui.ContentManager;
import com.nd.commplatform.login.ui.LoginErrorState;
import com.nd.commplatform.login.ui.LoginResult;
import com.nd.commplatform.login.ui.PlatformManager;
import com.nd.commplatform.login.ui.CommandConstants;
import com.nd.commplatform.login.ui.StringRes;

public class SNSLoginActivity extends Activity {

	/**
	 * Stays null when onCreate takes the failed-init path, which is why every forwarding method
	 * checks it first.
	 */
	protected ContentController contentManager;
	/**
	 * Owned by this activity. finish releases it and sets it to null, so a second finish call
	 * skips the release.
	 */
	protected NdPlatformPanelHelper panelHelper;
	private boolean showControlCenter;

	/**
	 * Each error slot is read, cleared and only then reported, so a later call will not report the
	 * same code twice. Slot 1 also clears slot 3 without reporting it.
	 */
	private void dispatchPendingCallbacks() {
		LoginErrorState.refresh();
		if (LoginErrorState.hasError(1)) {
			int errorCode = LoginErrorState.getError(1);
			LoginErrorState.clearError(1);
			LoginErrorState.clearError(3);
			NdMiscCallbackListener.notifyLoginProcess(errorCode);
		}

		if (LoginErrorState.hasError(2)) {
			int errorCode = LoginErrorState.getError(2);
			LoginErrorState.clearError(2);
			NdMiscCallbackListener.notifyPayProcess(errorCode);
		}

		if (LoginErrorState.hasError(4)) {
			int errorCode = LoginErrorState.getError(4);
			LoginErrorState.clearError(4);
			NdMiscCallbackListener.notifyOAuth(errorCode, LoginErrorState.oauthInfo);
		}
	}

	private void initSdk(Bundle savedState) {
		NdAppInfo appInfo = new NdAppInfo();
		appInfo.setCtx(this);
		NdCommplatform.getInstance().initial(0, appInfo);
	}

	/**
	 * Value 0 gives portrait, 1 gives landscape, and any other value lets the sensor decide.
	 * onCreate calls this before super.onCreate.
	 */
	private void applyOrientation() {
		switch (CommandConstants.screenOrientation) {
		case 0:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); /* 竖屏 */
			break;
		case 1:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		default:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			break;
		}
	}

	/**
	 * Also reached from onCreate when init fails and from onRestoreInstanceState when no session
	 * is restored. In the onCreate case panelHelper is still null, so only the callbacks and the
	 * background notice run.
	 */
	@Override
	public void finish() {
		super.finish();
		if (panelHelper != null) {
			panelHelper.release();
			panelHelper = null;
		}

		/* 最后处理回调 */
		dispatchPendingCallbacks();
		if (CommandConstants.platformBackgroundListener != null) {
			CommandConstants.platformBackgroundListener.onPlatformBackground();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (contentManager != null) {
			NdFrameInnerContent currentContent = contentManager.getCurrentContent();
			if (currentContent != null) {
				currentContent.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (contentManager != null) {
			contentManager.onConfigurationChanged(newConfig);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		applyOrientation();
		super.onCreate(savedInstanceState);
		// An app id of zero or less means the SDK has no app set up. The SDK is initialised with
		// this activity as context, the user sees the failure message, and the activity closes
		// without building a panel or controller.
		if (NdCommplatform.getInstance().getAppId() <= 0) {
			NdAppInfo appInfo = new NdAppInfo();
			appInfo.setCtx(this);
			NdCommplatform.getInstance().initial(0, appInfo);

			Toast.makeText(this, StringRes.initFailedMessage, Toast.LENGTH_LONG).show();
			this.finish();
		} else {
			panelHelper = new NdPlatformPanelHelper();
			panelHelper.attach(this);
			setContentView(panelHelper.getContentView());
			contentManager = new ContentController(this, panelHelper);
			// Registered statically so that ContentManager.open below and goBack in onKeyDown act
			// on this activity's controller.
			ContentManager.setController(contentManager);
			showControlCenter = getIntent().getBooleanExtra("intent_control_center", false);
			// Missing extras default to -1 and are passed unchanged to selectCategory and open.
			int category = getIntent().getIntExtra("intent_category", -1);
			int view = getIntent().getIntExtra("intent_view", -1);
			panelHelper.selectCategory(category);
			ContentManager.open(category, view, null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The shown content gets each key first. An unhandled back key navigates back inside the
		// panel instead of closing the activity. Without a controller, every key falls through to
		// the default handling.
		if (contentManager != null) {
			NdFrameInnerContent currentContent = contentManager.getCurrentContent();
			if (currentContent != null) {
				if (currentContent.onKeyDown(keyCode, event)) {
					return true;
				}
			}
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				ContentManager.goBack((LoginResult) null);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Platform state and SDK init are put back before super restores the views. If the session
		// id is still null afterwards, the activity closes.
		PlatformManager.getInstance().restoreState(savedInstanceState);
		initSdk(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
		if (PlatformManager.getInstance().getSessionId() == null) {
			/* 状态无法恢复时关闭 */
			this.finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Written before super so the platform state goes into the same bundle that
		// onRestoreInstanceState later reads.
		PlatformManager.getInstance().saveState(outState);
		super.onSaveInstanceState(outState);
	}
}
