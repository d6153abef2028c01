package com.ralrazo.scenelib.adapter;

import com.ralrazo.UI.AD.AdDismissCallback;

/**
 * Refreshes the triple adapter when an ad it shows is dismissed.
 */
class TripleAdRefreshListener implements AdDismissCallback
{
    final SceneTripleAdapter adapter;

    TripleAdRefreshListener(SceneTripleAdapter scenetripleadapter)
    {
        adapter = scenetripleadapter;
    }

    @Override
    public void onDismiss()
    {
        adapter.notifyDataSetChanged();
    }
}
