/*
 * Display names for the color choices, one per ColorList entry and in the same order.
 */
package com.ralrazo.UI.setting;

import java.util.ArrayList;

class ColorNameList extends ArrayList<String> {
    ColorNameList() {
        add("默认");
        add("黑色");
        add("白色");
        add("红色");
        add("黄色");
        add("绿色");
        add("蓝色");
        add("紫色");
    }
}
