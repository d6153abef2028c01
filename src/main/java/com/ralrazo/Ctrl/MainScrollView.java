/*
 * ScrollView that lets horizontal swipes pass to its children. dispatchTouchEvent adds up the
 * absolute x and y movement of each gesture before normal dispatch. Once horizontal travel is
 * larger and exceeds the paging touch slop, horizontalLocked is set; after that,
 * onInterceptTouchEvent stops intercepting and onTouchEvent stops scrolling until the next down
 * event. Scroll changes go to scrollListener, and on up or cancel an empty message goes to handler
 * after 10 ms.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MainScrollView extends ScrollView {
	ScrollListener scrollListener;
	private float totalDeltaX = 0.00f;
	private float totalDeltaY = 0.00f;
    private float lastX = 0.00f;
    private float lastY = 0.00f;
    protected int touchSlop = 0;
    protected boolean horizontalLocked = false;
    float scrollOffset = 0.0f;
    Handler handler;	
	public MainScrollView(Context context) {
		super(context);
		initScroll();
	}

	public MainScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroll();
	}

	public MainScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScroll();
	}

	private void initScroll(){
		// Paging slop scaled for the screen density, from the support library.
		this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
		this.setFadingEdgeLength(0);/////去掉边缘渐隐
		handler = new ScrollHandler(this);
	}
	
	 public void setScrollListener(ScrollListener scrollListener){	
		 this.scrollListener = scrollListener;
	 }
	 
	  @Override
	  public boolean dispatchTouchEvent(MotionEvent event) {
	    try{
	      final float x = event.getX();
	      final float y = event.getY();
	      switch(event.getAction()){
	      case MotionEvent.ACTION_DOWN:
	        this.totalDeltaX = 0;
	        this.totalDeltaY = 0;
	        this.lastX = x;
	        this.lastY = y;
	        // Every new gesture starts unlocked with zero totals.
	        this.horizontalLocked = false;
	        break;
	      case MotionEvent.ACTION_MOVE:
	        this.totalDeltaX += Math.abs(x - this.lastX);
	        this.totalDeltaY += Math.abs(y - this.lastY);
	        this.lastX = x;
	        this.lastY = y;
	        break;
	      case MotionEvent.ACTION_CANCEL:
	      case MotionEvent.ACTION_UP:
		      // Message with what 0, sent 10 ms after the finger lifts or the gesture is
		      // cancelled.
		      handler.sendEmptyMessageDelayed(0, 10);
	        break;
	        
	      }
	      
	      return super.dispatchTouchEvent(event);      
	        }catch(Exception e)
		{
	        	e.printStackTrace();
		}
		// Reached only after an exception, which reports the event as handled.
		return true;

	}

	  
	  @Override
	  public boolean onInterceptTouchEvent(MotionEvent ev) {
	    boolean result = false;
	    if(MotionEvent.ACTION_MOVE == ev.getAction()){
	      // Once locked, the result stays false for the rest of the gesture.
	      if(this.horizontalLocked){
	        
	      }
	      else if(this.totalDeltaX > this.totalDeltaY){
	        //---横向滑动超过阈值时锁定，不再拦截---
	        if(this.totalDeltaX > this.touchSlop)
	          this.horizontalLocked = true;
	      }
	      else
	        result = super.onInterceptTouchEvent(ev);
	        }
	        else
	          result = super.onInterceptTouchEvent(ev);
	        return result;
	      }
	    
	  @Override
	  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
	    super.onScrollChanged(l, t, oldl, oldt);
	    // Only the new vertical scroll position t is passed on.
	    if(this.scrollListener != null) this.scrollListener.onScrolled(t);
	      }
	    

	@Override
	  public boolean onTouchEvent(MotionEvent ev) {
	    // While locked, events are refused without scrolling.
	    boolean result = this.horizontalLocked ? false : super.onTouchEvent(ev);
	    return result;
	  }

}
