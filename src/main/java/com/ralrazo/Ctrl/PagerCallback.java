/*
 * Callback for a paging view's scroll start and its settled page index.
 */
package com.ralrazo.Ctrl;

public interface PagerCallback {
    //滚动开始
    public void onScrollBegin();
    //滚动结束转换index
    public void onIndexChanged(int index);
}
