/*
 * Backs the notification color list view. Each row shows a label, a color swatch and a radio
 * button that is checked when the row's color equals the selected color. Labels and values come
 * from the static colorLabels and colorValues lists of UISettingNotificationColorAty, read at the
 * same position, so both lists must keep the same length and order. setSelectedColor changes the
 * selection without redrawing, while selectColor also redraws.
 */
package com.ralrazo.UI.setting;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralrazo.UI.R;

class ColorAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stores a color value, not a row index; the start value -1 is the same int as Color.WHITE
     * (0xFFFFFFFF), so the white row shows checked until a selection is set.
     */
    private int selectedColor = -1;
    final UISettingNotificationColorAty activity;

    public ColorAdapter(UISettingNotificationColorAty activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old radio state
     * until the next redraw.
     */
    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    /**
     * Takes a row index, stores the color at that index and redraws; for example selectColor(3)
     * stores Color.RED.
     */
    public void selectColor(int id) {
        this.selectedColor = UISettingNotificationColorAty.colorValues.get(id);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return UISettingNotificationColorAty.colorValues.size();
    }

    @Override
    public Object getItem(int position) {
        return UISettingNotificationColorAty.colorValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorViewHolder holder = null;
        // Views are inflated and looked up only for new rows; recycled rows carry their holder in
        // the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.setting_textcolor_item, parent, false);
            holder = new ColorViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.color_text);
            holder.swatch = convertView.findViewById(R.id.color_swatch);
            holder.radio = (RadioButton) convertView.findViewById(R.id.color_radio);
            convertView.setTag(holder);
        } else {
            holder = (ColorViewHolder) convertView.getTag();
        }

        holder.label.setText(UISettingNotificationColorAty.colorLabels.get(position));
        int color = UISettingNotificationColorAty.colorValues.get(position);
        // 9999 表示默认颜色，色块显示为透明
        holder.swatch.setBackgroundColor(color == 9999 ? Color.TRANSPARENT : color);

        // A row is checked only when its value equals selectedColor, so a selected value missing
        // from the list leaves every row unchecked.
        holder.radio.setChecked(selectedColor == color ? true : false);
        return convertView;
    }
}
