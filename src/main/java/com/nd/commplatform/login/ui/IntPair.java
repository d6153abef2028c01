/*
 * Mutable holder for two ints, first and second, set together by the constructor.
 */
package com.nd.commplatform.login.ui;

class IntPair {
	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	public int first;
	public int second;
}
