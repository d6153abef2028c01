package com.ralrazo.UI.huangli;

/**
 * Extra per-day text with its index.
 */
public class ItemInfo {
	int index;

	String text;

	final HuangliPresenter owner;

	public ItemInfo(HuangliPresenter presenter) {

		this.owner = presenter;
	}
}
