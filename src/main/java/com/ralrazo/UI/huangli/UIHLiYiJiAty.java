/*
 * Shows the detail page for one almanac item that is marked auspicious or inauspicious. start
 * packs the type, the optional date and the item into the intent. onCreate binds views, and
 * fillData fills them from those extras and from a lookup of the item's explanation. loadData then
 * starts an ad task whose query depends on fields that fillData set. showAd puts an ad view into a
 * container when the block passes the ad manager's checks.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.CommData.ItemData;
import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.UI.AD.AdManager;
import com.ralrazo.UI.AD.AdViewable;
import com.ralrazo.UI.tools.UICalendarHuLiMoreInfoAty;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.SystemVal;

public class UIHLiYiJiAty extends UIBaseAty implements View.OnClickListener {
    DateInfo dateInfo;
    private TextView dateText = null;
    private TextView titleText = null;
    private TextView lunarText = null;
    private ImageView lunarIcon;
    private TextView yiText = null;
    private TextView jiText = null;
    private Button closeButton = null;
    ItemData explanation = null;
    Boolean isAuspicious = true;
    private String keyword;
    ViewGroup explainContainer, adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uihuangli_detail);
        initViews();
        fillData();
        loadData();
    }

    void initViews() {

        lunarIcon = (ImageView) findViewById(R.id.uihuangli_detail_lunar_icon);

        dateText = (TextView) findViewById(R.id.uihuangli_detail_incon_date);
        titleText = (TextView) findViewById(R.id.uihuangli_detail_title);
        lunarText = (TextView) findViewById(R.id.uihuangli_detail_summary);
        yiText = (TextView) findViewById(R.id.uihuangli_detail_yi);
        jiText = (TextView) findViewById(R.id.uihuangli_detail_ji);
        closeButton = (Button) findViewById(R.id.uihuangli_detail_close);
        closeButton.setOnClickListener(this);
        findViewById(R.id.uihuangli_detail_more).setOnClickListener(this);

        adContainer = (ViewGroup) findViewById(R.id.huangli_ad);

        explainContainer = (ViewGroup) findViewById(R.id.detailContainer);

        // The explanation panel's height is 51% of resolutionXY[0], truncated, so 1080 gives 550.
        // Its parent must use LinearLayout params for this cast.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) explainContainer.getLayoutParams();
        params.height = (int) (SystemVal.resolutionXY[0] * 0.51f);
        explainContainer.setLayoutParams(params);
        explainContainer.setBackgroundResource(R.drawable.bg_panel_loong5);
    }

    void fillData() {
        Bundle bData = this.getIntent().getExtras();
        int hlType = bData.getInt("hlType");
        DisplayItem data = (DisplayItem) bData.getSerializable("data");
        if (data == null)
            return;
        int level = data.getLevel();
        dateInfo = (DateInfo) bData.getSerializable("hlDate");
        // Month 3, day 8 gives 3月8日; with no date the text is set to null.
        String strDate = dateInfo == null ? null : (dateInfo.month + "月" + dateInfo.day + "日");

        dateText.setText(strDate);

        keyword = data.getPrimaryName();
        // Level 1 is auspicious; every other level gets the inauspicious flag and icon.
        if (level == 1) {
            isAuspicious = true;
            lunarIcon.setImageResource(R.drawable.ic_lunar_good);
        } else {
            isAuspicious = false;
            lunarIcon.setImageResource(R.drawable.ic_lunar_bad);
        }

        titleText.setText(data.getPrimaryName());
        explanation = new ItemData();
        // When the lookup fails, the note, summary and lunar texts keep their layout values.
        if (controller.getCalendarModule().GetHuangLiYiJiExplanation(hlType, data.getPrimaryName(), explanation)) {
            // An empty note hides its view instead of showing blank text.
            if (explanation.getNote().equals("")) {
                jiText.setVisibility(View.GONE);
            } else {
                jiText.setText(explanation.getNote());
            }
            yiText.setText(explanation.getSummary().trim());
            lunarText.setText(explanation.getIconUrl());
            hideDuplicateLunar();
        }
        LinearLayout linear01 = (LinearLayout) findViewById(R.id.uihuangli_detail_panel);
        // Both panels read the same extras; true builds the panel in uihuangli_detail_panel and
        // false the one in uihuangli_detail_big_panel.
        new HuangLiYiJiPanel(this, linear01, bData, true);
        LinearLayout linear02 = (LinearLayout) findViewById(R.id.uihuangli_detail_big_panel);
        new HuangLiYiJiPanel(this, linear02, bData, false);

    }

    private void hideDuplicateLunar() {
        // When the trimmed subtitle equals the trimmed text shown in lunarText, the whole row
        // holding lunarText is hidden so the same text is not shown twice.
        if (explanation.getSubtitle().trim().equals(explanation.getIconUrl().trim())) {
            ((View) lunarText.getParent()).setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // The ad query uses 1 for auspicious and 2 for inauspicious items, plus the explanation's
        // title and tag and the item's name.
        String type = isAuspicious ? "1" : "2";
        new HuangLiAdLoadTask(this, type, explanation.getTitle(), explanation.getTag(), keyword).execute();

    }

    final void showAd(ViewGroup container, String ads, ScheduleBlock block) {
        if (block != null) {
            AdViewable adv = AdManager.create(this, block);
            // Nothing changes when the block is null, no view can be created, or the block is
            // suppressed. Otherwise the block is marked enabled, the display is logged as
            // placeId_title, and the ad replaces the container's children.
            if (adv != null && !AdManager.isSuppressed(block)) {
                block.enabled = true;
                CalendarAnalytics.onEvent(this, 460008, block.placeId + "_" + block.title);
                container.removeAllViews();
                container.addView(adv.getView());
            }
        }
    }

    public static void start(Context context, int hlType, DisplayItem dan, DateInfo dateInfo) {
        // A type of -1 or a missing item starts nothing; type 1 starts even without a name, while
        // other types need a non-empty name.
        if (hlType == -1 || dan == null)
            return;
        String s = dan.getPrimaryName();
        if (hlType == 1 || (s != null && s.length() >= 1)) {
            Intent intent = new Intent(context, UIHLiYiJiAty.class);
            // NEW_TASK lets a non-activity context start this screen; CLEAR_TOP reuses an instance
            // already in the task by closing the screens above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putInt("hlType", hlType);
            if (dateInfo != null)
                bundle.putSerializable("hlDate", dateInfo);
            bundle.putSerializable("data", dan);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uihuangli_detail_close:
                // Close reports RESULT_OK with no data before finishing.
                setResult(RESULT_OK, null);
                finish();
                break;
            case R.id.uihuangli_detail_more:
                Intent as = new Intent(this, UICalendarHuLiMoreInfoAty.class);
                as.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(as);
                break;
        }
    }
}
