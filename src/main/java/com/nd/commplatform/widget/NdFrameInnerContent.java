/*
 * Abstract base for a content page hosted in an outer frame panel. Construction inflates the
 * subclass view through createContentView, optionally wraps it in a ScrollView, and calls the
 * onCreateContent and onViewCreated hooks. Loading then goes through refresh or loadPage into the
 * subclass's onLoad. The class also keeps NdCallbackListener entries keyed by an integer id,
 * reports a visibility counter to an OnUpdateContentOuterFrameListener, and passes state changes
 * to an OnInvisibleListener.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.login.ui.CallbackHolder;
import com.nd.commplatform.login.ui.StringRes;

import java.util.Vector;

public abstract class NdFrameInnerContent extends LinearLayout {
	
	/**
	 * CallbackHolder entries in insertion order; several entries may share an id. The list is null
	 * until the first add.
	 */
	public Vector callbacks;
	
	protected View.OnClickListener clickListener;
	
	/**
	 * Net count of show and hide notifications; it never drops below zero.
	 */
	protected int visibleCount = 0;
	
	protected boolean pending = false;
	
	protected boolean loaded = false;
	
	protected NdPlatformPanelHelper panelHelper;
	
	public static final int RESULT_OK = 0;
	
	public static final int STATE_READY = 1;
	
	public static final int STATE_LOADING = 2;
	
	public static final int STATE_ERROR = 3;
	
	public static final int STATE_EMPTY = 4;
	
	public static final int ACTION_NONE = 0;
	
	public static final int ACTION_SHOW = 1;
	
	public static final int ACTION_REFRESH = 5;
	
	public static final int RESULT_NONE = RESULT_OK;
	
	private boolean shown;
	
	protected String emptyText;
	
	public boolean reloading;
	
	protected String title;
	
	protected String subtitle;
	
	protected boolean enabled;
	
	protected boolean scrollable;
	
	private OnUpdateContentOuterFrameListener outerFrameListener;
	
	private OnInvisibleListener invisibleListener;
	
	/**
	 * The fields are set before initView because the subclass hooks run from inside this
	 * constructor. Subclass field initializers have not run at that point, so the hooks must not
	 * rely on them.
	 */
	public NdFrameInnerContent(Context context, AttributeSet attrs) {
		super(context, attrs);
		emptyText = getContext().getString(StringRes.emptyText);
		reloading = false;
		enabled = true;
		scrollable = true;
		initView();
	}
	
	public NdFrameInnerContent(Context context) {
		super(context);
		emptyText = getContext().getString(StringRes.emptyText);
		reloading = false;
		enabled = true;
		scrollable = true;
		initView();
	}
	
	/**
	 * createContentView runs before the scrollable check, so a subclass can set scrollable to
	 * false there or in onCreateContent to add its view directly instead of inside a ScrollView. A
	 * null view skips both hooks and leaves the layout empty.
	 */
	private void initView() {
		Context context = super.getContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = createContentView(inflater);
		if (contentView != null) {
			onCreateContent();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f);
			contentView.setLayoutParams(params);
			if (!scrollable) {
				addView(contentView);
			} else {
				ScrollView scrollView = new ScrollView(context);
				scrollView.setFillViewport(true);
				scrollView.setFadingEdgeLength(0);
				scrollView.setLayoutParams(params);
				addView(scrollView);
				scrollView.addView(contentView);
			}
			onViewCreated(contentView);
		}
	}
	
	/**
	 * A null callback is returned without being stored. Each call appends, so registering the same
	 * id twice keeps both entries.
	 */
	public NdCallbackListener addCallback(int eventId, NdCallbackListener callback) {
		if (callback == null) {
			return callback;
		}
		if (callbacks == null) {
			callbacks = new Vector();
		}
		CallbackHolder callbackHolder = new CallbackHolder(eventId, callback); 
		callbacks.add(callbackHolder);
		return callback;
	}
	
	/**
	 * Registers under id -1, which findCallback and removeCallback match like any other id.
	 */
	public NdCallbackListener addCallbackAny(NdCallbackListener callback) {
		addCallback(-1, callback);
		return callback;
	}
	
	/**
	 * Destroys every listener, newest first, before emptying the list.
	 */
	public void clearCallbacks() {
		if (callbacks != null) {
			for (int i = callbacks.size() - 1; i >= 0; --i) {
				((CallbackHolder)callbacks.get(i)).callbackListener.destroy();
			}
			callbacks.clear();
		}
	}
	
	/**
	 * Ignores the index and returns this.
	 */
	public NdFrameInnerContent withIndex(int index) {
		return this;
	}
	
	protected abstract void onCreateContent();

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public final void setOnInvisibleListener(OnInvisibleListener invisibleListener) {
		this.invisibleListener = invisibleListener;
	}


	public void setOuterFrameListener(OnUpdateContentOuterFrameListener outerFrameListener) {
		this.outerFrameListener = outerFrameListener;
	}


	protected void onPanelHelperChanged(NdPlatformPanelHelper helper) {
	}
	
	public void setShown(boolean shown) {
		this.shown = shown;
	}

	protected abstract void onLoad(boolean forced, int pageIndex);
	
	protected abstract View createContentView(LayoutInflater inflater);
	
	protected abstract void onViewCreated(View contentView);
	
	public void setPanelHelper(NdPlatformPanelHelper panelHelper) {
		this.panelHelper = panelHelper;
	}
	
	private void notifyOuterFrame(boolean show) {
		if (outerFrameListener != null) {
			outerFrameListener.onVisibleChanged(show);
		}
	}
	
	/**
	 * Shows and hides are counted, so two shows need two hides before the frame is told the page
	 * is hidden. Extra hides clamp at zero. For example, show, show, hide leaves 1 and reports
	 * true.
	 */
	public void onVisibilityChanged(boolean visible) {
		if (visible) {
			++visibleCount;
		} else {
			--visibleCount;
			if (visibleCount < 0) {
				visibleCount = 0;
			}
		}
		notifyOuterFrame(visibleCount > 0);
	}
	
	/**
	 * Reports the current visibility, lets the subclass adjust the panel through
	 * onPanelHelperChanged, then loads. loadPage skips the first two steps and always forces.
	 */
	public final void refresh(boolean forced, int pageIndex) {
		notifyOuterFrame(visibleCount > 0);
		updatePanel();
		onLoad(forced, pageIndex);
	}
	
	/**
	 * Entering STATE_READY destroys and drops every registered callback before the listener is
	 * told.
	 */
	public final void dispatchState(int newState) {
		if (newState == STATE_READY) {
			clearCallbacks();
		}
		if (invisibleListener != null) {
			invisibleListener.onInvisible(newState);
		}
	}
	
	/**
	 * When forced, a null listener returns null and changes nothing. Otherwise the first entry
	 * with the same id is destroyed and removed, and the new one is appended at the end. When not
	 * forced, this behaves like addCallback, so duplicates accumulate.
	 */
	public NdCallbackListener setCallback(int id, NdCallbackListener listener, boolean forced) {
		if (forced) {
			if (listener == null) {
				return null;
			}
			if (callbacks == null) {
				callbacks = new Vector();
			}
			// replace the first callback registered under the same id
			int size = callbacks.size();
			for (int i = 0; i < size; ++i) {
				CallbackHolder info = (CallbackHolder)callbacks.elementAt(i);
				if (info.errorCode == id) {
					info.callbackListener.destroy();
					callbacks.remove(i);
					break;
				}
			}
			
			CallbackHolder callbackHolder = new CallbackHolder(id, listener); 
			callbacks.add(callbackHolder);
			return listener;
		}
		
		return addCallback(id, listener);
	}
	
	/**
	 * Removes and destroys every entry with this id, scanning from the end. It returns the
	 * listener of the newest matching entry, or null when none match.
	 */
	public NdCallbackListener removeCallback(int id) {
		NdCallbackListener callbackListener = null;
		
		if (callbacks != null) {
			for (int i = callbacks.size() - 1; i >= 0; --i) {
				if (((CallbackHolder)callbacks.elementAt(i)).errorCode == id) {
					if (callbackListener == null) {
						callbackListener = ((CallbackHolder)callbacks.get(i)).callbackListener;
					}
					((CallbackHolder)callbacks.get(i)).callbackListener.destroy();
					callbacks.remove(i);
				}
			}
		}
		
		return callbackListener;
	}
	
	protected final void updatePanel() {
		if (panelHelper == null) {
			;
		} else {
			onPanelHelperChanged(panelHelper);
		}
	}
	
	/**
	 * Scans from the end, so the most recently added listener for the id is returned.
	 */
	public NdCallbackListener findCallback(int errorCode) {
		NdCallbackListener callbackListener = null;
		if (callbacks == null) {
			return callbackListener;
		}

		for (int i = callbacks.size() - 1; i >= 0; --i) {
			if (((CallbackHolder)callbacks.elementAt(i)).errorCode == errorCode) {
				return ((CallbackHolder)callbacks.get(i)).callbackListener;
			}
		}
		
		return null;
	}
	
	public boolean isShownState() {
		return shown;
	}
	
	public void loadPage(int pageIndex) {
		onLoad(true, pageIndex);
	}
	
	public boolean hasVisibleCount() {
		return visibleCount > 0;
	}
	
	public final void notifyShow() {
		if (outerFrameListener != null) {
			outerFrameListener.onShow();
		}
	}
	
	protected final void notifyHide() {
		if (outerFrameListener != null) {
			outerFrameListener.onHide();
		}
	}
	
	/**
	 * These three accessors require setPanelHelper to have been called with a helper whose
	 * titleBar is set.
	 */
	protected Button getPositiveButton() {
		return panelHelper.titleBar.positiveButton;
	}
	
	protected Button getNegativeButton() {
		return panelHelper.titleBar.negativeButton;
	}
	
	
	protected TextView getTitleView() {
		return panelHelper.titleBar.titleView;
	}

	public interface OnUpdateContentOuterFrameListener {

		void onShow();

		void onVisibleChanged(boolean shown);

		void onHide();
	}

	/**
	 * Told the state a page moves to (STATE_READY, STATE_LOADING, STATE_ERROR, STATE_EMPTY).
	 */
	public interface OnInvisibleListener {
		void onInvisible(int state);
	}
}
