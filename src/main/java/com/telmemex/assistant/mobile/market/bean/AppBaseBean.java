/*
 * Holds the common fields of a market resource and fills them either from a RequestBuilder's
 * key-value pairs or from a JSONObject, then derives two answers from them. fillFromDict and
 * fillFromJson read different key sets: only the first sets act and score, only the second sets
 * price, and they take the name from different keys. isDownloadable inspects downloadAction, which
 * neither fill method sets, so a subclass or caller must assign it first. parseSizeBytes turns the
 * textual size into a byte count.
 */
package com.telmemex.assistant.mobile.market.bean;

import android.text.Html;
import android.text.TextUtils;

import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

import org.json.JSONObject;

/**
 * 载入数据时需要的基本信息。
 *
 */
public class AppBaseBean {
    /**
     * 资源编号
     */
    public String resId ;
    
    /**
     * 资源名称
     */
    public String name ;

    /**
     * 资源大小
     */
    public String size ;
    
    /**
     * 标识
     */
    public String identifier ;
    
    /**
     * 服务器返回状态
     */
    public int act ;
    
    /**
     * 软件类型名称
     */
    public String cateName ;
    
    /**
     * 资源版本号
     */
    public String versionCode ;
    
    /**
     * 资源版本名
     */
    public String versionName ;
    
    /**
     * 资源价格
     */
    public String price ;
    
    /**
     * 评分
     */
    public int score ;
    
    /**
     * 下载动作
     */
    public String downloadAction;
    
    /**
     * Leaves every field at its default so a caller can fill it afterwards, as AppBean does with
     * fillFromJson.
     */
    public AppBaseBean() {
    }
    
    /**
     * Fills the bean straight from the builder's pairs; price and downloadAction stay null.
     */
    public AppBaseBean(RequestBuilder builder) {
        super();
        fillFromDict(builder);
    }
    
    /**
     * 通过键值对对象来初始化属性
     * @param builder 包含键值对的请求构建器
     */
    public void fillFromDict(RequestBuilder builder) {
        resId = builder.getValue( "resId" );
        name = builder.getTextValue("resName");
        size = builder.getValue( "size" );
        identifier = builder.getValue("identifier");
        // Falls back to the key identifer when identifier is null or empty; fillFromJson does the
        // same.
        if (TextUtils.isEmpty(identifier)) {
            identifier = builder.getValue("identifer");
        }
        act = Integer.parseInt( builder.getValue( "act" ) );
        cateName = builder.getTextValue("cateName");
        versionCode = builder.getValue( "versionCode" );
        versionName = builder.getValue( "versionName" );
        // score is parsed only when the builder has a value for it; otherwise it keeps its earlier
        // value, 0 on a new bean.
        String scoreString = builder.getValue("score");
        if (scoreString != null){
            score = Integer.parseInt(scoreString);
        }
    }
    
    public void fillFromJson(JSONObject json) {
        // optString yields an empty string rather than null for a missing key.
        this.resId = json.optString("resId");
        this.name = json.optString("name");
        // Decodes HTML entities and drops tags from the name, so "A&amp;B" becomes "A&B".
        this.name = Html.fromHtml(name).toString();
        this.size = json.optString("size");
        this.identifier = json.optString("identifier");
        if (TextUtils.isEmpty(this.identifier)) {
            this.identifier = json.optString("identifer");
        }
        this.versionCode = json.optString("versionCode");
        this.versionName = json.optString("versionName");
        this.price = json.optString("price");
    }
    
    /**
     * Treats the item as downloadable unless downloadAction contains the text act=601; a null or
     * empty action counts as downloadable, so "x?act=601&id=1" gives false.
     */
    public boolean isDownloadable() {
        boolean downloadable = true;
        StringBuffer replaceAct;
        if (!TextUtils.isEmpty(this.downloadAction)) {
            replaceAct = new StringBuffer("act=").append(601);
            if (this.downloadAction.contains(replaceAct)) {
                downloadable = false;
            } 
        }
        return downloadable;
    }
    
    /**
     * Splits size into digits and dots versus the rest, for example "2.5MB" gives "2.5" and "MB".
     * It then gives 2.5 * 1048576 = 2621440, dropping any fraction of a byte. Any suffix other than KB or MB
     * counts as bytes.
     */
    public long parseSizeBytes() {
        // Returns 0 when size is null.
        long size = 0;
        if (this.size != null) {
            int sizeLen = this.size.length();
            char s;
            String fSize = "";
            String sha = "";
            for ( int i = 0; i < sizeLen; ++i ) {
                s = this.size.charAt( i );
                if ( Character.isDigit( s ) || s == '.' ) {
                    fSize+=s;
                } else {
                    sha+=s;
                }
            }
            // A size with no digits becomes "0". A number such as "1.2.3" still makes parseDouble
            // throw outside the try.
            String strSize = "".equals( fSize ) ? "0" : fSize;
            
            // The unit is every non-digit, non-dot character joined together and compared ignoring
            // case, so "300kb" gives 300 * 1024 = 307200.
            boolean kbFlag = sha.equalsIgnoreCase( "KB" );
            boolean mbFlag = sha.equalsIgnoreCase( "MB" );
            double finalSize = Double.parseDouble( strSize );
            String sSize;
            if (kbFlag) {
                // The cast to long truncates toward zero, so "1.5KB" gives 1536 and "0.3KB" gives
                // 307.
                sSize = String.valueOf( (long) ( finalSize * 1024 ) );
            } else if(mbFlag){
                sSize = String.valueOf( (long) ( finalSize * 1024 * 1024 ) );
            } else {
                sSize = String.valueOf( (long) finalSize );
            }
            try {
                size = Long.valueOf( sSize );
            } catch (NumberFormatException e) {
                LogUtil2.debug("URLItem","服务端所给的大小格式不正确");
            }
        }
        return size;
    }
}
