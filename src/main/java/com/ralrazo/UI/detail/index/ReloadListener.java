/*
 * Makes a pull-to-refresh on the detail page start a fresh load through loadDetail.
 */
package com.ralrazo.UI.detail.index;

class ReloadListener implements com.ralrazo.UI.detail.RefreshListener {
    final DetailIndexAty aty;

    ReloadListener(DetailIndexAty aty) {
        this.aty = aty;
    }

    @Override
    public void onRefresh() {
        aty.loadDetail();
    }
}
