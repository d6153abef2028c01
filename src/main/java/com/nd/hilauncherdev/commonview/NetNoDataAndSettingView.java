/*
 * Empty-state view inflated from a layout with an image and a description, which callers fill in
 * through setNoDataInfo.
 */
package com.nd.hilauncherdev.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.hitheme.R;

public class NetNoDataAndSettingView extends LinearLayout {

	private ImageView nodate_img;
	private TextView nodate_desc;
	
	/**
	 * Skips inflation, so both child fields stay null; setNoDataInfo then throws inside its try
	 * and only prints the trace.
	 */
	public NetNoDataAndSettingView(Context context) {
		super(context);
	}
	
	public NetNoDataAndSettingView(Context context, AttributeSet attrs){
		super(context, attrs);
		LayoutInflater  mInflater  =  LayoutInflater.from(context);
		mInflater.inflate(R.layout.bdl_tme_nodata, this, true);
		initView();	
	}

	private void initView() {
		nodate_img  =  (ImageView) findViewById(R.id.nodate_img);
		nodate_desc  =  (TextView) findViewById(R.id.nodate_desc);
	}
	
	public void setNoDataInfo(int resId,String info){
		// Any exception here is printed, not passed to the caller.
		try{
		nodate_img.setImageResource(resId);
		nodate_desc.setText(info);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
