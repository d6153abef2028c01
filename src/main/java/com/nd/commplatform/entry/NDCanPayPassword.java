/*
 * Wraps an int pay-password flag, Disable 0 or Enable 1; the constructor accepts any value.
 */
package com.nd.commplatform.entry;

public class NDCanPayPassword {
	public static final int Disable = 0;
	public static final int Enable = 1;
	
	private int mValue;
	
	public NDCanPayPassword(int value) {
		mValue = value;
	}
	
	public int value() {
		return mValue;
	}
}
