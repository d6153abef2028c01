/*
 * Full-screen activity that lets the user swipe left and right through preview images whose URLs
 * arrive in the launching intent. It reads the URL list and a start index from the intent extras,
 * then passes the URLs to a ScrollPreviewAdapter bound to a Gallery. A PageControlView indicator
 * is sized to the list and set to the same start index. Click and selection listeners that hold
 * this activity are attached last. When the activity is destroyed, the adapter is told to release
 * its images.
 */
package com.nd.hilauncherdev.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;

import com.nd.hilauncherdev.commonview.PageControlView;
import com.nd.hilauncherdev.hitheme.R;

import java.util.ArrayList;

/**
 * 预览图片左右滑动
 * 
 * */

public class ScrollPreviewImgActivity extends Activity{
	
	public static final String TAG = ScrollPreviewImgActivity.class.getSimpleName();
	
	private Gallery mGalleryLarge;
	private int initPos = 0;
	int mCurSel = 0;
	LayoutInflater mInflater;
	Context ctx;
	
	PageControlView pageControl;
	ScrollPreviewAdapter imgAdapter;
	
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.bdl_tme_detail_activity_preview);
        ctx = this;
        mInflater = getLayoutInflater();
        // The extra key must be spelled exactly as here, including "Postion". When the key is
        // absent, the start index is 0.
        initPos = getIntent().getIntExtra("curImagePostion",0);
        ArrayList<String> imageUrlList = getIntent().getStringArrayListExtra("imageUrlList");
        // A missing extra becomes an empty list, so the adapter and the indicator get zero items
        // instead of a null.
        if(imageUrlList==null){
        	imageUrlList = new ArrayList<String>(); 
        }
        
        mGalleryLarge = (Gallery) findViewById(R.id.theme_shop_theme_detail_image_large);
        imgAdapter = new ScrollPreviewAdapter(this,mGalleryLarge);
        imgAdapter.addImages(imageUrlList);
        
        mGalleryLarge.setAdapter(imgAdapter);
		mGalleryLarge.setSelection(initPos);
		
		pageControl = (PageControlView)findViewById(R.id.pageControl);
		// The indicator gets one page per URL; for example, five URLs give a count of 5.
		pageControl.setCount(imageUrlList.size());
		pageControl.generatePageControl(initPos);
		
		mGalleryLarge.setOnItemClickListener(new ActivityFinishOnItemClickListener(this));
		mGalleryLarge.setOnItemSelectedListener(new ScrollPreviewSelectListener(this));
	}
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// The check skips the release when onCreate never got as far as creating the adapter.
    	if(imgAdapter!=null){
    		imgAdapter.clearAndRelease();
    	}
    }

}
