/*
 * Click handler for the left cell of a SoftListAdapter2 row: it captures the AppStatus shown there
 * and hands it to the adapter's openItem on each click.
 */
package com.telmemex.assistant.mobile.market.soft;

import android.view.View;

import com.telmemex.assistant.mobile.market.bean.AppStatus;

class LeftItemClickListener implements View.OnClickListener {
    private final AppStatus item;
    /**
     * 所属的列表适配器
     */
    final SoftListAdapter2 owner;

    LeftItemClickListener(SoftListAdapter2 owner, AppStatus item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.owner.openItem(this.item);
    }

}
