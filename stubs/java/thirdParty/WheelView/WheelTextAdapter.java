// Stand-in for android-wheel's text adapter base (the wheel picker the app's popups use): the
// items' texts and how they are drawn -- a(int) text colour, b(int) text size in sp, a(LayoutParams)
// the height of one item.
package thirdParty.WheelView;

import android.content.Context;
import android.view.ViewGroup;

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

    /** the number of items */
    public int a() {
        return getItemsCount();
    }

    /** text colour */
    public void a(int color) {
        textColor = color;
    }

    /** text size (sp) */
    public void b(int size) {
        textSizeSp = size;
    }

    /** item layout: its height is the height of one item */
    public void a(ViewGroup.LayoutParams params) {
        itemHeight = params.height;
    }
}
