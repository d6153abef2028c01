/*
 * A vertical LinearLayout that puts a pull-down header in as its first child, hidden by a negative
 * top margin equal to its height, and reveals it as the user drags down from the top of the
 * content. onInterceptTouchEvent takes over a downward, non-horizontal drag when the content is at
 * its top and both a header and a refresh listener are set. handleTouch then sets the header
 * margin from half the drag distance and moves state between 3, 1 and 0 as the drag grows. On
 * release, state 0 pins the header fully shown, enters state 2 and calls the refresh listener; the
 * other states hide it again. onRefreshFinished ends a pending refresh by setting state 3 and
 * starting a RefreshCompleteAnimation.
 */
package com.ralrazo.scenelib.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PullDownScrollView extends LinearLayout {

	/**
	 * The default -60 is replaced by minus the header height when setHeader runs.
	 */
	int topMargin = -60;
	private int downY = 0;
	private int downX = 0;
	private int startY;
	int state;
	private boolean isPulling = false;
	private boolean isHorizontal = false;
	private OnRefreshListener refreshListener;
	PullDownHeader headerController;
	/**
	 * Set when the refresh listener is called and cleared by onRefreshFinished, which ignores
	 * calls made while it is false.
	 */
	private boolean refreshPending = false;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	private int headerHeight;

	public PullDownScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations();
	}
	
	public PullDownScrollView(Context context) {
		super(context);
		initAnimations();
	}
	
	@Override
	public void computeScroll() {
	}

	void setTopMargin(int top) {
		// The cast holds because setHeader adds the header with LinearLayout.LayoutParams.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerController.getRootView().getLayoutParams();
		layoutParams.topMargin = top;
		headerController.getRootView().setLayoutParams(layoutParams);
		headerController.getRootView().invalidate();
	}

	/**
	 * Every state goes to the header controller; state 2 additionally makes it show refreshing.
	 */
	final void setState(int newState, boolean resetImage){
		headerController.setState(newState, resetImage);
		switch (newState) {
		  case 2:
			headerController.showRefreshing();
		}
		
	}
	
	private void handleTouch(MotionEvent event) {
		if ((this.refreshListener == null) || (this.headerController == null)){
			return;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.isPulling = false;
			break;
		case MotionEvent.ACTION_UP:
			// While state is 2, release does nothing, so a second refresh cannot start during one.
			// Release in state 3 or 1 hides the header and leaves state 3; release in state 0
			// shows the whole header and starts a refresh.
			if ((this.state != 2) && (this.isPulling)){
				if (this.state == 3) {
					setTopMargin(this.topMargin);
				}
				if (this.state == 1) {
					this.state = 3;
					setTopMargin(this.topMargin);
					setState(this.state, false);
				}
				if(this.state == 0){
					this.state = 2;
					setTopMargin(0);
					setState(this.state, false);
					notifyRefresh();
				}
			}
			this.isPulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int y = (int)event.getY();
			if ((this.state != 2) && (this.isPulling)){
				if (this.state == 0) {
					// Worked example: with headerHeight 60 and startY 100, y = 180 gives a
					// half-distance of 40, below 60, so state goes from 0 to 1; a later y = 230
					// gives 65, so the check below moves state 1 back to 0.
					if (((y - this.startY) / 2 < this.headerHeight) && (y - this.startY> 0)){
						this.state = 1;
						setState(this.state, true);
					}
					else if (y - this.startY<= 0) {
						this.state = 3;
						setState(this.state, false);
					}
				}
				// These checks run in order on the same event, so a state set above can be changed
				// again by a check below it.
				if ((this.state == 3)&& (y - this.startY > 0))
				{
					this.state = 1;
					setState(this.state, false);
				}
				if (this.state == 1)
				{
					if ((y - this.startY) / 2 >= this.headerHeight) {
						this.state = 0;
						setState(this.state, false);
					}
					else if (y- this.startY <= 0) {
						this.state = 3;
						setState(this.state, false);
					}
				}
				
				// The margin is topMargin plus half the drag: with a header of 60 and a drag of
				// 80, it becomes -60 + 40 = -20. Moves above startY leave the last margin in
				// place.
				if (y - this.startY > 0) {
					int margin = this.topMargin;
					int pullDistance = (y - this.startY) / 2;
					setTopMargin(margin + pullDistance);
				}
			}
			break;
          default:
		break;
		}

	}
	
	private void onPreTouch(MotionEvent event){
		switch (event.getAction()) {
		default:
			return;
		}
	}
	
	private void initAnimations() {
		// Both animations rotate 180 degrees about the view's centre at a constant speed;
		// fillAfter keeps the final angle after they end.
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);
	}
	
	final void notifyRefresh() {
		this.refreshPending = true;
		if (this.refreshListener != null)
			this.refreshListener.onRefresh(this);
	}
	
	private boolean isAtTop(){
		
		// Only the second child is tested, because child 0 is the header once setHeader has run.
		if(getChildCount()>1){
			View view = getChildAt(1);
			if(view instanceof AbsListView){
				AbsListView listView = (AbsListView)view;
				// A list counts as at the top only if its first row is within 3 px of the padding;
				// with no rows it counts as at the top.
				return listView.getChildCount() == 0 || Math.abs(listView .getChildAt(0).getTop() - listView.getListPaddingTop()) < 3
					&& listView.getFirstVisiblePosition() == 0;
			}else if(view instanceof ScrollView){
				return ((ScrollView)view).getScrollY()==0;
			}
		}
		
		// Any other content, or no second child, falls back to isContentAtTop, which returns false
		// in this class, so a pull cannot begin.
		return isContentAtTop(this);
		
	}
	
	
	/**
	 * Must run before touches have any effect. It inserts the header at index 0 with its own
	 * height and a negative top margin, so it starts just above the visible area.
	 */
	public void setHeader(PullDownHeader pullDownHeader){
		this.headerController = pullDownHeader;
		headerHeight = this.headerController.getHeaderHeight();
		topMargin = -headerHeight; 
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
		layoutParams.topMargin = topMargin;
		addView(headerController.getRootView(), 0, layoutParams);
	}
	
	public void setRefreshListener(OnRefreshListener listener){
		this.refreshListener = listener;
	}
	
	public void onRefreshFinished(String lastUpdate) {
		if ((!this.refreshPending) || (headerController == null))
			return;
		this.state = 3;
		setState(this.state, false);
		// refreshPending is cleared after the animation starts, so a second onRefreshFinished is
		// ignored.
		startAnimation(new RefreshCompleteAnimation(this));
		this.refreshPending = false;
	}
	
	public boolean isRefreshPending()
	{
	  return this.refreshPending;
	}

	public boolean isContentAtTop(PullDownScrollView view){
		return false;
	}
	

	public void animateBack() {
		startAnimation(new HeaderBackAnimation(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		onPreTouch(event);
		// A down event resets the gesture: it stores the start point and clears the horizontal and
		// pulling flags.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = (int) event.getY();
			downX = (int) event.getX();
			isHorizontal = false;
			this.isPulling = false;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int moveY = (int) (event.getY() - downY);
			// A gesture becomes horizontal once sideways travel exceeds 15 px and exceeds the
			// downward travel, for example 20 px across against 10 down, and it stays so until the
			// next down.
			if(Math.abs(event.getX() - downX) > 15 && moveY < Math.abs(event.getX() - downX)){
				isHorizontal = true;
			}
			
			// Returning true takes the gesture from the child, so later events arrive at
			// onTouchEvent. startY is where pulling began, not the down point, so the drag is
			// measured from there.
			if (!isHorizontal && !this.isPulling && isAtTop() && moveY > 0 && refreshListener != null && this.headerController != null){
				this.isPulling = true;
				this.startY = (int) event.getY(); 
				return true;
			}
		}
		return super.onInterceptTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		onPreTouch(event);
		// handleTouch returns at once when no refresh listener or header is set, leaving only the
		// LinearLayout handling.
		handleTouch(event);
		return super.onTouchEvent(event);
	}
	
}
