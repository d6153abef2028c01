/*
 * Pairs a path, label and kind with an index parsed from the end of the path.
 */
package com.ralrazo.CommData;

public class VersionedPath {
	private int index = 0;
	private String path;
	private int kind;
	private String label;

	public VersionedPath(String path, String label, int kind) {
		this.path = path;
		try {
			// For a/b-07 this takes 07, drops one leading zero and stores 7; without a hyphen the
			// whole path is parsed, and any failure sets 0.
			String value = path.substring(path.lastIndexOf('-') + 1);
			if (value.startsWith("0"))
				value = value.substring(1);
			index = Integer.parseInt(value);
		} catch (Exception e) {
			e.printStackTrace();
			index = 0;
		}
		this.label = label;
		this.kind = kind;
	}

	public int getIndex() {
		return index;
	}

	public String getPath() {
		return path;
	}

	public String getLabel() {
		return label;
	}

	public int getKind() {
		return kind;
	}
}
