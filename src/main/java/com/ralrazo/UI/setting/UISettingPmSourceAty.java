/*
 * Lets the user pick which source supplies PM readings, "us" or "gov", using two radio buttons
 * inside clickable rows. The choice is stored under "weatherPMSource". All widgets are refreshed
 * only when the stored choice actually changes.
 */
package com.ralrazo.UI.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.Widget.WidgetHelper;
import com.nd.calendar.common.ConfigHelper;

public class UISettingPmSourceAty extends UIBaseAty implements View.OnClickListener {
	private ViewGroup usContainer;
	private RadioButton usRadio;
	private ViewGroup govContainer;
	private RadioButton govRadio;
	private Button closeButton;
	private String pmSource;

	private ConfigHelper configHelper = null;

	/**
	 * An empty or null value becomes "us". The radios are matched ignoring case, but saving uses
	 * an exact comparison with pmSource. Only a different value is saved and committed, after
	 * which every widget is refreshed.
	 */
	private void setPmSource(String _value) {
		if(TextUtils.isEmpty(_value))
			_value = "us";
		this.usRadio.setChecked("us".equalsIgnoreCase(_value));
		this.govRadio.setChecked("gov".equalsIgnoreCase(_value));
		if(!TextUtils.isEmpty(_value) && !_value.equals(pmSource))
		{
			pmSource = _value;
			configHelper.saveKey("weatherPMSource", pmSource);
			configHelper.commit();
			WidgetHelper.refreshAllWidgets(this);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.PmUsLayout:
			setPmSource("us");
			break;
		case R.id.PmGovLayout:
			setPmSource("gov");
			break;
		case R.id.PmSourceCloseButton:
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting_pmsource_box);		
		configHelper = ConfigHelper.getInstance(this);

		usContainer = (ViewGroup)findViewById(R.id.PmUsLayout);
        usContainer.setOnClickListener(this);
        govContainer = (ViewGroup)findViewById(R.id.PmGovLayout);
        govContainer.setOnClickListener(this);

        usRadio = (RadioButton)findViewById(R.id.PmUs_CheckBox);
        govRadio = (RadioButton)findViewById(R.id.PmGov_CheckBox);
		closeButton = (Button) findViewById(R.id.PmSourceCloseButton);
		closeButton.setOnClickListener(this);

		this.controller.updateBackground(findViewById(R.id.absoluteLayout1), getWindowManager().getDefaultDisplay());

		// With nothing stored, setPmSource turns the empty value into "us", which differs from
		// pmSource. So the first visit saves "us" and refreshes the widgets, while a stored "gov"
		// would match and save nothing.
		pmSource = configHelper.loadKey("weatherPMSource");
		setPmSource(pmSource);
		this.showMessage("SettingPmSource");
	}

}
