/*
 * Holds a mutable label and value with an index that defaults to 0, plus two type constants.
 */
package com.nd.commplatform.login.ui;

public final class Option {

	public static final int TYPE_PLAIN = 0x00;
	public static final int TYPE_LINK = 0x01;
	
	public int index = 0;
	public String label;
	public String value;
	
}
