/*
 * Tries on a background thread to install the root helper needed for silent installs, then records
 * the outcome on the UI thread. doInBackground delegates to installSilently, which turns a
 * RootException into false. onPostExecute passes the Boolean to onInstallResult.
 */
package com.telmemex.assistant.mobile.market.more;

import android.os.AsyncTask;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.install.RootException;
import com.telmemex.assistant.mobile.market.install.RootHelper;
import com.telmemex.assistant.mobile.market.install.SystemSettings;
import com.telmemex.assistant.mobile.market.install.WidgetHelper;

class SilentInstallTask extends AsyncTask
{
    final SettingsActivity activity;

    SilentInstallTask(SettingsActivity activity)
    {
        this.activity = activity;
    }

    protected Boolean installSilently(String[] params)
    {
        try
        {
            RootHelper.installHelper(activity);
            return true;
        } catch (RootException e) {
        }
        return false;
    }

    protected void onInstallResult(Boolean success)
    {
        // On success the setting is stored. On failure the user sees a message and the box is
        // unchecked, which makes SettingsActivity.onCheckedChanged store false.
        if (success)
            SystemSettings.putBoolean2(activity.context, "SLIENT_INSTALL", true);
        else {
            WidgetHelper.showWidget(activity.context, R.string.market_install_with_root);
            activity.silentInstallBox.setChecked(false);
        }
        super.onPostExecute(success);
    }

    protected Object doInBackground(Object[] params)
    {
        return installSilently((String[]) params);
    }

    protected void onPostExecute(Object result)
    {
        onInstallResult((Boolean) result);
    }
}
