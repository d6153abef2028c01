/*
 * Creates raw ArrayLists, either empty or filled from varargs.
 */
package com.nd.commplatform.promot_obf;

import java.util.ArrayList;
import java.util.Collections;

public class ListUtils {

	public static ArrayList newList() {
		return new ArrayList();
	}

	public static ArrayList newList(Object... objects) {
		// Adds about 10% plus 5 of headroom. For example, 10 objects give 10*110/100+5 = 16.
		int capacity = (objects.length * 110) / 100 + 5;
		ArrayList list = new ArrayList(capacity);
		Collections.addAll(list, objects);
		return list;
	}

}
