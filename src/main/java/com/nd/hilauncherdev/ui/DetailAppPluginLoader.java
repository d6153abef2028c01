/*
 * Fills the theme detail screen's three recommended-app slots. run asks the theme shop API for the
 * app plugin list of the activity's serThemeId and skips every entry whose package name is not one
 * of three fixed names. For each app it keeps, it fetches the icon and title and posts a fillSlot
 * call to the UI thread. fillSlot sets the slot's image, label and tag, then sends the matching
 * handler message; RecommendAppClickListener reads that tag on click.
 */
package com.nd.hilauncherdev.ui;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.commonview.AsyncImageLoader;
import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.shop.api6.model.AppMarketItem;
import com.nd.hilauncherdev.shop.api6.net.ServerResult;
import com.nd.hilauncherdev.shop.api6.net.ThemeShopNetApi;

import java.util.List;

class DetailAppPluginLoader implements Runnable {

    final ThemeShopV6DetailActivity activity;

    DetailAppPluginLoader(ThemeShopV6DetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ServerResult serverResult = ThemeShopNetApi.getThemeAppPluginList(activity.getApplicationContext(), activity.serThemeId);
        // Nothing is shown when the call returns null or the request did not succeed, so the slots
        // keep whatever they held.
        if (null != serverResult && serverResult.getCsResult().isRequestOK()) {
            // 成功
            List<AppMarketItem> items = serverResult.itemList;
            if (null != items && items.size() > 0) {
                Log.d("ThemeShopV6DetailActivity", items.size()+"");
                // Message 2 is sent once for any non-empty list, before filtering, so it goes out
                // even if no entry passes the package check below.
                activity.handler.sendEmptyMessage(2);
                int index = 0;

                for (AppMarketItem item : items) {
                    String packageName = item.getPackageName();
                    // 只显示指定的应用
                    if ("com.ralrazo.UI".equals(packageName) || "cn.com.nd.s".equals(packageName)
                            || "com.nd.desktopcontacts".equals(packageName)) {

                    } else {
                        continue;
                    }

                    // The icon is downloaded inside run, before posting, so the UI-thread task
                    // only assigns views.
                    final Drawable iconDrawable = AsyncImageLoader.loadImageFromUrl(item.getIconUrl());
                    final String labelName = item.getTitle();
                    final AppMarketItem app = item;
                    // The slot is copied into a final local because index keeps changing. For
                    // example, the second accepted app captures slot 1 even if index has grown by
                    // the time the task runs.
                    final int slot = index;

                    // The index counts only accepted apps, so slots fill in order. Messages 3 to 5
                    // report which slot was filled. Views are set on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            fillSlot(slot, iconDrawable, labelName, app);
                        }
                    });
                    index++;

                    // After the third accepted app index is 3, so the loop ends and at most three
                    // slots are filled.
                    if (index > 2) {
                        break;
                    }

                }
            }
        }

    }

    /**
     * Slots 0, 1 and 2 map to the first, second and third recommendation views, and any other slot
     * number is ignored. The app is stored as the view's tag so a click can find it.
     */
    private void fillSlot(int slot, Drawable iconDrawable, String labelName, AppMarketItem app) {
        switch (slot) {
            case 0:
                ((ImageView) activity.findViewById(R.id.theme_shop_detail_recommend_app1_imageview))
                        .setImageDrawable(iconDrawable);
                ((TextView) activity.findViewById(R.id.theme_shop_detail_recommend_app1_textview))
                        .setText(labelName);
                activity.detailRecommendApp1.setTag(app);
                activity.handler.sendEmptyMessage(3);
                break;
            case 1:
                ((ImageView) activity.findViewById(R.id.theme_shop_detail_recommend_app2_imageview))
                        .setImageDrawable(iconDrawable);
                ((TextView) activity.findViewById(R.id.theme_shop_detail_recommend_app2_textview))
                        .setText(labelName);
                activity.detailRecommendApp2.setTag(app);
                activity.handler.sendEmptyMessage(4);
                break;
            case 2:
                ((ImageView) activity.findViewById(R.id.theme_shop_detail_recommend_app3_imageview))
                        .setImageDrawable(iconDrawable);
                ((TextView) activity.findViewById(R.id.theme_shop_detail_recommend_app3_textview))
                        .setText(labelName);
                activity.detailRecommendApp3.setTag(app);
                activity.handler.sendEmptyMessage(5);
                break;
            default:
                break;
        }
    }
}
