/*
 * Links an ad's dismiss callback to the two-column scene adapter, so closing an ad calls
 * notifyDataSetChanged and the list redraws its rows.
 */
package com.ralrazo.scenelib.adapter;

import com.ralrazo.UI.AD.AdDismissCallback;

class DoubleAdRefreshListener implements AdDismissCallback
{
    final SceneDoubleAdapter adapter;

    DoubleAdRefreshListener(SceneDoubleAdapter sceneadapter)
    {
        adapter = sceneadapter;
    }

    @Override
    public void onDismiss()
    {
        adapter.notifyDataSetChanged();
    }
}
