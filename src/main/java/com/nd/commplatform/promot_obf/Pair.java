/*
 * Immutable two-value holder with value-based equality and hashing, created directly or through
 * Pair.of.
 */
package com.nd.commplatform.promot_obf;

public class Pair {

	public static Pair of(Object first, Object second) {
		return new Pair(first, second);
	}

	public final Object first;
	public final Object second;

	public Pair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		} else if (o instanceof Pair) {
			try {
				Pair other = (Pair) o;
				// Both fields must be non-null; a null first or second makes equals and hashCode
				// throw NullPointerException.
				return first.equals(other.first) && second.equals(other.second);
			} catch (ClassCastException e) {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// If the hashes are 1 and 2, the result is (527+1)*31+2 = 16370.
		return (527 + first.hashCode()) * 31 + second.hashCode();
	}

}
