/*
 * Only holds IconRequest, the key IconLoader builds for every load and uses to look up both its
 * maps.
 */
package com.nd.commplatform.login.ui;

/**
 * Names the icons IconLoader keeps.
 */
final class IconProvider {

	/** The key of a kept icon: its id and dimension. */
	static final class IconRequest {
		private String id;
		private int dimension;

		void setId(String id) {
			this.id = id;
		}

		void setDimension(int dimension) {
			this.dimension = dimension;
		}

		@Override
		public boolean equals(Object o) {
			// Holds the rule that a key must not be changed by its setters after it is put into a
			// map, or its hash no longer matches its slot.
			if (!(o instanceof IconRequest)) {
				return false;
			}
			IconRequest r = (IconRequest) o;
			// Equal when the dimensions match and the ids match, with two null ids counting as
			// equal. So a new ("a", 48) key finds an icon kept under another ("a", 48).
			return dimension == r.dimension && (id == null ? r.id == null : id.equals(r.id));
		}

		@Override
		public int hashCode() {
			// Equal keys always give equal hashes: ("a", 48) gives 97 * 31 + 48 = 3055.
			return (id == null ? 0 : id.hashCode()) * 31 + dimension;
		}
	}
}
