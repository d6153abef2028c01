/*
 * Button listener that opens the wireless settings screen by explicit component, falls back to the
 * general settings screen, and shows a toast if neither can start; the dialog is cancelled in
 * every case.
 */
package com.ralrazo.UI;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

/**
 * The listener for network settings; this simply navigates the user to the
 * network settings screen.
 * 
 */
class NetworkSettingsClickListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	/**
	 * We take a reference to the activity.
	 * 
	 * @param activity
	 */
	NetworkSettingsClickListener( Activity activity ) {
		this.activity = activity;
	}

	/**
	 * When the network settings are clicked, we attempt to open the network
	 * configuration. If that isn't available, we open the general settings.
	 * 
	 * @param dialog
	 * @param whichButton
	 */
	@Override
	public void onClick( final DialogInterface dialog, final int whichButton ) {
		// The "/" action is replaced by ACTION_VIEW below; the explicit component picks the
		// screen, and a device without it throws, which triggers the fallback.
		Intent i = new Intent( "/" );
		i.setComponent( new ComponentName( "com.android.settings", "com.android.settings.WirelessSettings" ) );
		i.setAction( Intent.ACTION_VIEW );

		try {
			// Request code 2 lets the activity's onActivityResult tell this launch apart from
			// others.
			this.activity.startActivityForResult( i, 2 ); // Cmd2 = network
			// setup
		} catch ( Exception e ) {
			e.printStackTrace();

			try {
				// fallback to general setup
				this.activity.startActivity( new Intent( Settings.ACTION_SETTINGS ) );
			} catch ( Exception f ) {
				e.printStackTrace();
				Toast.makeText( activity, "无法打开网络设置，请在系统的设置中进行设置。", Toast.LENGTH_LONG ).show();
			}
		}
		// Runs after every path, so the dialog closes even when no settings screen opened.
		dialog.cancel();
	}
}
