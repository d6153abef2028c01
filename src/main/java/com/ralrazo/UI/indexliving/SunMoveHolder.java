/*
 * Card holder for the sun-path view. It inflates the card, sets the sun view's font size from a
 * dimension resource, and passes height, sun times and animation start on to that view.
 */
package com.ralrazo.UI.indexliving;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralrazo.UI.weather.SunMoveView;

import java.util.Date;
import com.torlenor.weather.R;

public class SunMoveHolder {

    private View rootView;
    private SunMoveView sunMoveView;
    private Context context;

    public SunMoveHolder(Context ctx) {
        context = ctx;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.indexliving_card_sun, null, false);
        sunMoveView = (SunMoveView) rootView.findViewById(R.id.weather_sun_view);
        sunMoveView.setFontSize(context.getResources().getDimension(R.dimen.textsize_sun_rise_set));
    }

    public View getView() {
        return rootView;
    }

    public void setHeight(int height) {
        // The cast needs the sun view's parent in this layout to be a RelativeLayout, or it
        // throws.
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) sunMoveView.getLayoutParams();
        layout.height = height;
        sunMoveView.setLayoutParams(layout);
    }

    public void setSunTimes(Date localTime, Date sunrise, Date sunset) {
        if (sunMoveView != null) {
            // The local time and the sunrise and sunset times are handed to the view together, in
            // that order.
            sunMoveView.setSunTimes(localTime, sunrise, sunset);
        }
    }

    public void startAnimation() {
        // startMove runs on the times set most recently, so setSunTimes is expected to have been
        // called first.
        sunMoveView.startMove();
    }
}
