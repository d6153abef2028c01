/*
 * Parses a JSON configuration into a version number and a list of sections.
 */
package com.ralrazo.UI.more;

import java.util.ArrayList;

import org.json.JSONObject;

class MoreConfig {
    /**
     * 分组信息
     */
    public ArrayList<MoreSection> sections;
    /**
     * 最新版本
     */
    public int maxVersion = 0;

    /**
     * 从JSON格式解析配置信息
     * 
     * @param json
     *            JSON格式配置信息
     * @return 配置信息
     */
    public static MoreConfig parse(JSONObject json) {
        MoreConfig config = new MoreConfig();
        try {
            config.maxVersion = json.optInt("maxver", 0);
            config.sections = MoreSection.parseSections(json);
        } catch (Exception e) {

        }
        // Callers always get a non-null list; for example a null json makes optInt throw, the
        // catch swallows it, and the result is maxVersion 0 with no sections.
        if (config.sections == null) {
            config.sections = new ArrayList<MoreSection>();
        }
        return config;
    }

}
