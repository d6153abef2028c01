/*
 * Lookup from the five string keys shared with the other colour maps to Android colour resource
 * ids, warning_blue through warning_white. Any other key gets null from get, so unboxing that
 * result without a check throws NullPointerException.
 */
package com.nd.calendar.module;

import com.nd.calendar.R;

import java.util.HashMap;

class ColorResourceMap
    extends HashMap<String, Integer>
{

    final WarningMoudle warningModule;

    ColorResourceMap(WarningMoudle module)
    {
        super();
        warningModule = module;
        put("\u84DD\u8272", Integer.valueOf(R.color.warning_blue));
        put("\u9EC4\u8272", Integer.valueOf(R.color.warning_yellow));
        put("\u6A59\u8272", Integer.valueOf(R.color.warning_orange));
        put("\u7EA2\u8272", Integer.valueOf(R.color.warning_red));
        put("\u767D\u8272", Integer.valueOf(R.color.warning_white));
    }
}
