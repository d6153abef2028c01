// Stand-in for android-wheel's ArrayWheelAdapter: one item per string.
package thirdParty.WheelView;

import android.content.Context;

public class ArrayWheelAdapter extends WheelTextAdapter {
    private final Object[] items;

    public ArrayWheelAdapter(Context context, Object[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // A null item reads "null" here, where android-wheel calls toString on it and throws.
        return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
    }
}
