/*
 * Mutable article record. Only title, content and the enabled flag have setters, and only content
 * and enabled can be read back, so every other field keeps the initial value it is declared with.
 */
package com.ralrazo.CommData;

import java.util.Date;

public class ArticleInfo
{

    /**
     * Starts false, so an article counts as not enabled until setEnabled(true) is called.
     */
    private boolean enabled=false;

    private String title;

    private String content;

    private String tag="";

    private String subtitle="";

    private String author="";

    private String source="";

    private Date publishTime=null;

    private String category="";

    private int priority=0;

    private boolean pinned=false;

    private String link="";

    private String imageUrl="";

    private long timestamp=0L;

    public void setTitle(String title)
    {
        this.title=title;
    }

    private String summary="";

    private int level=0;

    public void setEnabled(boolean isCheck)
    {
        this.enabled=isCheck;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content=content;
    }

}
