/*
 * Grid of cards that can be reordered and deleted by dragging in edit mode. A long press, or a
 * touch-down in edit mode, copies the pressed position into all the position fields. startDrag
 * then snapshots the item into a 1.1x bitmap and hides the item, and a floating ImageView added
 * through WindowManager follows the finger. While moving, onTouchEvent scrolls near the edges and,
 * unless reorderLocked is set, shifts neighbouring items toward the drop target. On release the
 * adapter swaps fromPosition and toPosition and editing is re-enabled. Every getAdapter() call
 * casts to WeatherCardAdapter. The position equal to the adapter's item count (getDropPosition) is
 * a free slot that cannot be dragged.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralrazo.UI.R;
import com.ralrazo.Control.WeatherCardAdapter;
import com.nd.calendar.util.ComfunHelp;

public class GragGridView extends GridView  implements AdapterView.OnItemLongClickListener{	
	/**
	 * Floating snapshot added to the window; non-null only between showDragView and
	 * removeDragView.
	 */
	private ImageView dragView = null;  
	View dragItem = null;
	/**
	 * Position the shift animations start from; updateDropTarget may replace it with
	 * pendingPosition.
	 */
	private int dragPosition;
	int dropPosition;
	int toPosition;
	int pendingPosition;
	private int fromPosition;
	/**
	 * Half of the dragged item's width, used in updateDropTarget as a vertical threshold too.
	 */
	private int halfItemWidth;
	private int totalCount;
	/**
	 * Both this field and secondLastRowPosition are set in startDrag from the item count; -1 means
	 * the case does not apply.
	 */
	private int lastItemPosition = -1;
	private int secondLastRowPosition = -1;
	/**
	 * lastRowTop and lastColumnTop hold child tops recorded in startDrag; -1 means none was
	 * recorded, and updateDropTarget then measures from startTouchY instead.
	 */
	private int lastRowTop;
	private int itemHeight;
	private int lastColumnTop;
	private int startTouchX;
	private int startTouchY;
	private boolean dragStarted = false;
	/**
	 * When true, moves still drag the floating view, but updateDropTarget is skipped; startDrag
	 * clears it.
	 */
	boolean reorderLocked = false;
	Bitmap dragBitmap = null;
	private WindowManager windowManager = null;  
	private WindowManager.LayoutParams dragLayoutParams = null;
	int touchX = 0;		//当前触摸位置
	private int offsetX = 0;
	int touchY = 0;		//当前触摸位置
	private int offsetY = 0;
	/**
	 * All row and column arithmetic in this class, including the shift directions in animateShift,
	 * uses this count.
	 */
	private int columnCount = 2;
	private boolean editMode = false;
	private int dragTopMargin = 40;
	/**
	 * Item count taken in startDrag; animateShift rejects any target at or beyond it, so it must
	 * be refreshed by startDrag before shifting.
	 */
	private int validCount = 0;
	private int maxItemCount = 30;
	/**
	 * Gates onTouchEvent's drag handling together with editMode.
	 */
	boolean longPressed = false;
	int itemSizePx = 0;

		

	public GragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		windowManager = (WindowManager) this.getContext()
    		.getSystemService(Context.WINDOW_SERVICE); 
		
		// The 1.1x scale matches the end size of the ScaleAnimation in startDrag.
		scaleMatrix = new Matrix();
        scaleMatrix.postScale(1.1f, 1.1f);
        itemSizePx = ComfunHelp.dip2px(96);			//item尺寸
        // Replaces the field's default of 40 with 32 dp converted to pixels.
        dragTopMargin = ComfunHelp.dip2px(32);
		setOnItemLongClickListener(this);
	}

    //****拖拽Drag****//
	
	/* 拖动的绘制 */
    void showDragView(Bitmap bitmap, int x, int y) {
        	// Any earlier floating view is removed first, so at most one is attached to the
        	// window.
        	removeDragView();  
          dragLayoutParams = new WindowManager.LayoutParams();  
            dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;          // drag_view画布定位
            dragLayoutParams.x = this.dragItem.getLeft();
            // The window y is the item's top plus dragTopMargin and the grid's top padding;
            // moveDragView uses the same sum.
            dragLayoutParams.y = this.dragItem.getTop() + dragTopMargin + getPaddingTop();
            dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;  
            dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;  
           // RGBA_8888 keeps the alpha of the snapshot, whose drawing cache background is
           // transparent.
           dragLayoutParams.format = PixelFormat.RGBA_8888;  
        ImageView iv = new ImageView(getContext());  
        iv.setImageBitmap(bitmap);   
        windowManager.addView(iv, dragLayoutParams);  

           dragView = iv;         
    }  
	
	   /* 禁用adapter编辑 */
	   private void disableAdapterEdit(){
	  	 WeatherCardAdapter adpter = (WeatherCardAdapter) this.getAdapter();
	  	 // Unlike enableAdapterEdit, this does not call notifyDataSetChanged.
	  	 adpter.setPinned(false);
    } 
    
  /* 启用adapter编辑 */
    private void enableAdapterEdit(){
  	 WeatherCardAdapter adpter = (WeatherCardAdapter) this.getAdapter();
  	 adpter.setPinned(true);
  	 adpter.notifyDataSetChanged();
    }
    
    /* 移除拖动view */
	public void removeDragView(){
		// Can be called when nothing is shown. dragStarted is always cleared, so the next
		// ACTION_MOVE records a fresh offset.
		if (dragView != null) {  
            windowManager.removeView(dragView);  
            dragView = null;  
        }
		dragStarted = false;

	}
	
	/* 设置指定位置的删除按钮的点击事件 */
	void setDeleteListener(int position){
		// -1 is ignored. The adapter position is turned into a child index by subtracting the
		// first visible position.
		if (position != -1) {
			View view = getChildAt(position - getFirstVisiblePosition());  
			View deleteBtn = view.findViewById(R.id.icon_clock_delete);
			deleteBtn.setClickable(true);
			deleteBtn.setOnClickListener(new DeleteClickListener(this, view, position)); 
		}
	}
	
	    /* 移动拖动的view */
    public void moveDragView(int positionX, int positionY) {  
        // Moves do nothing until a floating view exists.
        if (dragView != null) {  
          dragLayoutParams.alpha = 1.0F;              // 透明度 

          // Example: a start touch at x 100 with the first move at 110 gives offsetX 10, so x
          // equals the item's left at 110 and then tracks the finger one to one. The view does not
          // jump by the distance of the first move.
          dragLayoutParams.x = positionX - this.startTouchX - this.offsetX +dragItem.getLeft();
          dragLayoutParams.y = positionY - this.startTouchY - this.offsetY + dragItem.getTop() + dragTopMargin + getPaddingTop();
          
          windowManager.updateViewLayout(dragView, dragLayoutParams);  
          
          int dragY = dragLayoutParams.y;
          // Scrolling starts when the floating view's y is within one item height of the grid's
          // top or bottom.
          int lockUpperBound = this.itemHeight;
          int lockLowerBound = this.getHeight() - this.itemHeight;
      	  int column = 0;
      	  int count = getCount();											// 总item数
      	  int position = pointToPosition(positionX, positionY);
  			// column becomes the number of empty cells in the last row. Example: 5 items with 2
  			// columns gives 1, so the no-scroll limit is 5+1-2 = 4, and positions 4 and up or
  			// below 2 do not scroll. An INVALID_POSITION of -1 also falls under the first-row
  			// test.
  			column = count % columnCount;           // 最后一行的item数 
      	  if (column != 0) {
             	column = columnCount - column;
          }
          if (position >= (count + column - columnCount) || position < columnCount){	// 首行和末行不滚动
          }
          // 判断是否时上滚条件。
          else if (dragY < lockUpperBound) {		// 边界
              // Asks for the item one above the first visible one, which scrolls the grid by about
              // one row.
              this.smoothScrollToPosition(this.getFirstVisiblePosition() - 1); // 向上滚动
          } 
          // 判断是否时下滚条件。
          else if (dragY > lockLowerBound) {
              this.smoothScrollToPosition(this.getLastVisiblePosition() + 1);  // 向下滚动
          } 

        }  
      } 	
    
    /* 回收bitmap */
    final void recycleBitmap(Bitmap bitmap) {
      // Null or already recycled bitmaps are skipped, so this can be called repeatedly on the same
      // bitmap.
      if ((bitmap != null) && (!bitmap.isRecycled()))
        bitmap.recycle();
    }
    	
    
    //****编辑Edit****//
    public void setEditMode(boolean value){
    	this.editMode = value;
      WeatherCardAdapter adapt = (WeatherCardAdapter)this.getAdapter();
      adapt.setRefreshing(value);
      // Leaving edit mode also removes any floating drag view.
      if (!this.editMode)
      {
        this.removeDragView();
      }
      adapt.notifyDataSetChanged();			//通知数据变动，更新视图
    }
    
	//****位移Anim****//
	
	/* 创建位移动画 */
	Animation createShiftAnimation(int xoff, int yoff) {
		// Offsets are RELATIVE_TO_SELF, so they are in item widths and heights: (-1, 0) moves one
		// cell left and (1, -1) one cell right and one row up. fillAfter keeps the item at its new
		// spot after the 250 ms run.
		TranslateAnimation am = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 
        	  0, Animation.RELATIVE_TO_SELF, xoff, Animation.RELATIVE_TO_SELF, 
        	  0, Animation.RELATIVE_TO_SELF, yoff);  
        am.setFillAfter(true);  
        am.setDuration(250);        
        return am;
	}
	
	  /* 移动item view */
      
	  String animationTag;														// 最后一个位移动画的标识
	  /**
	   * Moves each item between preposition (exclusive) and toposition (inclusive) one cell toward
	   * preposition. Returns false when the target is -1, at or beyond validCount, or equal to the
	   * start, and true otherwise, even if no view was on screen to animate.
	   */
	  boolean animateShift(int preposition, int toposition, Animation.AnimationListener l){
		Animation am = null;
    	int np, np0;
    	int cPosion = toposition;
		if ((cPosion == -1)||(cPosion >=validCount)){	//目标位置无效
		        return false;
		}
		int first = this.getFirstVisiblePosition();		  
        np0 = preposition;
        np = cPosion;
		int lastpoint = 0;
		lastpoint = np - np0;
		if(lastpoint==0){					//preposition == toposition
			return false;
	    }else{
		  int moveNums = Math.abs(lastpoint);
	      preposition = np0;
	        for(int k=0; k<moveNums; k++){
	        	boolean np1;
	        	int xoffset = 0;
	        	int yoffset = 0;
                // Forward example with 2 columns, 1 to 3: item 2 lies in the next row, so it gets
                // (1, -1) and moves to cell 1; item 3 shares a row with cell 2, so it gets (-1,
                // 0).
                if(lastpoint>0){
                	// 同一行内前移一格，否则移到上一行末尾
                	np1 = ((np0 = preposition/columnCount)==
                			           ((np = ++preposition)/columnCount));
                	if (np1)	xoffset = 0 - 1;
                	else		xoffset = columnCount-1;
                	if (np1)	yoffset = 0;
                	else		yoffset = 0 - 1;
                }
        		else{
                	// 同一行内后移一格，否则移到下一行开头
                	np1 = ((np0 = preposition/columnCount)==
                			            (np =--preposition/columnCount));
        			if(np1)		xoffset = 0 + 1;
        			else		xoffset = 0-(columnCount-1);

                    if(np1)		yoffset = 0;
                    else		yoffset = 0 + 1;
        		}
                // Child indexes start at the first visible position; off-screen items are not
                // animated.
                View moveView = this.getChildAt(preposition-first);
                if(moveView!=null)
                {
                	am = createShiftAnimation(xoffset, yoffset);
                    cPosion=preposition;
                    // The animation of the item landing on toposition is tagged through its
                    // toString(), so the shared listener can pick out the last shift.
                    if(cPosion==toposition)	{								//最后的组件已到达目的地
                    	animationTag = am.toString();
                    }
                	am.setAnimationListener(l);			
                    moveView.startAnimation(am);			
                }
                else{
                	// When an item is off screen, the most recently created animation, if there is
                	// one, takes the tag instead.
                	if(am!=null)
                		animationTag = am.toString();
                }
             }
             
              return true ;
	     }
      }
	  
	  
	  //****排序View****//
	  /* 开始拖动 */
	  public void startDrag(){
		  dragItem = this.getChildAt(dragPosition - this.getFirstVisiblePosition());
		  WeatherCardAdapter adapter = (WeatherCardAdapter) this.getAdapter();
		  validCount = adapter.getItemCount();
		  totalCount = this.getCount();
		  halfItemWidth = dragItem.getWidth() / 2;
		  itemHeight = dragItem.getHeight();
		  
	      int nV, nM, nR;
	  	  // Row counts: 5 items with 2 columns gives nV 2, nM 1 and nR 3.
	  	  nV = totalCount / columnCount;           // item行数 
	  	  nM = totalCount % columnCount;           // 最后一行的item数 
	  	  nR = nV;			// 总行数
	  	  if (nM != 0) {
	     	nR++;  
	      }	
	  	  // 下面设定底行、倒二行项值
	  	  lastItemPosition = totalCount - nM - 1;
	  	  // lastItemPosition is kept only when the last row is partly filled and there is more
	  	  // than one row. With 2 columns, 5 items give lastItemPosition 3 and leave
	  	  // secondLastRowPosition as it was. 6 items give lastItemPosition -1 and
	  	  // secondLastRowPosition 4.
	  	  if(!((nM==0)||(nR==1))){
			}else
			{
			lastItemPosition = -1;
			}
		if(nM!=1)	secondLastRowPosition = (nR - 1) * columnCount;
		// 记录后一项显示属性顶值
          if((lastItemPosition!=-1)&&(lastItemPosition<validCount)&&
          			                  (lastItemPosition!= dragPosition)&&(dragPosition!= -1)){	
          View lastChildItem = this.getChildAt(lastItemPosition);
          if(lastChildItem!=null)	lastColumnTop = lastChildItem.getTop();
          }
          else{
        	  lastColumnTop = -1;
          }
		// 记录后二项显示属性顶值
          if((secondLastRowPosition!=-1)&&(secondLastRowPosition<validCount)&&
        			                  (secondLastRowPosition!=dragPosition)&&(dragPosition!= -1)){
          View secondlastChildItem = this.getChildAt(secondLastRowPosition);
          if(secondlastChildItem!=null)	lastRowTop = secondlastChildItem.getTop();
          }
          else{
        	  lastRowTop = -1;
          }

          
		  if (dragItem == null) return;
          
		  // The old cache is destroyed so the snapshot reflects the item as it is drawn now.
		  dragItem.destroyDrawingCache();  
		  dragItem.setDrawingCacheEnabled(true);  
		  dragItem.setDrawingCacheBackgroundColor(0x00000000);  
		  Bitmap dragBmp = dragItem.getDrawingCache();  
		  // Any bitmap from an earlier drag is recycled before it is replaced.
		  recycleBitmap(dragBitmap);
          this.dragBitmap = Bitmap.createBitmap(dragBmp, 0, 0, dragBmp.getWidth(),  
              dragBmp.getHeight(), scaleMatrix, true);
          // Only the scaled copy is kept; caching is turned off and the cache bitmap is recycled
          // once it has been copied.
          dragItem.setDrawingCacheEnabled(false);
          recycleBitmap(dragBmp);  
          // The item grows to 1.1x in 80 ms and is set invisible right after the animation starts.
          ScaleAnimation am = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f);  
          am.setDuration(80);  
          am.setAnimationListener(new DropAnimationListener(this));  
          dragItem.startAnimation(am);
          dragItem.setVisibility(View.INVISIBLE);  
          disableAdapterEdit();
       
          // Cleared so that moves from now on update the drop target.
          reorderLocked = false;
	  }
	  
	  /* 释放 */
	  public void drop(int fromPosition){
		  WeatherCardAdapter adpt = (WeatherCardAdapter) this.getAdapter();
		  int size = adpt.getItemCount();
		  // Items after fromPosition are shifted one cell back toward it, ending at the last item.
		  // If animateShift declines, for example when fromPosition is already the last item or
		  // the end lies at or beyond validCount from the last startDrag, the item is removed
		  // right away.
		  int dropPos = size - 1;
		  Log.d("GragGridView", "dropPos="+dropPos);
		  if(!animateShift(fromPosition, dropPos, new DropAnimationEndListener(this, adpt, fromPosition))){
			  Log.d("GragGridView", "no pos");
			  adpt.removeItem(fromPosition);
		  }
	  }
	  
	  // 返回可放置的位置，超出上限或无效时返回-1
      public int getDropPosition(){
    	  // The free slot is the index just past the items. Example: 5 items gives 5; with
    	  // maxItemCount 30, 30 items gives INVALID_POSITION.
    	  int pos;
    	  
    	  WeatherCardAdapter adapter = (WeatherCardAdapter)this.getAdapter();	
		  int itemCount = adapter.getItemCount();		// 初始项 
		  if((itemCount<maxItemCount)&&(itemCount>=0)){
		    pos = itemCount;
		  }
		  else
		    pos = AdapterView.INVALID_POSITION;
		  return pos;
      }
      
      public void updateDropTarget(int positionX, int positionY){
    	  int pos = pointToPosition(positionX, positionY);
    	  // A finger over no item leaves dropPosition unchanged.
    	  if(pos != INVALID_POSITION){
    		  // pos is never -1 here, so the else branch handles a finger over the dragged item's
    		  // own cell.
    		  if((pos != -1)&&(pos != this.dragPosition)){
    		    dropPosition = pos;
    		  }else {
				// With no recorded top, y is the finger's travel below the start touch. Example:
				// halfItemWidth 100, start y 300 and finger 420 give 120, so dragging the
				// lastItemPosition item targets totalCount-1.
				int y = (lastColumnTop == -1) ? (positionY - startTouchY)
				          : (positionY - lastColumnTop - halfItemWidth);
				if (((lastItemPosition != -1)
					&&(dragPosition == lastItemPosition))&&(y >= halfItemWidth)) {
					dropPosition = this.totalCount-1;
				} 
				else {
					int nx = (lastRowTop == -1) ? (positionY - startTouchY)
				          : (positionY - lastRowTop - halfItemWidth);
				    // The same test is applied when the dragged item is at secondLastRowPosition,
				    // measured from lastRowTop.
				    if ((secondLastRowPosition != -1)&&(dragPosition == secondLastRowPosition)){	
						if (nx >= halfItemWidth)
							dropPosition = this.totalCount-1;
					}
				  }
			    }
				
			  // dropPosition may still hold an earlier value, so validity is checked on each move.
			  if(dropPosition<validCount){			//实时判断有效性
				// The shift starts from pendingPosition whenever it differs from dragPosition.
				if(this.dragPosition != this.pendingPosition)	this.dragPosition = pendingPosition;
		        //---移动dragPosition至dropPosition---
		        animateShift(dragPosition, dropPosition, moveAnimationListener);
	    	  }	
		}
      }
      
      Matrix scaleMatrix;

      public boolean isEditMode()
      {
        return this.editMode;
      }

      public void recycleDragBitmap()
      {
        recycleBitmap(this.dragBitmap);
      }
      
      /**
       * Posted on the long press, which enters edit mode.
       */
      Runnable autoScrollTask = new ScrollRunnable(this);
	  Animation.AnimationListener moveAnimationListener = new MoveAnimationListener(this);

      /* 按下触控事件 */
      public boolean onInterceptTouchEvent(MotionEvent ev){
    	  // Exceptions are printed and swallowed, so the grid's own interception result is always
    	  // returned.
    	  try {
              int action = ev.getAction();
              if (action == MotionEvent.ACTION_DOWN) {
            	  touchX = (int) ev.getX();
            	  touchY = (int) ev.getY();
                  int position = this.pointToPosition(touchX, touchY);
                  // True only when the press lands on a real item that is not the free slot.
                  this.longPressed = ((position != INVALID_POSITION)&&(position != getDropPosition()));
                  if(this.longPressed&&(this.editMode)){
              	  setDeleteListener(position);
                  startTouchX = touchX;
                  startTouchY = touchY;
                  // All five positions start at the pressed item; a swap on release needs
                  // fromPosition and toPosition to differ by then.
                  dropPosition = dragPosition = pendingPosition = fromPosition = toPosition = position;
                                
                  ViewGroup titleView = (ViewGroup)getChildAt(dragPosition - getFirstVisiblePosition());
                  View deleteBtn = titleView.findViewById(R.id.icon_clock_delete);  
                  // Delete button edges are turned into grid coordinates by adding the child's
                  // left and top.
                  int deleteRight = titleView.getLeft() + deleteBtn.getRight();
                  int deleteBottom = titleView.getTop() + deleteBtn.getBottom();
                  // 按在删除按钮区域内时不拖动
                  if((touchX <= deleteRight)&&(touchY <= deleteBottom)){
                	  this.longPressed = false;
                  }else{
                    startDrag();
                  }

                 }
              }
              else if (action == MotionEvent.ACTION_UP){
            	  // Releasing ends the press and drops any floating view.
            	  this.longPressed = false;
                  removeDragView();  
              }
		   } catch (Exception e) {
			   e.printStackTrace(); 
		  }
		return super.onInterceptTouchEvent(ev);
      }
      

      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view,
    	          int position, long id) {
          // A long press on the free slot returns false, leaving it unconsumed.
          if (position != getDropPosition()) 
          {  
            	dropPosition = dragPosition = pendingPosition = fromPosition = toPosition = position;
            	startTouchX = touchX;
            	startTouchY = touchY;
            	WeatherCardAdapter adapt = (WeatherCardAdapter) this.getAdapter();
            	// Edit mode is set directly here, without setEditMode, so notifyDataSetChanged and
            	// removeDragView are not called.
            	editMode = true;
                adapt.setRefreshing(editMode);
                
                // 显示删除按钮
          	    int childCount = getChildCount();
            	int first = getFirstVisiblePosition();
            	// getChildAt is relative to the first visible position, so i runs over child
            	// indexes starting at 0.
            	for (int i = 0; i < childCount; i++)
              {
                getChildAt(i).findViewById(R.id.icon_clock_delete).setVisibility(View.VISIBLE);
              }
            	// 收缩隐藏可放置位置上的项
            	int drpoPos = getDropPosition();
            	int freePosition = drpoPos - first;
            	// The free slot is shrunk to nothing around its centre and stays hidden
            	// (fillAfter), but only when it is on screen.
            	if ((drpoPos != -1)&&(freePosition < childCount))
            	{
            		View removeItem = getChildAt(freePosition);
            		ScaleAnimation ScaleAm = new ScaleAnimation(1f, 0f, 1f, 0f, removeItem.getWidth() / 2, removeItem.getHeight() / 2);
            		ScaleAm.setDuration(200);
            		ScaleAm.setFillAfter(true);	//动画结束后保持收缩状态
            		removeItem.startAnimation(ScaleAm);
            	}
                // Queued on the view's message queue instead of run inline.
                post(autoScrollTask);
                return true;
           }
           return false;
      }   
    
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
    }  
    
    /* 触屏事件 */
    public boolean onTouchEvent(MotionEvent ev) {  
      try {
          // Outside an edit-mode long press, every event falls through to GridView.
          if ((longPressed) && (editMode)) {  
                touchX = (int) ev.getX();
                touchY = (int) ev.getY();

                switch (ev.getAction()) 
                {   
                    case MotionEvent.ACTION_DOWN:   
                           // The down event is consumed so the following moves reach this method.
                           return true;   
                    case MotionEvent.ACTION_MOVE: 
                    // The first move records the finger's offset from the start touch, which
                    // moveDragView subtracts.
                    if (dragStarted == false) {
                      offsetX = touchX - startTouchX;
                      offsetY = touchY - startTouchY;
                      dragStarted = true;

                    }
                    moveDragView(touchX, touchY);
                    if((!reorderLocked)){
                      updateDropTarget(touchX, touchY);
                    }	
                   return true;
                    case MotionEvent.ACTION_UP:
                  // The adapter swap happens only when the positions differ; both are then reset
                  // to -1.
                  if(fromPosition != toPosition){	//原有顺序不同
	                  WeatherCardAdapter adpt = (WeatherCardAdapter) this.getAdapter();	
	                  adpt.swapItems(fromPosition, toPosition);	
	                  toPosition = fromPosition = -1;
                  }
                  removeDragView();
                  // Ends the drag: the floating view is removed, adapter editing is re-enabled and
                  // the grid is refreshed.
                  enableAdapterEdit();
                  longPressed = false;
              return true;
              }  
          }
      } catch (Exception e) {
    	  // After an exception, the event is handed to GridView.
    	  e.printStackTrace();
	  }
      return super.onTouchEvent(ev);    
    }

}
