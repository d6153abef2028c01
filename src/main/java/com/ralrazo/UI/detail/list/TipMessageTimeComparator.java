/*
 * Orders tip messages by their numeric publishAt string, oldest first, for the list screen to sort
 * them before display.
 */
package com.ralrazo.UI.detail.list;

import com.nd.calendar.greendao.TipMessage;

import java.util.Comparator;

public class TipMessageTimeComparator implements Comparator {

	final DetailListAty owner;
	public TipMessageTimeComparator(DetailListAty owner){
		this.owner = owner;
	}
	
	/**
	 * Returns 0 for equal timestamps; publishAt must hold an integer string or parseInt throws.
	 */
	public int compareMessages(TipMessage first, TipMessage second){
		int publishAt = Integer.parseInt(second.getPublishAt()); 
		int firstPublishAt = Integer.parseInt(first.getPublishAt());
		// For example, "100" against "200" gives -1, so the first message sorts earlier.
		return firstPublishAt>publishAt?1:(firstPublishAt<publishAt?-1:0);
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		// Each element must be a TipMessage or the cast throws.
		return this.compareMessages((TipMessage)lhs, (TipMessage)rhs);
	}

}
