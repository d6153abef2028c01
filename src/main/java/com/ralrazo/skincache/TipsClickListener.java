/*
 * Handles clicks on an ad tip row built by TipsHelper.buildAdView. The row or arrow opens the ad's
 * URL in a web view, titled with the ad name, when adType is "0". The operate button shows a
 * download dialog for the ad, or a toast when no network is available.
 */
package com.ralrazo.skincache;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ralrazo.CommData.AdInfo;
import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.tools.UIElecSupplierWebviewAty;
import com.nd.calendar.communication.http.HttpToolKit;
import com.torlenor.weather.R;

class TipsClickListener
    implements android.view.View.OnClickListener
{

    TipsClickListener(AdInfo adInfo, Activity activity)
    {
        tipsItem = adInfo;
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // With no URL nothing happens; buildAdView also hides the button and arrow in that case.
        if(TextUtils.isEmpty(tipsItem.adUrl))
            return;
        switch(view.getId())
        {
        case R.id.tips_item_rl_btn:
        case R.id.tips_item_btn_right:
            // Row and arrow clicks on any other ad type do nothing.
            if(tipsItem.adType.equals("0"))
                UIElecSupplierWebviewAty.start(activity, tipsItem.adName, tipsItem.adUrl);
            break;

        case R.id.tips_item_operate:
            if(!HttpToolKit.isNetworkAvailable(activity)) {
                Toast.makeText(activity, R.string.please_connect_network, Toast.LENGTH_SHORT).show();
            } else {
                AppUiHelper.showDownloadDialog(tipsItem.adName, activity, new TipsDownloadCallback(this, tipsItem, activity));
            }
            break;

        default:
            break;
        }
    }

    private final AdInfo tipsItem;
    private final Activity activity;
}
