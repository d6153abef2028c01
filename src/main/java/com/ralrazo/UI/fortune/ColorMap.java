/*
 * Fixed table from a color-name string to a packed ARGB color int, filled once when constructed;
 * FortuneCard looks up the lucky-color text here to pick the swatch it draws.
 */
package com.ralrazo.UI.fortune;

import android.graphics.Color;

import java.util.HashMap;

class ColorMap extends HashMap {

    final FortuneCard outer;

    ColorMap(FortuneCard fortunecard) {
        super();

        outer = fortunecard;
        // Lookups use exact string equality, so text that differs by even one character gets no
        // swatch.
        put("\u767D", Color.WHITE);
        put("\u68D5", -5866179);
        put("\u7EA2", -770241);
        put("\u5929\u84DD", -9919014);
        put("\u9ED1", Color.BLACK);
        put("\u9EC4", -330744);
        put("\u6A59", -26368);
        put("\u9752", Color.CYAN);
        put("\u6DF1\u84DD", -16761979);
        put("\u84DD", -14782538);
        put("\u6D45\u84DD", -7946029);
        put("\u7EFF", -16720640);
        put("\u7C89\u7EA2", -37177);
        put("\u5496\u5561\u8272", -9613765);
        put("\u7D2B", -6737203);
        put("\u84DD\u9ED1", -16769739);
        put("\u4E94\u5F69", -26368);
        put("\u58A8\u7EFF", -13676753);
        put("\u6DF1\u7EFF", -16751616);
    }

}
