/*
 * Holds the result of an update query: the install level of the assistant package, whether an
 * update is needed, sizes reported by the server, and a user-facing tip. setTip picks the tip from
 * code_update and code_installed. For a smart update it also formats the saved traffic into the
 * tip.
 */
package com.nd.android.smartupdate;

import java.text.DecimalFormat;

public class Response {
    /** 是否已安装（或下载）了91助手*/
        public int code_installed;
        //0，未安装
        public static final int CODE_NOT_INSTALLED = 0;
        //1，已安装
        public static final int CODE_INSTALLED = 1;
        //2，已安装支持无界面升级的助手
        public static final int CODE_INSTALLED_WIHTSMART = 2;
        //3,已安装支持无界面升级、后台下载的助手
        public static final int CODE_INSTALLED_WIHTSMART_BACKGROUND = 3;
        /** 是否需要更新*/
        public int code_update;
        //0，不需升级
        public static final int CODE_NOT_UPDATE = 0;
        //1，需要普通升级
        public static final int CODE_UPDATE = 1;
        //2，需要智能升级
        public static final int CODE_SMARTUPDATE = 2;

        /**
         * incSize and size come from the server reply. saveSize is size minus incSize and is only
         * set for smart updates.
         */
        public long incSize;
        public long size;
        public long saveSize;
        public String tip = "";
    /**
     * Must run after both codes are set. An unrecognised code_update keeps the default tip, and so
     * does an unrecognised code_installed during a smart update.
     */
    public void setTip() {
        String tp = STRING_NOTUPDATE_NOTINSTALLED;
        if (code_update == CODE_NOT_UPDATE) {
            //不需要升级
            if (code_installed == CODE_NOT_INSTALLED) {
                //未安装 智能升级助手
                tp = STRING_NOTUPDATE_NOTINSTALLED;
            } else {
                //已安装 无需升级
                tp = STRING_NOTUPDATE_INSTALLED;
            }
        } else if (code_update == CODE_UPDATE) {
            //需要普通升级
            if (code_installed == CODE_NOT_INSTALLED) {
                //未安装智能升级助手
                tp = STRING_UPDATE_NOTINSTALLED;
            } else {
                //已安装 普通提示
                tp = STRING_UPDATE_INSTALLED;
            }
        } else if (code_update == CODE_SMARTUPDATE) {
            // saveSize is rendered by formatSize; for example 3145728 is divided by 1024 twice and
            // prints as 3.00.
            String size = formatSize(saveSize);
            //智能升级
            if (code_installed == CODE_NOT_INSTALLED) {
                //未安装 智能升级助手
                tp = String.format(STRING_SMARTUPDATE_NOTINSTALLED, size);
            } else if(code_installed == CODE_INSTALLED) {
                //已安装助手，无智能升级功能
                tp = String.format(STRING_SMARTUPDATE_INSTALLED, size);
                
            } else if (code_installed == CODE_INSTALLED_WIHTSMART || code_installed == CODE_INSTALLED_WIHTSMART_BACKGROUND) {
                //已安装助手，有智能升级功能
                tp = String.format(STRING_SMARTUPDATE_INSTALLEDWIHTSMART, size);
            }
        }
        tip = tp;
    }
    /**
     * Divides by 1024 at most twice, counting the steps in unit, then prints the number with two
     * decimals. For example, 1536 takes one step to 1.5 and is formatted as 1.50, while 800 takes
     * no step and prints as 800.00.
     */
    public static String formatSize(float sizeNum){
        int unit = 0;//单位
        String unitName = "";
        // 最多换算两级
        while(sizeNum >= 1024 && unit < 2) {
            sizeNum = sizeNum/1024;
            unit += 1;
        }
        if(unit == 0)unitName = "";
        else if(unit ==1)unitName = "";
        else if(unit ==2)unitName = "";
        DecimalFormat format = new DecimalFormat("0.00"); 
        format.setGroupingSize(2); 
        String size = format.format(sizeNum);
        if(unitName != null) size += unitName; 
        return size;
    }
    
    private static final String STRING_NOTUPDATE_NOTINSTALLED = "下载91助手，享受智能升级的快乐！";
    private static final String STRING_NOTUPDATE_INSTALLED = "使用91助手智能升级，节省流量。";
    
    private static final String STRING_UPDATE_INSTALLED = "使用91助手智能升级，节省流量。";
    private static final String STRING_UPDATE_NOTINSTALLED = "安装91助手，使用91助手智能升级，节省流量。";

    /**
     * Each smart-update template takes the formatted saved size as its only argument.
     */
    private static final String STRING_SMARTUPDATE_NOTINSTALLED = "安装91助手，使用智能升级可以为您节省%1$s流量。";
    private static final String STRING_SMARTUPDATE_INSTALLED = "升级91助手，使用智能升级可以为您节省%1$s流量。";
    private static final String STRING_SMARTUPDATE_INSTALLEDWIHTSMART = "使用91助手智能升级可以为您节省%1$s流量。";
}
