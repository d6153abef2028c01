/*
 * Names storage kinds for downloaded resources and resolves their folders.
 */
package com.telmemex.assistant.mobile.market.bean;

import java.io.File;

import com.telmemex.assistant.mobile.market.config.MarketConfig;

/**
 * 下载资源存储路径枚举
 *
 */
public enum StorageDir {
    DIR, SOFT, STOCK, CONSTELLATION;
    
    public String getAppsDir() {
        String dirPath = "";
        // Every constant, and the default, maps to the same apps folder under
        // MarketConfig.rootDir.
        switch (this) {
            case DIR:
            case SOFT:
            case STOCK:
            case CONSTELLATION:
            default:
                dirPath = MarketConfig.rootDir + "/apps/";
        }
        return dirPath;
    }
    
    /**
     * 获取临时文件夹路径
     * @return
     */
    public String getTmpDir() {
        // Makes sure the tmp folder exists before returning its path, replacing a plain file of
        // that name with a folder. mkdir creates only the last level, so the apps folder must
        // already exist.
        String tempPath = getAppsDir() + "tmp/";
        File temp = new File(tempPath);
        if (temp.exists()) {
            if (!temp.isDirectory()) {
                temp.delete();
                temp.mkdir();
            }
        } else {
            temp.mkdir();
        }
        return tempPath;
    }
}
