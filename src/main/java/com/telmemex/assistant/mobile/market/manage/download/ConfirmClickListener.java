/*
 * Confirm-button listener for deleting a finished download: it forwards the bean to the adapter's
 * deleteSoft, passing the bean's deleteFile flag as the second argument.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final DownloadExpandableListAdapter adapter;
    private final DownloadExpandableListAdapter.SoftBean bean;

    ConfirmClickListener(DownloadExpandableListAdapter downloadExpandableListAdapter, DownloadExpandableListAdapter.SoftBean softBean) {
        adapter = downloadExpandableListAdapter;
        bean = softBean;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (bean.deleteFile) {
            adapter.deleteSoft(bean, true);
        } else {
            adapter.deleteSoft(bean, false);
        }
    }
}
