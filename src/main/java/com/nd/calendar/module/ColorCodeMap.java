/*
 * Lookup from five fixed string keys to the two-digit codes "01" through "05", filled in the
 * constructor, which also keeps the owning module.
 */
package com.nd.calendar.module;

import java.util.HashMap;

class ColorCodeMap extends HashMap<String, String>{

    final WarningMoudle warningModule;

    ColorCodeMap(WarningMoudle module) {
        super();
        warningModule = module;
        put("\u84DD\u8272", "01");
        put("\u9EC4\u8272", "02");
        put("\u6A59\u8272", "03");
        put("\u7EA2\u8272", "04");
        put("\u767D\u8272", "05");
    }
}
