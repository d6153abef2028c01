/*
 * RelativeLayout that passes every size change to an optional KeyboardAwareListener, with the new
 * and old width and height, after the superclass has handled the change.
 */
package com.ralrazo.scenelib.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {
    /**
     * Null until setSizeChangedListener is called; while it is null, size changes are not
     * reported.
     */
    private KeyboardAwareListener sizeChangedListener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSizeChangedListener(KeyboardAwareListener listener) {
        sizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) sizeChangedListener.onLayoutChanged(w, h, oldw, oldh);
    }

}
