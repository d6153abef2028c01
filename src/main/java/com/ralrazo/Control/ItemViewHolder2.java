/*
 * Keeps the views of one yuji list cell: title and subtitle, three action texts with their
 * enclosing layouts, and three sub-action texts. YujiAdapter stores it as the row view's tag.
 */
package com.ralrazo.Control;

import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder2
{
	public TextView titleText;
	public TextView subtitleText;
	
	public TextView actionText1;
	public TextView actionText2;
	public TextView actionText3;
	
	public TextView subActionText1;
	public TextView subActionText2;
	public TextView subActionText3;
	
	public RelativeLayout actionLayout1;
	public RelativeLayout actionLayout2;
	public RelativeLayout actionLayout3;
}
