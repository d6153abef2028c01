/*
 * Blocks all typing. For a deletion, where the source is empty, it returns the span being removed,
 * so dest keeps its text.
 */
package com.nd.rj.common.login;

import android.text.InputFilter;
import android.text.Spanned;

// 使Edittext不可输入
class EmptyOnlyInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.length() < 1) // 实现方式删除键无效，因为返回了空过后已经无法再改变数值
            return dest.subSequence(dstart, dend);
        else
            return "";
    }
}
