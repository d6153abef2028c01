/*
 * Parses a two-level JSON layout: the top-level items array holds section objects, each with a
 * title and its own items array of entries handed to MoreItem.fromJson. parseSections collects the
 * sections that parse and skips the rest, so its result is never null.
 */
package com.ralrazo.UI.more;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个分组
 */
class MoreSection {
    /**
     * 标题
     */
    public String title = null;
    /**
     * 条目
     */
    public ArrayList<MoreItem> items = null;

    /**
     * 从JSON格式解析等一个分组
     * 
     * @param json
     *            JSON格式数据
     * @return 一个分组
     */
    public static MoreSection parseSection(JSONObject json) {
        try {
            if (json == null) {
                return null;
            }
            MoreSection section = new MoreSection();
            section.title = json.optString("title", "");
            JSONArray array = json.optJSONArray("items");
            // A section without an items array is dropped entirely, while an empty array yields a
            // kept section with zero items.
            if (array == null) {
                return null;
            }
            ArrayList<MoreItem> items = new ArrayList<MoreItem>();
            for (int i = 0; i < array.length(); ++i) {
                // getJSONObject throws for a non-object entry, which drops the whole section
                // through the catch below rather than skipping just that item.
                MoreItem item = MoreItem.fromJson(array.getJSONObject(i));
                if (item != null) {
                    items.add(item);
                }
            }
            section.items = items;
            return section;
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return null;
    }

    /**
     * 解析所有分组
     * 
     * @param json
     *            JSON格式数据
     * @return 数据列表
     */
    public static ArrayList<MoreSection> parseSections(JSONObject json) {
        ArrayList<MoreSection> sections = new ArrayList<MoreSection>();
        try {
            if (json == null) {
                return sections;
            }
            JSONArray array = json.optJSONArray("items");
            if (array == null) {
                return sections;
            }
            for (int i = 0; i < array.length(); ++i) {
                MoreSection section = null;
                // The inner catch isolates failures per section, so one bad entry among five still
                // leaves the other four.
                try {
                    section = parseSection(array.getJSONObject(i));
                } catch (Exception e) {
                }
                if (section != null) {
                    sections.add(section);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sections;
    }
}
