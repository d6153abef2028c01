/*
 * Extends the base resource fields with list-display data such as icon, author, download count,
 * badge and position, filled from JSON in one of two ways. fillFromJson takes detail and download
 * links as given, preferring downAct and detailAct over downloadUrl and detailUrl. parseTemplate
 * reads the same display fields plus pos, fsize and cateName, then builds both links by
 * substituting the bean's own values into caller-given templates. equals matches beans by resId
 * alone.
 */
package com.telmemex.assistant.mobile.market.bean;

import java.net.URLEncoder;

import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

import org.json.JSONObject;

/**
 * 从JSON对象中填充过来的一个行数据。
 *
 */
public class AppBean extends AppBaseBean {
    public String iconUrl;
    
    /**
     * Stays -1 unless a caller assigns it; neither fill method here sets it.
     */
    public int rank = -1;
    
    public String author;
    public String downloadCount;
    public boolean warned;
    public int actionType; // 动作类型
    public String badgeCode;
    public String explanation;
    
    public String markType; // 标记类型
    
    public String tag;
    
    /**
     * Starts at 0 and is not set by either fill method.
     */
    public int page = 0;

    public int speciesType;
    
    public String detailUrl;
    
    public int position;
    
    public int fileSize;
    
    public int star;

    public String fileHash;

    public AppBean() {
        super();
    }

    public AppBean(RequestBuilder r) {
        super(r);
    }
    
    /**
     * Goes through the overridden fillFromJson, so the subclass fields and both links are filled
     * too.
     */
    public AppBean(JSONObject j) {
        super();
        
        fillFromJson(j);
    }
    
    @Override
    public void fillFromJson(JSONObject json) {
        super.fillFromJson(json);
        this.star = json.optInt("star");
        this.iconUrl = json.optString("icon");
        this.author = json.optString("author");
        this.downloadCount = json.optString("downnum");
        this.warned = json.optBoolean("warn");
        this.actionType = json.optInt("actionType");
        this.markType = json.optString("markType");
        this.score = json.optInt("score");
        this.speciesType = json.optInt("speciesType");
        
        // isNull is true for a missing key and for a JSON null, so downloadUrl is used only then;
        // an empty downAct string still wins.
        if (json.isNull("downAct")) {
            this.downloadAction = json.optString("downloadUrl");
        } else {
            this.downloadAction = json.optString("downAct");
        }
        
        if (json.isNull("detailAct")) {
            this.detailUrl = json.optString("detailUrl");
        } else {
            this.detailUrl = json.optString("detailAct");
        }
        
        // A missing cb gives the badge code "0" instead of an empty string.
        if (json.isNull("cb")) {
            this.badgeCode = "0";
        } else {
            this.badgeCode = json.optString("cb");
        }
        
        // When explain is absent, explanation keeps its earlier value, null on a new bean.
        if (!json.isNull("explain")) {
            this.explanation = json.optString("explain");
        }
    }
    
    /**
     * 通过模板解析结果
     * @param jsonObject
     * @param detailTemplate
     * @param downloadTemplate
     */
    public void parseTemplate(JSONObject jsonObject, String detailTemplate, String downloadTemplate) {
        // Calls the base fill directly, so the downAct, detailAct, downloadUrl and detailUrl keys
        // are not read here; both links come only from the templates.
        super.fillFromJson(jsonObject);
        this.star = jsonObject.optInt("star");
        this.iconUrl = jsonObject.optString("icon");
        this.author = jsonObject.optString("author");
        this.downloadCount = jsonObject.optString("downnum");
        this.warned = jsonObject.optBoolean("warn");
        this.actionType = jsonObject.optInt("actionType");
        this.markType = jsonObject.optString("markType");
        this.score = jsonObject.optInt("score");
        this.speciesType = jsonObject.optInt("speciesType");
        
        this.position = jsonObject.optInt("pos");
        
        this.fileSize = jsonObject.optInt("fsize");
        this.cateName = jsonObject.optString("cateName");
        
        if (jsonObject.isNull("cb")) {
            this.badgeCode = "0";
        } else {
            this.badgeCode = jsonObject.optString("cb");
        }
        
        if (!jsonObject.isNull("explain")) {
            this.explanation = jsonObject.optString("explain");
        }
        
        // Each placeholder is replaced at every occurrence by literal text, e.g. template
        // "d?id={resId}&p={pos}" with resId "42" and pos 3 gives "d?id=42&p=3". The
        // single-argument URLEncoder.encode uses the platform default charset.
        this.detailUrl = detailTemplate.replace("{resId}", this.resId)
                          .replace("{name,$u}", URLEncoder.encode(this.name))
                          .replace("{pos}", String.valueOf(this.position));
        
        // Placeholders marked $u and versionName are URL-encoded, while resId, size, identifier
        // and versionCode go in unencoded; placeholders absent from the template are simply
        // skipped.
        this.downloadAction = downloadTemplate.replace("{resId}", this.resId)
                                .replace("{name,$u}", URLEncoder.encode(this.name))
                                .replace("{versionName}", URLEncoder.encode(this.versionName))
                                .replace("{icon,$u}", URLEncoder.encode(this.iconUrl))
                                .replace("{cateName,$u}", URLEncoder.encode(this.cateName))
                                .replace("{size}", this.size)
                                .replace("{fsize}", String.valueOf(this.fileSize))
                                .replace("{identifer}", this.identifier)
                                .replace("{versionCode}", this.versionCode)
                                .replace("{score}", String.valueOf(this.score))
                                .replace("{pos}", String.valueOf(this.position));
        
    }
    
    /**
     * Compares only resId, calling equals on the other bean's value; all other fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof AppBean) {
            return ((AppBean)o).resId.equals(this.resId);
        } else {
            return false ;
        }
    }
    
}
