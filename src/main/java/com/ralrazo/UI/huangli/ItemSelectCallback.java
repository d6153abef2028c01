package com.ralrazo.UI.huangli;

import java.util.ArrayList;

/**
 * Callback invoked when an item is chosen from a list.
 */
public interface ItemSelectCallback
{
    void onSelected(final ArrayList<String> p0, final int p1, final String p2);
}
