/*
 * Turns a pull-to-refresh into a new LoadDetailTask through the activity's loadData.
 */
package com.ralrazo.UI.detail.pm;

import com.ralrazo.UI.detail.RefreshListener;

class RefreshCallbackImpl implements RefreshListener {
  
  final DetailPmAty owner;
  
  RefreshCallbackImpl(DetailPmAty owner) {
    this.owner = owner;
  }

  public void onRefresh() {
    owner.loadData();
  }
}
