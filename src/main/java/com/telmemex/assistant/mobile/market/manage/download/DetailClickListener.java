/*
 * Click handler on a finished download row that opens DetailActivity for the bean's app, passing
 * bean.identifier as the IDENTIFIER extra and starting it from the adapter's context.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.content.Intent;
import android.view.View;

import com.telmemex.assistant.mobile.market.detail.DetailActivity;

class DetailClickListener implements View.OnClickListener {
    final DownloadExpandableListAdapter adapter;
    private final DownloadExpandableListAdapter.SoftBean bean;

    DetailClickListener(DownloadExpandableListAdapter downloadExpandableListAdapter, DownloadExpandableListAdapter.SoftBean softBean) {
        adapter = downloadExpandableListAdapter;
        bean = softBean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, DetailActivity.class);
        intent.putExtra("IDENTIFIER", bean.identifier);
        adapter.context.startActivity(intent);
    }
}
