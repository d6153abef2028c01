package com.ralrazo.Control;

/**
 * ListView 展开更新 界面事件回调
 * 
 * */
public interface ExpandListener {

    /**
     * This is the expand/collapse callback for a row. SoftListAdapter2 always passes true.
     */
    public void onExpandChanged(boolean collapsed);
}
