/*
 * Runs a three-slot paging gallery on a FrameLayout: three FlingPage objects sit in a ring of
 * slots 0..2, while targetIndex walks the adapter's item range. flingLeft, flingRight and the
 * D-pad keys set pendingDirection and call startSlide. startSlide rotates the current ring slot,
 * steps targetIndex (wrapping at either end when wrapAround is set) and starts the slide animation
 * on the new current slot. It also stores pendingIndex, pendingCurrent and pendingPrevIndex, which
 * onAnimationEnd reads afterwards to give one slot its new content index.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class FlingGallery extends FrameLayout implements
		Animation.AnimationListener {
	Context context;
	private GestureDetector gestureDetector; //手势检测器
	Adapter adapter;
	FlingPage[] pages;
	Interpolator interpolator;
	private final int minFlingDistance = 100;
	private final int flingVelocity = 300;
	private final int maxFlingVelocity = 400;
	/**
	 * Added to viewWidth in computeOffset to get the distance between neighbouring slots.
	 */
	private int baseOffset;
	private FlingAnimation slideAnimation;
	int animationDuration = 200;
	private float scrollRatio = 0.5F;		//50%
	/**
	 * When true, stepping past either end of the adapter range jumps to the other end. When false,
	 * the step leaves the index one past the range, and startSlide does not step at that edge.
	 */
	private boolean wrapAround = true;			//超出边界后的动作：假为无动作
	/**
	 * Stored by onLayout; computeOffset reads it, so offsets are 0 until the first layout.
	 */
	private int viewWidth = 0;
	boolean animating = false;
    boolean touchActive = false;
    private float touchOffset = 0.0F;
    private long touchTime = 0L;

	/**
	 * Chains to the three-argument constructor, which only runs FrameLayout setup, and then builds
	 * the three pages, the slide animation, the gesture detector and the interpolator. Pages exist
	 * only when this constructor is used.
	 */
	public FlingGallery(Context c, AttributeSet a) {
		this(c, a, 0);
		context = c;
		adapter = null;

		pages = new FlingPage[3];
		pages[0] = new FlingPage(this, 0, this);
		pages[1] = new FlingPage(this, 1, this);
		pages[2] = new FlingPage(this, 2, this);

		slideAnimation = new FlingAnimation(this);
		gestureDetector = new GestureDetector(
				new FlingGestureListener(this));
		interpolator = AnimationUtils.loadInterpolator(context,
				android.R.anim.accelerate_interpolator);

	}

	public FlingGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

     //---前一index---
    private int previousIndexOf(int currentIndex)
    {
      // Example with 5 items (0..4): 3 gives 2. 0 gives -1, which is below getFirstIndex(), so it
      // becomes 4 with wrapAround and stays -1 without it.
      int next = currentIndex - 1;
      if (next < this.getFirstIndex())
      {
        next = this.getFirstIndex() - 1;
        if (this.wrapAround)
          next = this.getLastIndex();
      }
      return next;
    }

    /**
     * Returns +(viewWidth+baseOffset) when currentIndex is the slot just before requestedIndex in
     * the ring, the negative of that when it is just after, and 0 otherwise. Example with width
     * 480 and baseOffset 0: for requested slot 0, wrapPrev gives 2, so current 2 yields 480,
     * current 1 yields -480 and current 0 yields 0.
     */
    final int computeOffset(int currentIndex, int requestedIndex){
    	int ofs = viewWidth + baseOffset;
        if(currentIndex != wrapPrev(requestedIndex))
        {
          if(currentIndex == wrapNext(requestedIndex))
            ofs *= -1;
          else
            ofs = 0;
        }
        return ofs;
    }
    
    //---后一index---
    private int nextIndexOf(int currentIndex)
    {
      // Mirror of previousIndexOf. With 5 items, 4 gives 5, which is past getLastIndex(); this
      // becomes 0 with wrapAround and stays 5 without it.
      int prev = currentIndex + 1;
      if (prev > this.getLastIndex())
      {
        prev = this.getLastIndex() + 1;
        if (this.wrapAround)
          prev = this.getFirstIndex();
      }
      return prev;
    }
    
    /**
     * Ring step over the three page slots: 2 goes to 0, and every other value just adds 1.
     */
    final int wrapNext(int currentIndex){
        if(currentIndex == 2)
          return 0;
        else
          return currentIndex + 1;
    }

    /**
     * Ring step back: 0 goes to 2, and every other value subtracts 1.
     */
    final int wrapPrev(int currentIndex)
    {
      if (currentIndex == 0)
        return 2;
      return currentIndex - 1;
    }

    //---访问器---
    public int getCount()
    {
      // Reports 0 when no adapter is set.
      int i;
      if (adapter == null)
      	i = 0;
      else 
      	i = adapter.getCount();
      return i;
    }

    public int getFirstIndex(){
    	return 0;
    }
    
    public int getLastIndex(){
    	// An empty adapter and a one-item adapter both give the range 0..0.
    	if (getCount() == 0)
    		return 0;
    	else 
    		return getCount() - 1;
    }

    //---Fling操作---
    public void flingLeft(){
    	// A single item never slides, but an empty gallery still does. Direction 1 makes
    	// startSlide step backwards through the items.
    	if (getCount() != 1){
    		this.pendingDirection = 1;
    		startSlide();
    	}
    }

    public void flingRight(){
    	if (getCount() != 1){
    		this.pendingDirection = -1;
    		startSlide();
    	}
    }
    
    /**
     * Set by the fling methods, consumed by startSlide and reset to 0 there. Positive means step
     * back, negative means step forward.
     */
    int pendingDirection = 0;
    private int targetIndex = 0;
    /**
     * Ring slot (0..2) of the page currently shown, whereas targetIndex is an adapter position.
     */
    int currentIndex = 0;
    private int pendingIndex = 0;
	private int pendingCurrent = 0;
	private int pendingPrevIndex = 0;
	private boolean indexChanged = false;
    
    
    /**
     * f starts as the current slot, so if neither branch runs (at an edge without wrapAround, or
     * with direction 0), indexChanged ends up false. The animation still plays in that case.
     */
    void startSlide(){
      int f = currentIndex;
      int n = 0;
      int p = 0;
      this.animating = false;
      this.touchActive = false;
      // Trace with wrapAround, 5 items, slot 1, targetIndex 0: f=0, targetIndex=4, n=2, p=3.
      // onAnimationEnd then calls pages[2].setContentIndex(3).
      if((this.pendingDirection > 0) && ((this.targetIndex > this.getFirstIndex()) || this.wrapAround)){
        f = wrapPrev(this.currentIndex);
        this.targetIndex = this.previousIndexOf(this.targetIndex);
        n = wrapNext(this.currentIndex);
        p = this.previousIndexOf(this.targetIndex);
      }
      // Forward mirror of the branch above. From slot 1 with targetIndex 4 and wrapAround: f=2,
      // targetIndex=0, n=0, p=1.
      if((this.pendingDirection < 0) && ((this.targetIndex < this.getLastIndex()) || this.wrapAround)){
        f = wrapNext(this.currentIndex);
        this.targetIndex = this.nextIndexOf(this.targetIndex);
        n = wrapPrev(this.currentIndex);
        p = this.nextIndexOf(this.targetIndex);
      }
      if (f!= this.currentIndex){
        this.indexChanged = true;
        this.currentIndex = f;
      }
      else
      {
      	this.indexChanged = false;
      }
      // The page and the animation are prepared for the new current slot before the animation
      // starts.
      this.pages[this.currentIndex].prepareSlide();
      this.slideAnimation.prepareAnimation(this.currentIndex);
      this.startAnimation((Animation)this.slideAnimation);
      // Stored for onAnimationEnd, which runs after this method returns.
      this.pendingIndex = p;
      this.pendingCurrent = f;
      this.pendingPrevIndex = n;
      this.slideAnimation.setAnimationListener(this);
      this.pendingDirection = 0;
    }
    
    // 动画结束后更新移出视图的内容
    public void onAnimationEnd(Animation animation)
    {
    	// The stored slot is updated only when startSlide actually moved to a different slot.
    	int currentindx = pendingIndex;
      if (indexChanged)
    	  pages[pendingPrevIndex].setContentIndex(currentindx);
    }

    public void onAnimationRepeat(Animation animation){}

    public void onAnimationStart(Animation animation){}

     public boolean onKeyDown(int position, KeyEvent event)
     {
       boolean handled;
       // The first parameter carries the key code. Left and right on the D-pad are consumed, and
       // every other key goes to FrameLayout.
       switch (position){
         case KeyEvent.KEYCODE_DPAD_LEFT:
           this.flingLeft();
           handled = true;
           break;
         case KeyEvent.KEYCODE_DPAD_RIGHT:
           this.flingRight();
           handled = true;
           break;
         default:
           handled = super.onKeyDown(position, event);
           break;
       }
       return handled;
     }

    protected void onLayout(boolean needsLayout, int left, int top, int right, int bottom){
        super.onLayout(needsLayout, left, top, right, bottom);
        // Width is taken on every layout pass, so computeOffset follows size changes.
        viewWidth = right - left;
        // On a changed layout, setOffset is called on each of the three pages with zero offsets
        // and the current slot.
        if(needsLayout)
        {
        	this.pages[0].setOffset(0, 0, this.currentIndex);
        	this.pages[1].setOffset(0, 0, this.currentIndex);
        	this.pages[2].setOffset(0, 0, this.currentIndex);
        }
      }
}
