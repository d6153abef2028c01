/*
 * Handles a tap on a launch button: when the app's package is installed it is launched, otherwise
 * the button is rebound to its app entry so its state is refreshed.
 */
package com.nd.commplatform.promot_obf;

import android.view.View;

import com.nd.commplatform.widget.NdGameStateButton;

public final class LaunchClickListener implements View.OnClickListener {
	final NdGameStateButton button;
	
	public LaunchClickListener(NdGameStateButton button) {
		this.button = button;
	}
	
	@Override
	public void onClick(View v) {
		if (NdGameStateButton.getAppEntry(button) != null) {
			String pkn = NdGameStateButton.getAppEntry(button).getIdentifier();
			PackageChecker pc = PackageChecker.getInstance();
			if (pc.isInstalled(button.getContext(), pkn)) {
				pc.launchApp(button.getContext(), pkn);	
			} else {
				// 同步状态
				button.bindPackage(NdGameStateButton.getAppEntry(button));
			}
		}
	}
}
