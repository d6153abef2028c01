/*
 * Shows details about the host app and SDK. On first load it fills the tip, SDK version and id
 * labels, then the user token, the app's version name and its launcher icon from PackageManager.
 * It then starts a merchant info fetch whose MerchantInfoCallback is registered with the frame
 * before the request is made. The balance label's visibility is recomputed on every load from two
 * PlatformManager flags.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.login.ui.Res.IdRes;
import com.nd.commplatform.login.ui.Res.LayoutRes;
import com.nd.commplatform.login.ui.Res.StringRes;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class AppInfoView extends NdFrameInnerContent {

	private ImageView iconView;

	private TextView userNameView;

	private TextView versionView;

	TextView descView;

	private TextView balanceView;

	private TextView tipView;

	private TextView ndGameIDView;

	private TextView ndSDKIDView;

	public AppInfoView(Context context) {
		super(context);
	}

	private void initView() {
		tipView.setText(StringRes.appTipText);
		// The SDK version is formatted into the same versionFormat string that loadAppInfo uses
		// for the app version.
		ndGameIDView.setText(getContext().getResources().getString(StringRes.versionFormat, PlatformManager.getInstance().getSdkVersion()));

		ndSDKIDView.setText(StringRes.ndSdkIdText);
	}

	private void loadAppInfo() {
		// The user name label displays the user token, not a separate name.
		userNameView.setText(PlatformManager.getInstance().getUserToken());
		String versionName = null;
		try {
			PackageManager pkgManager = getContext().getPackageManager();
			// Flag 0 asks for no extra package data. On NameNotFoundException both the version
			// label and the icon keep their layout defaults.
			PackageInfo packageInfo = pkgManager.getPackageInfo(getContext().getPackageName(), 0);
			versionName = packageInfo.versionName;
			versionView.setText(getContext().getResources().getString(StringRes.versionFormat, versionName));
			
			Drawable drawable = packageInfo.applicationInfo.loadIcon(getContext().getPackageManager());
			// A null icon leaves the layout's image in place.
			if(drawable != null){
				iconView.setImageDrawable(drawable);
			}

		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		MerchantInfoCallback callback = new MerchantInfoCallback(this);
		onVisibilityChanged(true);
		// The callback is registered with the frame before fetchMerchantInfo starts, so a reply
		// that arrives at once still finds it registered.
		addCallbackAny(callback);
		PlatformManager.getInstance().fetchMerchantInfo(getContext(), callback);
	}
	
	@Override
	protected void onCreateContent() {
		pending = true;
		loaded = true;
		title = getContext().getString(StringRes.appInfoTitle);
		reloading = false;
		subtitle = null;
		clickListener = null;
		enabled = true;
		scrollable = true;
	}
	
	@Override
	protected void onLoad(boolean onFirstLoad, int status) {
		// isFlagJ shows the label without changing its text; otherwise it shows only with the
		// debug text, or is hidden.
		if (PlatformManager.getInstance().isFlagJ()) {
			balanceView.setVisibility(View.VISIBLE);
		} else {
			if (PlatformManager.getInstance().isVersionUpdateDebug()) {
				balanceView.setText(StringRes.versionUpdateDebugText);
				balanceView.setVisibility(View.VISIBLE);
			} else {
				balanceView.setVisibility(View.GONE);
			}
		}
		// The labels and the merchant fetch run once; later loads only redo the balance check
		// above.
		if (onFirstLoad) {
			initView();
			loadAppInfo();
		}
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater) {
		View root = inflater.inflate(LayoutRes.appInfo, null);
		return root;
	}
	
	@Override
	protected void onViewCreated(View view) {
		// The lookups go through this frame's findViewById rather than the passed view.
		iconView = (ImageView) findViewById(IdRes.appIcon);

		userNameView = (TextView) findViewById(IdRes.appUserName);

		versionView = (TextView) findViewById(IdRes.appVersion);

		descView = (TextView) findViewById(IdRes.appDesc);

		balanceView = (TextView) findViewById(IdRes.appBalance);

		tipView = (TextView) findViewById(IdRes.appTip);

		ndGameIDView = (TextView) findViewById(IdRes.ndGameId);

		ndSDKIDView = (TextView) findViewById(IdRes.ndSdkId);
	}

}
