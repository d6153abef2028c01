/*
 * Keeps four text views and a check box of one list row so they can be reused.
 */
package com.ralrazo.Control;

import android.widget.CheckBox;
import android.widget.TextView;

class TextViewHolder
{
	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;
	
	public TextView fourthText;
	public CheckBox checkBox;
}
