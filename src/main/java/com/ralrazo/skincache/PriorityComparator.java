package com.ralrazo.skincache;

import com.ralrazo.CommData.LoadingInfo;

import java.util.Comparator;

class PriorityComparator implements Comparator {
	public int compareVersion(LoadingInfo op1, LoadingInfo op2) {
		// Subtraction orders by version descending; very large positive and negative versions
		// could overflow and reverse the order.
		return op2.version - op1.version;
	}

	public int compare(Object arg0, Object arg1) {
		LoadingInfo op1 = (LoadingInfo) arg0;
		LoadingInfo op2 = (LoadingInfo) arg1;

		return compareVersion(op1, op2);
	}
}
