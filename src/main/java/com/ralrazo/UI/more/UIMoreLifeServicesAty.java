/*
 * Shows a grouped list of life services loaded from a URL passed in the launching Intent. onCreate
 * wires the views and starts the request; the asynchronous callback feeds onDataLoaded, which sets
 * the title, stops the loading animation, and shows either the parsed sections through the adapter
 * or the retry view. A tap on retry restarts the load through startLoading. Item taps go through
 * the ItemListener adapter subclass, which logs an analytics event and can tag the outgoing Intent
 * before it is started.
 */
package com.ralrazo.UI.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.Ctrl.GroupListView;
import com.ralrazo.UI.R;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.communication.http.DefaultAsynTask;
import com.nd.calendar.communication.http.UrlParse;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 更多 - 生活服务
 */
public class UIMoreLifeServicesAty extends Activity {
    private GroupListView groupListView;
    /**
     * 生活服务的配置信息地址
     */
    String url = "";

    private TextView titleView;
    private final String networkErrorText = "无网络\n请连接网络重新刷新下试试";
    private final String loadingMessage = "加载中~~~";
    private View loadingView;
    private TextView loadingText;
    View retryView;
    private View listContainer;
    View backButton;

    public String analyzeLabel = "";
    /**
     * Default analytics event id, replaced by the BaseAnalyzeID extra when the activity is
     * launched with one.
     */
    public int analyzeId = 230109;
    private MoreListAdapter adapter;

    /**
     * 请求数据
     */
    private void loadData() {
        DefaultAsynTask task = DefaultAsynTask.requestGetTask(this, url, null);
        task.executeWithCallback(new DefaultAsynTask.AsynTaskCallback() {
            @Override
            public void onJsonDataReceived(boolean successful, JSONObject json) {
                // The successful flag is ignored; onDataLoaded decides from the parsed sections
                // whether to show the list or the retry view.
                onDataLoaded(json);
            }
        });
    }

    /**
     * 数据加载完成
     * 
     * @param json
     *            配置信息
     */
    final void onDataLoaded(JSONObject json) {
        try {
            String title = json.optString("title", "");
            if (title.length() != 0) {
                titleView.setText(title);
            }
        } catch (Exception me) {
            me.printStackTrace();
        }

        // 隐藏加载动画
        showNetworkError();

        // 根据获取的配置信息，初始化界面
        ArrayList<MoreSection> sections = MoreSection.parseSections(json);
        // An empty or unparsable response leaves the list hidden and the retry view shown; by now
        // the loading label already holds the network error text.
        if (sections != null && sections.size() > 0) {
            listContainer.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.GONE);
            adapter.sections = sections;
            groupListView.rebuild();
        } else {
            listContainer.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
        }
    }

    private class ItemListener extends MoreListAdapter {
        @Override
        public void onItemAction(int groupIndex, final int itemIndex, MoreItem item, Intent action) {
            // The item's action string is classified by UrlIntentRouter; -1 means no analytics
            // event is sent.
            int type = UrlIntentRouter.parseActionType(new UrlParse(item.action));
            if (type != -1) {
                switch (type) {
                case 521: {
                    // For type 521 the label joins analyzeLabel, title and any badge text with
                    // underscores, e.g. "more", "Weather", "New" gives "more_Weather_New", and it
                    // is put on the Intent with id analyzeId + 1 (230110 for the default) under
                    // the same extra keys onCreate reads.
                    String analyzeString = analyzeLabel + "_" + item.title;
                    if (!TextUtils.isEmpty(item.badgeText)) {
                        analyzeString += "_" + item.badgeText;
                    }
                    action.putExtra("BaseAnalyzeLabel", analyzeString);
                    action.putExtra("BaseAnalyzeID", analyzeId + 1);
                    CalendarAnalytics.onEvent(UIMoreLifeServicesAty.this.getApplicationContext(), analyzeId,
                            analyzeString);
                    break;
                }
                default: {
                    String analyzeString = analyzeLabel + "_" + item.title;
                    CalendarAnalytics.onEvent(UIMoreLifeServicesAty.this.getApplicationContext(), analyzeId,
                            analyzeString);
                    break;
                }
                }
            }
        }
    }

    /**
     * 隐藏加载动画
     */
    private void showNetworkError() {
        // Clears the spinner animation, which also lets startLoading run again, and puts the
        // network error text in the loading label.
        loadingView.clearAnimation();
        retryView.setFocusable(true);
        loadingText.setText(networkErrorText);
    }

    /**
     * 开始加载数据
     */
    final void startLoading() {
        // Runs only when no animation is attached; since onDataLoaded clears it, repeated retry
        // taps during a load start just one request.
        if (loadingView.getAnimation() == null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.detail_rotate);
            loadingView.setAnimation(animation);
            loadingText.setText(loadingMessage);
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_life_services_aty);
        Intent intent = getIntent();
        // 获取生活服务的入口地址
        if (intent != null) {
            url = intent.getStringExtra("URL");
            analyzeLabel = intent.getStringExtra("BaseAnalyzeLabel");
            analyzeId = intent.getIntExtra("BaseAnalyzeID", 230109);
        }

        // 配置ListView
        groupListView = (GroupListView) findViewById(R.id.group_list);
        groupListView.setAdapter(adapter);

        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView = (TextView) findViewById(R.id.title);

        listContainer = findViewById(R.id.list_container);
        retryView = findViewById(R.id.retry);

        loadingView = findViewById(R.id.loading);
        loadingText = (TextView) findViewById(R.id.loading_text);

        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is dropped while loading and restored by showNetworkError when the
                // response arrives.
                retryView.setFocusable(false);
                startLoading();
            }
        });

        // 加载数据
        loadData();
    }

    public UIMoreLifeServicesAty() {
        // Created in the constructor so onCreate can attach it immediately; the ItemListener
        // subclass adds analytics to item taps.
        adapter = new ItemListener();
    }
}
