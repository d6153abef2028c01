/*
 * Button whose drawable state comes only from isEnabled: disabled it reports pressed, enabled and
 * selected, and enabled it reports an empty state set, so touches do not change its look.
 * performClick just defers to Button.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MyCheckButton extends Button {
	
	private boolean checked = true;
	
	public MyCheckButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
    @Override
    protected int[] onCreateDrawableState(int tag)
    {
      if (!isEnabled())
          return Button.PRESSED_ENABLED_SELECTED_STATE_SET;
        else
          return Button.EMPTY_STATE_SET;
    }
    
    @Override
    public boolean performClick(){
    	return super.performClick();
    }

}
