/*
 * Describes a locally found app by package, name, size text, PackageInfo, file path and versions,
 * marked Serializable.
 */
package com.telmemex.assistant.mobile.market.bean;

import android.content.pm.PackageInfo;

import java.io.Serializable;

/**
 * 本地程序数据封装对象
 *
 */
public class LocalApp implements Serializable{
    public String packageName ;
    
    public String appName ;
    
    public String fileSize ;
    
    public PackageInfo packageInfo ;
    
    public String filePath ;
    
    public int versionCode ;
    
    public String versionName ;
    
    /**
     * Selection flag that starts unchecked.
     */
    public boolean checked = false;
}
