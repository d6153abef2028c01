/*
 * Builds one pager page per PmItem, filling the shared header texts from the data and the rest
 * from that item. Each page's air bar takes its colour and target from the item. The bar reports
 * progress to an AirBarListener, which updates the page's value label. The pages are the views
 * themselves, so identity decides which object belongs to which view.
 */
package com.ralrazo.UI.detail.pm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrazo.UI.R;
import com.ralrazo.UI.detail.DetailAirBar;

public class DetailPmPagerAdapter extends PagerAdapter {
    
    private Context context;
    
    private DetailPmData data;
    
    public DetailPmPagerAdapter(Context context, DetailPmData data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // One page per item; with fewer than two pages the activity hides the dots.
        return data.getItems().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that every existing page is stale, so all pages are rebuilt after a data
        // change.
        return POSITION_NONE;
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.detail_pm_content_item, null);
        
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView subTitleView = (TextView) view.findViewById(R.id.subtitle);
        TextView imageUrlView = (TextView) view.findViewById(R.id.image_url);
        DetailAirBar progressBar = (DetailAirBar) view.findViewById(R.id.progress_bar);
        TextView pmValueView = (TextView) view.findViewById(R.id.pm_value);
        TextView nameView = (TextView) view.findViewById(R.id.name);
        TextView levelView = (TextView) view.findViewById(R.id.level);
        TextView descriptionView = (TextView) view.findViewById(R.id.desc);
        TextView adviceView = (TextView) view.findViewById(R.id.advice);
        TextView tipView = (TextView) view.findViewById(R.id.tip);
        TextView suggestionView = (TextView) view.findViewById(R.id.suggestion);
        TextView remarkView = (TextView) view.findViewById(R.id.remark);
        
        titleView.setText(data.getTitle());
        subTitleView.setText(data.getSubtitle());
        imageUrlView.setText(data.getImageUrl());
        
        PmItem item = (PmItem) data.getItems().get(position);
        // item.color must be a colour string Color.parseColor accepts, and item.pm25 must be an
        // integer string; otherwise the page throws while being built.
        progressBar.setProgressColor(Color.parseColor(item.color));
        // For example, pm25 "75" sets a target of 75, which the listener then writes into
        // pmValueView.
        progressBar.setTargetValue(Integer.parseInt(item.pm25));
        progressBar.setProgressListener(new AirBarListener(this, pmValueView));;
       
        // The item fields go into the views by this mapping: pm10 into advice, so2 into tip, no2
        // into suggestion and publish into remark.
        nameView.setText(item.title);
        levelView.setText(item.airQuality);
        descriptionView.setText(item.text);
        adviceView.setText(item.pm10);
        tipView.setText(item.so2);
        suggestionView.setText(item.no2);
        remarkView.setText(item.publish);
        
        // The view is added to the container here and also returned, which is why isViewFromObject
        // can compare by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added.
        container.removeView((View) object);
    }
    
}
