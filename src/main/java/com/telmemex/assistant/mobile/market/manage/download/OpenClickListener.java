/*
 * Click handler on a finished download row that uses the bean's installed flag to choose its
 * action: when true it opens the adapter's delete dialog, otherwise it installs the APK at
 * bean.filePath.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.view.View;

import com.telmemex.assistant.mobile.market.install.AppInstallHelper;

import java.io.File;

class OpenClickListener implements View.OnClickListener {
    final DownloadExpandableListAdapter adapter;
    private final DownloadExpandableListAdapter.SoftBean bean;

    OpenClickListener(DownloadExpandableListAdapter downloadExpandableListAdapter, DownloadExpandableListAdapter.SoftBean softBean) {
        adapter = downloadExpandableListAdapter;
        bean = softBean;
    }

    @Override
    public void onClick(View view) {
        if (bean.installed) {
            adapter.showDeleteDialog(bean);
        } else {

            AppInstallHelper.installApk(this.adapter.context, new File(bean.filePath), null);
        }
    }
}
