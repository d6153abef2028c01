/*
 * Compound row that inflates detail_bottomview into itself and exposes setters for its title,
 * subtitle and height. Each constructor runs init, so the child views are looked up before any
 * setter can be called.
 */
package com.ralrazo.UI.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlenor.weather.R;

public class DetailBottomView extends LinearLayout {
    private Context context;
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private void init(Context context) {
        this.context = context;
        this.inflateViews();
    }
    private void inflateViews() {
        // Passing this as the root attaches the inflated layout directly to this LinearLayout,
        // which is why findViewById below can find the children.
        LayoutInflater.from(this.context).inflate(R.layout.detail_bottomview, this);
        this.iconView = (ImageView) this.findViewById(R.id.bottom_icon);
        this.titleView = (TextView) this.findViewById(R.id.bottom_title);
    	this.subtitleView = ((TextView) (this.findViewById(R.id.bottom_subtitle)));
    }
    public DetailBottomView(Context context) {
        super(context);
        this.init(context);
    }
    public DetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }
    public DetailBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }
    /**
     * Needs existing layout params, which a view normally gets once it is added to a parent; the
     * icon receives the same height as the whole view.
     */
    public void setViewHeight(int viewHeight) {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = viewHeight;
        this.setLayoutParams(params);
        params = this.iconView.getLayoutParams();
        params.height = viewHeight;
        this.iconView.setLayoutParams(params);
    }
    public void setTitle(final String title) {
		this.titleView.setText(title);
	}
	public void setSubtitle(String subtitle) {
		this.subtitleView.setText(subtitle);
	}
}
