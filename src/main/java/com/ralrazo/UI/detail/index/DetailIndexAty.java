/*
 * Shows one index-detail page: it reads a detail URL from its launching Intent, fetches and parses
 * that page in a background task, then fills the header, icon, texts, bottom bar and ad list from
 * the parsed DetailInfo. The task, click, reload and pre-draw helpers hold this activity and use
 * its package-visible fields, such as detail, detailUrl and the header, refresh, bottom and scroll
 * views. onCreate sets the layout first, then binds views and listeners, then starts the first
 * load, and pulling to refresh starts another load through the same path.
 */
package com.ralrazo.UI.detail.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.Ctrl.MainScrollView;
import com.ralrazo.UI.AD.AdManager;
import com.ralrazo.UI.AD.AdViewable;
import com.ralrazo.UI.R;
import com.ralrazo.UI.detail.DetailBottomView;
import com.ralrazo.UI.detail.DetailRefreshView;
import com.ralrazo.UI.detail.ShareSuperAty;
import com.ralrazo.UI.detail.util.ImageOptionsFactory;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrazo.scenelib.thirdparty.imageloader.BackgroundImageAware;

public class DetailIndexAty extends ShareSuperAty {
    private Button backButton;
    private TextView titleView;
    private Button shareButton;
    private TextView cityTextView;
    private TextView climaticView;
    private TextView tempView;
    private ImageView iconView;
    private TextView prevTextView;
    private TextView iconTextView;
    private TextView infoView;
    private TextView publishView;
    View headerView;
    DetailRefreshView refreshView;
    DetailBottomView bottomView;
    MainScrollView scrollView;
    private ViewGroup adContainer;
    /**
     * Null until a load succeeds, and replaced on each reload; showDetail and the share and icon
     * clicks read it.
     */
    DetailInfo detail;
    /**
     * Read from the Intent extra "detailUrl" and used by LoadDetailTask as the address to fetch.
     */
    String detailUrl;
    private String cityName;

    private void readIntentExtras() {
        Intent intent = getIntent();
        detailUrl = intent.getStringExtra("detailUrl");
        cityName = intent.getStringExtra("cityName");
    }

    /**
     * Must run after setContentView, since every lookup resolves against the inflated detail_index
     * layout. The refresh indicator starts here so it is already showing while the first load
     * runs.
     */
    private void bindViews() {
        backButton = (Button) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        shareButton = (Button) findViewById(R.id.share);
        scrollView = (MainScrollView) findViewById(R.id.scrollView);
        adContainer = (ViewGroup) findViewById(R.id.bottom_ad_container_list);
        headerView = findViewById(R.id.header_view);
        cityTextView = (TextView) findViewById(R.id.city);
        climaticView = (TextView) findViewById(R.id.climatic);
        tempView = (TextView) findViewById(R.id.temprature);
        iconView = (ImageView) findViewById(R.id.icon);
        iconTextView = (TextView) findViewById(R.id.icon_title);
        prevTextView = (TextView) findViewById(R.id.icon_subtitle);
        infoView = (TextView) findViewById(R.id.info);
        publishView = (TextView) findViewById(R.id.publish);
        bottomView = (DetailBottomView) findViewById(R.id.detail_bottom_view);
        refreshView = (DetailRefreshView) findViewById(R.id.detail_refresh_view);

        titleView.setText(R.string.calendar_weather_index_detail);
        refreshView.startRefresh();
    }

    private void bindListeners() {
        // One listener serves the back, share and icon views and switches on the clicked view's
        // id.
        ButtonClickListener clickListener = new ButtonClickListener(this);
        backButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        iconView.setOnClickListener(clickListener);

        // Sizes the header, refresh and bottom views once the scroll view has its measured height.
        scrollView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));

        refreshView.setRefreshListener(new ReloadListener(this));
    }

    /**
     * Each call builds a new task, because an AsyncTask instance can be executed only once; both
     * the first load and every pull-to-refresh come through here.
     */
    final void loadDetail() {
        new LoadDetailTask(this).execute();
    }

    /**
     * Runs on the main thread from LoadDetailTask.onPostExecute and expects detail to be non-null.
     * Calling it again after a reload overwrites every view with the new values.
     */
    final void showDetail() {
        titleView.setText(detail.getTitle());

        cityTextView.setText(detail.getCityName());
        climaticView.setText(detail.getClimatic());
        tempView.setText(detail.getTemp());

        // For this one id the icon is hidden but keeps its space, and the text moves to the
        // subtitle view; every other id loads the icon image and shows the text under it.
        if (detail.getId().equals("clxx")) {
            iconView.setVisibility(View.INVISIBLE);
            prevTextView.setVisibility(View.VISIBLE);

            prevTextView.setText(detail.getText());

            iconTextView.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(detail.getIcon(), iconView, ImageOptionsFactory.create());

            iconTextView.setText(detail.getText());
            iconTextView.setVisibility(View.VISIBLE);

            iconView.setVisibility(View.VISIBLE);
        }

        infoView.setText(detail.getInfo());
        publishView.setText(detail.getPublish());

        String detailImageUrl = detail.getBackground();
        // The parser stores an empty string when "background" is missing, so the header image
        // loads only for a real URL.
        if (detailImageUrl != null && !detailImageUrl.equals("")) {
            ImageLoader.getInstance().displayImage(detail.getBackground(), new BackgroundImageAware(headerView), ImageOptionsFactory.create());
        }

        bottomView.setTitle(detail.getPrev());
        bottomView.setSubtitle(detail.getNext());
        headerView.setVisibility(View.VISIBLE);
        refreshView.setVisibility(View.GONE);
        // Clearing first keeps a reload from stacking a second copy of the ads under the first.
        adContainer.removeAllViews();

        if (detail.getItems() != null) {
            for (int i = 0; i < detail.getItems().size(); i++) {
                ScheduleBlock item = (ScheduleBlock) detail.getItems().get(i);

                if (item != null) {
                    AdViewable adView = AdManager.create(this, item);

                    // An item is skipped when it is null, when no ad view can be built from it, or
                    // when the AdManager reports it as suppressed. Only the ads actually added are
                    // logged, under a label like "12_Sale" for placeId 12 and title "Sale".
                    if (adView == null || AdManager.isSuppressed(item)) {
                        continue;
                    }

                    CalendarAnalytics.onEvent(
                            this,
                            460008,
                            new StringBuilder().append(item.placeId).append("_").append(item.title).toString()
                    );

                    adContainer.addView(adView.getView());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.detail_index);

        readIntentExtras();
        bindViews();
        bindListeners();

        loadDetail();
    }
}
