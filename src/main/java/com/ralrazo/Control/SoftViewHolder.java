/*
 * Per-row cache for SoftListAdapter2: the row's views plus the bound AdInfo, its position and an
 * expanded flag, stored as view tags so that click listeners can find the row's data.
 */
package com.ralrazo.Control;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrazo.CommData.AdInfo;

public class SoftViewHolder {
    ImageView iconView;
    ImageView arrowView;
    TextView nameView;
    TextView descView;
    TextView extraView;
    Button downloadButton,deleteButton;
    ImageView visitIcon;
    boolean expanded;
    RelativeLayout contentLayout;
    int position;
    AdInfo item;
    final SoftListAdapter2 adapter;
	public SoftViewHolder(SoftListAdapter2 _adapter) {
		this.adapter = _adapter;
	}
}
