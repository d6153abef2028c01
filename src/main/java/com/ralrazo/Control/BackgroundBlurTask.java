/*
 * Builds the blurred form of the current city's weather background off the UI thread and sets it
 * on no view. It takes the city's background resource, or R.drawable.wip_bk_na when the list or
 * index yields none, and scales it to the screen width and the height below the status bar. It
 * then blurs it and stores it as the owner's blurBitmap and in its cache under the resource name
 * plus _blur, the key applyBackground and setBlurredBackground look up.
 */
package com.ralrazo.Control;

import android.graphics.Bitmap;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.jni.GaussianBlur;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.BitmapUtil;

import java.lang.ref.SoftReference;
import com.torlenor.weather.R;

class BackgroundBlurTask implements Runnable {
    final ModuleController owner;

    BackgroundBlurTask(ModuleController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            ConfigHelper.getInstance(this.owner.appContext).loadKey("MainBkPath", "default");
            int bgResId = R.drawable.wip_bk_na;
            try {
                bgResId = ((WeatherInfo2) WeatherState.cityWeatherList.get(WeatherState.currentIndex)).getWeatherBackgroundRes();
            } catch (Exception e) {
            }
            String bkKey = this.owner.appContext.getResources().getResourceName(bgResId);
            Bitmap bitmap = BitmapUtil.getScaleBitmap(this.owner.appContext, bgResId, UIBaseAty.screenWidth, UIBaseAty.screenHeight - this.owner.getStatusBarHeight(), 2);
            GaussianBlur.native_blur(bitmap, 5, 2, -1, -1);
            this.owner.blurBitmap = bitmap;
            this.owner.blurKey = bkKey + "_blur";
            this.owner.blurredBitmaps.put(this.owner.blurKey, new SoftReference(bitmap));
        } catch (Exception e2) {
            e2.printStackTrace();
        } catch (Error e3) {
        }
    }
}
