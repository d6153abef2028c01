/*
 * Screen where the user picks which of three tabs the app opens on, stored as 0, 1 or 2 under the
 * Begin key of ConfigHelper. onCreate wires each row and the back button to onClick, loads the
 * saved value and draws the checks through setBeginTab. setBeginTab also saves the value when the
 * choice changes.
 */
package com.ralrazo.UI.setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.common.ConfigHelper;

/**
 * 日历设置
 * 
 */
public class UISettingStartTabAty extends UIBaseAty implements OnClickListener {
    private ViewGroup beginRowOne, beginRowTwo, beginRowThree;
    private CheckBox beginCheckOne, beginCheckTwo, beginCheckThree;
    private Button backButton;
    /**
     * onCreate replaces this with the stored value before it is used.
     */
    private int beginTab = 1;

    /**
     * Checks exactly one box: 2 checks the third, 1 the second, and anything else the first, so an
     * out-of-range stored value such as 5 shows the first box. The value is saved and committed
     * only when it differs from beginTab. The call from onCreate passes beginTab itself and so
     * never writes.
     */
    private void setBeginTab(int position) {
        if (position == 2) {
            beginCheckOne.setChecked(false);
            beginCheckTwo.setChecked(false);
            beginCheckThree.setChecked(true);
        } else if (position == 1) {
            beginCheckOne.setChecked(false);
            beginCheckTwo.setChecked(true);
            beginCheckThree.setChecked(false);

        } else {
            beginCheckOne.setChecked(true);
            beginCheckTwo.setChecked(false);
            beginCheckThree.setChecked(false);
        }
        if (beginTab != position) {
            ConfigHelper.getInstance(this).saveIntKey("Begin", position);
            ConfigHelper.getInstance(this).commit();
            beginTab = position;
        }
    }

    /**
     * Rows map to positions 0, 1 and 2. The check boxes have no listener here, so a choice takes
     * effect only through the rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.setting_set_begin_tab_one:
            setBeginTab(0);
            break;
        case R.id.setting_set_begin_tab_two:
            setBeginTab(1);
            break;
        case R.id.setting_set_begin_tab_three:
            setBeginTab(2);
            break;
        case R.id.setting_start_tab_back:
            finish();
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uisettingstarttabaty);

        beginRowOne = (ViewGroup) findViewById(R.id.setting_set_begin_tab_one);
        beginRowOne.setOnClickListener(this);
        beginRowTwo = (ViewGroup) findViewById(R.id.setting_set_begin_tab_two);
        beginRowTwo.setOnClickListener(this);
        beginRowThree = (ViewGroup) findViewById(R.id.setting_set_begin_tab_three);
        beginRowThree.setOnClickListener(this);
        beginCheckOne = (CheckBox) findViewById(R.id.setting_set_begin_tab_one_check);
        beginCheckTwo = (CheckBox) findViewById(R.id.setting_set_begin_tab_two_check);
        beginCheckThree = (CheckBox) findViewById(R.id.setting_set_begin_tab_three_check);

        backButton = (Button) findViewById(R.id.setting_start_tab_back);
        backButton.setOnClickListener(this);

        this.controller.layoutForDisplay(findViewById(R.id.scroll_main_layout), this.getWindowManager().getDefaultDisplay());

        // A missing key defaults to 0, the first tab.
        beginTab = ConfigHelper.getInstance(this).loadIntKey("Begin", 0);
        setBeginTab(beginTab);

        showMessage("SettingStartTab");
    }

}
