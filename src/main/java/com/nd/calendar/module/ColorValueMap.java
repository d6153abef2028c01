package com.nd.calendar.module;

import java.util.HashMap;

// ARGB text colours per warning colour: white, except black on yellow.
class ColorValueMap extends HashMap<String, Integer> {

    final WarningMoudle warningModule;

    ColorValueMap(WarningMoudle module) {
        super();
        warningModule = module;
        put("\u84DD\u8272", Integer.valueOf(-1));
        // -16777216 is 0xFF000000, opaque black; -1 is 0xFFFFFFFF, opaque white.
        put("\u9EC4\u8272", Integer.valueOf(-16777216));
        put("\u6A59\u8272", Integer.valueOf(-1));
        put("\u7EA2\u8272", Integer.valueOf(-1));
        put("\u767D\u8272", Integer.valueOf(-1));
    }
}
