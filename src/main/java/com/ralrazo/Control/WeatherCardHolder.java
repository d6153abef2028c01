/*
 * Holds the views of one weather card, filled once per inflation in WeatherCardAdapter.getView and
 * stored as the card's tag. The two family layouts are package-private, and the rest are public.
 */
package com.ralrazo.Control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// 天气地点每行的UI
public final class WeatherCardHolder {

    public ImageView iconView;
    public ImageView loadingIcon;
    public TextView titleView;
    public TextView infoView;
    public TextView temperatureView;
    public TextView descView;
    public TextView weatherView;
    public TextView statusView;
    public LinearLayout alertLayout;
    LinearLayout familyLayout;
    LinearLayout familyIconsLayout;

    public WeatherCardHolder() {
    }
}
