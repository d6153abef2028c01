// Stand-in for the bundled image loader's obfuscated fail reason.
package com.ralrazo.scenelib.thirdparty.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class a_2 {
    public final FailReason reason;

    public a_2(FailReason reason) {
        this.reason = reason;
    }
}
