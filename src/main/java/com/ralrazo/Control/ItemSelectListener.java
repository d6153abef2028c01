/*
 * Callback through which a selector hands back the chosen NameCodeAlias entry.
 */
package com.ralrazo.Control;

import com.ralrazo.CommData.NameCodeAlias;

/**
 * 一个选择器接口的回调，返回名字代码对的对象
 * 
 * */
public interface ItemSelectListener {
	
	public void onItemSelected(NameCodeAlias item);
}
