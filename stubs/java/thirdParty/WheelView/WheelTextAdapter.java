// Stand-in for android-wheel's text adapter base (the wheel picker the app's popups use): the
// items' texts and how they are drawn -- text colour, text size in sp, and the height of one item.
package thirdParty.WheelView;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Holds texts and styles only; the library's adapter instead builds a view for each item.
 */
public abstract class WheelTextAdapter {
    protected final Context context;
    int textColor = 0xff585858;
    int textSizeSp = 24;
    int itemHeight = -1;

    protected WheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public void setTextColor(int color) {
        textColor = color;
    }

    /** Text size in sp. */
    public void setTextSize(int size) {
        textSizeSp = size;
    }

    /** Item layout: its height is the height of one item. */
    public void setItemLayoutParams(ViewGroup.LayoutParams params) {
        itemHeight = params.height;
    }
}
