/*
 * A full-width popup holding a non-cyclic wheel of string options and a confirm button. Callers
 * fill it with setOptions, which also records the start index, and later ask hasSelectionChanged
 * whether the wheel has moved from that index. The one-argument constructor inflates the layout
 * and sets focus, animation and background; the two-argument one takes the given view as it is.
 */
package com.ralrazo.UI.fortune;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import thirdParty.WheelView.WheelView;
import com.torlenor.weather.R;

public class WheelPopupWindow extends PopupWindow {
   Context context = null;
   View contentView = null;
   /**
    * The start index from the last setOptions call, which is the baseline for hasSelectionChanged.
    */
   int selectedIndex;
   WheelView wheelView;

   public WheelPopupWindow(Context context) {
      // Inflating with a null parent and no attach gives a detached view that the popup can own.
      this(context, ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.select_popwindow, (ViewGroup)null, false));
      this.setFocusable(true);
      this.setAnimationStyle(R.style.PopupAnimation);
      this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.calendardatectrl));
   }

   public WheelPopupWindow(Context context, View contentView) {
      // The width matches the parent and the height wraps the content.
      super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      LayoutInflater.from(context);
      this.context = context;
      this.contentView = contentView;
      // The view must contain select_wheel, or wheelView is null and the next line throws.
      this.wheelView = (WheelView)contentView.findViewById(R.id.select_wheel);
      this.wheelView.setCyclic(Boolean.valueOf(false));
      this.wheelView.setWheelBackground(R.drawable.fortune_select_x);
   }

   /**
    * Before any setOptions call selectedIndex is 0, so any wheel position other than 0 counts as
    * changed.
    */
   public Boolean hasSelectionChanged() {
      Boolean changed;
      if(this.wheelView.getCurrentItem() != this.selectedIndex) {
         changed = Boolean.valueOf(true);
      } else {
         changed = Boolean.valueOf(false);
      }

      return changed;
   }

   public void setConfirmListener(View.OnClickListener listener) {
      // The content view must contain select_confirm, or this throws.
      this.contentView.findViewById(R.id.select_confirm).setOnClickListener(listener);
   }

   /**
    * startIndex is the start position; it becomes the current position and the baseline for
    * hasSelectionChanged.
    */
   public void setOptions(String[] options, int startIndex) {
      thirdParty.WheelView.ArrayWheelAdapter adapter = new thirdParty.WheelView.ArrayWheelAdapter(this.context, options);
      adapter.setTextColor(Color.GRAY);
      adapter.setTextSize(18);
      int itemHeight = this.context.getResources().getDimensionPixelSize(R.dimen.fortune_select_top_item_height);
      ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
      adapter.setItemLayoutParams(itemParams);
      this.wheelView.setViewAdapter(adapter);
      // The current item and the baseline both become startIndex, so hasSelectionChanged stays
      // false until the wheel moves.
      this.wheelView.setCurrentItem(startIndex);
      this.wheelView.setVisibleItems(2);
      this.selectedIndex = startIndex;
   }
}
