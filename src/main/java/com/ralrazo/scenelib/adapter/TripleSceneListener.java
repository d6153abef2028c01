/*
 * Receives the scene of a tapped three-column cell; it is called only while a network is
 * available.
 */
package com.ralrazo.scenelib.adapter;

import com.ralrazo.scenelib.model.SceneInfo;

public interface TripleSceneListener
{
    public abstract void onSceneClick(SceneInfo scene);
}
