/*
 * Caches one list row's icon and thumbnail views together with the IconLoader used for each.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.widget.ImageView;

import com.telmemex.assistant.mobile.market.image.IconLoader;

class ViewHolder {
    ImageView iconView;
    ImageView thumbView;
    IconLoader iconLoader;
    IconLoader thumbLoader;
}
