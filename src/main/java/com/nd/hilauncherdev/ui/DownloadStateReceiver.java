/*
 * Reacts to download-state broadcasts for the theme shown in the detail activity by updating its
 * progress view or download button. Only intents that have an action and an identification equal
 * to the theme detail's id are handled. The integer state extra decides which views change.
 */
package com.nd.hilauncherdev.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.util.StringUtil;

class DownloadStateReceiver extends BroadcastReceiver {

    final ThemeShopV6DetailActivity activity;

    DownloadStateReceiver(ThemeShopV6DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action != null) {
            // A missing state extra defaults to 6, which no branch below handles, so such a
            // broadcast changes nothing.
            int state = intent.getIntExtra("state", 6);
            String packageName = intent.getStringExtra("identification");

            // State 3 is rewritten to 0 before matching, so it takes the in-progress branch and
            // reads the progress extra.
            if (state == 3) {
                state = 0;

            }
            if (!StringUtil.isEmpty(packageName) && activity.mThemeDetail != null
                    && packageName.equals(activity.mThemeDetail.getId())) {
                if (state == 3) {
                    // 下载完成
                    activity.refreshProgress(100);
        
                } else if (state == 0) {
                    // 正在下载
                    int progress = intent.getIntExtra("progress", 0);
                    activity.refreshProgress(progress);
        
                } else if (state == 7) {
                    // State 7 swaps the progress layout back for the download button and gives it
                    // the downloading text and the blue selector background.
                    activity.downloadBnLayout.setVisibility(View.VISIBLE);
                    activity.downloadProgressLayout.setVisibility(View.GONE);
                    activity.downprocessBn.setText(activity.getString(R.string.theme_shop_theme_downloading));
                    activity.downprocessBn.setBackgroundDrawable(activity.getResources().getDrawable(
                            R.drawable.bdl_tme_btn_blue_selector));
        
                } else if (state == 4) {
                    int progress = intent.getIntExtra("progress", 0);
                    activity.refreshProgress(progress);
        
                } else if (state == 2) {
                    // State 2 does the same swap without touching the background, and also hides
                    // the delete image.
                    activity.downloadBnLayout.setVisibility(View.VISIBLE);
                    activity.downloadProgressLayout.setVisibility(View.GONE);
                    activity.deleteImg.setVisibility(View.GONE);
                    activity.downprocessBn.setText(activity.getString(R.string.theme_shop_theme_downloading));
                }
            }
        }

    }
}
