/*
 * Renders one row per category of display items into a container, each row holding a grid of its
 * items and an optional ad line. setData stores the categories and date and rebuilds every row.
 * For each row, the first item supplies the title, summary and level. The ads for place 211 are
 * fetched, and the ad line is shown for any ad whose ext JSON has a cateId equal to the summary
 * and a matching tag. That ad line gets a YiJiAdClickListener.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.CommData.AppItem;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.UI.AD.AdManager;
import com.ralrazo.analytics.CalendarAnalytics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class YiJiCategoryPanel
{
    private LinearLayout container;
    private DateInfo date;
    private View rootView;
    Context context;
    /**
     * Each entry is itself a list of DisplayItem, and renderCategories reads its first element, so
     * inner lists must not be empty.
     */
    private ArrayList categories;
    
    public YiJiCategoryPanel(final Context context, final View rootView) {
        super();
        this.context = context;
        this.rootView = rootView;
        this.bindContainer();
    }
    
    private void bindContainer() {
        this.container = (LinearLayout)this.rootView.findViewById(R.id.yi_ji_categories);
    }
    
    private void renderCategories() {
        // Clearing first makes setData replace the rows rather than add to them.
        this.container.removeAllViews();
        for (int i = 0; i < this.categories.size(); ++i) {
            final View rowView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_yiji_grid_row, null, false);
            ((TextView)rowView.findViewById(R.id.category_text)).setText((CharSequence)(String.valueOf(((DisplayItem)((ArrayList)this.categories.get(i)).get(0)).getIconText()) + "\u7c7b"));
            new YiJiGridHolder(this.context, rowView).setItems((ArrayList)this.categories.get(i), this.date);
            final TextView adText = (TextView)rowView.findViewById(R.id.lingxing_text);
            final ArrayList<ScheduleBlock> ads = AdManager.getInstance().findAds(this.rootView.getContext(), "211");
            // The ad line starts hidden and is shown only when an ad matches.
            rowView.findViewById(R.id.lingxing_layout).setVisibility(View.GONE);
            // If several ads match, each one overwrites the text, tag and listener, so the last
            // match wins, though every match is logged.
            for (final ScheduleBlock scheduleBlock : ads) {
                if (scheduleBlock == null) {
                    continue;
                }
                final String summary = ((DisplayItem)((ArrayList)this.categories.get(i)).get(0)).getSummary();
                final int level = ((DisplayItem)((ArrayList)this.categories.get(i)).get(0)).getLevel();
                // These defaults stand when ext cannot be parsed or lacks a key. tag is read
                // first, so a missing cateId still keeps the tag.
                String adCateId = "";
                String adTag = "";
                try {
                    final JSONObject jsonObject = new JSONObject(scheduleBlock.ext);
                    adTag = jsonObject.getString("tag");
                    adCateId = jsonObject.getString("cateId");
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // An ad matches when its category fits and its tag is the item's level or "3".
                final Boolean matches = adTag.equals(new StringBuilder(String.valueOf(level)).toString()) || adTag.equals("3");
                // Both the category and tag conditions must hold. For example, an item of level 1
                // matches an ad tagged 1 or 3, but not one tagged 2.
                if (adCateId.equals(summary) && matches) {
                    // The impression is logged as placeId, an underscore, then the ad title.
                    CalendarAnalytics.onEvent(this.context, 460008, String.valueOf(scheduleBlock.placeId) + "_" + scheduleBlock.title);
                    final String title = ((AppItem)scheduleBlock.items.get(0)).title;
                    adText.setText((CharSequence)title);
                    rowView.findViewById(R.id.lingxing_layout).setVisibility(View.VISIBLE);
                    // The title goes into the view's tag so YiJiAdClickListener can log it on
                    // click.
                    adText.setTag((Object)title);
                    adText.setOnClickListener((View.OnClickListener)new YiJiAdClickListener(this, scheduleBlock));
                }
            }
            this.container.addView(rowView);
        }
    }
    
    public void setData(final ArrayList categories, final DateInfo date) {
        this.categories = categories;
        this.date = date;
        this.renderCategories();
    }
}
