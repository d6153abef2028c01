/*
 * Callback that receives the position of a tab tapped while it was already selected.
 */
package com.ralrazo.Ctrl;

public interface OnTabReselectedListener {
    void onTabReselected(int position);
}
