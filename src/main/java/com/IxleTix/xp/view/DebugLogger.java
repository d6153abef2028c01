/*
 * A Dialog subclass that adds only a constructor taking the context it shows in.
 */
package com.IxleTix.xp.view;

import android.app.Dialog;
import android.content.Context;

/** The download confirmation dialog (layout umeng_xp_download_dialog); its cancel button closes it. */
class DebugLogger extends Dialog {
	DebugLogger(Context context) {
		super(context);
	}
}
