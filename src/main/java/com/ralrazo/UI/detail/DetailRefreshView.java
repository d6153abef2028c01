/*
 * Refresh bar whose icon spins while a refresh runs. A click on the icon, through
 * RefreshClickListener, or a direct startRefresh call starts the rotation, sets the busy status
 * text and notifies the RefreshListener. stopRefresh clears the rotation and restores the idle
 * text. Background setters are redirected to the inner refresh_layout child.
 */
package com.ralrazo.UI.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlenor.weather.R;

@SuppressLint("NewApi")
public class DetailRefreshView extends LinearLayout {

    private Context context;
    private ImageView refreshIcon;
    private TextView statusText;
    private RefreshListener refreshListener;

    public DetailRefreshView(Context context) {
        super(context);
        this.init(context);
    }

    public DetailRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public DetailRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    /**
     * Views must be inflated before bindListeners, which attaches to the icon found by initViews.
     */
    private void init(Context context) {
        this.context = context;
        this.initViews();
        this.bindListeners();
    }

    private void initViews() {
        LayoutInflater.from(this.context).inflate(R.layout.detail_refresh_view, this);
        this.refreshIcon = (ImageView) this.findViewById(R.id.refresh_icon);
        this.statusText = (TextView) this.findViewById(R.id.status_text);
    }

    private void bindListeners() {
        this.refreshIcon.setOnClickListener(new RefreshClickListener(this));
    }

    public void startRefresh() {
        // An attached animation means a refresh is already running, so repeated clicks neither
        // restart the spin nor call onRefresh again until stopRefresh clears it.
        if (this.refreshIcon.getAnimation() == null) {
            Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.rotate_repeat);
            this.refreshIcon.setAnimation(animation);
            this.statusText.setText(R.string.detail_refresh_status);
            if (this.refreshListener != null) {
                this.refreshListener.onRefresh();
            }
        }
    }

    /**
     * Requires the view to already have layout params, as it gets once placed in a parent.
     */
    public void setViewHeight(int viewHeight) {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = viewHeight;
        this.setLayoutParams(params);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void stopRefresh() {
        this.refreshIcon.clearAnimation();
        this.statusText.setText(R.string.detail_refresh);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the inner layout rather than this container, so the outer LinearLayout's
        // background is left unchanged.
        this.findViewById(R.id.refresh_layout).setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resId) {
        this.findViewById(R.id.refresh_layout).setBackgroundResource(resId);
    }

}
