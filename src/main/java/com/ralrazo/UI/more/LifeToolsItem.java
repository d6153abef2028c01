/*
 * A list item whose tap always opens UILifeToolsAty, ignoring the action string that the base
 * MoreItem would route.
 */
package com.ralrazo.UI.more;

import android.content.Context;
import android.content.Intent;

class LifeToolsItem extends MoreItem {
    final UIMoreAty activity;

    LifeToolsItem(UIMoreAty activity) {
        this.activity = activity;
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, UILifeToolsAty.class);
    }
}
