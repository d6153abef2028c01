/*
 * Item click handler for a CategoryListAdapter list. It maps the clicked position to an AppStatus
 * and builds an Intent for the configured target with URL and TITLE extras. It then opens that
 * Intent as a new task when groupId is negative, and through MainActivity.openPage with the group
 * and page index when the context's parent activity is a MainActivity.
 */
package com.telmemex.assistant.mobile.market.soft;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telmemex.assistant.mobile.market.bean.AppStatus;
import com.telmemex.assistant.mobile.market.main.MainActivity;

class SoftItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 分组号，小于0时在新任务中打开
     */
    private final int groupId;
    /**
     * 交给主界面的页面序号
     */
    private final int pageIndex;
    /**
     * 所属的列表适配器
     */
    final CategoryListAdapter owner;
    /**
     * 点击条目后打开的界面
     */
    private final Class target;

    SoftItemClickListener(CategoryListAdapter owner, Class target, int groupId, int pageIndex) {
        this.owner = owner;
        this.target = target;
        this.groupId = groupId;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onItemClick(AdapterView av, View view, int position, long id) {
        // AdapterView positions include header views, so they are subtracted to index items; e.g.
        // with one header, position 1 becomes item 0, and a tap on the header gives -1, which the
        // next check skips.
        if (this.owner.listView.getHeaderViewsCount() > 0)
            position -= this.owner.listView.getHeaderViewsCount();

        if (position >= 0) {
            String url = ((AppStatus) this.owner.items.get(position)).getIcon();
            String title = ((AppStatus) this.owner.items.get(position)).getName();

            Intent intent = new Intent(this.owner.context, target);
            // 保存额外数据
            intent.putExtra("URL", url);
            intent.putExtra("TITLE", title);

            // A negative groupId starts the activity directly; the GROUPID extra and the
            // MainActivity step below still run afterwards for every groupId.
            if (groupId < 0) {
                // 在新任务中启动
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.startActivity(intent);
            }

            intent.putExtra("GROUPID", groupId);
            // 处理跳转目标为子窗口的情况
            if (this.owner.context instanceof Activity) {
                // getParent is non-null only for an activity embedded in a parent activity, so
                // only then can the page be opened inside MainActivity.
                Activity active = ((Activity) this.owner.context).getParent();
                if (active instanceof MainActivity) {
                    MainActivity mainActive = (MainActivity) active;
                    mainActive.openPage(groupId, pageIndex, intent);
                }
            }
        }

    }

}
