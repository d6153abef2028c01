/*
 * A ListView that tracks a downward drag begun with the list at its top and turns it into a
 * refresh request through a small state machine kept in state. onTouchEvent moves between idle,
 * pulling and release by drag distance, and on lift turns release into refreshing and tells the
 * listener. While refreshing, touches are not tracked, so the owner must end it with
 * onRefreshComplete or onRefreshFailed. setHeaderState keeps the header's visibility and text in
 * step with each state.
 */
package com.telmemex.assistant.mobile.market.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;

/**
 * A list that asks for a refresh when it is pulled down from its top: a header line tells "pull",
 * "release" and "refreshing"; the listener gets STATE_REFRESHING and the owner ends it with
 * onRefreshComplete or onRefreshFailed.
 */
public class PullToRefreshListView extends ListView {
	public static final int STATE_IDLE = 0;
	public static final int STATE_REFRESHING = 1;
	public static final int STATE_PULLING = 2;
	public static final int STATE_RELEASE = 3;
	private static final int PULL_DISTANCE = 120;

	private OnRefreshStateListener listener;
	private View header;
	private TextView headerText;
	private boolean pullEnabled = true;
	private int state = STATE_IDLE;
	private float downY = -1;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		header = View.inflate(context, R.layout.market_overefresh_head, null);
		headerText = (TextView) header.findViewById(R.id.market_refresh_text);
		// The header is added unselectable before any adapter is set, which older list views
		// require; it stays GONE while idle.
		addHeaderView(header, null, false);
		setHeaderState(STATE_IDLE);
	}

	public void setOnRefreshListener(OnRefreshStateListener l) {
		listener = l;
	}

	public void setRefreshAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void attachAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void setPullEnabled(boolean enabled) {
		pullEnabled = enabled;
		if (!enabled) {
			setHeaderState(STATE_IDLE);
		}
	}

	public boolean isRefreshing() {
		return state == STATE_REFRESHING;
	}

	public void onRefreshComplete() {
		setHeaderState(STATE_IDLE);
	}

	public void onRefreshFailed() {
		setHeaderState(STATE_IDLE);
	}

	/** Drops the listener and the adapter (the page is thrown away). */
	public void release() {
		listener = null;
		setAdapter(null);
	}

	private void setHeaderState(int s) {
		state = s;
		header.setVisibility(s == STATE_IDLE ? View.GONE : View.VISIBLE);
		headerText.setVisibility(s == STATE_IDLE ? View.GONE : View.VISIBLE);
		if (s == STATE_PULLING) {
			headerText.setText(R.string.market_pull_to_refresh);
		} else if (s == STATE_RELEASE) {
			headerText.setText(R.string.market_release_to_refresh);
		} else if (s == STATE_REFRESHING) {
			headerText.setText(R.string.market_refreshing);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pullEnabled && state != STATE_REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Position 0 is the header itself, so a drag counts only when it starts with the
				// list scrolled to its very top. Otherwise downY is -1 and later moves are
				// ignored.
				downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (downY >= 0 && ev.getY() - downY > 10) {
					// For a press at y=200, a move to 300 (100 past) shows "pull" and a move to
					// 330 (130 past) shows "release". Moves back to within 10 px of the press
					// leave the last state in place.
					setHeaderState(ev.getY() - downY > PULL_DISTANCE ? STATE_RELEASE : STATE_PULLING);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Lifting while in the pulling state only hides the header again, with no refresh.
				if (state == STATE_RELEASE) {
					setHeaderState(STATE_REFRESHING);
					if (listener != null) {
						listener.onRefreshState(STATE_REFRESHING);
					}
				} else if (state == STATE_PULLING) {
					setHeaderState(STATE_IDLE);
				}
				downY = -1;
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
