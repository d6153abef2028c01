/*
 * Wraps one ShareSDK platform, looked up by name on every use, for the share sheet. authorize and
 * share set a PlatformActionListener on the platform and start the action. Outcomes are wrapped as
 * ShareAction objects and posted through sendMessage to a main-looper handler driven by
 * ShareTaskHandler, and the caller's ShareCallback hears the end. writeImageDataToTmpFile saves a
 * picture to a cache file, and getTmpFilePath then returns its path.
 */
package com.nd.android.snsshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.ComfunHelp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * One share channel (a ShareSDK platform) as the share sheet shows it: its name and icon, what it
 * can send, and the share itself. Results come back on the main thread through sendMessage.
 */
public class ShareChannelByShareSDK {

	/** Told once a share or an authorization has ended, whatever its outcome. */
	public interface ShareCallback {
		void onComplete();
	}

	/** Replaces the bitmap before it is sent (e.g. crops it). */
	public interface ShareImageWrapper {
		Bitmap getShareImage(Bitmap source);
	}

	/** Turns the content into the platform's share parameters. */
	public interface ShareParamMaker {
		ShareParams getShareParams(ShareContent content);
	}

	private final Context context;
	private final String platformName;
	private final Handler handler;
	private final ShareParamMaker paramMaker = new ShareParamsBuilder(this);
	private String tmpFilePath = null;

	public int channelId;
	public int iconDrawableId;
	public String name;
	public boolean isSMS = false;
	public boolean needAuthorize;
	public String clientNotInstalledHint;
	public boolean canSendImageData = true;
	ShareType supportedShareType = ShareType.TEXT_AND_IMAGE;
	public ResultChecker clientValidationBlock;
	public int analyticsCode;
	public String successHint = "分享成功";
	public boolean canExecInBackground = true;
	public ShareImageWrapper shareImageWrapper;

	public ShareChannelByShareSDK(Context ctx, String title, String platformName, boolean needAuthorize) {
		// The application context is kept when there is one, so the channel does not hold on to an
		// activity.
		this.context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		this.name = title;
		this.platformName = platformName;
		this.needAuthorize = needAuthorize;
		// Messages are handled on the main looper by ShareTaskHandler, whatever thread sendMessage
		// is called from.
		this.handler = new Handler(Looper.getMainLooper(), new ShareTaskHandler(this));
	}

	private Platform getPlatform() {
		return ShareSDK.getPlatform(context, platformName);
	}

	public boolean hasValidPlatform() {
		return getPlatform() != null;
	}

	public String getShareSDKPlatformName() {
		return platformName;
	}

	public boolean isAuthorized() {
		Platform platform = getPlatform();
		return platform != null && platform.isValid();
	}

	/** Asks the user to authorize the platform; the callback hears the end either way. */
	public void authorize(final ShareCallback callback) {
		Platform platform = getPlatform();
		if (platform == null) {
			// With no platform, the callback runs at once on the calling thread.
			makeCallback(callback);
			return;
		}
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform p, int action, HashMap<String, Object> result) {
				sendMessage(new ShareAction() {
					public void execute() {
						makeCallback(callback);
					}
				});
			}

			@Override
			public void onError(Platform p, int action, Throwable error) {
				// Errors and cancellations take the same path as success, so the callback runs
				// once on the main thread whatever the outcome.
				onComplete(p, action, null);
			}

			@Override
			public void onCancel(Platform p, int action) {
				onComplete(p, action, null);
			}
		});
		platform.authorize();
	}

	/**
	 * Shares the content; a platform that needs authorization and has none is authorized first,
	 * and the share follows once that completes.
	 */
	public void share(ShareContent content, ShareCallback callback) {
		Platform platform = getPlatform();
		if (platform == null) {
			// With no platform: a failure toast, then the callback, both on the calling thread.
			showFail();
			makeCallback(callback);
			return;
		}
		// Checked only when needAuthorize is set; otherwise a platform that is not authorized is
		// asked to share directly.
		if (needAuthorize && !platform.isValid()) {
			platform.setPlatformActionListener(new ContentPlatformListener(this, content, callback));
			platform.authorize();
		} else {
			realShare(content, callback);
		}
	}

	public void realShare(ShareContent content, ShareCallback callback) {
		Platform platform = getPlatform();
		// The listener is set before the share starts so the result reaches this callback;
		// paramMaker turns the content into ShareParams.
		platform.setPlatformActionListener(new PlatformShareListener(this, callback));
		platform.share(paramMaker.getShareParams(content));
	}

	public boolean isClientInstalled() {
		if (clientValidationBlock == null) {
			return true;
		}
		// With no check configured, the client counts as installed; otherwise only a Boolean TRUE
		// result counts, so null or any other value means not installed.
		return Boolean.TRUE.equals(clientValidationBlock.check(context));
	}

	public void showClientNotInstalledHint() {
		if (clientNotInstalledHint != null) {
			Toast.makeText(context, clientNotInstalledHint, Toast.LENGTH_SHORT).show();
		}
	}

	ShareType getSupportedShareTypeForContent(ShareContent content) {
		return supportedShareType;
	}

	void makeCallback(ShareCallback callback) {
		if (callback != null) {
			callback.onComplete();
		}
	}

	void showFail() {
		Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
	}

	void showSuccess() {
		Toast.makeText(context, successHint, Toast.LENGTH_SHORT).show();
		// a share made today unlocks tomorrow's fortune (read as "last_share_date")
		ConfigHelper config = ConfigHelper.getInstance(context);
		// Stores ComfunHelp.getSystemDate() under the key, and commit writes it to the config
		// store.
		config.saveKey("last_share_date", ComfunHelp.getSystemDate());
		config.commit();
	}

	/** Runs the action on the main thread. */
	void sendMessage(ShareAction action) {
		// Uses what 0 with the action as obj; the action runs later on the main looper, not inside
		// this call.
		handler.obtainMessage(0, action).sendToTarget();
	}

	/** Saves the bitmap to the share picture file that getTmpFilePath names (null if it failed). */
	void writeImageDataToTmpFile(Bitmap bm) {
		// Reset first, so a null bitmap or a failed write leaves getTmpFilePath returning null
		// rather than the path of an older file.
		tmpFilePath = null;
		if (bm == null) {
			return;
		}
		// One file per platform name, so a platform named X gives share_X.jpg. It goes in the
		// external cache dir, or in the internal cache when that is unavailable, and each write
		// overwrites it.
		File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
				"share_" + platformName + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// JPEG at quality 90; the path is recorded only when compress reports success.
			if (bm.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
				tmpFilePath = file.getAbsolutePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}

	String getTmpFilePath() {
		return tmpFilePath;
	}
}
