/*
 * Extends DateInfo with a VersionedPath detail that can only be set, a selection flag and a sort
 * index that defaults to zero.
 */
package com.ralrazo.CommData;

public class DateDetailInfo extends DateInfo
{
    private VersionedPath detail=null;

    private boolean selected=false;

    private int sortIndex=0;

    public void setDetail(VersionedPath detail)
    {
        this.detail=detail;
    }

    public void setSelected(boolean selected)
    {
        this.selected=selected;
    }

    public boolean isSelected()
    {
        return selected;
    }

}
