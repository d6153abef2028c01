/*
 * Writes messages at error priority with tag "hl" while level is 0, its initial value; any other
 * level discards them.
 */
package com.ralrazo.UI.huangli;

import android.util.Log;

public class DebugLogger {
    int level = 0;
    String tag = "hl";

    void log(String msg) {
        if (this.level == 0) {
            Log.e(this.tag, msg);
        }
    }
}
