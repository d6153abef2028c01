/*
 * Screen showing the download list. onCreate marks the app active in the download manager,
 * inflates the layout, finds the list, sets the title and title click, then builds
 * DownloadExpandableListAdapter and binds it to the list. Leaving through Back or the title
 * behaves the same: when opened from a notification while MainActivity has not started, the app is
 * restarted; otherwise the screen just finishes.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.PandaSpace;
import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.base.NdAnalyticsActivity;
import com.telmemex.assistant.mobile.market.common.ActivityTitleHelper;
import com.telmemex.assistant.mobile.market.config.AppFlags;
import com.telmemex.assistant.mobile.market.config.EventListener;
import com.telmemex.assistant.mobile.market.download.DownloadMgr;

public class DownloadActivity extends NdAnalyticsActivity implements EventListener {
    /**
     * Taken from the isFromNotify extra; false when absent.
     */
    boolean fromNotify;
    ExpandableListView listView;
    DownloadExpandableListAdapter adapter;

    private void setupTitleClick() {
        TextView titleView = (TextView) findViewById(R.id.market_top_title);
        if (titleView != null) {
            titleView.setOnClickListener(new TitleClickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DownloadMgr.onAppActive(this);
        setContentView(R.layout.market_download);
        // Must follow setContentView, since findViewById only finds views of the inflated layout.
        initListView();
        initTitle();
        setupTitleClick();
        // Runs after initListView because setupListView needs the found list view.
        initAdapter();
        fromNotify = getIntent().getBooleanExtra("isFromNotify", false);
    }

    void initListView() {
        listView = (ExpandableListView) findViewById(R.id.market_download_task_view);
    }

    void initAdapter() {
        adapter = new DownloadExpandableListAdapter(this);
        adapter.setupListView(listView);
    }

    void initTitle() {
        ActivityTitleHelper.setTitle(this, R.string.market_download_label_title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; any other key goes to the default handling.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        // Opened from a notification without the main screen running: go back through the app start
        if (fromNotify && !AppFlags.mainLaunched) {
            PandaSpace.restartApp(this);
        } else {
            finish();
        }
        // Returning true consumes Back, so the default finish does not also run.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
