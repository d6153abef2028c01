/*
 * Shows a compass with the day's luck directions and the good or bad verdict for the current
 * two-hour period. onResume registers the orientation sensor and calls refreshDisplay, which loads
 * wealthyInfo; radio selections then read that AlmanacInfo to point the compass and fill the
 * detail text. onSensorChanged turns the dial, and the share button posts a ShareRunnable that
 * calls shareResult. Most steps swallow exceptions, leaving the affected views unchanged.
 */
package com.ralrazo.UI.tools;

import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.Ctrl.CompassView;
import com.ralrazo.Ctrl.GestureListener;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.share.ShareHelper;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;

public class UIWealthyDirectionAty extends UIBaseAty implements SensorEventListener, OnClickListener,
		OnCheckedChangeListener {
	SensorManager sensorManager;
	CompassView compassView;
	/**
	 * Previous heading, so onSensorChanged can measure movement between events.
	 */
	private float lastAngle = 0;

	
	private TextView resultText, firstCharText, secondCharText, shiChenText, detailText;
	private Button shareButton;
	private RadioGroup directionGroup;
	private View backgroundView;
	private AlmanacInfo wealthyInfo;
	private GestureListener compassListener = new WealthyDirectionListener(this);

	// 0-23:00 ~ 1:00
	// 1-1:00 ~ 3:00
	// 2-3:00 ~ 5:00 ...
	private int getShiChenIndex(int h) {
		// Hour 23 opens the first period, so it folds to 0; then (h+1)/2 pairs hours, e.g. 0→0, 1
		// and 2→1, 22→11.
		if (h == 23)
			h = 0;
		return (h + 1) / 2;
	}

	private void initViews() {
		// An exception stops the remaining lookups and is swallowed, leaving later fields null.
		try {
			adjustViewLayout(R.id.mainLayout);
			compassView = (CompassView) findViewById(R.id.dirCompass);
			compassView.setOnDirectionChangeListener(compassListener);
			sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			resultText = (TextView) findViewById(R.id.dirJiXiong);
			firstCharText = (TextView) findViewById(R.id.dirchar1);
			secondCharText = (TextView) findViewById(R.id.dirchar2);
			shiChenText = (TextView) findViewById(R.id.dirtime);
			detailText = (TextView) findViewById(R.id.dirDetail);
			backgroundView = findViewById(R.id.dirResBack);
			shareButton = (Button) findViewById(R.id.btnShare);
			directionGroup = (RadioGroup) findViewById(R.id.dirGroup);
			findViewById(R.id.btnBackWealthyDirection).setOnClickListener(this);
			shareButton.setOnClickListener(this);
			directionGroup.setOnCheckedChangeListener(this);
			setRadioIcon((RadioButton) findViewById(R.id.dirXiShen), R.drawable.dir_icon_xishen);
			setRadioIcon((RadioButton) findViewById(R.id.dirCaiShen), R.drawable.dir_icon_caigod);
			setRadioIcon((RadioButton) findViewById(R.id.dirFuShen), R.drawable.dir_icon_fugod);
			setRadioIcon((RadioButton) findViewById(R.id.dirNan), R.drawable.dir_icon_man);
			setRadioIcon((RadioButton) findViewById(R.id.dirNv), R.drawable.dir_icon_woman);
		} catch (Exception e) {
		}
	}

	private void setRadioIcon(RadioButton btn, int rid) {
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to a 42 dp
		// square; the icon sits above the text.
		Drawable d = getResources().getDrawable(rid);
		int s = ComfunHelp.dip2px(this, 42);
		d.setBounds(0, 0, s, s);
		btn.setCompoundDrawables(null, d, null, null);
	}

	// Fills acts[0] with the good/bad verdict and acts[1] with the first two characters of jx
	private void fillJiXiong(String jx, String[] acts) {
		// Any 吉 in jx gives 吉, otherwise 凶; a jx under two characters throws, caught by
		// getTimeJiXiong.
		if (jx.indexOf("吉") == -1) {
			acts[0] = "凶";
		} else {
			acts[0] = "吉";
		}

		acts[1] = jx.substring(0, 2);
	}

	private void refreshDisplay() {
		// One try covers all steps, so a failure in the split or the period name also skips
		// loading wealthyInfo, which onCheckedChanged and shareResult read.
		try {
			DateInfo di = CalendarInfo.GetSysDateInfo();
			String[] tjx = getTimeJiXiong(di);
			if (tjx != null && tjx.length > 1) {
				String jx = tjx[0];
				String[] words = splitTwoChars(tjx[1]);
				resultText.setText(jx);
				firstCharText.setText(words[0]);
				secondCharText.setText(words[1]);
				// Only the exact verdict 吉 picks the good-luck background; the blank default picks
				// the other one.
				if (jx.equals("吉")) {
					backgroundView.setBackgroundResource(R.drawable.masico_jixiong);
					resultText.setBackgroundResource(R.drawable.masico_jixiong);
				} else {
					backgroundView.setBackgroundResource(R.drawable.masico_xiongzhao);
					resultText.setBackgroundResource(R.drawable.masico_xiongzhao);
				}
			}
			String t = getShiChenName(di);
			shiChenText.setText(t);
			wealthyInfo = controller.getCalendarData().getWealthyDirection(di);
		} catch (Exception e) {
		}
	}

	private void stopCompass() {
		try {
			compassView.recycle();
		} catch (Exception e) {
		}
	}

	private void checkCompassSensor() {
		try {
			// Reacquired in case initViews failed before assigning it.
			if (sensorManager == null)
				sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			// warn when the device has no orientation sensor
			if (sensorManager.getSensorList(Sensor.TYPE_ORIENTATION).isEmpty()) {
				Toast tst = Toast.makeText(this, R.string.miss_compass_sensor, Toast.LENGTH_LONG);
				tst.setGravity(Gravity.CENTER, 0, 0);
				// If the toast view is not a LinearLayout, the cast throws, the catch swallows it
				// and no toast appears.
				LinearLayout ll = (LinearLayout) tst.getView();
				ll.setGravity(Gravity.CENTER_VERTICAL);
				ll.setOrientation(LinearLayout.HORIZONTAL);
				ImageView img = new ImageView(this);
				LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				vlp.setMargins(0, 0, ComfunHelp.dip2px(this, 5), 0);
				img.setLayoutParams(vlp);
				img.setImageResource(R.drawable.b_toasttip);
				ll.addView(img, 0);
				tst.show();
			}
		} catch (Exception e) {
		}
	}

	final void shareResult() {
		try {
			// Disabled while ShareHelper captures mainLayout with today's date and wealthyInfo;
			// finally re-enables it once the call returns or throws.
			shareButton.setEnabled(false);
			shareButton.setPressed(false);
			shareButton.setFocusable(false);
			ShareHelper.getInstance(this).shareLuckDirection(controller, findViewById(R.id.mainLayout),
					CalendarInfo.GetSysDateInfo(), wealthyInfo);
		} finally {
			shareButton.setEnabled(true);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor s, int accuracy) {
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		checkCompassSensor();
		// Checking dirCaiShen fires onCheckedChanged; if wealthyInfo is not loaded yet, its
		// exception is swallowed and the compass stays unset.
		directionGroup.check(R.id.dirCaiShen);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		try {
			String pmt = null;
			int irid = 0;
			// Default hint, kept by the man and woman cases, which set only ht.
			int hrid = R.string.wealthy_direction_tips;
			int ht = 0;
			int detailRid = 0;
			switch (checkedId) {
			case R.id.dirCaiShen:
				irid = R.drawable.dir_icon_caigod;
				pmt = wealthyInfo.getDayRecommend();
				hrid = R.string.wealthy_direction_cai;
				ht = R.string.wealthy_direction_day;
				detailRid = R.string.wealthy_direction_cai_desc;
				showMessage("WealthyDirection_CaiShen");
				break;
			case R.id.dirFuShen:
				irid = R.drawable.dir_icon_fugod;
				pmt = wealthyInfo.getHourYi();
				hrid = R.string.wealthy_direction_fu;
				ht = R.string.wealthy_direction_fu_detail;
				detailRid = R.string.wealthy_direction_fu_desc;
				showMessage("WealthyDirection_FuShen");
				break;
			case R.id.dirNan:
				irid = R.drawable.dir_icon_man;
				pmt = wealthyInfo.getDetail();
				ht = R.string.wealthy_direction_man;
				detailRid = R.string.wealthy_direction_man_desc;
				showMessage("WealthyDirection_Male");
				break;
			case R.id.dirNv:
				irid = R.drawable.dir_icon_woman;
				pmt = wealthyInfo.getShortName();
				ht = R.string.wealthy_direction_woman;
				detailRid = R.string.wealthy_direction_woman_desc;
				showMessage("WealthyDirection_FeMale");
				break;
			case R.id.dirXiShen:
				irid = R.drawable.dir_icon_xishen;
				pmt = wealthyInfo.getDayOfWeekCn();
				hrid = R.string.wealthy_direction_xi;
				ht = R.string.wealthy_direction_week;
				detailRid = R.string.wealthy_direction_xi_desc;
				showMessage("WealthyDirection_XiShen");
				break;
			default:
				break;
			}
			// Both ids stay 0 for an unknown checkedId, so nothing is redrawn; every case that
			// sets irid also sets ht.
			if (irid > 0) {
				compassView.setDirection(pmt, irid, getString(hrid), getString(ht));
			}
			if (detailRid > 0) {
				detailText.setText(String.format(getString(detailRid), pmt));
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBackWealthyDirection:
			finish();
			break;
		case R.id.btnShare: {
			// Runs shareResult about 30 ms later on this thread's looper, after this click handler
			// returns.
			new Handler().postDelayed(new ShareRunnable(this), 30);
		}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealthy_direction);
		initViews();
		showMessage("WealthyDirection");
	}

	@Override
	protected void onDestroy() {
		stopCompass();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press, not key repeats, calls finish; super still receives the event.
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Paired with the registration in onResume; onStop unregisters too.
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// refreshDisplay reloads the verdict, the period and wealthyInfo on every resume.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_FASTEST);
		refreshDisplay();
	}

	float unusedAngle = 0;
	float unusedValue = 0;
	int unusedCount = 0;
	int unusedIndex = 0;
	float angleDelta = 0;

	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ORIENTATION: {
			float angle = event.values[0];
			// Example: lastAngle 10.0, readings 10.4, 10.9, 11.3 add 0.4, 0.5, 0.4; the sum 1.3
			// passes 1, so the dial turns to -11.3 and the sum resets.
			angleDelta += Math.abs(angle - lastAngle);
			if (angleDelta > 1) {
				this.compassView.setAngle(-angle);
				angleDelta = 0;
			}
			lastAngle = angle;
			break;
		}
		default:
			break;
		}
	}

	public String[] getTimeJiXiong(DateInfo di) {
		// Full-width spaces keep the verdict and character views blank when the lookup fails.
		String str[] = new String[] { "\u3000", "\u3000\u3000" };
		try {
			// e.g. hour 13 selects period 7 of GetTimeJX's list.
			int yy = getShiChenIndex(di.hour);
			fillJiXiong(CalendarInfo.getInstance().GetTimeJX(di).get(yy), str);
		} catch (Exception ex) {
		}
		return str;
	}

	public String[] splitTwoChars(String s) {
		// A string under two characters throws; refreshDisplay's catch absorbs it.
		String[] arr = new String[2];
		if (arr.length > 0 && arr != null) {
			arr[0] = s.substring(0, 1);
			arr[1] = s.substring(1, 2);
		}
		return arr;
	}

	public String getShiChenName(DateInfo di) {
		String sReslut = null;
		// e.g. hour 5 gives 3; returns the first two characters of that arr_shichen entry, or null
		// when the array has no such index.
		int nFlgIns = (di.hour + 1) / 2;
		String[] pshichen = getResources().getStringArray(R.array.arr_shichen);
		for (int nIndex = 0; nIndex < pshichen.length; nIndex++) {
			if (nFlgIns == nIndex) {
				sReslut = pshichen[nFlgIns].substring(0, 2);
			}
		}
		return sReslut;
	}

	@Override
	public void onStop() {
		sensorManager.unregisterListener(this);
		super.onStop();
	}

}
