/*
 * Shows a pager of the tip members in WeatherPageData.tip, with an icon that matches the current
 * member's gender, and remembers the chosen page for each family id. update must run before any
 * page change, because onIndexChanged reads the weatherInfo that update sets. The index is saved
 * under the global key "tip_sex" and under "tip_sex:<familyId>", but update reads back only the
 * per-family key. Tapping the icon advances the pager through NextPageClickListener.
 */
package com.ralrazo.UI.indexliving;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrazo.R;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Ctrl.CustomViewPager;
import com.ralrazo.Ctrl.PagerCallback;
import com.ralrazo.UI.detail.SliderItem;
import com.ralrazo.UI.weather.WeatherPageData;
import com.nd.calendar.common.ConfigHelper;

public class SexPanel implements PagerCallback {
    private Context context;
    private View rootView;
    private ImageView sexImage;
    CustomViewPager viewPager;
    SexPagerAdapter pagerAdapter;
    int defaultSex = 0;
    /**
     * A page index into the tip members rather than a gender code. It defaults to 0, the first
     * member.
     */
    int selectedSex = defaultSex;

    ConfigHelper configHelper;
    private WeatherPageData weatherInfo;

    public SexPanel(Context context)
    {
        this.context = context;
        configHelper = ConfigHelper.getInstance(context);
        // The value loaded from the global key here is replaced by the per-family value as soon as
        // update runs.
        selectedSex = configHelper.loadIntKey("tip_sex", defaultSex);
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.sex_panel, null, false);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.sex_viewpager);
        viewPager.setPageSwitchListener(new SexPageListener(this));
        sexImage = (ImageView) rootView.findViewById(R.id.sex_img);
        viewPager.setPageSwitchListener(this);
    }

    @Override
    public void onScrollBegin()
    {
    }

    @Override
    public void onIndexChanged(int index)
    {
        // The gender string "female" shows the woman icon, and any other value, including an empty
        // one, shows the man icon.
        SliderItem item = (SliderItem) weatherInfo.tip.getMembers().get(index);
        if (item.gender.equals("female"))
        {
            sexImage.setImageResource(R.drawable.icon_woman);
        } else
        {
            sexImage.setImageResource(R.drawable.icon_man);
        }
        selectedSex = index;
        // Both keys are written before the single commit, so they are persisted together.
        configHelper.saveIntKey("tip_sex", selectedSex);
        String cityName = weatherInfo.tip.getFamilyId();
        String key = "tip_sex:" + cityName;
        configHelper.saveIntKey(key, selectedSex);
        configHelper.commit();
    }

    public void update(WeatherPageData pageData, WeatherInfo2 info) {
        weatherInfo = pageData;
        String cityName = pageData.tip.getFamilyId();
        // For example, family id "a" reads "tip_sex:a" and falls back to 0. The stored index must
        // be within the member list, because it is used for both setCurrentItem and get without a
        // bounds check.
        selectedSex = configHelper.loadIntKey("tip_sex:" + cityName, defaultSex);
        pagerAdapter = new SexPagerAdapter(context);
        pagerAdapter.setData(pageData.tip, info, false, null);
        sexImage.setVisibility(View.VISIBLE);
        // A new listener and a new adapter are created on every update, replacing the previous
        // ones.
        sexImage.setOnClickListener(new NextPageClickListener(this));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedSex);
        SliderItem item = (SliderItem) pageData.tip.getMembers().get(selectedSex);
        if (item.gender.equals("female")) {
            sexImage.setImageResource(R.drawable.icon_woman);
        } else {
            sexImage.setImageResource(R.drawable.icon_man);
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void setViewPagerHeight(int height){
        // The cast requires the pager's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        params.height = height;
        viewPager.setLayoutParams(params);
    }
}
