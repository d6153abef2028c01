/*
 * Popup that picks a number of up to four digits, with one wheel per decimal place. setValue
 * splits the number onto the wheels, and each finished scroll rebuilds value from all four wheels
 * for getValue. The ones wheel is bound to 1–9 while the thousands digit is 0 and to 0–9
 * otherwise, so in the first case its item index is one less than the digit shown. The adapter's
 * item count tells the code which binding is active.
 */
package com.ralrazo.Ctrl;

import com.ralrazo.UI.R;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import thirdParty.WheelView.WheelView;

public class DigitPickerPopup extends PopupWindow implements View.OnClickListener, thirdParty.WheelView.OnWheelScrollListener {

    private View contentView;
    private WheelView thousandsWheel;
    private WheelView hundredsWheel;
    private WheelView tensWheel;
    private WheelView onesWheel;
    private Button dismissButton;
    /**
     * Kept in step with the wheels: set directly by setValue and rebuilt in onScrollingFinished.
     */
    private int value;

    public DigitPickerPopup(View content, int width, int height, boolean focus) {
        super(content, width, height, focus);
        contentView = content;
        findViews();
        initRanges();
    }

    private void updateWheels() {
        if (thousandsWheel != null) {
            // E.g. 1234 gives thousands 1, hundreds 2 and tens 3 through division and % 10.
            thousandsWheel.setCurrentItem(value / 1000, false);
        }
        if (hundredsWheel != null) {
            hundredsWheel.setCurrentItem((value / 100) % 10, false);
        }
        if (tensWheel != null) {
            tensWheel.setCurrentItem((value / 10) % 10, false);
        }
        if (onesWheel != null) {
            int ones = 0;
            if (thousandsWheel.getCurrentItem() > 0) {
                // The adapter's item count is the check for which range is bound: 9 means 1 to 9
                // is in place.
                if (onesWheel.getViewAdapter().getItemsCount() == 9) {
                    bindWheel(onesWheel, 0, 9, false);
                }
                ones = value % 10;
            } else {
                if (onesWheel.getViewAdapter().getItemsCount() > 9) {
                    bindWheel(onesWheel, 1, 9, false);
                }
                // On the 1–9 binding the item is the digit minus 1, so 235 selects item 4, which
                // shows 5; a zero ones digit would give -1, which the next check clamps to item 0,
                // showing 1.
                ones = value % 10 - 1;
            }
            if (ones < 0) {
                ones = 0;
            }
            onesWheel.setCurrentItem(ones, false);
        }
    }

    thirdParty.WheelView.NumericWheelAdapter bindWheel(WheelView wheel, int min, int max, boolean loop) {
        // Single-digit %d labels; no scroll listener is attached here.
        thirdParty.WheelView.NumericWheelAdapter adapter = new thirdParty.WheelView.NumericWheelAdapter(contentView.getContext(), min, max, "%d");
        adapter.setTextColor(Color.BLACK);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(loop);
        wheel.setVisibleItems(3);
        wheel.setShade(0.2f);
        return adapter;
    }

    void initRanges() {
        setRanges();
    }

    public void setValue(int location) {
        value = location;
        updateWheels();
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    void findViews() {
        thousandsWheel = (WheelView) contentView.findViewById(R.id.wv_thousands);
        hundredsWheel = (WheelView) contentView.findViewById(R.id.wv_hundreds);
        tensWheel = (WheelView) contentView.findViewById(R.id.wv_tens);
        onesWheel = (WheelView) contentView.findViewById(R.id.wv_ones);
        dismissButton = (Button) contentView.findViewById(R.id.btn_close);

        // Listeners are added once here, so rebinding the ones wheel later does not stack extra
        // listeners.
        thousandsWheel.addScrollingListener(this);
        hundredsWheel.addScrollingListener(this);
        tensWheel.addScrollingListener(this);
        onesWheel.addScrollingListener(this);

        dismissButton.setOnClickListener(this);

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // With a non-zero thousands digit the ones wheel may start at 0, otherwise it starts at 1
        if (wheel.getId() == R.id.wv_thousands) {
            if (wheel.getCurrentItem() > 0) {
                if (onesWheel.getViewAdapter().getItemsCount() == 9) {
                    int ones = onesWheel.getCurrentItem();
                    // Switching from 1–9 to 0–9 moves the item up by one to keep the shown digit:
                    // item 4 showing 5 becomes item 5, still showing 5.
                    bindWheel(onesWheel, 0, 9, false);
                    onesWheel.setCurrentItem(ones + 1);
                }
            } else {
                if (onesWheel.getViewAdapter().getItemsCount() > 9) {
                    int ones = onesWheel.getCurrentItem();
                    // Going back to 1–9 moves the item down by one; item 0, which showed 0, stays
                    // at item 0 and so now shows 1.
                    bindWheel(onesWheel, 1, 9, false);
                    if (ones > 0) {
                        onesWheel.setCurrentItem(ones - 1);
                    }
                }
            }
        }
        value = thousandsWheel.getCurrentItem() * 1000;
        value += hundredsWheel.getCurrentItem() * 100;
        value += tensWheel.getCurrentItem() * 10;
        // E.g. thousands 0, hundreds 2, tens 3 and ones item 4 on the 1–9 binding give 0 + 200 +
        // 30 + 5 = 235.
        if (onesWheel.getViewAdapter().getItemsCount() == 9) {
            value += onesWheel.getCurrentItem() + 1;
        } else {
            value += onesWheel.getCurrentItem();
        }
    }

    void setRanges() {
        bindWheel(thousandsWheel, 0, 9, false);
        bindWheel(hundredsWheel, 0, 9, false);
        bindWheel(tensWheel, 0, 9, false);
        // The ones wheel starts on 1–9 to match the thousands wheel starting at 0.
        bindWheel(onesWheel, 1, 9, false);
    }

    public int getValue() {
        return value;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_close:
                dismiss();
                break;

        }
    }

}
