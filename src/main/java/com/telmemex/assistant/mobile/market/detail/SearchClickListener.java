/*
 * Opens the search screen from the detail page by starting SearchActivity with an explicit intent
 * built on the activity's context, without finishing the detail page.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.content.Intent;
import android.view.View;

import com.telmemex.assistant.mobile.market.search.SearchActivity;

/**
 * 点击搜索，跳转到搜索界面
 */
class SearchClickListener implements View.OnClickListener {
    final DetailActivity activity;

    SearchClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, SearchActivity.class);
        activity.startActivity(intent);
    }
}
