/*
 * Supplies the pages of the full-screen snapshot viewer, one ImageView per entry in the activity's
 * urls list. Each page is built when the ViewPager asks for it, added to the pager and filled
 * through an IconLoader that uses the activity's snapshotHelper as cache. destroyItem removes the
 * same object instantiateItem returned, and isViewFromObject matches pages by identity.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.image.ImageRequest;

/**
 * Snapshot Pager Adapter
 */
class SnapshotPagerAdapter extends PagerAdapter {
    final SnapshotActivity activity;

    SnapshotPagerAdapter(SnapshotActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count reads the activity's urls list directly, so the list must not change
        // without the adapter being notified.
        return activity.urls.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // A null container yields no page.
        if (container == null) {
            return null;
        }

        ImageView ivSnapshot = new ImageView(activity);
        ivSnapshot.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        ivSnapshot.setLayoutParams(params);
        // 加载快照
        IconLoader iconLoader = new IconLoader(activity.context, ivSnapshot, R.drawable.market_icon_default2);
        iconLoader.setShowDefault(true);
        // The URL at this position is requested sized to screen width, with grayscale off and the
        // default icon shown until the image loads.
        ImageRequest icon = ImageRequest.forScreenWidth(activity.urls.get(position)
                .toString(), false);
        icon.setCache(activity.snapshotHelper);
        icon.setGrayscale(false);
        iconLoader.load(activity.context, icon);
        ((ViewPager) container).addView(ivSnapshot);
        // The loader's image view is returned as the page key, so it must be the view just added
        // for the identity check and removeView to find it.
        return iconLoader.getImageView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
