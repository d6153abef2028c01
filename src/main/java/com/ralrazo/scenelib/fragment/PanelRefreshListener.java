package com.ralrazo.scenelib.fragment;

/**
 * Single-method callback that asks a panel to reload its content.
 */
public interface PanelRefreshListener {
    public void refresh();
}
