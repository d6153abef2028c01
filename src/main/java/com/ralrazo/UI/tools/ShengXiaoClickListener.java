/*
 * Handles a tap in the zodiac grid: the tapped position indexes both the icon array and
 * ComDataDef's SHEXIAO names, so the icon and the stored name stay in step. It updates whichever
 * side's picking flag is set, then dismisses the popup, whose dismiss listener clears the flags.
 */
package com.ralrazo.UI.tools;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.nd.calendar.common.ComDataDef;

class ShengXiaoClickListener implements AdapterView.OnItemClickListener {
    final UIWeddingDayMoreInfoAty activity;
    private final PopupWindow popupWindow;

    ShengXiaoClickListener(UIWeddingDayMoreInfoAty a, PopupWindow pw) {
        activity = a;
        popupWindow = pw;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    	if(activity.pickingMale) {
            activity.maleButton.setImageResource(UIWeddingDayMoreInfoAty.shengXiaoIcons[position]);
            activity.maleShengXiao = ComDataDef.CoustomData.SHEXIAO[position];
        }
        if(activity.pickingFemale) {
        	activity.femaleButton.setImageResource(UIWeddingDayMoreInfoAty.shengXiaoIcons[position]);
        	activity.femaleShengXiao = ComDataDef.CoustomData.SHEXIAO[position];
        }
        popupWindow.dismiss();
    }
}
