/*
 * Toggles the topic text between expanded and collapsed. Before toggling, it hides the indicator
 * for the current state. When the text is about to expand, it drops the LEFT_OF rule so the text
 * can use the full row width.
 */
package com.ralrazo.scenelib.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.ralrazo.scenelib.customeview.ExpandableTextView;
import com.nd.calendar.common.SystemVal;

class TopicExpandClickListener implements View.OnClickListener {

    final TopicDetailFragment fragment;
    private final ExpandableTextView contentView;

    TopicExpandClickListener(TopicDetailFragment fragment, ExpandableTextView contentView) {
        this.fragment = fragment;
        this.contentView = contentView;
    }

    @Override
    public void onClick(View view) {
        if (contentView.isExpanded()) {
            fragment.collapseView.setVisibility(View.GONE);
        } else {
            fragment.expandView.setVisibility(View.GONE);
        }

        if (!contentView.isExpanded()) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            // RelativeLayout has no removeRule below API 17, so setting the rule's anchor to 0
            // clears it there instead.
            if (SystemVal.sdk < 17) {
                lp.addRule(RelativeLayout.LEFT_OF, 0);
            } else {
                lp.removeRule(RelativeLayout.LEFT_OF);
            }
            contentView.setLayoutParams(lp);
        }
        contentView.toggle();
    }
}
