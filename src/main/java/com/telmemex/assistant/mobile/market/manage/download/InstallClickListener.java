/*
 * Click handler on a finished download row that uses the bean's installed flag to choose its
 * action: when true it installs the APK at bean.filePath, otherwise it opens the adapter's delete
 * dialog for the bean.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.view.View;

import com.telmemex.assistant.mobile.market.install.AppInstallHelper;

import java.io.File;

class InstallClickListener implements View.OnClickListener {
    final DownloadExpandableListAdapter adapter;
    private final DownloadExpandableListAdapter.SoftBean bean;

    InstallClickListener(DownloadExpandableListAdapter downloadExpandableListAdapter, DownloadExpandableListAdapter.SoftBean softBean) {
        adapter = downloadExpandableListAdapter;
        bean = softBean;
    }

    @Override
    public void onClick(View view) {
        if (bean.installed) {
            AppInstallHelper.installApk(this.adapter.context, new File(bean.filePath), null);
        } else {
            adapter.showDeleteDialog(bean);
        }
    }
}
