/*
 * Redraws the three-column scene list when an ad is dismissed, by calling notifyDataSetChanged on
 * the adapter.
 */
package com.ralrazo.scenelib.adapter;

import com.ralrazo.UI.AD.AdDismissCallback;

class TripleAdRefreshListener implements AdDismissCallback
{
    final SceneTripleAdapter adapter;

    TripleAdRefreshListener(SceneTripleAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss()
    {
        adapter.notifyDataSetChanged();
    }
}
