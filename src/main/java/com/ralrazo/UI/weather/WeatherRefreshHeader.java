/*
 * Pull-down header for the weather scroll view. It inflates its layout once and switches the arrow
 * icon and status text between the loading, refreshing, success and failure looks.
 */
package com.ralrazo.UI.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.UI.R;
import com.ralrazo.scenelib.customeview.PullDownHeader;
import com.nd.calendar.util.ComfunHelp;

public class WeatherRefreshHeader implements PullDownHeader {
    private View rootView;
    private Context context;

    private ImageView arrowIcon;
    private TextView statusText;


    public WeatherRefreshHeader(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the root's layout params are not applied until the view
        // is added to a parent.
        rootView = LayoutInflater.from(context).inflate(R.layout.weather_refresh_header, null);
        bindViews();
    }

    public void bindViews() {
        statusText = (TextView) rootView.findViewById(R.id.status_text);
        arrowIcon = (ImageView) rootView.findViewById(R.id.arrow_icon);
        arrowIcon.setImageResource(R.drawable.weather_header_loading);
    }


    /**
     * Empty, so state changes during the pull leave this header unchanged.
     */
    @Override
    public void setState(int state, boolean flag) {

    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public int getHeaderHeight() {
        // 80 dp converted to pixels for the current screen density.
        return ComfunHelp.dip2px(context, 80);
    }

    @Override
    public void showRefreshing() {
        // Changes only the text; the icon stays as it was last set.
        statusText.setText("正在刷新数据...");
    }

    /**
     * Restores the loading icon and the empty text used at construction.
     */
    public void reset() {
        arrowIcon.setImageResource(R.drawable.weather_header_loading);
        statusText.setText("");
    }

    public void showRefreshSuccess() {
        arrowIcon.setImageResource(R.drawable.weather_header_ok);
        statusText.setText("刷新成功");
    }

    public void showRefreshFailed() {
        arrowIcon.setImageResource(R.drawable.weather_header_error);
        statusText.setText("刷新失败");
    }
}
