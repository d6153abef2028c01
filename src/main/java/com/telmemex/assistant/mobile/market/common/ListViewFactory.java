/*
 * Builds a centred, full-size LinearLayout that wraps a new AppListView, attaches an
 * AppListAdapter configured from the arguments, and starts it. Only the wrapper layout is
 * returned, and the adapter is reached through the list it was given. The two methods differ only
 * in the cache flag, which the first leaves at its default of off.
 */
package com.telmemex.assistant.mobile.market.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.telmemex.assistant.mobile.market.activity.common.AppListView;

public class ListViewFactory
{

    /**
     * isText both numbers the rows and is passed to AppListView. itemId becomes the adapter's tag,
     * and viewMode becomes its mode, where 1 shows download counts.
     */
    public static View createView(Context context, String itemType, String itemId, boolean isText,
            int maxListItems, boolean ajaxEnabled, int viewMode)
    {
        AppListView scrollView = new AppListView(context, itemType, maxListItems, isText);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(scrollView);
        AppListAdapter scrollListener = new AppListAdapter(context, scrollView, itemId, viewMode);
        scrollListener.setNumbered(isText);
        scrollListener.setLoadEnabled(ajaxEnabled);
        // All setters run before start().
        scrollListener.start();
        return linearLayout;
    }

    /**
     * Same as createView, plus cacheFlag, which lets the adapter's searches try the cached lookup
     * first.
     */
    public static View createViewWithFlag(Context context, String itemType, String itemId,
            boolean numbered, int maxItems, boolean ajaxEnabled, int viewMode, boolean cacheFlag)
    {
        AppListView scrollView = new AppListView(context, itemType, maxItems, numbered);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(scrollView);
        AppListAdapter scrollListener = new AppListAdapter(context, scrollView, itemId, viewMode);
        scrollListener.setNumbered(numbered);
        scrollListener.setLoadEnabled(ajaxEnabled);
        // The flag is read by searchApps and cleared after the first network response is stored.
        scrollListener.setCacheEnabled(cacheFlag);
        scrollListener.start();
        return linearLayout;
    }

}
