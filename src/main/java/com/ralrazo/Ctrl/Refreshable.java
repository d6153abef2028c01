/*
 * Single-method contract for anything that can be asked to refresh.
 */
package com.ralrazo.Ctrl;

public interface Refreshable {

	public void refresh();
}
