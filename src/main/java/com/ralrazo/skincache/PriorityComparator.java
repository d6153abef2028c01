/*
 * Orders LoadingInfo entries by version, highest first: for versions 3 and 5, compare returns 2,
 * so 5 sorts first.
 */
package com.ralrazo.skincache;

import com.ralrazo.CommData.LoadingInfo;

import java.util.Comparator;

class PriorityComparator implements Comparator {
	public int compareVersion(LoadingInfo op1, LoadingInfo op2) {
		return op2.version - op1.version;
	}

	public int compare(Object first, Object second) {
		LoadingInfo op1 = (LoadingInfo) first;
		LoadingInfo op2 = (LoadingInfo) second;

		return compareVersion(op1, op2);
	}
}
