/*
 * List adapter that lays out a CategoryListAdapter's items two per row: row n shows item 2n on the
 * left and item 2n+1 on the right. When the item count is odd, the right cell of the last row is
 * hidden. Each cell click goes through openItem, which uses the target class, group id and page
 * index stored by setItemClickTarget, so that method must run before cells are clicked. Icons load
 * through IconLoader unless the app flags turn images off. A left-cell item with state 999 shows a
 * fixed drawable, and any item with state 999 opens GameActivity.
 */
package com.telmemex.assistant.mobile.market.soft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.bean.AppStatus;
import com.telmemex.assistant.mobile.market.config.AppFlags;
import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.main.MainActivity;
import com.telmemex.assistant.mobile.market.util.FormatUtil;

public class SoftListAdapter2 extends CategoryListAdapter {
    /**
     * Click target stored by setItemClickTarget; a negative groupId makes openItem start the
     * activity as a new task.
     */
    private int groupId;
    private int pageIndex;
    private Class activityClass;

    /**
     * 未启用设置管理时默认加载图片，否则按设置决定
     */
    private boolean shouldLoadImages(Context context) {
        // When settings are managed, the loadImagesEnabled flag decides; when they are not, images
        // always load.
        if (AppFlags.settingsManaged) {
            if (AppFlags.loadImagesEnabled) {

                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    public SoftListAdapter2(Context context, String url) {
        super(context, url);
    }

    /**
     * Builds the Intent for a tapped cell: the item's icon value goes in as URL and its name as
     * TITLE. For state 999 the target class is replaced by GameActivity, and the Intent is
     * delivered the same two ways as in SoftItemClickListener.
     */
    public void openItem(AppStatus item) {
        String url = item.getIcon();
        String title = item.getName();

        Intent intent = new Intent(context, activityClass);


        if (item.getState() == 999) {
            intent = new Intent(context, GameActivity.class);
        }

        // 保存额外数据
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);

        // A negative groupId starts the activity directly; the GROUPID extra and the MainActivity
        // step still run afterwards for every groupId.
        if (groupId < 0) {
            // 在新任务中启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        intent.putExtra("GROUPID", groupId);
        // 处理跳转目标为子窗口的情况
        if (context instanceof Activity) {
            Activity active = ((Activity) context).getParent();
            if (active instanceof MainActivity) {
                MainActivity mainActive = (MainActivity) active;
                mainActive.openPage(groupId, pageIndex, intent);
            }
        }
    }

    @Override
    public void setItemClickTarget(Class activityClass, int groupId, int pageIndex) {
        this.activityClass = activityClass;
        this.groupId = groupId;
        this.pageIndex = pageIndex;
    }

    @Override
    void loadIcon(String url, ImageView iv) {
        if (!shouldLoadImages(context)) {
            iv.setImageResource(R.drawable.market_icon_default);
        } else {
            IconLoader loader = new IconLoader(context, iv, R.drawable.market_icon_default);
            loader.load(context, url);
        }
    }

    /**
     * Splits the description on a fixed separator and keeps at most the first two pieces, on
     * separate lines; e.g. pieces A, B and C give A, a newline and B, and C is dropped. Input that
     * FormatUtil.isBlank rejects gives an empty string.
     */
    public String formatDescription(String description) {

        if (FormatUtil.isBlank(description)) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        String[] strs = description.split("\u9286\ufffd");
        buffer.append(strs[0]);
        if (strs.length > 1) {
            buffer.append("\n");
            buffer.append(strs[1]);
        }

        return buffer.toString();
    }


    @Override
    public int getCount() {
        // Counts rows, not items, rounding up; e.g. 5 items give (5+1)/2 = 3 rows, 4 items give 2,
        // and null items give 0.
        return items != null ? (items.size() + 1) / 2 : 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GridRowHolder holder = null;
        // A new row inflates the two-cell layout and stores its views in a GridRowHolder tag; a
        // recycled row reuses that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.market_sort_item2, null);
            holder = new GridRowHolder(this);
            holder.layout = convertView.findViewById(R.id.market_layout1);
            holder.icon = (ImageView) convertView.findViewById(R.id.market_icon1);
            holder.name = (TextView) convertView.findViewById(R.id.market_name1);
            holder.description = (TextView) convertView.findViewById(R.id.market_desribe1);

            holder.layout2 = convertView.findViewById(R.id.market_layout2);
            holder.icon2 = (ImageView) convertView.findViewById(R.id.market_icon2);
            holder.name2 = (TextView) convertView.findViewById(R.id.market_name2);
            holder.description2 = (TextView) convertView.findViewById(R.id.market_desribe2);

            convertView.setTag(holder);
        } else {
            holder = (GridRowHolder) convertView.getTag();
        }

        // The left cell holds item position*2; e.g. row 2 shows items 4 and 5. The description
        // text comes from the item's path field and the icon URL from its version field.
        AppStatus app = (AppStatus) items.get(position * 2);
        holder.name.setText(Html.fromHtml(app.getName()));
        holder.description.setText(formatDescription(app.getPath()));

        if (app.getState() == 999) {
            holder.icon.setImageResource(R.drawable.market_category_game);
        } else {
            // The default image is set before loading, so a recycled view does not keep the
            // previous row's icon while the new one loads.
            holder.icon.setTag(app.getVersion());
            holder.icon.setImageResource(R.drawable.market_icon_default);
            loadIcon(app.getVersion(), holder.icon);
        }

        // A new listener is made on each bind, so a click opens the item currently shown and not
        // one from an earlier use of the recycled row.
        holder.layout.setOnClickListener(new LeftItemClickListener(this, app));

        // On the last row of an odd-sized list, e.g. row 2 with 5 items where index 5 does not
        // exist, the right cell is made invisible but keeps its space. Its listener is also
        // cleared, so a recycled row cannot open a stale item.
        if (position * 2 + 1 >= items.size()) {
            holder.layout2.setVisibility(View.INVISIBLE);
            holder.layout2.setOnClickListener(null);
        } else {
            holder.layout2.setVisibility(View.VISIBLE);

            AppStatus app2 = (AppStatus) items.get(position * 2 + 1);
            holder.name2.setText(Html.fromHtml(app2.getName()));
            holder.description2.setText(formatDescription(app2.getPath()));
            holder.icon2.setTag(app2.getVersion());
            holder.icon2.setImageResource(R.drawable.market_icon_default);
            loadIcon(app2.getVersion(), holder.icon2);

            holder.layout2.setOnClickListener(new RightItemClickListener(this, app2));
        }

        return convertView;
    }


}
