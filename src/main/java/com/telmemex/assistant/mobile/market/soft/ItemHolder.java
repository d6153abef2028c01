/*
 * Per-row view holder for CategoryListAdapter rows: it keeps the icon, title and description views
 * plus the bound item index, which starts at -1 until a row is bound.
 */
package com.telmemex.assistant.mobile.market.soft;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
    /**
     * 条目图片
     */
    ImageView icon;
    /**
     * 条目名称
     */
    TextView title;
    /**
     * 条目描述
     */
    TextView description;
    /**
     * 条目对应序列号
     */
    int position;

    /**
     * 所属的列表适配器
     */
    final CategoryListAdapter owner;

    ItemHolder(CategoryListAdapter owner) {
        this.owner = owner;
        // -1 表示尚未绑定条目
        position = -1;
    }
}
