/*
 * Shows the host app's icon, name and version, and asks the platform whether a newer version
 * exists. onViewCreated looks up the view fields, and onLoad fills them each time the content
 * becomes visible. onLoad then calls requestUpdateInfo, which starts two platform requests, each
 * with a callback built with this content. showUpdateDialog turns an offered version into a
 * confirm/cancel dialog whose listeners receive that info.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.entry.NdNewAppVersionInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;

// 软件版本信息
public class AppVersionContent extends NdFrameInnerContent {
	NdNewAppVersionInfo newVersionInfo;
	String downloadUrl;

	private ImageView iconView;
	TextView appNameView;
	private String versionName;
	TextView versionView;
	TextView sizeView;
	TextView tipView;
	TextView statusView;
	TextView hiddenView;
	/** The newer version the service offers, once known. */
	NdNewAppVersionInfo updateInfo;

	/**
	 * Both requests follow the same order: build the callback, call onVisibilityChanged(true),
	 * register it with addCallbackAny, and only then send the request.
	 */
	private void requestUpdateInfo() {
		VersionInfoCallback versionCallback = new VersionInfoCallback(this);
		onVisibilityChanged(true);
		addCallbackAny(versionCallback);
		PlatformManager.getInstance().getAppVersionInfo(getContext(), versionCallback);

		UpdateInfoCallback updateCallback = new UpdateInfoCallback(this);
		onVisibilityChanged(true);
		addCallbackAny(updateCallback);
		PlatformManager.getInstance().getAppUpdateInfo(getContext(), updateCallback);
	}

	/**
	 * Null info shows no dialog. Otherwise the confirm listener gets this content, the info and
	 * the context, and the cancel listener gets only this content.
	 */
	void showUpdateDialog(final NdNewAppVersionInfo ndNewAppVersionInfo) {
		if (ndNewAppVersionInfo != null) {
			Context context = getContext();
			ndNewAppVersionInfo.getNewVersion();
			StringChecker.isEmpty(ndNewAppVersionInfo.getSoftSize());
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(StringRes.update_dialog_title);
			builder.setMessage(context.getString(StringRes.update_dialog_message));
			builder.setPositiveButton(StringRes.update_dialog_confirm,
							new UpdateConfirmListener(this, ndNewAppVersionInfo, context));
			builder.setNegativeButton(StringRes.update_dialog_cancel,
					new UpdateCancelListener(this));

			AlertDialog dlg = builder.show();
			// Touches outside the dialog do not dismiss it, so it closes only through its buttons
			// or Back.
			dlg.setCanceledOnTouchOutside(false);
		}
	}

	public static void initView() {
		ContentManager.showView(1120, null);
	}

	@Override
	protected void onCreateContent() {
		pending = true;
		loaded = true;
		title = getContext().getString(StringRes.version_title);
		reloading = false;
		subtitle = getContext().getString(StringRes.version_check_update);
		clickListener = new VersionActionListener(this);
		enabled = false;
		scrollable = true;
	}

	public AppVersionContent(Context context) {
		super(context);
	}

	@Override
	protected void onLoad(boolean isVisible, int attachState) {
		// Runs only when the content is visible. The package info is read again on each such load,
		// and the update request is sent even when the lookup fails.
		if (isVisible) {
			try {
				PackageInfo ifo = getContext().getPackageManager()
						.getPackageInfo(getContext().getPackageName(), 0);
				versionName = ifo.versionName;
				// String.valueOf turns a null versionName into the text "null" instead of
				// throwing.
				String version = String.valueOf(versionName);
				Drawable icon = ifo.applicationInfo.loadIcon(getContext()
						.getPackageManager());
				// A null icon leaves whatever image the layout already shows.
				if (icon != null) {
					iconView.setImageDrawable(icon);
				}
				appNameView.setText(ifo.applicationInfo.loadLabel(getContext()
						.getPackageManager()));
				versionView.setText(getContext().getString(StringRes.version_format,
						version));
			} catch (PackageManager.NameNotFoundException e) {

				// A failed lookup leaves the name, version and icon views unchanged.
				e.printStackTrace();
			}
			requestUpdateInfo();
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.app_version, null);
	}

	@Override
	protected void onViewCreated(View view) {
		hiddenView = (TextView) findViewById(IdRes.version_hidden_text);
		// INVISIBLE keeps the hidden text's space in the layout, unlike GONE.
		hiddenView.setVisibility(View.INVISIBLE);
		appNameView = (TextView) findViewById(IdRes.app_name);
		versionView = (TextView) findViewById(IdRes.app_version);
		sizeView = (TextView) findViewById(IdRes.app_size);
		tipView = (TextView) findViewById(IdRes.update_tip);
		iconView = (ImageView) findViewById(IdRes.app_icon);
		statusView = (TextView) findViewById(IdRes.update_status);
	}

}
