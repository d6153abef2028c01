/*
 * Callback interface that receives drag offsets and changes to an enabled state.
 */
package com.ralrazo.Ctrl;

public interface GestureListener {
    void onDrag(float xDiff, float yDiff);
    void onEnabledChanged(boolean enabled);
}
