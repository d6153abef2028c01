/*
 * Shows a topic page: a header with the topic's icon and description above a list of its apps.
 * onCreate reads the URL and GROUPID extras and builds the title bar, header and list; loadData
 * then asks TagPageLoader for the page. TopicDataCallback either fills the header and list or
 * shows a retry view whose button calls loadData again. Back either asks a hosting MainActivity to
 * close this page or finishes the activity.
 */
package com.telmemex.assistant.mobile.market.soft;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.base.NdAnalyticsActivity;
import com.telmemex.assistant.mobile.market.api.TagPageLoader;
import com.telmemex.assistant.mobile.market.bean.AppStatus;
import com.telmemex.assistant.mobile.market.common.ActivityTitleHelper;
import com.telmemex.assistant.mobile.market.common.LoadingView;
import com.telmemex.assistant.mobile.market.common.TopicListAdapter;
import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.main.MainActivity;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

import java.util.List;

public class TopicActivity extends NdAnalyticsActivity  {

    /**
     * From the GROUPID extra, 0 when absent; 0 makes goBack finish the activity instead of asking
     * MainActivity.
     */
    int groupId;
    /**
     * Taken from the list adapter in initListView; loadData and the retry path use it, so it must
     * be set before loadData runs.
     */
    LoadingView loadingView;
    View headView;
    TopicListAdapter listAdapter;
    String url;

    /**
     * Resets to the loading view on every call, retries included, before a new request with a new
     * TopicDataCallback.
     */
    final void loadData() {
        loadingView.resetToLoading();
        TagPageLoader.loadTagPage(this, url,  new TopicDataCallback(this));
    }

    private void initTitleBar() {
        ActivityTitleHelper.setTitle(this, getTitleFromUrl(url), new TopicBackCallback(this));
    }

    /**
     * Only when the parent is a MainActivity and groupId is non-zero does the host close the page
     * by group id; in every other case the activity simply finishes.
     */
    final void goBack() {
        Activity parent = this.getParent();
        if (parent instanceof MainActivity && this.groupId != 0) {
            MainActivity mainActivity = (MainActivity)parent;
            mainActivity.closePage(this.groupId, R.string.market_soft_topic_app, true);
        } else {
            this.finish();
        }
    }

    String getTitleFromUrl(String url) {
        RequestBuilder rb = new RequestBuilder(url);
        return rb.getTextValue("title");
    }

    /**
     * A null tag leaves the header as it was. The path field is shown as HTML; a failure there is
     * printed and the icon still loads from the version field.
     */
    void bindHead(AppStatus tag) {
        if (tag != null) {
            ImageView iconImage = (ImageView) headView.findViewById(R.id.market_icon);
            TextView desribeText = (TextView) headView.findViewById(R.id.market_desribe);
            try {
                desribeText.setText(Html.fromHtml(tag.getPath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            IconLoader iconLoader = new IconLoader(this, iconImage, R.drawable.market_icon_default);
            iconLoader.load(this, tag.getVersion());
        }
    }

    /**
     * The last argument is always 0 for topic lists.
     */
    void showList(List items, boolean hasMore) {
        listAdapter.bindDetailsObject(items, hasMore, 0);
    }

    void initHeadView() {
        LayoutInflater headInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        headView = headInflater.inflate(R.layout.market_sort_head_item, null);
    }

    /**
     * headView must already be inflated, so initHeadView runs first; the header is added before
     * TopicListAdapter is created.
     */
    void initListView() {
        ListView listView = (ListView) findViewById(R.id.market_scroll_tab_1);
        listView.addHeaderView(headView);
        listAdapter = new TopicListAdapter(this, listView, url);
        loadingView = listAdapter.loadingView;
        listView.setFocusable(true);
        listView.requestFocus();
    }

    /**
     * Order matters: url feeds the title and the adapter, the head view must exist before
     * initListView adds it, and loadingView is set only once initListView has run, just before
     * loadData uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_title_listview);
        url = getIntent().getStringExtra("URL");
        groupId = getIntent().getIntExtra("GROUPID", 0);
        initTitleBar();

        initHeadView();
        initListView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back always runs goBack here, with no wait-dialog check.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
