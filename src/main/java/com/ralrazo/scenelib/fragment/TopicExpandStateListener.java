/*
 * Once the topic text has expanded, this shows the expand view, hides the collapse view and places
 * the text to the left of the toggle.
 */
package com.ralrazo.scenelib.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.ralrazo.scenelib.customeview.ExpandableTextView;
import com.ralrazo.scenelib.customeview.OnTextExpandListener;
import com.torlenor.weather.R;

class TopicExpandStateListener implements OnTextExpandListener {
    final TopicDetailFragment fragment;
    private final ExpandableTextView contentView;

    TopicExpandStateListener(TopicDetailFragment fragment, ExpandableTextView contentView) {
        this.fragment = fragment;
        this.contentView = contentView;
    }

    @Override
    public void onExpanded(ExpandableTextView view) {
        fragment.expandView.setVisibility(View.VISIBLE);
        fragment.collapseView.setVisibility(View.GONE);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        // This restores the LEFT_OF rule that TopicExpandClickListener removes before expanding,
        // keeping the text clear of the toggle.
        lp.addRule(RelativeLayout.LEFT_OF, R.id.topic_desc_toggle);
        contentView.setLayoutParams(lp);
    }
}
