/*
 * Builds each of the four focus pages on demand for the pager in FocusActivity, and passes the tab
 * titles to the base CustomPagerAdapter. createView picks the page by position: the category list
 * from createListPage, two ListViewFactory lists, and the guess-you-like page from createPage.
 * Each page has its own ad slot and service URL.
 */
package com.telmemex.assistant.mobile.market.focus;

import android.view.View;

import com.telmemex.assistant.mobile.market.api.ApiUrls;
import com.telmemex.assistant.mobile.market.common.ListViewFactory;
import com.telmemex.assistant.mobile.market.viewpager.CustomPagerAdapter;

class FocusPagerAdapter extends CustomPagerAdapter {

    final FocusActivity activity;

    FocusPagerAdapter(FocusActivity activity, int[] tabTitles) {
        super(tabTitles);
        this.activity = activity;
    }

    @Override
    public View createView(int position) {
        View view;
        String adUrl;
        String softListServiceUrl;
        switch (position) {
            case 0:
                view = this.activity.createListPage(ApiUrls.getCategoryUrl());
                break;

            case 1:
                adUrl = ApiUrls.getAdUrl(44);

                softListServiceUrl = ApiUrls.getSoftListUrl(1);
                view = ListViewFactory.createViewWithFlag(this.activity, adUrl, softListServiceUrl,
                        false, 9999, true, 0, true);
                break;

            case 2:
                adUrl = ApiUrls.getAdUrl(45);

                softListServiceUrl = ApiUrls.getTagSoftsUrl(1);
                view = ListViewFactory.createView(this.activity, adUrl, softListServiceUrl, true,
                        9999, true, 1);
                break;

            case 3:
                adUrl = ApiUrls.getAdUrl(46);

                softListServiceUrl = ApiUrls.getServiceUrl(1);
                // Uses the same ad slot 46 and service URL as GuessYouLikeActivity, but asks for
                // 9999 items where that activity passes -1.
                view = this.activity.createPage(this.activity, adUrl, softListServiceUrl, false,
                        9999, false);
                break;

            // Any position other than 0 to 3 gets the same page as position 1.
            default:
                adUrl = ApiUrls.getAdUrl(44);

                softListServiceUrl = ApiUrls.getSoftListUrl(1);
                view = ListViewFactory.createViewWithFlag(this.activity, adUrl, softListServiceUrl,
                        false, 9999, true, 0, true);
                break;
        }

        return view;
    }
}
