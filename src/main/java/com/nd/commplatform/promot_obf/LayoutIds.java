/*
 * Nine layout resource ids kept as public, mutable static integers.
 */
package com.nd.commplatform.promot_obf;

public final class LayoutIds
{
	public static int layoutId01 = 2130903040;
	public static int layoutId02 = 2130903041;
	public static int layoutId03 = 2130903042;
	public static int layoutId04 = 2130903043;
	public static int layoutId05 = 2130903044;
	public static int layoutId06 = 2130903045;
	public static int layoutId07 = 2130903046;
	public static int layoutId08 = 2130903047;
	public static int layoutId09 = 2130903048;
}
