/*
 * Builds the two category pages on demand: each page starts from the activity's URL, adds a sort
 * value under st, and asks CategoryActivity.createPageView for the list view.
 */
package com.telmemex.assistant.mobile.market.soft;

import android.view.View;

import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;
import com.telmemex.assistant.mobile.market.viewpager.CustomPagerAdapter;

class CategoryPagerAdapter extends CustomPagerAdapter {

    final CategoryActivity activity;

    CategoryPagerAdapter(CategoryActivity activity, int[] titleResIds) {
        super(titleResIds);
        this.activity = activity;
    }

    @Override
    protected View createView(int position) {
        // Parsed afresh for each page, so one page's st value does not carry into another.
        RequestBuilder rb = new RequestBuilder(activity.url);
        View pageView;
        switch (position) {
            case 0: {
                int order = 5;
                rb.addParam("st", String.valueOf(order));
                pageView = activity.createPageView(position, rb.toString(), false);
                break;
            }

            // Page 1 uses st 12, numbered rows and list type 1; page 0 and any other position use
            // st 5, plain rows and type 0.
            case 1: {
                int order = 12;
                rb.addParam("st", String.valueOf(order));
                pageView = activity.createPageView(position, rb.toString(), true, 1);
                break;
            }

            default: {
                int order = 5;
                rb.addParam("st", String.valueOf(order));
                pageView = activity.createPageView(position, rb.toString(), false);
                break;
            }
        }
        return pageView;
    }
}
