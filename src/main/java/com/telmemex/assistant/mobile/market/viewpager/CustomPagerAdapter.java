/*
 * Pager adapter for a pager that looks endless, with pages repeating over the slots array. The
 * subclass's createView builds each page view, which is added to the pager once and kept in a
 * static LruViewMap keyed by slots.hashCode() plus the slot index, so adapters share the map but
 * use separate keys. destroyItem never detaches a page by itself; it only trims about half the
 * unpinned cached views when free heap runs low. Views in the static pinnedViews map are skipped
 * by that trim. releaseViews drops this adapter's entries from both maps.
 */
package com.telmemex.assistant.mobile.market.viewpager;

import android.support.v4.view.LazyViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CustomPagerAdapter extends PagerAdapter {

    /**
     * Its length is the number of distinct pages, and its identity hash is the base of this
     * adapter's cache keys.
     */
    int[] slots;

    // 固定在一屏的view不释放
    public static HashMap pinnedViews = new HashMap(4);

    /**
     * Pins a view under the given position so destroyItem's trim skips it; null is ignored, and a
     * later call for the same position replaces the earlier view.
     */
    public static void pinView(int position, View v) {
        if (null != v) {
            pinnedViews.put(position, v);
        }
    }

    static int cacheCapacity = 20;

    public CustomPagerAdapter(int[] resArray) {
        slots = resArray;
    }

    private static Map viewCache = new LruViewMap(cacheCapacity, 0.75f, true);
    /**
     * The 0.15 start value is replaced on every isMemoryLow call before it is compared.
     */
    private float memoryThreshold = 0.15f;

    /**
     * Drops this pager's page views from the static maps, so they no longer hold the activity;
     * the hosting activity calls it when it is destroyed.
     */
    public void releaseViews() {
        // For each slot index, this removes the cached view under its key and then removes that
        // same view from every pinned position; a slot with nothing cached removes nothing,
        // because pinView never stores null.
        for (int i = 0; i < slots.length; i++) {
            pinnedViews.values().removeAll(Collections.singleton(viewCache.remove(slots.hashCode() + i)));
        }
    }

    /**
     * Compares free heap with the currently allocated heap, not the maximum, and the threshold
     * rises from 10% to 20% once the allocated heap reaches 80% of the maximum. E.g. 2 MB free of
     * 16 MB allocated with a 64 MB max gives 0.125 against 0.10, so memory is not low; with an 18
     * MB max the threshold is 0.20, so it is low.
     */
    public boolean isMemoryLow() {
        Runtime rt = Runtime.getRuntime();

        long maxMem = rt.maxMemory();
        long free = rt.freeMemory();
        long total = rt.totalMemory();

        float take = (free * 1.0f) / total;

        float total2max = (total * 1.0f) / maxMem;

        if (total2max < 0.8) {
            memoryThreshold = 0.10f;
        } else {
            memoryThreshold = 0.20f;
        }

        LogUtil2.error("PageManager", "take:" + take + "  free:  " + free + "   total:  " + total + "  Max:  " + maxMem);
        return take < memoryThreshold;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // Pages that scroll away stay attached to the pager unless this low-memory trim detaches
        // them.
        if (isMemoryLow()) {
            LogUtil2.errorAuto("is OverLoadMemory:   " + viewCache.size());

            // 内存不足时释放约一半未固定的缓存页面
            int delCount = viewCache.size() / 2;
            List removeKeys = new ArrayList();
            int count = 0;
            for (Object o : viewCache.entrySet()) {
                if (count >= delCount) {
                    break;
                }
                Map.Entry entry = (Map.Entry) o;
                LogUtil2.errorAuto(entry.getKey() + " ");
                View removeView = (View) entry.getValue();

                if (!pinnedViews.containsValue(removeView)) {

                    ViewGroup parentVG = (ViewGroup) removeView.getParent();

                    // Only a view still attached to a parent is detached and, if it is a
                    // pull-to-refresh list, released; its key is removed either way.
                    if (parentVG != null) {
                        parentVG.removeView(removeView);
                        if (removeView instanceof PullToRefreshListView) {
                            PullToRefreshListView listView = (PullToRefreshListView) removeView;
                            listView.release();
                        }
                    }
                    removeKeys.add(entry.getKey());
                    count++;
                }
            }

            for (Object key : removeKeys) {
                viewCache.remove(key);
            }

            System.gc();
            LogUtil2.errorAuto("size:  " + viewCache.size());

        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages make the pager look endless; instantiateItem maps each position
        // onto slots with a modulo.
        return Integer.MAX_VALUE; // 页面按位置取模循环显示
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    protected abstract View createView(int pos);

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so pages
        // are instantiated again and served from the cache.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // E.g. with 3 slots, position 7 maps to slot 1 and key slots.hashCode()+1.
        final int itemId = position % slots.length;
        int key = slots.hashCode() + itemId;
        View view = (View) viewCache.get(key);
        if (null == view) {
            view = createView(itemId);

            // A new view is added to the pager and cached only if createView returned one with no
            // parent yet; otherwise it is returned uncached. The container must be a LazyViewPager
            // for this cast.
            if (view != null && view.getParent() == null) {
                ((LazyViewPager) viewGroup).addView(view);
                viewCache.put(itemId + slots.hashCode(), view);
            }
        }

        return view;
    }

}
