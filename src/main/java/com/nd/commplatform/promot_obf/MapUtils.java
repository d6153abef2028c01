/*
 * Creates empty raw HashMap and insertion-ordered LinkedHashMap instances.
 */
package com.nd.commplatform.promot_obf;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class MapUtils {

	public static HashMap newHashMap() {
		return new HashMap();
	}

	public static LinkedHashMap newLinkedHashMap() {
		return new LinkedHashMap();
	}

}
