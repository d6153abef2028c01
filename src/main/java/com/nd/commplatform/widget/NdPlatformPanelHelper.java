/*
 * attach builds the whole view tree in code. It must run before getContentView, show, getContainer
 * or the titleBar handles are used, since they read what it sets. show binds a page to the title
 * bar and gives the page a listener through which it later retitles itself or turns the progress
 * wheel on and off. The title text is always written by refreshMessageCounts, which joins the
 * stored title with the unread count, so a change to the counts array shows only once that method
 * is called.
 */
package com.nd.commplatform.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;


/**
 * The frame of the platform's host activity: a title bar with a back button above the area the
 * current page fills. It also keeps the category the host was opened for and the message
 * counts (unread, read boundary) the message pages share.
 */
public class NdPlatformPanelHelper {
	/** The title bar: back (negative) button, title, and an action (positive) button pages may use. */
	public static class TitleBar {
		public Button negativeButton;
		public TextView titleView;
		public Button positiveButton;
	}

	/**
	 * The handles are null until attach fills them.
	 */
	public final TitleBar titleBar = new TitleBar();
	private Activity activity;
	private ProgressBar loading;
	private LinearLayout root;
	private TextView titleView;
	private FrameLayout container;
	/**
	 * Never null, because setTitle stores an empty string for a null title.
	 */
	private CharSequence title = "";
	/**
	 * -1 until selectCategory is called.
	 */
	private int category = -1;
	/**
	 * Index 0 is the unread count shown in the title. getMessageCounts returns this array itself,
	 * so callers write into it directly.
	 */
	private final int[] messageCounts = new int[2];

	public void attach(Activity activity) {
		this.activity = activity;
		root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		LinearLayout bar = new LinearLayout(activity);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(0xff2d6fb5);
		Button back = new Button(activity);
		back.setText("<");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same path as the device's back key: the page, then the host's page stack.
				NdPlatformPanelHelper.this.activity.dispatchKeyEvent(
						new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			}
		});
		bar.addView(back);
		titleView = new TextView(activity);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(18);
		bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		// Hidden until a shown page reports through onVisibleChanged.
		loading = new ProgressBar(activity);
		loading.setVisibility(View.GONE);
		bar.addView(loading);
		Button action = new Button(activity);
		// Hidden until show gets a page with both a subtitle and a click listener.
		action.setVisibility(View.GONE);
		bar.addView(action);
		titleBar.negativeButton = back;
		titleBar.titleView = titleView;
		titleBar.positiveButton = action;
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		container = new FrameLayout(activity);
		// Height 0 with weight 1 gives the container all the height the title bar leaves.
		root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
	}

	public View getContentView() {
		return root;
	}

	/**
	 * Shows page's title and its action (subtitle and click listener) in the title bar; while the
	 * page waits for a request, a progress wheel turns.
	 */
	public void show(final NdFrameInnerContent page) {
		setTitle(page.title);
		Button action = titleBar.positiveButton;
		// The button shows only when both the subtitle and the listener are set, but the text and
		// listener are copied either way.
		action.setVisibility(page.subtitle != null && page.clickListener != null ? View.VISIBLE : View.GONE);
		action.setText(page.subtitle);
		action.setOnClickListener(page.clickListener);
		// Each newly shown page starts with the wheel off, whatever the last page left.
		loading.setVisibility(View.GONE);
		page.setOuterFrameListener(new NdFrameInnerContent.OnUpdateContentOuterFrameListener() {
			// A page shown earlier keeps its listener; the parent check stops a page no longer in
			// the container from overwriting the title of the page that is.
			@Override
			public void onShow() {
				// the shown page changed its title
				if (page.getParent() == container) {
					setTitle(page.title);
				}
			}

			@Override
			public void onVisibleChanged(boolean shown) {
				loading.setVisibility(shown ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onHide() {
			}
		});
	}

	/** The area a page fills. */
	public FrameLayout getContainer() {
		return container;
	}

	public void setTitle(CharSequence title) {
		// Null becomes empty, and the count is applied again so the new title keeps its unread
		// suffix.
		this.title = title == null ? "" : title;
		refreshMessageCounts();
	}

	public void selectCategory(int category) {
		this.category = category;
	}

	public int getCategory() {
		return category;
	}

	public int[] getMessageCounts() {
		return messageCounts;
	}

	/** The pages changed the counts; the title shows the unread count while there is one. */
	public void refreshMessageCounts() {
		if (titleView != null) {
			// Example: title Messages with unread 3 shows "Messages (3)"; a count of 0 or less
			// shows the title alone. Before attach, titleView is null and nothing is written.
			titleView.setText(messageCounts[0] > 0 ? title + " (" + messageCounts[0] + ")" : title);
		}
	}

	public void release() {
		if (container != null) {
			// Only the pages are removed. The root and title bar stay, but activity is null from
			// here on.
			container.removeAllViews();
		}
		activity = null;
	}
}
