/*
 * Activity for editing the current person's name, gender, double-surname flag, solar birthday and
 * a slot chosen from lunarMonthNames, all stored through FortuneModule. onCreate sets the layout
 * and wires the views. initData fetches the account manager, the slot labels and the module, then
 * calls loadPersonalInfo, which fills the views from the saved record or from defaults. Pickers
 * change only in-memory fields such as male, doubleSurname, selectedDate and selectedLunarIndex.
 * saveInfo validates them, copies them into personalInfo, saves it as the current record and drops
 * stored fortunes when anything but the name changed. Sync callbacks reload the screen.
 */
package com.ralrazo.UI.fortune;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.fate.PersonInfo;
import com.ralrazo.Control.TaskCallback;
import com.ralrazo.Ctrl.DatePickerPopup;
import com.ralrazo.UI.R;
import com.ralrazo.UI.huangli.UICalendarHuLiInfoAty;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.Widget.WidgetHelper;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.module.FortuneModule;
import com.nd.rj.common.login.entity.UserInfo;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import thirdParty.WheelView.WheelView;

/**
 * 个人信息
 *
 */

public class UIPersonalInfoAty extends UIBaseAty implements View.OnClickListener, TaskCallback {

	private TextWatcher nameWatcher = new NoNewlineTextWatcher(this);

	// 是否复姓
	boolean doubleSurname = false;
	// 是否男性
	boolean male = true;

	EditText nameInput;
	TextView doubleSurnameText;
	TextView genderText;
	private TextView birthdayText;
	TextView lunarText;
	private TextView headerText;
	private View deleteView;  //删除button
	View popupView;
	private Button syncButton;
	PopupWindow wheelPopup;
	WheelPopupWindow optionPopup;

	WheelView wheelView;
	PersonInfo personalInfo;
	FortuneModule fortuneModule;
	DatePickerPopup datePicker;

	private LoginManager accountManager;

	private DateInfo selectedDate = null;

	/**
	 * Entries are parsed, not just shown. saveInfo takes the first character as lunarHour and the
	 * two digits after the first space as hour, while getLunarMonthLabel matches hour against the
	 * first and third digit groups. An entry shaped like 'A 23:00-01:00' gives lunarHour 'A' and
	 * hour 23, and matches a stored hour of 23 or 1.
	 */
	String[] lunarMonthNames = null;
	/**
	 * -1 means no slot is chosen, which makes saveInfo refuse to save.
	 */
	int selectedLunarIndex = -1;
	String[] genderOptions = { "男", "女" };
	String[] boolOptions = { "是", "否" };

	/**
	 * Set before the shared option popup opens: 0 while it offers gender, 1 while it offers the
	 * yes/no double-surname choice.
	 */
	int pickerType = 0;

	private View backView;
	private View saveView;

	/**
	 * 加载个人信息
	 */
	private void loadPersonalInfo() {
		long uid = accountManager.getUapUid();
		UserInfo user = accountManager.getCurrentUser();
		if (uid > 0 && user != null && !TextUtils.isEmpty(user.getUserName())) {
		}

		// 是否已登录账号
		if (accountManager.isAccountLogin()) {
			syncButton.setText("同步更新");
		} else {
			syncButton.setText("登录");
		}
		
		personalInfo = fortuneModule.getCurrentPersonal(uid);
		if (personalInfo != null) {
			if (!TextUtils.isEmpty(personalInfo.personName)) {
				// Saved names hold a '-' between surname and given name (see formatName), which is
				// removed for display.
				String name = personalInfo.personName.replace("-", "");
				nameInput.setText(name);
			}
			birthdayText.setText(String.format("%d-%02d-%02d",
					personalInfo.year, personalInfo.month, personalInfo.day));
			if (!TextUtils.isEmpty(personalInfo.sex)) {
				genderText.setText(personalInfo.sex);
				// Anything other than exactly '男' counts as female.
				male = personalInfo.sex.equals("男");
			}
			// getLunarMonthLabel also sets selectedLunarIndex when a slot matches; with no match
			// it shows entry 0 but leaves the index as it was.
			lunarText.setText(getLunarMonthLabel());
			updateDoubleSurname();
			doubleSurnameText.setText(doubleSurname ? "是" : "否");
			deleteView.setVisibility(View.VISIBLE);
		} else {
			// 默认取当前系统时间
			personalInfo = new PersonInfo();
			// With no saved record the birthday defaults to today through setSelectedDate, so
			// saving without opening the date picker stores today. The slot defaults to entry 0.
			DateInfo date = new DateInfo(new Date(System.currentTimeMillis()));
			setSelectedDate(date);
			selectedLunarIndex = 0;
			lunarText.setText(lunarMonthNames[0]);
			deleteView.setVisibility(View.GONE);
		}
	}

	/**
	 * 删除确认
	 */
	private void confirmDelete() {
		showDeleteDialog();
	}
	
	/**
	 * 显示删除对话框
	 * */
	private void showDeleteDialog()
	{
		new AlertDialog.Builder(this)
		.setTitle(R.string.dialog_title_delete_personal_info).setMessage("确定要删除个人信息吗？")
		.setPositiveButton(R.string.dialog_button_ok,
				new DeletePersonalConfirmListener(this))
		.setNeutralButton(R.string.dialog_button_cancel,
				new CancelDialogListener(this)).show();
	}

	/**
	 * 显示日期控件
	 */
	private void showDatePicker() {
		hideKeyboard();
		// Created once and reused. The initial date is the last pick, else the saved birthday when
		// valid, else the picker's own current date.
		if (datePicker == null) {
			datePicker = DatePickerPopup.create(this,
					R.layout.date_picker_popup);
			Button btn = (Button) datePicker.getContentView().findViewById(
					R.id.btn_done);
			btn.setOnClickListener(new DatePickDoneListener(this));
		}
		if (selectedDate != null) {
			datePicker.setDate(selectedDate);
		} else {
			if (personalInfo != null && hasValidDate()) {
				DateInfo date = new DateInfo(personalInfo.year,
						personalInfo.month, personalInfo.day);
				datePicker.setDate(date);
			} else {
				datePicker.setDate(datePicker.getDate());
			}
		}
		datePicker.showAtLocation(getWindow().getDecorView(),
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 显示农历生日弹框
	 */
	private void showWheelPicker() {
		hideKeyboard();
		// Built on first use with lunarMonthNames as its items, so initData must have loaded them
		// first.
		if (wheelPopup == null) {
			View popupView = LayoutInflater.from(this).inflate(
					R.layout.wheel_popup, null, false);
			wheelPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, false);
			wheelPopup.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.item_bg_orange));
			wheelPopup.setFocusable(true);
			wheelPopup.setAnimationStyle(R.style.PopupAnimationBottom);
			wheelView = (WheelView) popupView.findViewById(R.id.wlv_popup);
			thirdParty.WheelView.ArrayWheelAdapter adapter = new thirdParty.WheelView.ArrayWheelAdapter(this, lunarMonthNames);
			adapter.setTextColor(Color.BLACK);
			wheelView.setViewAdapter(adapter);
			wheelView.setCyclic(false);
			wheelView.setVisibleItems(8);
			wheelView.setShade(0.2f);
			WheelChooseListener  wheelListener = new WheelChooseListener(this);
			popupView.findViewById(R.id.btn_popup_ok).setOnClickListener(wheelListener);
			popupView.findViewById(R.id.btn_popup_cancel).setOnClickListener(wheelListener);
		}
		if (personalInfo != null) {
			// Posted so it runs on a later pass of the UI thread, after the popup below has been
			// shown.
			wheelView.post(new WheelScrollRunnable(this));
		}
		wheelPopup.showAtLocation(getWindow().getDecorView(),
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 格式化显示名字
	 * 
	 * @param name
	 * @return
	 */
	String formatName(String name) {
		// Returns the name with a '-' after the surname, or null after showing a toast. A single
		// surname needs 2–4 characters and a double one 3–5, so 'c1c2c3' gives 'c1-c2c3', or
		// 'c1c2-c3' with a double surname.
		if (name == null || name.isEmpty()) {
			Toast.makeText(this, R.string.msg_tip_empty_name, Toast.LENGTH_SHORT)
					.show();
			return null;
		}
		int len = name.length();
		if (!doubleSurname && (len > 4 || len < 2)) {
			Toast.makeText(this, R.string.msg_tip_length_val, Toast.LENGTH_SHORT)
					.show();
			return null;
		}

		if (doubleSurname && (len > 5 || len < 3)) {
			Toast.makeText(this, R.string.msg_unicode_name,
					Toast.LENGTH_SHORT).show();
			return null;
		}

		if (name == null || len < 2) {
			Toast.makeText(this, R.string.msg_tip_unicode_name, Toast.LENGTH_SHORT)
					.show();
			return null;
		}

		// 复姓 两个字的输入
		if (len == 2 && doubleSurname) {
			Toast.makeText(this, R.string.msg_tip_minor_length,
					Toast.LENGTH_SHORT).show();
			return null;
		}

		//判断名字是否全为中文
		Pattern pat = Pattern.compile("[\\u4e00-\\u9fa5]");
		Matcher matcher = pat.matcher(name);
		// Each find matches one character and groupCount is 0, so flg counts characters in
		// U+4E00–U+9FA5 and equals the length only when all of them are in that range.
		int flg = 0;
		while (matcher.find()) {
			for (int i = 0; i <= matcher.groupCount(); i++) {
				flg++;
			}
		}
		if (flg != name.length()) {
			Toast.makeText(this, R.string.msg_tip_name, Toast.LENGTH_SHORT).show();
			return null;
		}
		if (len > 4) {
			if (doubleSurname) {
				name = name.substring(0, 5);
				if(len > 5){
					Toast.makeText(this, R.string.msg_tip_maxname_length,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				name = name.substring(0, 4);
				if(len > 4){
					Toast.makeText(this, R.string.msg_tip_maxname_length2, Toast.LENGTH_SHORT)
					.show();
				}
			}
		}

		if (doubleSurname) {
			return new StringBuilder(name.substring(0, 2)).append("-")
					.append(name.substring(2)).toString();
		} else {
			return new StringBuilder(name.substring(0, 1)).append("-")
					.append(name.substring(1)).toString();
		}
	}

	/**
	 * 保存个人信息
	 */
	final boolean saveInfo() {
		Editable editable = nameInput.getText();
		String name = editable.toString();
		if (name != null) {
			name = name.trim();
		}

		String formatedName = formatName(name);
		// Assigned before the emptiness check, so an invalid name leaves personName null in memory
		// even though nothing is saved.
		personalInfo.personName = formatedName;
		if (TextUtils.isEmpty(formatedName)) {
			return false;
		}

		boolean changed = false;
		// Without a new pick the record keeps its stored date; a new pick counts as a change only
		// if it differs.
		if (selectedDate != null) {
			if (personalInfo.year != selectedDate.year
					|| personalInfo.month != selectedDate.month
					|| personalInfo.day != selectedDate.day) {
				personalInfo.year = selectedDate.year;
				personalInfo.month = selectedDate.month;
				personalInfo.day = selectedDate.day;
				changed = true;
			}
		}

		if (!hasValidDate() || selectedLunarIndex < 0) {
			Toast.makeText(this, R.string.msg_tip_lack_date, Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		String lunarTime = lunarMonthNames[selectedLunarIndex];
		String[] lunarDate = lunarTime.split(" ");
		String lunarHour = lunarTime.substring(0, 1);
		// Throws NumberFormatException, uncaught here, if the entry lacks a space followed by two
		// digits.
		int lunarDay = Integer.parseInt(lunarDate[1].substring(0, 2));
		if (!lunarHour.equals(personalInfo.lunarHour)
				|| personalInfo.hour != lunarDay) {
			personalInfo.lunarHour = lunarHour;
			personalInfo.hour = lunarDay;
			changed = true;
		}

		// Only date, slot and gender set changed; a name-only edit is saved but does not clear
		// fortunes.
		String gender = getGenderText();
		if (!gender.equals(personalInfo.sex)) {
			personalInfo.sex = gender;
			changed = true;
		}

		Log.d("personal", "changed = " + changed);

		personalInfo.timestamp = accountManager.getUapUid();
		// Both the save and making the record current must succeed. After a real change the
		// module's stored fortunes are cleaned and UICalendarHuLiInfoAty is told to refresh.
		if (fortuneModule.savePersonal(personalInfo)
				&& fortuneModule.setCurrentPersonal(personalInfo.guid)) {
			if (changed) {
				// 当前用户的个人信息发生改变
				fortuneModule.cleanFortune();
				UICalendarHuLiInfoAty.setForceRefresh(true);
			}
			return true;
		} else {
			return false;
		}
	}

	void initLunarPopup() {
		// One popup instance serves both the gender and the double-surname choices; pickerType
		// records which list it was opened with.
		if (optionPopup == null) {
			optionPopup = new WheelPopupWindow(getWindow().getDecorView()
					.getContext());
			optionPopup
					.setOnDismissListener(new PopupDismissListener(this));
			optionPopup
					.setConfirmListener(new PersonalInfoClickListener(this));
		}
	}

	/**
	 * 是否为复姓
	 */
	final void updateDoubleSurname() {
		// The surname is the text before the first '-', and more than one character means a double
		// surname; personName must be non-null here.
		String[] names = personalInfo.personName.split("-");
		String surname = names[0];
		doubleSurname = surname.length() > 1;
	}

	final String getLunarMonthLabel() {
		for (int i = 0; i < lunarMonthNames.length; i++) {
			String[] pairs = lunarMonthNames[i].split("\\D+");
			if (personalInfo.hour == Integer.parseInt(pairs[1])
					|| personalInfo.hour == Integer.parseInt(pairs[3])) {
				selectedLunarIndex = i;
				return lunarMonthNames[i];
			}
		}

		return lunarMonthNames[0];
	}

	final boolean hasValidDate() {
		return personalInfo.year > 0 && personalInfo.month > 0
				&& personalInfo.day > 0;
	}

	final String getGenderText() {
		return male ? "男" : "女";
	}

	/**
	 * Reloads when account sync starts and again when it finishes, so the button label and fields
	 * follow the account state.
	 */
	@Override
	public void onBegin() {
		loadPersonalInfo();
	}

	final void setSelectedDate(DateInfo date) {
		selectedDate = date;
		// Shown zero-padded, for example 1990-03-07.
		birthdayText.setText(String.format("%d-%02d-%02d", date.year,
				date.month, date.day));
	}

	@Override
	public void onFinish() {
		loadPersonalInfo();
	}

	/**
	 * 初始化view
	 * */
	final void initViews() {

		adjustViewLayout(R.id.main_view);

		nameInput = (EditText) findViewById(R.id.tv_name);
		genderText = (TextView) findViewById(R.id.tv_gender);
		birthdayText = (TextView) findViewById(R.id.tv_birthday);
		lunarText = (TextView) findViewById(R.id.tv_lunar_birthday);
		doubleSurnameText = (TextView) findViewById(R.id.tv_double_surname);
		headerText = (TextView) findViewById(R.id.tv_header);
		deleteView = findViewById(R.id.btn_delete);
		syncButton = (Button) findViewById(R.id.btn_sync);

		popupView = findViewById(R.id.popup_view);
		backView = findViewById(R.id.view_back);
		saveView = findViewById(R.id.btn_save);
		saveView.setOnClickListener(this);
		backView.setOnClickListener(this);

		findViewById(R.id.view_gender).setOnClickListener(this);
		findViewById(R.id.view_double_surname).setOnClickListener(this);
		findViewById(R.id.view_birthday).setOnClickListener(this);
		findViewById(R.id.view_lunar_birthday).setOnClickListener(this);

		syncButton.setOnClickListener(this);
		deleteView.setOnClickListener(this);

		nameInput.addTextChangedListener(nameWatcher);

	}

	/**
	 * 初始化数据
	 * */
	final void initData() {

		accountManager = LoginManager
				.getInstance(getApplicationContext());
		lunarMonthNames = getResources().getStringArray(
				R.array.lunar_month_name_array);
		fortuneModule = controller.getFortuneModule();
		// Must run after initViews, because loadPersonalInfo writes to the views and reads the
		// lunarMonthNames loaded just above.
		loadPersonalInfo();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.view_gender:
			pickerType = 0;
			initLunarPopup();
			optionPopup.setOptions(genderOptions, male ? 0 : 1);
			showLunarPopup();
			break;
		case R.id.view_double_surname:
			pickerType = 1;
			initLunarPopup();
			optionPopup.setOptions(boolOptions, doubleSurname ? 0 : 1);
			showLunarPopup();
			break;
		case R.id.view_birthday:
			showDatePicker();
			break;
		case R.id.view_lunar_birthday:
			showWheelPicker();
			break;
		case R.id.btn_sync:
			accountManager.syncData(this, this);
			break;
		case R.id.btn_delete:
			confirmDelete();
			break;
		case R.id.view_back:
			finish();
			break;

		// The overlay made visible by showLunarPopup; tapping it dismisses the option popup.
		case R.id.popup_view:
			if (optionPopup != null) {
				optionPopup.dismiss();
			}
			break;
		case R.id.btn_save:
			// On success the widgets are told to refresh and the screen closes. An optional
			// 'finish_start_cls' extra names an activity class to open next; a bad class name is
			// caught and only logged.
			boolean ok = saveInfo();
			if (ok) {
				Intent intent = getIntent();
				//保存后刷新widget
				WidgetHelper.broadcastHostChanged(getApplicationContext());
				finish();
				if (intent != null) {
					try {
						String clsstr = intent.getStringExtra("finish_start_cls");
						if (!TextUtils.isEmpty(clsstr)) {
							Intent nextIntent = new Intent(this,Class.forName(clsstr));
							startActivity(nextIntent);

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;
		}

	}

	void showLunarPopup() {
		hideKeyboard();
		popupView.setVisibility(View.VISIBLE);
		optionPopup.showAtLocation(getWindow().getDecorView(),
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
	}

	Boolean isNameValid() {
		// Returns false after a toast when the trimmed length is outside the allowed range for the
		// current surname flag, and true otherwise.
		Boolean hasEmptyWord = !doubleSurname;
		Editable editable = nameInput.getText();
		String name = editable.toString();
		int len = 0;
		if (name != null) {
			len = name.trim().length();
		}

		if (!hasEmptyWord && (len > 4 || len < 2)) {
			Toast.makeText(this, R.string.msg_tip_length_val, Toast.LENGTH_SHORT)
					.show();
			return false;
		}

		if (hasEmptyWord && (len > 5 || len < 3)) {
			Toast.makeText(this, R.string.msg_unicode_name,
					Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks its views up.
		setContentView(R.layout.layout_personal_info);
		initViews();
		this.runOnUiThread(new PersonalInfoRefreshTask(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		showMessage("PersonalInfo");
	}
	
	
}
