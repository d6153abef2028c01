/*
 * Holds no state or behaviour, only a public no-argument constructor.
 */
package com.nd.commplatform.promot_obf;

public class EmptyPlaceholder {

	public EmptyPlaceholder() {
	}

}
