/*
 * Callback for the notice request that onButtonClick starts for warned apps: it parses the JSON
 * response into a ConfigBean and decides between downloading at once and showing a confirmation
 * dialog. The dialog lists ad entries by title, and privacy entries by title and body, under
 * styled headers. Both success paths and the failure path hide the wait dialog. The
 * direct-download and failure paths also send an empty message to the handler and clear
 * AppButtonHelper.processing, while the dialog path leaves both to NoticeDismissListener.
 */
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

class DownloadNoticeTask extends JsonCallback
{

    private final Context context;
    private final AppBean bean;
    /**
     * The IdleHandler from onButtonClick; every message sent to it has what 0.
     */
    private final Handler handler;

    DownloadNoticeTask(Context context, AppBean appbean, Handler handler)
    {
        this.context = context;
        bean = appbean;
        this.handler = handler;
    }

    /**
     * ConfigBean.parseConfig reads the response, and a JSONException propagates to JsonCallback.
     */
    protected ConfigBean parseNotice(JSONObject jsonobject)
        throws JSONException
    {
        ConfigBean configbean = new ConfigBean();
        configbean.parseConfig(jsonobject);
        return configbean;
    }

    /**
     * A failed request does not block the user: the download starts anyway with the tip, then the
     * wait dialog, the handler and the processing flag are released.
     */
    @Override
    protected void onFailure(int status, Throwable error)
    {
        AppButtonHelper.downloadFromUrl(context, bean, true);
        WaitDialog.hideWait();
        handler.sendEmptyMessage(0);
        AppButtonHelper.processing = false;
        super.onFailure(status, error);
    }

    /**
     * showDialog is true only when a dialog is shown. In that case the download and the release of
     * processing wait for the dialog'message buttons and dismissal.
     */
    protected void onSuccess(ConfigBean confignoticebean)
    {
        boolean showDialog = false;
        // An empty providers map skips the dialog and falls through to the direct download below.
        if(!confignoticebean.providers.isEmpty())
        {
            // The message and entries go in a vertical LinearLayout inside a ScrollView, so a long
            // list can scroll within the dialog.
            ScrollView scrollview = new ScrollView(context);
            scrollview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout linearlayout = new LinearLayout(context);
            linearlayout.setOrientation(LinearLayout.VERTICAL);
            linearlayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearlayout.setPadding(10, 0, 10, 0);
            scrollview.addView(linearlayout);
            String message = String.format(context.getResources().getString(R.string.market_download_notify_confirm), new Object[] {
                bean.name
            });
            TextView textview = new TextView(context);
            textview.setText(message);
            textview.setTextColor(0xff000000);
            textview.setTextSize(14F);
            textview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearlayout.addView(textview);
            // The "ad" section appears only when its count is non-zero. Its header is styled by
            // SoftBaseInfoView, and each non-null entry adds a title indented 40 pixels.
            ConfigProvider configprovider = (ConfigProvider)confignoticebean.providers.get("ad");
            if(configprovider != null && configprovider.count != 0)
            {
                showDialog = true;
                TextView adHeader = new TextView(context);
                SoftBaseInfoView.applyWarnStyleWithMargins(adHeader, configprovider, 10, 10, 0, 5);
                linearlayout.addView(adHeader);
                for(ConfigEntry adEntry : (List<ConfigEntry>)configprovider.entries)
                {
                    if(adEntry == null)
                        continue;
                    TextView adTitle = new TextView(context);
                    adTitle.setText(adEntry.title);
                    adTitle.setTextColor(0xff000000);
                    adTitle.setTextSize(14F);
                    LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    adParams.setMargins(40, 0, 0, 0);
                    adTitle.setLayoutParams(adParams);
                    linearlayout.addView(adTitle);
                }

            }
            // The "privacy" section works the same way but adds a smaller body line,
            // entry.context, under each title, reusing the same layout params.
            ConfigProvider privacyprovider = (ConfigProvider)confignoticebean.providers.get("privacy");
            if(privacyprovider != null && privacyprovider.count != 0)
            {
                showDialog = true;
                TextView privacyHeader = new TextView(context);
                SoftBaseInfoView.applyWarnStyleWithMargins(privacyHeader, privacyprovider, 10, 10, 0, 5);
                linearlayout.addView(privacyHeader);
                for(ConfigEntry privacyEntry : (List<ConfigEntry>)privacyprovider.entries)
                {
                    if(privacyEntry == null)
                        continue;
                    TextView privacyTitle = new TextView(context);
                    privacyTitle.setTextColor(0xff000000);
                    privacyTitle.setTextSize(14F);
                    privacyTitle.setText(privacyEntry.title);
                    LinearLayout.LayoutParams privacyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    privacyParams.setMargins(40, 0, 0, 0);
                    privacyTitle.setLayoutParams(privacyParams);
                    linearlayout.addView(privacyTitle);
                    TextView privacyBody = new TextView(context);
                    privacyBody.setText(privacyEntry.context);
                    privacyBody.setTextColor(0xff000000);
                    privacyBody.setTextSize(13F);
                    privacyBody.setLayoutParams(privacyParams);
                    linearlayout.addView(privacyBody);
                }

            }
            if((configprovider == null || configprovider.count == 0) && (privacyprovider == null || privacyprovider.count == 0))
            {
                showDialog = false;
            }
            if(showDialog)
            {
                // The negative button has no listener, so only the positive button starts a
                // download.
                CustomDialog customdialog = (new DialogBuilder(context)).setMessage(R.string.market_download_notify_title).setIcon(R.drawable.market_download_notify_icon).setView(scrollview).setPositiveButton(R.string.market_download_confirm_ok, new ConfirmDownloadListener(this, context, bean)).setNegativeButton(R.string.market_notice_dialog_negative_btn, null).create();
                customdialog.show();
                // The dismiss listener is attached after show. It sends the handler message and
                // clears processing when the dialog is dismissed.
                customdialog.setOnDismissListener(new NoticeDismissListener(this, handler));
            }
        }
        // Reached when the providers map is empty or when neither section has a non-zero count.
        if(!showDialog)
        {
            AppButtonHelper.downloadFromUrl(context, bean, true);
            handler.sendEmptyMessage(0);
            AppButtonHelper.processing = false;
        }
        // The wait dialog is hidden on both paths; with a dialog, this happens only after it is
        // shown.
        WaitDialog.hideWait();
        super.onSuccess(confignoticebean);
    }

    @Override
    protected void onSuccess(Object result)
    {
        // parseJson always returns a ConfigBean here, so the cast holds.
        onSuccess((ConfigBean)result);
    }

    @Override
    protected Object parseJson(JSONObject jsonobject)
        throws JSONException
    {
        return parseNotice(jsonobject);
    }


}
