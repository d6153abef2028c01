package com.ralrazo.UI.detail.list;

import com.nd.calendar.greendao.TipMessage;

import java.util.Comparator;

public class TipMessageTimeComparator implements Comparator {

	final DetailListAty owner;
	public TipMessageTimeComparator(DetailListAty owner){
		this.owner = owner;
	}
	
	/**
	 * Never returns 0, even for equal timestamps, which breaks the Comparator contract; publishAt
	 * must hold an integer string or parseInt throws.
	 */
	public int compareMessages(TipMessage first, TipMessage second){
		int publishAt = Integer.parseInt(second.getPublishAt()); 
		return Integer.parseInt(first.getPublishAt())>publishAt?1:-1;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return this.compareMessages((TipMessage)lhs, (TipMessage)rhs);
	}

}
