/*
 * One mutable static resource id, named arrayId.
 */
package com.nd.commplatform.promot_obf;

public final class StyleIds
{
	public static int arrayId = 2130968576;
}
