/*
 * A page in the recommendation pager: supplies its view and reloads its content on refresh.
 */
package com.ralrazo.UI.more;

import android.view.View;

public interface RecommendPage {
    /**
     * 获取view
     */
    public View getView();

    /**
     * 刷新页面内容
     */
    public void refresh();
}
