/*
 * Three plain constants; UNKNOWN comes first, with ordinal 0.
 */
package com.nd.commplatform.entry;

/**
 * A user's sex as the profile shows and edits it.
 */
public enum NdSex {
	UNKNOWN, MALE, FEMALE
}
