/*
 * The concrete post fragment: its class name is the source tag, and its layout supplies the
 * take_it button.
 */
package com.ralrazo.scenelib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.torlenor.weather.R;

public class PostButtonFragment extends BasePostFragment {

    @Override
    protected String getSourceTag() {
        // Sent as the "from" extra when a camera photo is handed to the post page.
        return PostButtonFragment.class.getName();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a non-null container this two-argument inflate attaches the layout and returns the
        // container rather than the inflated child.
        return inflater.inflate(R.layout.scene_fragment_post_button, container);
    }

}
