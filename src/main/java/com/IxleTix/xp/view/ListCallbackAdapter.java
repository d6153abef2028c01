/*
 * Passes a finished data load on to a PageController, tagged with the PageSource it was requested
 * for, so the controller can tell which load has returned.
 */
package com.IxleTix.xp.view;

import com.IxleTix.xp.net.DataCallback;

import java.util.List;

class ListCallbackAdapter implements DataCallback {
    final PageController controller;
    final PageSource pageKind;

    ListCallbackAdapter(PageController controller, PageSource pageKind) {
        this.controller = controller;
        this.pageKind = pageKind;
    }

    @Override
    public void onDataLoaded(int count, List items) {
        controller.handleResult(pageKind, count, items);
    }
}
