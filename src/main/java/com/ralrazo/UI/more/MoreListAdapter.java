/*
 * Supplies header, item, footer and container views to the grouped list from a list of MoreSection
 * objects. Each item row carries its MoreItem as its tag, which ItemClickListener reads on tap and
 * refreshItem uses to find the row again for rebinding. The sections field must be set before the
 * list builds: getGroupCount and getItemCount tolerate null, but the view builders index into it
 * directly. onItemAction is an empty hook that subclasses override to act on an Intent just before
 * it is started.
 */
package com.ralrazo.UI.more;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.Ctrl.GroupAdapter;
import com.ralrazo.UI.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MoreListAdapter extends GroupAdapter {
    /**
     * 分组信息
     */
    public ArrayList<MoreSection> sections;
    /**
     * 图片加载选项
     */
    public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.more_service_default_icon)
            .showImageForEmptyUri(R.drawable.more_service_default_icon).showImageOnFail(R.drawable.more_service_default_icon).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * 创建首部，最后一个分组的空首部实现理解的空白带
     * 
     * @param context
     *            Context
     * @param parent
     *            父布局
     * @param title
     *            标题
     * @return 首部控件
     */
    private View createHeader(Context context, ViewGroup parent, final String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.more_life_service_header, parent,
                false);
        TextView textView = (TextView) view.findViewById(R.id.header_title);
        // A null or empty title hides the text, leaving only the inflated header as blank space;
        // getFooterView relies on this.
        if (title == null || title.length() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(title);
        }
        return view;
    }

    @Override
    public int getGroupCount() {
        if (sections != null) {
            return sections.size();
        }
        return 0;
    }

    @Override
    public int getItemCount(int groupIndex) {
        if (sections != null) {
            MoreSection section = sections.get(groupIndex);
            return section.items.size();
        }
        return 0;
    }

    @Override
    public View.OnClickListener getItemClickListener(int groupIndex, final int itemIndex) {
        return new ItemClickListener(this, groupIndex, itemIndex);
    }

    @Override
    public View getItemView(Context context, int groupIndex, int itemIndex, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.more_life_service_item, parent, false);
        MoreSection section = sections.get(groupIndex);
        final MoreItem item = section.items.get(itemIndex);
        bindItem(view, item);
        // The tag is how ItemClickListener recovers the item and how refreshItem locates this row
        // later.
        view.setTag(item);
        View separator = view.findViewById(R.id.separator);
        // Hides the divider under the last item of each section; with three items, index 2 gets no
        // separator while indices 0 and 1 keep theirs.
        boolean gone = (itemIndex == section.items.size() - 1);
        separator.setVisibility(gone ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public View getFooterView(Context context, int groupIndex, ViewGroup parent) {
        // Only the last group gets an untitled header as its footer; for four groups that is index
        // 3, and the others fall back to the GroupAdapter default.
        if (groupIndex == sections.size() - 1) {
            return createHeader(context, parent, null);
        } else {
            return super.getFooterView(context, groupIndex, parent);
        }
    }

    @Override
    public View getHeaderView(Context context, int groupIndex, ViewGroup parent) {
        MoreSection section = sections.get(groupIndex);
        final String title = section.title;
        return createHeader(context, parent, title);
    }

    /**
     * 条目绑定变量
     * 
     * @param view
     *            条目控件
     * @param item
     *            条目
     */
    private void bindItem(View view, MoreItem item) {
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        // A non-zero resource id wins over the icon URL; otherwise the image loader fetches the
        // URL with the placeholder options above.
        if (item.iconResId != 0) {
            icon.setImageResource(item.iconResId);
        } else {
            ImageLoader.getInstance().displayImage(item.iconUrl, icon, imageOptions);
        }

        TextView title = (TextView) view.findViewById(R.id.item_title);
        title.setText(item.title);

        // A badge shows when badgeTimes is above zero, filling only the text or icon that is
        // non-empty; otherwise both are cleared, so a row rebound by refreshItem drops a badge
        // whose count fell to zero.
        if (item.badgeTimes > 0) {
            if (!TextUtils.isEmpty(item.badgeText)) {
                TextView badgeText = (TextView) view.findViewById(R.id.badge_text);
                badgeText.setText(item.badgeText);
            }
            if (!TextUtils.isEmpty(item.badgeIconUrl)) {
                ImageView badgeImage = (ImageView) view.findViewById(R.id.badge_image);
                ImageLoader.getInstance().displayImage(item.badgeIconUrl, badgeImage);
            }
        } else {
            TextView badgeText = (TextView) view.findViewById(R.id.badge_text);
            badgeText.setText("");
            ImageView badgeImage = (ImageView) view.findViewById(R.id.badge_image);
            badgeImage.setImageBitmap(null);
        }
    }

    /**
     * 获取分组名称
     * 
     * @param position
     *            分组位置
     * @return 分组名称
     */
    public String getSectionTitle(int position) {
        // Bounds-checked, unlike the view builders: an out-of-range position or missing sections
        // yields an empty string.
        if (sections != null && position >= 0 && position < sections.size()) {
            return sections.get(position).title;
        }
        return "";
    }

    /**
     * 条目处理事件
     * 
     * @param groupIndex
     *            分组位置
     * @param itemIndex
     *            条目位置
     * @param item
     *            条目
     * @param action
     *            Intent
     */
    public void onItemAction(int groupIndex, int itemIndex, MoreItem item, Intent action) {

    }

    @Override
    public LinearLayout getGroupContainer(Context context, int groupIndex, ViewGroup parent) {
        // Each group is wrapped in a vertical LinearLayout with the shared background drawable.
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundResource(R.drawable.more_items_bg);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * 刷新条目
     * 
     * @param view
     *            父布局
     * @param item
     *            条目
     */
    public void refreshItem(View view, MoreItem item) {
        // findViewWithTag compares with equals, which MoreItem does not override, so only the very
        // same item instance is found; if no row holds it nothing happens.
        View child = view.findViewWithTag(item);
        if (child != null) {
            bindItem(child, item);
        }
    }
}
