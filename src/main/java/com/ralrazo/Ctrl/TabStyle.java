/*
 * Mutable holder of padding, text appearance and background values that TabView applies to each
 * tab it builds.
 */
package com.ralrazo.Ctrl;

class TabStyle {
	final TabPageIndicator indicator;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public int textAppearance;
    public int backgroundRes;

    TabStyle(TabPageIndicator indicator) {
        this.indicator = indicator;
    }
}
