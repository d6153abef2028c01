/*
 * A callback that receives a list of strings, the chosen index and a caller-supplied tag.
 */
package com.ralrazo.UI.huangli;

import java.util.ArrayList;

public interface ItemSelectCallback
{
    void onSelected(final ArrayList<String> items, final int selectedIndex, final String tag);
}
