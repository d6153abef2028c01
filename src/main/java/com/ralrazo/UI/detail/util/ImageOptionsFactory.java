package com.ralrazo.UI.detail.util;

import com.ralrazo.scenelib.thirdparty.a.b.d_2;
import com.ralrazo.scenelib.thirdparty.a.b.e_2;

public class ImageOptionsFactory {

    /**
     * Each call builds a new options object, so callers never share one instance; the meaning of
     * the chained calls is not shown here.
     */
    public static d_2 create() {
        return new e_2()
                .b()
                .a()
                .c();
    }
}
