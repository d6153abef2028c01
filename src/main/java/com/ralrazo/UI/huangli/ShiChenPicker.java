/*
 * Shows a day's twelve two-hour periods as rows in a panel, colouring each row by its auspicious
 * or inauspicious mark. setData supplies the entry strings and the parallel names, rebuilds the
 * rows and fixes the panel height. setSelectable must come before setData to affect the row
 * highlight. The highlighted row is the period containing the current hour when the picker is
 * built.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.calendar.util.ComfunHelp;

import java.util.ArrayList;
import java.util.Calendar;

public class ShiChenPicker {
    /**
     * Row i always shows timeSlots[i], and items and jiNames are read by the same index, so
     * neither can have more than twelve rows shown.
     */
    private String[] timeSlots = {"23:00-1:00", "1:00-3:00", "3:00-5:00", "5:00-07:00", "7:00-09:00", "9:00-11:00",
            "11:00-13:00", "13:00-15:00", "15:00-17:00", "17:00-19:00", "19:00-21:00", "21:00-23:00"};
    String[] jiNames;
    ArrayList items;
    private View rootView;
    private LinearLayout container;
    private Context context;
    private int selectedIndex = -1;
    private int itemHeight = 120;
    private int itemPadding = 10;
    ItemSelectCallback listener = null;
    private Boolean selectable = false;

    public ShiChenPicker(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        findViews();
        selectedIndex = currentSlotIndex();
    }

    /**
     * Maps the clock hour to a slot of timeSlots: 23 becomes 0, then the slot is (hour + 1) / 2.
     * For example, 23 and 0 give 0, 1 gives 1, and 22 gives 11.
     */
    private int currentSlotIndex() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour == 23) {
            hour = 0;
        }
        hour++;
        return hour / 2;
    }

    private void findViews() {
        container = (LinearLayout) rootView.findViewById(R.id.uihuangli_detail_panel);
    }

    private void populateViews() {
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.shichen_item, container, false);
            LinearLayout layout01 = (LinearLayout) itemView.findViewById(R.id.uihuangli_detail_item_linear);
            TextView textJi = (TextView) itemView.findViewById(R.id.uihuangli_detail_item_ji);
            TextView textTime = (TextView) itemView.findViewById(R.id.uihuangli_detail_item_time);
            TextView textStatus = (TextView) itemView.findViewById(R.id.uihuangli_detail_item_status);
            TextView textWhere = (TextView) itemView.findViewById(R.id.uihuangli_detail_item_where);
            // Each entry is read by position: the character at index 3 is the mark and the first
            // two characters become the where text, so entries need at least four characters.
            String jstr = ((String) items.get(i)).substring(3, 4);
            // Only these two marks recolour the row; any other character keeps the layout's
            // colours.
            if (jstr.equals("吉")) {
                textJi.setBackgroundColor(-1145226);
                textTime.setTextColor(-3903133);
                textStatus.setTextColor(-3903133);
                textWhere.setTextColor(-3903133);
                layout01.findViewById(R.id.uihuangli_detail_item_line).setBackgroundColor(-4633);
            } else if (jstr.equals("凶")) {
                textJi.setBackgroundColor(-8016910);
                textTime.setTextColor(-10977337);
                textStatus.setTextColor(-10977337);
                textWhere.setTextColor(-10977337);
                layout01.findViewById(R.id.uihuangli_detail_item_line).setBackgroundColor(-1511169);
            }
            textJi.setText(jstr);
            textTime.setText(timeSlots[i]);
            textStatus.setText(jiNames[i]);
            textWhere.setText(((String) items.get(i)).substring(0, 2));
            // The selected row hides its mark view and grows the mark cell's height by itemPadding
            // dp.
            if (selectable && i == selectedIndex) {
                itemView.findViewById(R.id.shichen_item_mark).setVisibility(View.GONE);
                LinearLayout.LayoutParams  params = (LinearLayout.LayoutParams) textJi
                        .getLayoutParams();
                params.height += ComfunHelp.dip2px(itemPadding);
                textJi.setLayoutParams(params);
            }
            // The tag keeps the row index; TagClickListener receives this picker and the row view.
            itemView.setTag(i);
            itemView.setOnClickListener(new TagClickListener(this, itemView));

            container.addView(itemView);
        }
    }

    public String getTimeName(int i) {
        return (String) items.get(i);
    }

    /**
     * 设置事件监听
     */
    public void setListener(ItemSelectCallback listener) {
        this.listener = listener;
    }

    /**
     * 设置能否选择
     */
    public void setSelectable(Boolean b) {
        this.selectable = b;
    }

    /**
     * 加载数据
     */
    public void setData(ArrayList list, String[] _jiNames) {

        this.items = list;
        this.jiNames = _jiNames;
        populateViews();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // The height is fixed at itemHeight + 10, that is 130 dp, whatever the number of rows.
        params.height = ComfunHelp.dip2px(context, itemHeight + 10);
        container.setLayoutParams(params);
    }

    public String getJiName(int i) {
        return jiNames[i];
    }

}
