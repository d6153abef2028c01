/*
 * Static helpers for list rows. Star ratings are drawn either as a row of image views or as one
 * leveled image. Download buttons are refreshed through AppButtonHelper, either directly or by
 * finding the button tagged with the app's resId. The several updateButtonState, bindButton and
 * updateStar entry points all end in the same refresh.
 */
package com.telmemex.assistant.mobile.market.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.api.AppButtonHelper;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.widget.ProgressButton;

/** An app's star rating in a list row, and its download button kept in step with the app's state. */
public class StarHelper {
	private static final int MAX_STARS = 5;

	/** Fills container with five stars, the first star of them on. */
	public static void setStars(Context context, LinearLayout container, int star, int onRes, int offRes) {
		if (container == null) {
			return;
		}
		// Clears the old stars first, so redrawing a recycled row does not stack extra images.
		container.removeAllViews();
		for (int i = 0; i < MAX_STARS; i++) {
			ImageView iv = new ImageView(context);
			// Stars before index star are on, for example star 3 gives on, on, on, off, off. A
			// value of 0 or below gives all off, and 5 or above gives all on.
			iv.setImageResource(i < star ? onRes : offRes);
			container.addView(iv);
		}
	}

	public static void showStars(Context context, LinearLayout container, int star, int onRes, int offRes) {
		setStars(context, container, star, onRes, offRes);
	}

	/** One star image: on when the app has a rating, its level the number of stars. */
	public static void showStar(Context context, ImageView view, int star) {
		if (view == null) {
			return;
		}
		// Any positive rating picks the chosen drawable, and the level then carries the rating
		// itself for the drawable to use.
		view.setImageResource(star > 0 ? R.drawable.market_star_choose : R.drawable.market_star_unchoose);
		view.setImageLevel(star);
	}

	/** Shows the app's current state (download, pause, install, open ...) on its button. */
	public static void updateButtonState(Button button, AppBean bean, Context context) {
		if (button != null && bean != null) {
			AppButtonHelper.refreshButton(context, bean, button);
		}
	}

	public static void updateButtonState(Context context, ProgressButton button, AppBean bean) {
		updateButtonState(button, bean, context);
	}

	public static void bindButton(ProgressButton button, AppBean bean, Context context) {
		updateButtonState(button, bean, context);
	}

	public static void updateStar(ProgressButton button, AppBean bean, Context context) {
		updateButtonState(button, bean, context);
	}

	/** The state of the star row's button of this app, when there is one. */
	public static void bindStarView(View container, AppBean bean, Context context) {
		if (container != null) {
			// Looks the button up in container's tree by equality with the boxed resId, so the
			// button's tag must have been set with the same type.
			View b = container.findViewWithTag(bean.resId);
			if (b instanceof Button) {
				updateButtonState((Button) b, bean, context);
			}
		}
	}

	/** Updates the button of this app in a grid of apps (its tag is the app's resId). */
	public static void updateGridState(GridView grid, AppBean bean, Context context) {
		// A GridView is searched like any other view tree for the tagged button.
		bindStarView(grid, bean, context);
	}

	/** Marks an app opened from another app's list with that app as its referrer. */
	public static void record(AppBean parent, AppBean bean, Context context) {
		if (parent != null && bean != null) {
			// The child's tag becomes the parent's resId; nothing changes if either app is null.
			bean.tag = parent.resId;
		}
	}
}
