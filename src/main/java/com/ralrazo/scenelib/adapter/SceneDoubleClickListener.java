/*
 * Handles taps on either cell of a two-column row, and does nothing unless the tapped view's tag
 * is a SceneInfo. With no network it shows a long toast asking the user to connect, and the tap
 * stops there. Otherwise the scene goes to the adapter's item listener, if one is set.
 */
package com.ralrazo.scenelib.adapter;

import android.view.View;
import android.widget.Toast;

import com.ralrazo.scenelib.model.SceneInfo;
import com.nd.calendar.communication.http.HttpToolKit;
import com.torlenor.weather.R;

class SceneDoubleClickListener implements View.OnClickListener
{
    final SceneDoubleAdapter adapter;

    SceneDoubleClickListener(SceneDoubleAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        Object tag = view.getTag();
        if(tag != null && (tag instanceof SceneInfo))
        {
            SceneInfo scene = (SceneInfo)tag;
            if(!HttpToolKit.isNetworkAvailable(adapter.context))
            {
                Toast.makeText(adapter.context, R.string.please_connect_network, Toast.LENGTH_LONG).show();
                return;
            }
            if(adapter.itemListener != null)
                adapter.itemListener.onSceneClick(scene);
        }
    }
}
