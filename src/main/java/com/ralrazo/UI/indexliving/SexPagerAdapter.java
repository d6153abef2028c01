/*
 * Pager adapter that shows one card per tip member, each with the tip's background photo, one or
 * two avatars and the tip text. setData supplies the tip, the city, a gender filter and a
 * subtitle. getCount follows the member list, and getItemPosition forces every page to be rebuilt
 * on a data change. Page views are cached by position and reused across rebuilds; destroyItem
 * removes nothing, so a reused view can still be attached when it is added again.
 */
package com.ralrazo.UI.indexliving;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.UI.detail.SliderItem;
import com.ralrazo.UI.detail.util.FamilyUtil;
import com.ralrazo.UI.detail.tip.TipData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.Arrays;
import java.util.List;
import com.torlenor.weather.R;

public class SexPagerAdapter extends PagerAdapter {

    /**
     * Read here and by both click listeners in this package, which use its remark to resolve their
     * intents.
     */
    TipData dataSource;
    DisplayImageOptions bitmapOptions;
    private boolean genderFilter = false;
    private String subtitle;
    Context context;
    private View[] itemViews;
    /**
     * Read by both click listeners for the city name extra without a null check.
     */
    WeatherInfo2 cityInfo;
    private DisplayImageOptions placeholderOptions;

    public SexPagerAdapter(Context ctx) {
        // Page views are cached per position; the cache grows when a higher position is
        // instantiated.
        itemViews = new View[2];
        context = ctx;
        bitmapOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.living_tip)
                .showImageOnFail(R.drawable.living_tip)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        placeholderOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.default_icon)
                .showImageOnFail(R.drawable.default_icon)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    /**
     * Stores the fields only; the pager sees the new data after notifyDataSetChanged.
     */
    public void setData(TipData data, WeatherInfo2 info, boolean gender, String subtitle) {
        dataSource = data;
        genderFilter = gender;
        this.subtitle = subtitle;
        cityInfo = info;
    }

    /**
     * Leaves the page both in the pager and in the cache, so the view can be reused at the same
     * position.
     */
    @Override
    public void destroyItem(View container, int ndx, Object obj) {
    }

    @Override
    public int getCount() {
        if (dataSource != null && dataSource.getMembers() != null) {
            return dataSource.getMembers().size();
        }
        return 0;
    }

    @Override
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int pos) {
        ImageView avatarView;
        TextView titleView;
        ImageView photoView;
        SliderItem subject = null;
        View renderTarget = null;
        try {
            // e.g. with the starting size of 2, position 4 grows the cache to 5 slots, keeping
            // slots 0 and 1.
            if (pos >= itemViews.length) {
                itemViews = Arrays.copyOf(itemViews, pos + 1);
            }
            // A position is inflated and wired once; later calls reuse the view and only rebind
            // its content.
            if (itemViews[pos] == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                itemViews[pos] = layoutInflater.inflate(R.layout.index_living_tip_item, null, false);
                itemViews[pos].setOnClickListener(new SexItemClickListener(this));
            }
            // A position at or past the member count gets no page, and null is returned.
            if (pos < dataSource.getMembers().size()) {
                renderTarget = itemViews[pos];
                // The tag holds this position's member for the page click listener, whatever
                // member the avatars end up showing.
                itemViews[pos].setTag(dataSource.getMembers().get(pos));
                avatarView = (ImageView) itemViews[pos].findViewById(R.id.tip_avatar);
                ImageView secondaryImage = (ImageView) itemViews[pos].findViewById(R.id.tip_avatar_small);
                titleView = (TextView) itemViews[pos].findViewById(R.id.tip_text);
                photoView = (ImageView) itemViews[pos].findViewById(R.id.tip_bg);
                ImageLoader.getInstance().displayImage(dataSource.getBottomTitle(), photoView, bitmapOptions, null);
                // Clear text and both avatars first so a reused view shows nothing from its
                // previous member while images load.
                titleView.setText("");
                avatarView.setImageBitmap(null);
                secondaryImage.setImageBitmap(null);
                // With the filter on, every page shows the last member of the gender picked by the
                // family's sex code, 1 meaning male, or its own member when none has that gender.
                if (genderFilter) {
                    if (1 == FamilyUtil.getFamilySexCode(context, dataSource.getFamilyId())) {
                        for (SliderItem item2 : (List<SliderItem>) dataSource.getMembers()) {
                            if (item2.gender.equals("male")) {
                                subject = item2;
                            }
                        }
                    } else {
                        for (SliderItem item2 : (List<SliderItem>) dataSource.getMembers()) {
                            if (item2.gender.equals("female")) {
                                subject = item2;
                            }
                        }
                    }
                    // With the filter on and no member of the wanted gender, the page falls back
                    // to its own member.
                    if (subject == null) {
                        subject = (SliderItem) dataSource.getMembers().get(pos);
                    }
                } else {
                    subject = (SliderItem) dataSource.getMembers().get(pos);
                }
                ImageLoader loader = ImageLoader.getInstance();
                // A member with no single image URL has two images, each linked to its own URL,
                // and the second avatar is made visible.
                if (subject.getImageUrl() == null) {
                    loader.displayImage(subject.imageUrl, avatarView, placeholderOptions, null);
                    loader.displayImage(subject.imageUrl2, secondaryImage);
                    secondaryImage.setVisibility(View.VISIBLE);
                    secondaryImage.setOnClickListener(new SexItemSelectListener(this, subject.linkUrl2, subject));
                    avatarView.setOnClickListener(new SexItemSelectListener(this, subject.linkUrl, subject));
                } else {
                    // A member with a single image URL shows only the main avatar, linked to its
                    // link URL.
                    secondaryImage.setVisibility(View.INVISIBLE);
                    loader.displayImage(subject.getImageUrl(), avatarView, placeholderOptions, null);
                    avatarView.setOnClickListener(new SexItemSelectListener(this, subject.getLinkUrl(), subject));
                }

                // The tip text is built with the filter flag, the same flag that chose the member
                // above.
                titleView.setText(dataSource.buildTip(context, genderFilter));
            } else {
                renderTarget = null;
            }
        } catch (Exception err) {
            // Any failure prints the trace and returns the page set so far without adding it to
            // the pager.
            err.printStackTrace();
            return renderTarget;
        }
        // A cached view still attached to the pager cannot be added again, since a view has one
        // parent, and a null page cannot be added either; the error is ignored and the page is
        // still returned.
        try {
            ((ViewPager) container).addView(renderTarget);
        } catch (Exception err) {
        }
        return renderTarget;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
