/*
 * Models one tappable list entry parsed from JSON: title, icon, routing action, id and an optional
 * right-side badge. A tap turns the action string into an Intent through UrlIntentRouter.
 */
package com.ralrazo.UI.more;

import android.content.Context;
import android.content.Intent;

import com.ralrazo.Control.UrlIntentRouter;

import org.json.JSONObject;

/**
 * 条目
 */
class MoreItem {
    /**
     * 标题
     */
    public String title = "";
    /**
     * 图标Url
     */
    public String iconUrl = "";
    /**
     * A non-zero local drawable id; when set, the adapter shows it instead of loading iconUrl.
     */
    public int iconResId = 0;
    /**
     * 链接
     */
    public String action = "";

    /**
     * ID
     */
    public String id = "";

    /**
     * 右侧图标Url
     */
    public String badgeIconUrl = "";
    public String badgeText = "";
    /**
     * 右侧图标数量
     */
    public int badgeTimes = 0;

    /**
     * JSON数据解析
     * 
     * @param json
     *            数据
     * @return 单个条目
     */
    public static MoreItem fromJson(JSONObject json) {
        MoreItem item = new MoreItem();
        item.title = json.optString("title", "");
        item.action = json.optString("act", "");
        item.iconUrl = json.optString("icon", "");
        item.id = json.optString("id", "");
        JSONObject badge = json.optJSONObject("right");
        if (badge != null) {
            item.badgeIconUrl = badge.optString("icon", "");
            // Times defaults to 1 only when a right object exists, so a badge with no times field
            // still shows; without right it stays 0 and the adapter clears the badge.
            item.badgeTimes = badge.optInt("times", 1);
            item.badgeText = badge.optString("title", "");
        }
        return item;
    }

    /**
     * 创建Intent
     * 
     * @param context
     *            Context
     * @return Intent
     */
    public Intent createIntent(Context context) {
        return UrlIntentRouter.resolveIntent(context, action);
    }
}
