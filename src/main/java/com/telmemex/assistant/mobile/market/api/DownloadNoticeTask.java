package com.telmemex.assistant.mobile.market.api;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.customdialog.CustomDialog;
import com.telmemex.assistant.mobile.market.activity.customdialog.DialogBuilder;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.bean.ConfigBean;
import com.telmemex.assistant.mobile.market.bean.ConfigEntry;
import com.telmemex.assistant.mobile.market.bean.ConfigProvider;
import com.telmemex.assistant.mobile.market.detail.SoftBaseInfoView;
import com.telmemex.assistant.mobile.market.net.JsonCallback;
import com.telmemex.assistant.mobile.market.widget.WaitDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the download notice config. It then either shows a confirmation dialog listing "ad" and
 * "privacy" entries or downloads directly.
 */
class DownloadNoticeTask extends JsonCallback
{

    private final Context context;
    private final AppBean bean;
    private final Handler handler;

    DownloadNoticeTask(Context context1, AppBean appbean, Handler handler1)
    {
        context = context1;
        bean = appbean;
        handler = handler1;
    }

    protected ConfigBean parseNotice(JSONObject jsonobject)
        throws JSONException
    {
        ConfigBean configbean = new ConfigBean();
        configbean.parseConfig(jsonobject);
        return configbean;
    }

    /**
     * A failed config load falls back to downloading at once and releases the processing flag.
     */
    @Override
    protected void onFailure(int i, Throwable throwable)
    {
        AppButtonHelper.downloadFromUrl(context, bean, true);
        WaitDialog.hideWait();
        handler.sendEmptyMessage(0);
        AppButtonHelper.processing = false;
        super.onFailure(i, throwable);
    }

    /**
     * flag is true only when a dialog is shown. In that case the download and the release of
     * processing wait for the dialog's buttons and dismissal.
     */
    protected void onSuccess(ConfigBean confignoticebean)
    {
        boolean flag = false;
        // An empty providers map skips the dialog and downloads directly.
        if(!confignoticebean.providers.isEmpty())
        {
            ScrollView scrollview = new ScrollView(context);
            // -2 is WRAP_CONTENT for both width and height.
            scrollview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout linearlayout = new LinearLayout(context);
            // 1 is vertical orientation.
            linearlayout.setOrientation(LinearLayout.VERTICAL);
            linearlayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearlayout.setPadding(10, 0, 10, 0);
            scrollview.addView(linearlayout);
            String s = String.format(context.getResources().getString(R.string.market_download_notify_confirm), new Object[] {
                bean.name
            });
            TextView textview = new TextView(context);
            textview.setText(s);
            textview.setTextColor(0xff000000);
            textview.setTextSize(14F);
            textview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearlayout.addView(textview);
            ConfigProvider configprovider = (ConfigProvider)confignoticebean.providers.get("ad");
            // A provider with count 0 adds nothing and does not by itself cause the dialog to be
            // shown.
            if(configprovider != null && configprovider.count != 0)
            {
                flag = true;
                TextView textview3 = new TextView(context);
                SoftBaseInfoView.applyWarnStyleWithMargins(textview3, configprovider, 10, 10, 0, 5);
                linearlayout.addView(textview3);
                for(ConfigEntry confignoticevalue1 : (List<ConfigEntry>)configprovider.entries)
                {
                    // Null entries are skipped rather than shown as blank rows.
                    if(confignoticevalue1 == null)
                        continue;
                    TextView textview4 = new TextView(context);
                    textview4.setText(confignoticevalue1.title);
                    textview4.setTextColor(0xff000000);
                    textview4.setTextSize(14F);
                    LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutparams1.setMargins(40, 0, 0, 0);
                    textview4.setLayoutParams(layoutparams1);
                    linearlayout.addView(textview4);
                }

            }
            ConfigProvider privacyprovider = (ConfigProvider)confignoticebean.providers.get("privacy");
            if(privacyprovider != null && privacyprovider.count != 0)
            {
                flag = true;
                TextView textview1 = new TextView(context);
                SoftBaseInfoView.applyWarnStyleWithMargins(textview1, privacyprovider, 10, 10, 0, 5);
                linearlayout.addView(textview1);
                for(ConfigEntry confignoticevalue : (List<ConfigEntry>)privacyprovider.entries)
                {
                    if(confignoticevalue == null)
                        continue;
                    TextView textview2 = new TextView(context);
                    textview2.setTextColor(0xff000000);
                    textview2.setTextSize(14F);
                    textview2.setText(confignoticevalue.title);
                    LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutparams.setMargins(40, 0, 0, 0);
                    textview2.setLayoutParams(layoutparams);
                    linearlayout.addView(textview2);
                    // Privacy entries show a title and then a body, sharing the same 40px left
                    // indent.
                    TextView textview5 = new TextView(context);
                    textview5.setText(confignoticevalue.context);
                    textview5.setTextColor(0xff000000);
                    textview5.setTextSize(13F);
                    textview5.setLayoutParams(layoutparams);
                    linearlayout.addView(textview5);
                }

            }
            // Redundant guard that ends in the same state: no dialog unless at least one provider
            // has entries.
            if((configprovider == null || configprovider.count == 0) && (privacyprovider == null || privacyprovider.count == 0))
            {
                flag = false;
            }
            if(flag)
            {
                CustomDialog customdialog = (new DialogBuilder(context)).setMessage(R.string.market_download_notify_title).setIcon(R.drawable.market_download_notify_icon).setView(scrollview).setPositiveButton(R.string.market_download_confirm_ok, new ConfirmDownloadListener(this, context, bean)).setNegativeButton(R.string.market_notice_dialog_negative_btn, null).create();
                customdialog.show();
                // The dismiss listener is what clears processing after the dialog closes,
                // whichever button was used.
                customdialog.setOnDismissListener(new NoticeDismissListener(this, handler));
            }
        }
        if(!flag)
        {
            AppButtonHelper.downloadFromUrl(context, bean, true);
            handler.sendEmptyMessage(0);
            AppButtonHelper.processing = false;
        }
        // The wait spinner is hidden in both paths, whether or not a dialog is shown.
        WaitDialog.hideWait();
        super.onSuccess(confignoticebean);
    }

    @Override
    protected void onSuccess(Object obj)
    {
        onSuccess((ConfigBean)obj);
    }

    @Override
    protected Object parseJson(JSONObject jsonobject)
        throws JSONException
    {
        return parseNotice(jsonobject);
    }


}
