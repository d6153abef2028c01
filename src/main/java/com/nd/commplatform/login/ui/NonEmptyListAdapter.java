/*
 * PagedListAdapter variant whose isEmpty always returns false. An AdapterView using it therefore
 * never switches to its empty view because of this adapter, even when getCount is 0.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

final class NonEmptyListAdapter extends PagedListAdapter {
    final PagedListController controller;

    NonEmptyListAdapter(PagedListController controller, Context context, int resource,
            int textViewResourceId) {
        super(controller, context, resource, textViewResourceId);
        this.controller = controller;
    }
    
    @Override
    public boolean isEmpty() {
        return false;
    }
}
