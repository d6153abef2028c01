/*
 * ViewPager adapter that turns the members of a TipData into pages. In single mode there is one
 * page, filled with the member whose gender matches the family's sex code; otherwise page n shows
 * member n. Each page loads its images through the shared ImageLoader and attaches
 * SliderItemClickListeners for the member's links. It also shows the tip text built from the
 * TipData.
 */
package com.ralrazo.UI.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.UI.detail.util.FamilyUtil;
import com.ralrazo.UI.detail.util.ImageOptionsFactory;
import com.ralrazo.UI.detail.tip.TipData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlenor.weather.R;

import java.util.Iterator;

public class DetailSliderPagerAdapter extends PagerAdapter {
    Context context;
    private TipData tipInfo;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private boolean singleMode;
    public DetailSliderPagerAdapter(Context context, TipData tipInfo, boolean singleMode) {
        this.context = context;
        this.tipInfo = tipInfo;
        this.singleMode = singleMode;
        this.imageLoader = ImageLoader.getInstance();
        this.imageOptions = ImageOptionsFactory.create();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object returned by instantiateItem is the page view itself, so it can be removed
        // directly.
        container.removeView((View) object);
    }
    @Override
    public int getCount() {
        int memberCount=singleMode ? 1 : tipInfo.getMembers().size(); 
        return memberCount;
    }
    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes notifyDataSetChanged rebuild all pages instead of
        // keeping stale ones.
        return PagerAdapter.POSITION_NONE;
    }
    @SuppressLint("InflateParams")
	@Override
    public Object instantiateItem(ViewGroup container, int position) {
        View containerView = LayoutInflater.from(context).inflate(R.layout.detail_slider, null);
        ImageView slideImage = (ImageView) containerView.findViewById(R.id.slider_image);
        ImageView slideImage2 = (ImageView) containerView.findViewById(R.id.slider_image2);
        TextView infoText = (TextView) containerView.findViewById(R.id.slider_text);
        SliderItem item=null;
        // This branch runs whenever there is one page, including a non-single list holding one
        // member, so that member is also chosen by gender.
        if (getCount() == 1) {
        	int familySexCode=FamilyUtil.getFamilySexCode(context, tipInfo.getFamilyId());
	        // Sex code 1 picks a "male" member and any other code a "female" one. The loop keeps
	        // the last match, and when nothing matches the item stays null.
	        if (1 == familySexCode) { 
	        	Iterator ii=tipInfo.getMembers().iterator();
	        	while(ii.hasNext()){
	        		SliderItem cur= (SliderItem) ii.next();
	       			if(cur.gender.equals("male"))
	        			item=cur;
	        	}//取男性条目
	        } else {
	        	Iterator ii=tipInfo.getMembers().iterator();
	        	while(ii.hasNext()){
	        		SliderItem cur= (SliderItem) ii.next();
	       			if(cur.gender.equals("female"))
	        			item=cur;
	        	}//取女性条目
	        }
        } else {
        	item=(SliderItem) tipInfo.getMembers().get(position);
        }

        // A null getImageUrl means both images are set, so both are loaded with their own links.
        // Without a matching member, the page shows only the tip text.
        if (null == item) {
        	slideImage.setOnClickListener(null);
        } else if (null == item.getImageUrl()) {
        	this.imageLoader.displayImage(item.imageUrl, slideImage, this.imageOptions);
    		this.imageLoader.displayImage(item.imageUrl2, slideImage2, this.imageOptions);
    		slideImage2.setVisibility(View.VISIBLE);
    		slideImage.setOnClickListener(new SliderItemClickListener(this,
    				item.linkUrl));
    		slideImage2.setOnClickListener(new SliderItemClickListener(this,
    				item.linkUrl2));
        }else{
        	this.imageLoader.displayImage(item.getImageUrl(), slideImage, this.imageOptions);
        	slideImage.setOnClickListener(new SliderItemClickListener(this,
    				item.getLinkUrl()));
        }

        // The tip text depends only on the context and singleMode, so every page gets the same
        // text whatever member it shows.
        infoText.setText(tipInfo.buildTip(context, singleMode));

        container.addView(containerView);
        
        return containerView;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because the page view is used as its own key.
        return view == object;
    }
}
