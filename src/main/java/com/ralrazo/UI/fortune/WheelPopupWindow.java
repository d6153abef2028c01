package com.ralrazo.UI.fortune;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import thirdParty.WheelView.WheelView;
import com.torlenor.weather.R;

/**
 * Bottom popup with one wheel, used as a picker; selectedIndex records the starting position so
 * changes can be detected.
 */
public class WheelPopupWindow extends PopupWindow {
   Context context = null;
   View contentView = null;
   int selectedIndex;
   WheelView wheelView;

   public WheelPopupWindow(Context var1) {
      this(var1, ((LayoutInflater)var1.getSystemService("layout_inflater")).inflate(R.layout.select_popwindow, (ViewGroup)null, false));
      this.setFocusable(true);
      this.setAnimationStyle(R.style.PopupAnimation);
      this.setBackgroundDrawable(var1.getResources().getDrawable(R.drawable.calendardatectrl));
   }

   public WheelPopupWindow(Context var1, View var2) {
      // Full width, wrapped height.
      super(var2, -1, -2);
      LayoutInflater.from(var1);
      this.context = var1;
      this.contentView = var2;
      this.wheelView = (WheelView)var2.findViewById(R.id.select_wheel);
      this.wheelView.setCyclic(Boolean.valueOf(false));
      this.wheelView.setWheelBackground(R.drawable.fortune_select_x);
   }

   /**
    * Compares the wheel's current position with the index given to setOptions.
    */
   public Boolean hasSelectionChanged() {
      Boolean var1;
      if(this.wheelView.getCurrentItem() != this.selectedIndex) {
         var1 = Boolean.valueOf(true);
      } else {
         var1 = Boolean.valueOf(false);
      }

      return var1;
   }

   public void setConfirmListener(View.OnClickListener var1) {
      this.contentView.findViewById(R.id.select_confirm).setOnClickListener(var1);
   }

   /**
    * var2 is the start position; it becomes the current position and the baseline for
    * hasSelectionChanged.
    */
   public void setOptions(String[] var1, int var2) {
      thirdParty.WheelView.ArrayWheelAdapter var3 = new thirdParty.WheelView.ArrayWheelAdapter(this.context, var1);
      var3.setTextColor(-7829368);
      var3.setTextSize(18);
      int var4 = this.context.getResources().getDimensionPixelSize(R.dimen.fortune_select_top_item_height);
      ViewGroup.LayoutParams var5 = new ViewGroup.LayoutParams(-1, var4);
      var3.setItemLayoutParams(var5);
      this.wheelView.setViewAdapter(var3);
      this.wheelView.setCurrentItem(var2);
      this.wheelView.setVisibleItems(2);
      this.selectedIndex = var2;
   }
}
