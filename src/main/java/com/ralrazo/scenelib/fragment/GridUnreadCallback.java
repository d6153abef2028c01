/*
 * Receives an unread count and shows it as a count badge on the parent UIMainActivity.
 */
package com.ralrazo.scenelib.fragment;

import com.ralrazo.UI.UIMainActivity;
import com.ralrazo.scenelib.cache.CountCallback;

class GridUnreadCallback
        implements CountCallback {
    final BaseDataGridFragment fragment;

    GridUnreadCallback(BaseDataGridFragment fragment) {
        this.fragment = fragment;
    }

    public void onCountLoaded(int count) {
        // Zero or negative counts leave the badge untouched. The activity's parent must be a
        // UIMainActivity, or the cast throws.
        if (count > 0) {
            ((UIMainActivity) this.fragment.getActivity().getParent()).setCountBadge(count);
        }
    }
}
