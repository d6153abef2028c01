/*
 * The ordinals 0 to 3 are written to and read from JSON as iDelFlag, so reordering the constants
 * changes stored data.
 */
package com.ralrazo.CommData.fate;

public enum OperationType {
	PEPDTO_ADD,
	PEPDTO_MOD,
	PEPDTO_DEL,
	PEPDTO_NULL,
}
