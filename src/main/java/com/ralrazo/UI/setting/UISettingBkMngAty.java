/*
 * Lets the user switch between a default and a custom background, stored as the int key
 * "weather_bk_type". The value 1 means default and any other value means custom. Custom mode shows
 * the row that opens UISetCalendarBkAty.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.common.ConfigHelper;
import com.torlenor.weather.R;

public class UISettingBkMngAty extends UIBaseAty implements View.OnClickListener
{
	private ViewGroup setBkItem;
	private ViewGroup typeDefaultItem;
	private ViewGroup typeCustomItem;
	private CheckBox defaultCheck;
	private CheckBox customCheck;
	private Button backButton;
	private View customArea;
	
	private ConfigHelper configHelper;
	/**
	 * Mirrors the stored type; it starts as 1 and is overwritten from config in onCreate.
	 */
	private int bkType = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_bk_mng);
		setBkItem = (ViewGroup) findViewById(R.id.bk_set_item);
		setBkItem.setOnClickListener(this);
		typeDefaultItem = (ViewGroup) findViewById(R.id.bk_type_default);
		typeDefaultItem.setOnClickListener(this);
		typeCustomItem = (ViewGroup) findViewById(R.id.bk_type_custom);
		typeCustomItem.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.bk_mng_back);
		backButton.setOnClickListener(this);
		defaultCheck = (CheckBox) findViewById(R.id.bk_default_check);
		customCheck = (CheckBox) findViewById(R.id.bk_custom_check);
		customArea = findViewById(R.id.bk_custom_area);
		configHelper = ConfigHelper.getInstance(this);
		bkType = configHelper.loadIntKey("weather_bk_type", 1);
		// Here type equals bkType, so only the checkboxes and visibility change and nothing is
		// saved.
		setBkType(bkType);
		showMessage("SettingBkMng");
	}

    @Override
	protected void onResume()
	{
		super.onResume();
		adjustViewLayout(R.id.viewbkId);
	}

    private void setBkType(int type)
    {
        // Any value other than 1, such as 0 or 3, is shown as custom.
        if (type != 1)
        {
            defaultCheck.setChecked(false);
            customCheck.setChecked(true);
            setBkItem.setVisibility(View.VISIBLE);
            customArea.setVisibility(View.VISIBLE);
        }
        else
        {
            defaultCheck.setChecked(true);
            customCheck.setChecked(false);
            setBkItem.setVisibility(View.GONE);
            customArea.setVisibility(View.GONE);
        }

        // Saves only on a real change: with bkType 1, tapping custom saves 2, commits, lays out
        // again and updates bkType. Tapping the current type only resets the checkboxes.
        if (type != bkType)
        {
        	configHelper.saveIntKey("weather_bk_type", type);
        	configHelper.commit();

            adjustViewLayout(R.id.viewbkId);
            bkType = type;
        }
    }

    @Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.bk_mng_back:
			finish();
			break;
		case R.id.bk_set_item:
			// This row is visible only in custom mode.
			startActivity(new Intent(UISettingBkMngAty.this, UISetCalendarBkAty.class));
			break;
		case R.id.bk_type_custom:
			setBkType(2);
			break;
		case R.id.bk_type_default:
			setBkType(1);
			break;
		default:
			break;
		}
	}
}
