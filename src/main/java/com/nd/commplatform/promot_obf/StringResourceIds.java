/*
 * Two non-final static int fields that any code may reassign.
 */
package com.nd.commplatform.promot_obf;

public final class StringResourceIds {
	public static int RES_ID_1 = 2131099649;

	public static int RES_ID_2 = 2131099648;


}
