/*
 * Static helpers that wire the shared title bar of the current activity. Each setTitle variant
 * first calls initTitleBar, which shows back, making it finish the screen, and the manager button.
 * Later steps then override the back visibility or listener, so the order of calls inside each
 * variant matters. A single static popup menu is opened under the title and closed again through
 * showMenu and hideMenu.
 */
package com.telmemex.assistant.mobile.market.common;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.manage.download.DownloadActivity;
import com.telmemex.assistant.mobile.market.more.SettingsActivity;

/**
 * The market screens' title bar (layout market_common_title_manager): back button, title, and on
 * the right the share action, search and the download manager button with its task count. The
 * menu offers the download manager and the settings.
 */
public class ActivityTitleHelper {
	/**
	 * Only one menu exists across all screens at a time. showMenu always closes the previous one
	 * before making a new one.
	 */
	private static PopupWindow menu;

	private static View find(Activity a, int id) {
		return a.findViewById(id);
	}

	/**
	 * Both reveals and wires a view. Ids missing from the current layout are skipped, so screens
	 * without a given button still work.
	 */
	private static void show(Activity a, int id, View.OnClickListener l) {
		View v = find(a, id);
		if (v != null) {
			v.setVisibility(View.VISIBLE);
			v.setOnClickListener(l);
		}
	}

	/** Title text, back closes the screen, the download manager button opens the manager. */
	public static void initTitleBar(final Activity a) {
		// Called by every setTitle, so setting a title also resets the back listener to a plain
		// finish.
		show(a, R.id.market_title_back, new View.OnClickListener() {
			public void onClick(View v) {
				a.finish();
			}
		});
		show(a, R.id.market_title_manage, new View.OnClickListener() {
			public void onClick(View v) {
				a.startActivity(new Intent(a, DownloadActivity.class));
			}
		});
	}

	public static void setTitle(Activity a, String title) {
		initTitleBar(a);
		TextView t = (TextView) find(a, R.id.market_top_title);
		if (t != null) {
			t.setText(title);
		}
	}

	public static void setTitle(Activity a, int titleRes) {
		setTitle(a, a.getString(titleRes));
	}

	/** backVisibility: View.VISIBLE or GONE for the back button. */
	public static void setTitle(Activity a, String title, int backVisibility) {
		// Runs first because initTitleBar makes back VISIBLE; the visibility passed in is applied
		// afterwards so that it wins.
		setTitle(a, title);
		View back = find(a, R.id.market_title_back);
		if (back != null) {
			back.setVisibility(backVisibility);
		}
	}

	public static void setTitle(Activity a, int titleRes, int backVisibility) {
		setTitle(a, a.getString(titleRes), backVisibility);
	}

	/** Back runs the callback instead of a plain finish. */
	public static void setTitle(Activity a, String title, final FinishCallback callback) {
		setTitle(a, title);
		// Replaces the plain finish set by initTitleBar, so the callback itself must close the
		// screen if it should close.
		setBackListener(a, new View.OnClickListener() {
			public void onClick(View v) {
				callback.onFinish();
			}
		});
	}

	public static void initTitle(Activity a, int titleRes, int backVisibility) {
		setTitle(a, titleRes, backVisibility);
	}

	public static void initTitle(Activity a, String title, FinishCallback callback) {
		setTitle(a, title, callback);
	}

	public static void initTitleWithBack(Activity a, int titleRes, FinishCallback callback) {
		setTitle(a, a.getString(titleRes), callback);
	}

	public static void setBackListener(Activity a, View.OnClickListener l) {
		show(a, R.id.market_title_back, l);
	}

	public static void setActionListener(Activity a, View.OnClickListener l) {
		show(a, R.id.market_title_action, l);
	}

	public static void setSearchListener(Activity a, View.OnClickListener l) {
		show(a, R.id.market_title_search, l);
	}

	/** The menu under the title bar: download manager and settings. */
	public static void showMenu(final Activity a) {
		// Closes any menu already open, even on another screen, before the checks below can
		// return.
		hideMenu();
		View anchor = find(a, R.id.market_top_title);
		// A null window token means the title is not attached to a window yet. showAtLocation
		// needs an attached anchor, so no menu is shown then.
		if (anchor == null || anchor.getWindowToken() == null) {
			return;
		}
		LinearLayout content = (LinearLayout) View.inflate(a, R.layout.market_actionbar_pop, null);
		content.findViewById(R.id.market_menu_download).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideMenu();
				a.startActivity(new Intent(a, DownloadActivity.class));
			}
		});
		content.findViewById(R.id.market_menu_settings).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideMenu();
				a.startActivity(new Intent(a, SettingsActivity.class));
			}
		});
		// Focusable true, so the popup takes key input while it is shown.
		menu = new PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// Placed from the window's top-right corner, with y at the title view's bottom edge, so
		// the menu drops just below the title.
		menu.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, anchor.getBottom());
	}

	public static void hideMenu() {
		if (menu != null) {
			if (menu.isShowing()) {
				menu.dismiss();
			}
			// Cleared even when the menu was already dismissed, so the next hideMenu does nothing.
			menu = null;
		}
	}
}
