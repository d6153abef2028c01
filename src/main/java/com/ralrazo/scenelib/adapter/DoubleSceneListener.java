/*
 * Receives the scene behind a tapped two-column cell; it is called only while a network is
 * available.
 */
package com.ralrazo.scenelib.adapter;

import com.ralrazo.scenelib.model.SceneInfo;

public interface DoubleSceneListener {
    public void onSceneClick(SceneInfo info);
}
