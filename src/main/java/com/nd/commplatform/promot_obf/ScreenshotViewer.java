/*
 * Builds a paged screenshot viewer: createView sets up the title bar, finds the pager and
 * indicator, and fills the pager with one SmartImageView per URL, starting at startIndex.
 * Subclasses decide what the back button does by implementing onDoneClicked.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.loopj.android.image.SmartImageView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public abstract class ScreenshotViewer implements View.OnClickListener
{
    public static final String screenshotKey = "intent_key_screenshot";
    public static final String indexKey = "intent_key_index";
    private View rootView;
    private TitleBarViews titleBar;
    private ViewPager pager;
    
    private String[] imageUrls;
    List images;
    
    private CirclePageIndicator pageIndicator;
    private int startIndex;
 
    public ScreenshotViewer(Context context, int startIndex, String[] imgUrls)
    {
        rootView = View.inflate(context, LayoutIds2.screenshotViewer, null);
        this.startIndex = startIndex;
        this.imageUrls = imgUrls;
    }
    
    private void initTitleBar()
    {
        titleBar = new TitleBarViews(rootView.findViewById(ViewIds2.titleBar));
        titleBar.setTitle(StringIds2.screenshotTitle);
        titleBar.getLeftButton().setText(StringIds2.backButtonText);
        titleBar.getLeftButton().setOnClickListener(this);
        // The right button stays invisible, so it keeps its place in the layout but cannot be
        // tapped.
        titleBar.getRightButton().setVisibility(View.INVISIBLE);
    }
    
    protected abstract void onDoneClicked();
    
    /**
     * Order matters: setupPager uses the pager and indicator that findPagerViews has just looked
     * up.
     */
    public View createView()
    {
        initTitleBar();
        findPagerViews();
        setupPager();
        return rootView;
    }
    
    protected void findPagerViews()
    {
        pager = (ViewPager) rootView.findViewById(ViewIds2.viewPager);
        pageIndicator = (CirclePageIndicator)rootView.findViewById(ViewIds2.pageIndicator);
    }

    protected void setupPager()
    {
        // A null or empty URL array leaves images null, so no adapter is set and the pager stays
        // empty.
        if (imageUrls != null && imageUrls.length > 0)
        {
            images = new ArrayList(imageUrls.length);
            for (int i = 0; i < imageUrls.length; ++i)
            {
                SmartImageView iv = new SmartImageView(rootView.getContext());
                // Each image shows the default screenshot drawable until its URL has loaded.
                iv.setImageResource(DrawableIds2.defaultScreenshot);
                iv.setImageUrl(imageUrls[i]);
                images.add(iv);
            }
        }
        if (images != null)
        {
            pager.setAdapter(new WeatherClickListener(this));
            // Both the pager and the indicator are moved to startIndex, so the dots match the page
            // shown first.
            pager.setCurrentItem(startIndex);
            
            pageIndicator.setViewPager(pager);
            pageIndicator.setFillColor(0xFF000000);
            pageIndicator.setCurrentItem(startIndex);
            pageIndicator.setPageColor(0xFF888888);
        }
    }
    
    @Override
    public void onClick(View v)
    {
        onDoneClicked();
    }

}
