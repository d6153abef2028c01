/*
 * Holds one non-final static int that any code may reassign.
 */
package com.nd.commplatform.promot_obf;

public final class LayoutResourceIds {
	
	public static int RES_ID = 2131034112;
}
