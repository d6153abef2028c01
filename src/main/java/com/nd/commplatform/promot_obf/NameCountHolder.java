/*
 * Mutable pair of a name and an integer count.
 */
package com.nd.commplatform.promot_obf;

final class NameCountHolder {
	String name;
	int count;
}
