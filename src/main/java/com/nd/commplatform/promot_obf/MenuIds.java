/*
 * Three view resource ids held as mutable static integers.
 */
package com.nd.commplatform.promot_obf;

public final class MenuIds
{
	public static int viewId01 = 2131361794;
	public static int viewId02 = 2131361793;
	public static int viewId03 = 2131361792;
}
