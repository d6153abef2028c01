/*
 * Key made of a name and a code: two keys are equal only when both match. The hash comes from the
 * string "name_code", so ("a", 1) hashes "a_1". name must be non-null.
 */
package com.nd.commplatform.promot_obf;

final class NameCodeKey {
	String name;
	int code;
	
	public NameCodeKey(String name, int code) {
		this.name = name;
		this.code = code;
	}
	@Override
	public boolean equals(Object o) {
		if (o instanceof NameCodeKey) {
			NameCodeKey other = (NameCodeKey) o;
			return code == other.code && name.equals(other.name);
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return new StringBuilder(name).append('_').append(code).toString().hashCode();
	}
}
