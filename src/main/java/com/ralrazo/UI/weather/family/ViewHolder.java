/*
 * Holds the views of one family row; getView fills it and hands it to the text watchers and the
 * focus listener.
 */
package com.ralrazo.UI.weather.family;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder
{
	public ImageView deleteButton;
	public ImageView avatarView;
	public EditText labelEdit;
	public EditText telEdit;
	public TextView labelText;
	public ImageView focusIcon;
	public Button shareButton;
	public Button privateButton;
}
