package com.ralrazo.scenelib.fragment;

import android.view.View;

import com.ralrazo.scenelib.customeview.ExpandableTextView;
import com.ralrazo.scenelib.customeview.OnTextCollapseListener;

/**
 * When the topic text collapses, this makes the fragment's collapse view visible again.
 */
class TopicCollapseStateListener implements OnTextCollapseListener {
    final TopicDetailFragment fragment;

    TopicCollapseStateListener(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCollapsed(ExpandableTextView view) {
        fragment.collapseView.setVisibility(View.VISIBLE);
    }
}
