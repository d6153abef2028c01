/*
 * Activity that shows one TipsPageView per tip group in a ViewPager, with a TabPageIndicator for
 * the titles. setupViews reads saveDate from the intent, loads the groups and each group's ad list
 * from the user module, and builds the pages and titles as parallel lists for TipsAdPagerAdepter.
 * Clicks go to TipsManagerClickListener and page changes to TipsPageChangeListener, both built
 * with this activity. applyToCurrentPage puts only the visible page into or out of editing mode.
 */
package com.ralrazo.UI.tips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrazo.CommData.AdInfo;
import com.ralrazo.CommData.OptionItem;
import com.ralrazo.Control.TipsAdPagerAdepter;
import com.ralrazo.Ctrl.TabPageIndicator;
import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.module.IUserModule;

import java.util.ArrayList;
import java.util.List;

public class UIPopTipsManagerAty extends UIBaseAty {

    /**
     * Holds the TipsPageView for each pager position; the title list built in setupViews uses the
     * same order.
     */
    ArrayList pageViews = null;
    boolean pendingRefresh = false;
    
    ViewPager viewPager;
    TabPageIndicator tabIndicator;
    
    private boolean saveDate = true;
    
    private View.OnClickListener clickListener = new TipsManagerClickListener(this);
    private OnPageChangeListener pageChangeListener = new TipsPageChangeListener(this);

    private void setupViews() {
        adjustViewLayout(R.id.notitle_header);
        
        // Passed into every TipsPageView and from there into each card; when true, the cards
        // record the day or week they were shown.
        saveDate = getIntent().getBooleanExtra("param_save_date", true);
        
        viewPager = (ViewPager) findViewById(R.id.vp_tips_manager);

        backButton = (Button) findViewById(R.id.btn_header_back);
        actionButton = (Button) findViewById(R.id.btn_tips_action);
        
        leftHintView = (TextView) findViewById(R.id.tv_left_hint);
        rightHintView = (TextView) findViewById(R.id.tv_right_hint);

        backButton.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
        leftHintView.setOnClickListener(clickListener);
        rightHintView.setOnClickListener(clickListener);
        
        IUserModule module = controller.getUserModule();
        
        pageViews = new ArrayList();//存放页
        List<String> cat = new ArrayList<String>();//存放页标题

        ArrayList<OptionItem> groupInfos = new ArrayList<OptionItem>();

        if( module.getTipsGroups(groupInfos, true) ) {
            for(OptionItem optionItem : groupInfos) {
                ArrayList<AdInfo> adInfos = new ArrayList<AdInfo>();
                module.getPopTipsAdInfos(optionItem.type, adInfos, true);
                // The page filters adInfos in place while building its cards.
                TipsPageView tipsView = new TipsPageView(UIPopTipsManagerAty.this, adInfos, saveDate);
                pageViews.add(tipsView);
                cat.add(optionItem.label);
            }
        }
        
        // The left and right hints are hidden when there are three titles or fewer.
        if( cat.size() <= 3 ) {
            leftHintView.setVisibility(View.GONE);
            rightHintView.setVisibility(View.GONE);
        }
        
        final TipsAdPagerAdepter adepter = new TipsAdPagerAdepter(UIPopTipsManagerAty.this, pageViews, cat);

        viewPager.setAdapter(adepter);//设置适配器
        viewPager.setCurrentItem(0);//显示第一页

        tabIndicator = (TabPageIndicator) findViewById(R.id.ti_tips_manager);

        // The indicator is bound after the pager has its adapter and first page.
        tabIndicator.setViewPager(viewPager);//设置标题显示方式是同步显示。

        tabIndicator.setOnPageChangeListener(pageChangeListener);
    }
    
    public static void start(Context context, boolean saveDate) {
        Intent intent = new Intent(context, UIPopTipsManagerAty.class);
        intent.putExtra("param_save_date", saveDate);
        context.startActivity(intent);
    }
    
    /**
     * Returns true once the current page's setChecked has run; any exception, such as a position
     * beyond pageViews or a null list, yields false.
     */
    boolean applyToCurrentPage(Activity activity, boolean checked) {
        boolean applyed = false;

        try {
            int pgIndex = viewPager.getCurrentItem();
            TipsPageView tipsPageView = (TipsPageView) pageViews.get(pgIndex);
            tipsPageView.setChecked(checked);
            applyed = true;
        } catch (Exception e) {
        }
        return applyed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tips_manager);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // Only drops the list's page references; the pages themselves are not otherwise released
        // here.
        super.onDestroy();
        if (pageViews != null) {
            pageViews.clear();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Copies the back button's size onto the action button once the window has focus, when the
        // first layout has already run.
        if (hasFocus) {
            AppUiHelper.copySize(backButton, actionButton);
        }
    }
    
    private Button backButton;
    Button actionButton;
    private TextView leftHintView;
    private TextView rightHintView;
}
