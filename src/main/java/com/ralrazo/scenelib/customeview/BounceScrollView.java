/*
 * Makes a ScrollView stretch when it is pulled past its top or bottom edge, then spring back on
 * release. While dragging, the first child moves by a third of each finger move and a separate
 * header image moves by a sixth. onTouchEvent passes events to handleTouch only after
 * onFinishInflate has stored the first child and setHeaderImage has supplied the header.
 * ACTION_DOWN records the header's starting bounds, and the first ACTION_MOVE at an edge saves the
 * content bounds. ACTION_UP calls bounceBack when saved bounds exist, and it fires the callback if
 * the header's tracked top stayed above -150.
 */
package com.ralrazo.scenelib.customeview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {

	/**
	 * Holds the content bounds saved on the first edge move of a pull; an empty rect means no pull
	 * is active, which is all isPulled checks.
	 */
	private Rect originalBounds = new Rect();
	private ImageView headerImage;
	private View content;
	private float lastTouchY;
	private boolean dragged = false;
	private int originTop;
	private int originBottom;
	private int pullOffset;
	private int currentTop;
	private int currentBottom;
	private Callback listener;

	public BounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bounceBack() {
		// Both ends of the header animation are shifted by the same 200, so the distance travelled
		// is still currentTop minus originTop.
		TranslateAnimation headerAnimation = new TranslateAnimation(0.0F, 0.0F, this.currentTop + 200, this.originTop + 200);
		headerAnimation.setDuration(200L);
		this.headerImage.startAnimation(headerAnimation);
		// The header's real layout jumps back to its start at once, and the animation only draws
		// the motion toward it.
		this.headerImage.layout(this.headerImage.getLeft(), this.originTop, this.headerImage.getRight(), this.originBottom);
		TranslateAnimation contentAnimation = new TranslateAnimation(0.0F, 0.0F, this.content.getTop(), this.originalBounds.top);
		contentAnimation.setDuration(200L);
		this.content.startAnimation(contentAnimation);
		this.content.layout(this.originalBounds.left, this.originalBounds.top, this.originalBounds.right, this.originalBounds.bottom);
		// Clearing the bounds ends the pull, so isPulled returns false and the next pull saves
		// fresh bounds.
		this.originalBounds.setEmpty();
		this.dragged = false;
		this.lastTouchY = 0.0F;
		// currentTop only changes in steps of offset / 6, so this compares the header's tracked
		// top, not the content's position.
		if ((this.currentTop > -150) && (this.listener != null)) {
			this.listener.onTrigger();
		}
	}

	public void handleTouch(MotionEvent event) {
		int offset = 0;
                float previousY, currentY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.originTop = this.headerImage.getTop();
			this.originBottom = this.headerImage.getBottom();
			this.currentTop = this.originTop;
			this.currentBottom = this.originBottom;
			break;
		case MotionEvent.ACTION_UP:
			
			// Clearing atEdge makes every new gesture re-check the scroll position through
			// updateEdgeState before it can stretch anything.
			this.atEdge = false;
			if (isPulled())
				bounceBack();
			break;
		case MotionEvent.ACTION_MOVE:
			previousY = this.lastTouchY;
			currentY = event.getY();
			int delta = (int) (currentY - previousY);
			// On the first move after a down, dragged is false, so offset stays 0 and the move
			// only stores lastTouchY; otherwise a stale lastTouchY from an earlier gesture would
			// cause a jump.
			if (this.dragged)
				offset = delta;
			// Downward moves always pass, and upward moves pass only while the header sits below
			// its start, so pushing up can undo a pull.
			if ((offset >= 0) || (this.currentTop > this.originTop)) {
				updateEdgeState();
				if (this.atEdge) {
					if (this.originalBounds.isEmpty()) {
						this.originalBounds.set(this.content.getLeft(), this.content.getTop(), this.content.getRight(), this.content.getBottom());
					}
					// Worked example: a 30 px move shifts the content by 10 and the header by 5.
					// Integer division means moves under 3 px do not shift the content and moves
					// under 6 px do not shift the header.
					this.content.layout(this.content.getLeft(), offset / 3 + this.content.getTop(), this.content.getRight(), offset / 3 + this.content.getBottom());
					this.currentTop += offset / 6;
                                        this.currentBottom += offset / 6;

					
					this.headerImage.layout(this.headerImage.getLeft(), this.currentTop, this.headerImage.getRight(), this.currentBottom);
					int currentOffset = this.pullOffset;
					int step = offset / 3;
					this.pullOffset = (currentOffset + step);
				}
				this.dragged = true;
				this.lastTouchY = currentY;
			}
			break;          
                    default:
			break;
		}

	}

	public void setHeaderImage(ImageView headerImage) {
		this.headerImage = headerImage;
	}

	public void setCallback(Callback listener) {
		this.listener = listener;
	}

	public boolean isPulled() {
		return !this.originalBounds.isEmpty();
	}

	private boolean atEdge = false;

	/**
	 * Sets atEdge when the scroll offset is 0 or equals the content's measured height minus this
	 * view's height. It never clears the flag; only ACTION_UP does.
	 */
	public void updateEdgeState() {
		int height = content.getMeasuredHeight() - getHeight();

		int i = getScrollY();
                
		if (i == 0)
			atEdge = true;
		else if (i == height)
			atEdge = true;
	}

	/**
	 * Only the first child becomes the stretched content; with no children, content stays null and
	 * onTouchEvent skips handleTouch.
	 */
	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0)
			this.content = getChildAt(0);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Normal ScrollView scrolling still runs after handleTouch, whatever handleTouch did.
		if (this.content != null && this.headerImage != null)
			handleTouch(event);
		return super.onTouchEvent(event);
	}

}
