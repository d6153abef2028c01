/*
 * Returns null, which Android's InputFilter treats as accepting the change as typed.
 */
package com.nd.rj.common.login;

import android.text.InputFilter;
import android.text.Spanned;

// 不过滤输入，保留原输入内容
class PassThroughInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
        return null;
    }
}
