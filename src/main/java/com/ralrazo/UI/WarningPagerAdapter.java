/*
 * ViewPager adapter for weather warnings. Pages reuse three inflated views chosen by position
 * modulo 3, and each view is rebound to its WarningInfo when instantiated. destroyItem leaves
 * views attached, so notifyDataSetChanged arms a countdown that makes getItemPosition return
 * POSITION_NONE once per page to force a rebind. A warning's colour maps to an index that selects
 * the background and the three type icons.
 */
package com.ralrazo.UI;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.CommData.IconResources;
import com.ralrazo.CommData.WarningInfo;
import com.nd.calendar.module.WarningMoudle;

import java.util.ArrayList;

public class WarningPagerAdapter extends PagerAdapter {
    /**
     * List of WarningInfo items set by setWarnings. Null means there are no pages.
     */
    private ArrayList warnings;
    private Context context;

    /**
     * Three type icons for each colour index from 0 to 3. The index comes from getWarnIndexByColor
     * and has to stay within that range.
     */
    public static final int[][] warnIconIds= new int[][]{{R.drawable.wathere_warn01_01,
            R.drawable.wathere_warn01_02,
            R.drawable.wathere_warn01_03},
        	{R.drawable.wathere_warn05_01,
            R.drawable.wathere_warn05_02,
            R.drawable.wathere_warn05_03},
            {R.drawable.wathere_warn02_01,
            R.drawable.wathere_warn02_02,
            R.drawable.wathere_warn02_03},
            {R.drawable.wathere_warn03_01,
            R.drawable.wathere_warn03_02,
            R.drawable.wathere_warn03_03}
	    };

    /**
     * Page views indexed by position % 3. For example, positions 1 and 4 share views[1].
     */
    private View[] views = new View[3];
    /**
     * Number of calls still to answer POSITION_NONE after the last notifyDataSetChanged.
     */
    private int refreshCount = 0;

    /**
     * This does not refresh the pager by itself.
     */
    public void setWarnings(ArrayList warnings) {
        this.warnings = warnings;
    }

    public WarningPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // do nothing
    }

    @Override
    public int getCount() {
        return warnings == null ? 0 : warnings.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Counts down once per call. For example, 3 warnings give three POSITION_NONE answers, and
        // after that the base value POSITION_UNCHANGED is returned.
        if (refreshCount > 0) {
            refreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View container, int position) {

        // For example, position 5 uses views[2].
        int index = position % 3;
        View pageView = views[index];

        if (pageView == null) {
            LayoutInflater flater = LayoutInflater.from(context);
            pageView = flater.inflate(R.layout.warning_pager_item, null, false);
            views[index] = pageView;
        }
        // The view is bound before being added, so a reused view shows the new position's data.
        bindWarning(pageView, position);

        View pagerView = pageView;
        // addView fails if the reused view is still attached. The exception is printed and the
        // view is returned anyway.
        try {
            ((ViewPager) container).addView(pagerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pagerView;
    }

    /**
     * 将预警数据绑定到页面视图
     *
     * @param view
     * @param position
     */
    private void bindWarning(View view, int position) {
        // Throws if position is past the end of the list. getCount limits the pager's normal
        // calls.
        WarningInfo warningInfo = (WarningInfo) warnings.get(position);
        ((TextView) view.findViewById(R.id.header_text)).setText(warningInfo.getLevel() + warningInfo.getColor() + context.getResources().getString(R.string.umcxcj_bgwk));
        TextView titleTextView = ((TextView) view.findViewById(R.id.bg_title));
        titleTextView.setText(warningInfo.getTitle());
        WarningMoudle warningMoudle = WarningMoudle.getInstance(context);
        // The large icon is chosen by warning type. The colour index below picks the background
        // and the small icons.
        int imgResId = warningMoudle.getWarnBigIconResId(context, warningInfo.getType());
        ((ImageView) view.findViewById(R.id.bg_image)).setImageResource(imgResId);

        // The colour index also selects the entry in nightBackgroundIds.
        int type = warningMoudle.getWarnIndexByColor(warningInfo.getColor());
        ((ImageView) view.findViewById(R.id.bg_image)).setBackgroundResource(IconResources.nightBackgroundIds[type]);
        //没有详细信息时，应该隐藏
        if (TextUtils.isEmpty(warningInfo.getDetail().trim())) {
	        // INVISIBLE keeps the space of both hidden views.
	        view.findViewById(R.id.detail).setVisibility(View.INVISIBLE);
        	view.findViewById(R.id.label_detail).setVisibility(View.INVISIBLE);
        } else {
	        view.findViewById(R.id.detail).setVisibility(View.VISIBLE);
        	view.findViewById(R.id.label_detail).setVisibility(View.VISIBLE);
	        ((TextView) view.findViewById(R.id.detail)).setText(warningInfo.getDetail());
        }
        ((TextView) view.findViewById(R.id.suggestion)).setText(warningInfo.getSuggestion());
        // The row's three icons go to the three type-icon views in order.
        int iconId[] = warnIconIds[type];
        ((ImageView) view.findViewById(R.id.type_icon1)).setImageResource(iconId[0]);
        ((ImageView) view.findViewById(R.id.type_icon2)).setImageResource(iconId[1]);
        ((ImageView) view.findViewById(R.id.type_icon3)).setImageResource(iconId[2]);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, because instantiateItem returns the view.
        return view == object;
    }

    /**
     * i must be 0 to 2. The result is null until that slot's view has been inflated.
     */
    public View getCachedView(int i) {
        return views[i];
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before the base call, which asks getItemPosition about each page.
        refreshCount = getCount();
        super.notifyDataSetChanged();
    }
}
