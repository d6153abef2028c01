/*
 * Fills a SparseArray from int ids to two-digit code strings; put unboxes each Integer.valueOf key
 * to an int. Ids 1 to 14 map to their own number zero-padded, so 7 gives "07".
 */
package com.nd.calendar.module;

import android.util.SparseArray;

// Maps warning type ids to their two-digit warning codes.
class WarningIdCodeMap extends SparseArray<String> {

    final WarningMoudle warningModule;

    WarningIdCodeMap(WarningMoudle module) {
        super();
        warningModule = module;
        put(Integer.valueOf(1), "01");
        put(Integer.valueOf(2), "02");
        put(Integer.valueOf(3), "03");
        put(Integer.valueOf(4), "04");
        put(Integer.valueOf(5), "05");
        put(Integer.valueOf(6), "06");
        put(Integer.valueOf(7), "07");
        put(Integer.valueOf(8), "08");
        put(Integer.valueOf(9), "09");
        put(Integer.valueOf(10), "10");
        put(Integer.valueOf(11), "11");
        put(Integer.valueOf(12), "12");
        put(Integer.valueOf(13), "13");
        put(Integer.valueOf(14), "14");
        // Ids 94 and 97 yield codes "15" and "16", which no lower id has; 95, 96 and 98 share
        // codes with 14, 4 and 13.
        put(Integer.valueOf(94), "15");
        put(Integer.valueOf(95), "14");
        put(Integer.valueOf(96), "04");
        put(Integer.valueOf(97), "16");
        put(Integer.valueOf(98), "13");
    }
}
