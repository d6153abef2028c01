package com.ralrazo.scenelib.fragment;

/**
 * Single-method callback that asks a panel to hide itself.
 */
public interface PanelHideListener {
    public void hide();
}
