/*
 * Lookup from the same five string keys as the other colour maps to indexes 0 through 4; each
 * index is one less than the code ColorCodeMap gives that key.
 */
package com.nd.calendar.module;

import java.util.HashMap;

class ColorIndexMap extends HashMap<String, Integer> {
    final WarningMoudle warningModule;

    ColorIndexMap(WarningMoudle module) {
        super();
        warningModule = module;
        put("\u84DD\u8272", Integer.valueOf(0));
        put("\u9EC4\u8272", Integer.valueOf(1));
        put("\u6A59\u8272", Integer.valueOf(2));
        put("\u7EA2\u8272", Integer.valueOf(3));
        put("\u767D\u8272", Integer.valueOf(4));
    }
}
