/*
 * Declares four enum constants: Top, Middle, Bottom and Single.
 */
package com.nd.commplatform.promot_obf;

public enum ItemPosition {
	Top, Middle, Bottom, Single
}
