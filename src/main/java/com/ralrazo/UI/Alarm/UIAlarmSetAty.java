/*
 * Screen for creating or editing one alarm. It reads the alarm passed in the launching intent's
 * extras, mirrors its repeat days and its sound and vibrate flags into check boxes, and keeps a
 * repeat label and a time-remaining label current as the boxes change. The seven-element
 * repeatDays array is the shared state: buildRepeatString turns it into a comma list that
 * updateRepeatText, updateRemainTime and scheduleAlarm all read. On confirm, scheduleAlarm takes
 * the time from the picker, saves the alarm through the user module, then registers a daily
 * repeating RTC_WAKEUP broadcast whose request code is the saved alarm's title. Delete cancels
 * that broadcast and removes the record.
 */
package com.ralrazo.UI.Alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralrazo.R;
import com.ralrazo.CommData.ContactInfo;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Ctrl.TimePickerPopup;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.ConfigHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 闹钟设置 Activity
 */
public class UIAlarmSetAty extends UIBaseAty implements
        OnClickListener, OnCheckedChangeListener {
    /**
     * Obtained in onCreate before initViews runs; initViews, saveAlarm and deleteAlarm all call
     * it, so it must be set first.
     */
    public ModuleController alarmControl = null;

    TextView remainText;
    TextView repeatText;
    Button deleteButton;
    CheckBox mondayBox;
    CheckBox tuesdayBox;
    CheckBox wednesdayBox;
    CheckBox thursdayBox;
    CheckBox fridayBox;
    CheckBox saturdayBox;
    CheckBox sundayBox;
    private CheckBox soundCheck;
    private CheckBox vibrateCheck;
    private LinearLayout pickerContainer;
    
    /** 时间选择器 */
    private TimePickerPopup timePicker = null;
    
    /** 重复日期数组，索引0-6对应周一到周日 */
    Boolean[] repeatDays = new Boolean[7];
    /** 重复日期字符串，如 "1,2,3,4,5," */
    String repeatString = "";
    /** 当前编辑的闹钟信息 */
    ContactInfo alarmItem;
    
    /** 声音开关状态 */
    private boolean soundEnabled = false;
    /** 震动开关状态 */
    private boolean vibrateEnabled = false;
    
    /** 是否新建模式（新建/编辑） */
    Boolean isNew = true;
    
    /**
     * The chosen alarm time as 24-hour parts. initData sets it to 08:30, replaces it with the
     * stored alarm's time when editing, and scheduleAlarm overwrites it from the picker.
     */
    int hour;
    int minute;

    private ConfigHelper configHelper;

    /**
     * UI Handler，处理延迟任务
     */
    public Handler handler = new ToastHandler(this);

    /**
     * 构建重复日期文本描述
     * 
     * @param prefix 前缀文本
     * @param repeatDays 重复日期字符串，如 "1,2,3,4,5"
     * @return 可读的重复日期描述
     */
    public static String buildRepeatText(String prefix, String repeatDays) {
        // An empty list means no repeat and yields 不重复; a null argument would throw here.
        if (repeatDays.length() > 0) {
            // The three presets use substring tests, so separators don't matter: "1,2,3,4,5,"
            // gives 工作日, all seven days give 每天, and only 6 and 7 give 周末. A preset replaces the
            // prefix instead of appending to it.
            if (repeatDays.contains("1")
                    && repeatDays.contains("2")
                    && repeatDays.contains("3")
                    && repeatDays.contains("4")
                    && repeatDays.contains("5")
                    && !repeatDays.contains("6")
                    && !repeatDays.contains("7")) {
                prefix = "工作日";
            } else if (repeatDays.contains("1")
                    && repeatDays.contains("2")
                    && repeatDays.contains("3")
                    && repeatDays.contains("4")
                    && repeatDays.contains("5")
                    && repeatDays.contains("6")
                    && repeatDays.contains("7")) {
                prefix = "每天";
            } else if (!repeatDays.contains("1")
                    && !repeatDays.contains("2")
                    && !repeatDays.contains("3")
                    && !repeatDays.contains("4")
                    && !repeatDays.contains("5")
                    && repeatDays.contains("6")
                    && repeatDays.contains("7")) {
                prefix = "周末";
            } else {
                // Any other mix is appended day by day to the prefix. For example, "1,3,6," splits
                // into 1, 3 and 6, because split drops the trailing empty piece, and gives "周一 周三
                // 周六 " with a trailing space.
                String[] days = repeatDays.split(",");
                
                for (int i = 0; i < days.length; i++) {
                    if (days[i].equals("1")) {
                        prefix += "周一 ";
                    } else if (days[i].equals("2")) {
                        prefix += "周二 ";
                    } else if (days[i].equals("3")) {
                        prefix += "周三 ";
                    } else if (days[i].equals("4")) {
                        prefix += "周四 ";
                    } else if (days[i].equals("5")) {
                        prefix += "周五 ";
                    } else if (days[i].equals("6")) {
                        prefix += "周六 ";
                    } else if (days[i].equals("7")) {
                        prefix += "周天 ";
                    }
                }
            }
        } else {
            prefix = "不重复";
        }
        
        return prefix;
    }

    /**
     * 删除当前闹钟
     */
    private void deleteAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The request code is derived from the title the same way as in scheduleAlarm, with an
        // empty title becoming 0; a different code would match no scheduled alarm. The record is
        // deleted only after the system alarm is cancelled.
        alarmManager.cancel(createPendingIntent(alarmItem.getTitle().equals("") ? 0 : Integer.parseInt(alarmItem.getTitle())));
        alarmControl.getUserModule().DeleteAlarmInfo(alarmItem);
    }

    /**
     * 创建闹钟的 PendingIntent
     * 
     * @param requestCode 请求码
     * @return PendingIntent 实例
     */
    protected PendingIntent createPendingIntent(int requestCode) {
        Intent intent = new Intent();
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in packages that are in
        // the stopped state.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("fromAlarm", true);
        intent.putExtra("isStop", false);

        // For a new alarm the extra is the numeric code. When editing it is the stored title,
        // which equals the code because scheduleAlarm and deleteAlarm both derive the code from
        // that title.
        if (isNew) {
            intent.putExtra("requestCode", Integer.toString(requestCode));
        } else {
            intent.putExtra("requestCode", alarmItem.getTitle());
        }

        // Every alarm uses this same action, so only the request code tells their PendingIntents
        // apart.
        intent.setAction("com.ralrazo.UI.Alarm.AlarmReceivers.torlenor");
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the same request code and
        // replaces its extras. Scheduling that PendingIntent again therefore replaces the earlier
        // alarm instead of adding a second one.
        return PendingIntent.getBroadcast(getApplicationContext(), requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 保存闹钟信息到数据库
     * 
     * @param triggerAtTime 触发时间
     * @param isWeeklyRepeat 是否按周重复
     * @return 保存后的 ContactInfo 对象
     */
    protected ContactInfo saveAlarm(long triggerAtTime, Boolean isWeeklyRepeat) {
        // When editing, the item read in initData is kept; only a new alarm gets a fresh record.
        if (alarmItem == null) {
            alarmItem = new ContactInfo();
        }
        
        // The record's generic fields carry alarm data: city is the hour, phone the minute, email
        // the sound flag and note the vibrate flag, each flag "1" or "0". For example, 07:05 with
        // sound only stores "7", "5", "1" and "0".
        alarmItem.setCity(Integer.toString(hour));
        alarmItem.setPhone(Integer.toString(minute));

        if (soundEnabled) {
            alarmItem.setEmail("1");
        } else {
            alarmItem.setEmail("0");
        }

        if (vibrateEnabled) {
            alarmItem.setNote("1");
        } else {
            alarmItem.setNote("0");
        }

        // address holds the repeat list only for weekly alarms. website marks the kind, "1" for
        // weekly and "2" for one-shot, and initData checks it to clear the address on load.
        if (isWeeklyRepeat) {
            alarmItem.setAddress(repeatString);
        } else {
            alarmItem.setAddress("");
        }

        if (!isWeeklyRepeat) {
            alarmItem.setWebsite("2");
        } else {
            alarmItem.setWebsite("1");
        }

        // district, the first trigger time in milliseconds, is written only on insert, so editing
        // keeps the original value.
        if (isNew) {
            alarmItem.setDistrict(Long.toString(triggerAtTime));
            alarmControl.getUserModule().InsertAlarmInfo(alarmItem);

            List<ContactInfo> alarmList = new ArrayList<ContactInfo>();
            // The title is recovered by reloading every alarm and taking the first one whose hour,
            // minute, flags, kind and trigger time all equal this item's; address is not compared.
            // If nothing matches, the title keeps its prior value.
            alarmControl.getUserModule().GetAllAlarmInfo(alarmList);
            
            for (ContactInfo info : alarmList) {
                if (info.getCity().equals(alarmItem.getCity())
                        && info.getPhone().equals(alarmItem.getPhone())
                        && info.getNote().equals(alarmItem.getNote())
                        && info.getEmail().equals(alarmItem.getEmail())
                        && info.getWebsite().equals(alarmItem.getWebsite())
                        && info.getDistrict().equals(alarmItem.getDistrict())) {
                    alarmItem.setTitle(info.getTitle());
                    break;
                }
            }
        } else {
            // Editing writes the changed fields back and leaves district as it was.
            alarmControl.getUserModule().UpdateAlarmItemInfo(alarmItem);
        }
        
        return alarmItem;
    }

    /**
     * 初始化视图
     */
    void initViews() {
        alarmControl.updateBackground(findViewById(R.id.contentlayout),
                getWindowManager().getDefaultDisplay());

        configHelper = ConfigHelper.getInstance(this);

        remainText = (TextView) findViewById(R.id.alarm_remain);
        repeatText = (TextView) findViewById(R.id.remain_day);
        deleteButton = (Button) findViewById(R.id.Calendar_btn_delete);

        mondayBox = (CheckBox) findViewById(R.id.alarm_set_monday);
        tuesdayBox = (CheckBox) findViewById(R.id.alarm_set_tuesday);
        wednesdayBox = (CheckBox) findViewById(R.id.alarm_set_wednesday);
        thursdayBox = (CheckBox) findViewById(R.id.alarm_set_thursday);
        fridayBox = (CheckBox) findViewById(R.id.alarm_set_friday);
        saturdayBox = (CheckBox) findViewById(R.id.alarm_set_saturday);
        sundayBox = (CheckBox) findViewById(R.id.alarm_set_sunday);

        // Listeners are attached before initData runs, so any setChecked call there that changes a
        // box's state reaches onCheckedChanged and refreshes both labels.
        mondayBox.setOnCheckedChangeListener(this);
        tuesdayBox.setOnCheckedChangeListener(this);
        wednesdayBox.setOnCheckedChangeListener(this);
        thursdayBox.setOnCheckedChangeListener(this);
        fridayBox.setOnCheckedChangeListener(this);
        saturdayBox.setOnCheckedChangeListener(this);
        sundayBox.setOnCheckedChangeListener(this);

        vibrateCheck = (CheckBox) findViewById(R.id.alarm_vibrate);
        vibrateCheck.setOnCheckedChangeListener(this);
        soundCheck = (CheckBox) findViewById(R.id.alarm_sound);
        soundCheck.setOnCheckedChangeListener(this);

        findViewById(R.id.CanleDialog).setOnClickListener(this);
        findViewById(R.id.Alarm_set_ok).setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        pickerContainer = (LinearLayout) findViewById(R.id.timepicker_container);
    }

    /**
     * 初始化数据
     */
    void initData() {
        // The defaults for a new alarm are Monday to Friday at 08:30. All seven slots are filled
        // before any box is touched, because buildRepeatString unboxes every entry and a null
        // would throw.
        repeatDays[0] = true;
        repeatDays[1] = true;
        repeatDays[2] = true;
        repeatDays[3] = true;
        repeatDays[4] = true;
        repeatDays[5] = false;
        repeatDays[6] = false;
        vibrateCheck.setChecked(false);

        hour = 8;
        minute = 30;

        try {
            Bundle bundle = getIntent().getExtras();
            // Missing extras throw here and land in the catch below, leaving isNew true and the
            // defaults in place. The delete button is hidden only when the flag is read as true.
            isNew = bundle.getBoolean("isnew");
            
            if (isNew) {
                deleteButton.setVisibility(View.GONE);
            }

            if (!isNew) {
                alarmItem = (ContactInfo) bundle.getSerializable("item");

                // A one-shot alarm (website "2") has its address cleared, so the day loop below
                // checks no day.
                if (alarmItem.getWebsite().equals("2")) {
                    repeatString = "";
                    alarmItem.setAddress("");
                }

                // A non-numeric hour or minute throws into the same catch and skips the remaining
                // fields of the item.
                hour = Integer.parseInt(alarmItem.getCity());
                minute = Integer.parseInt(alarmItem.getPhone());

                if (alarmItem.getEmail().equals("1")) {
                    soundEnabled = true;
                } else {
                    soundEnabled = false;
                }

                if (alarmItem.getNote().equals("1")) {
                    vibrateEnabled = true;
                } else {
                    vibrateEnabled = false;
                }

                // The stored days replace the default Monday-to-Friday set: "1,3,7" sets indices
                // 0, 2 and 6, and the rest stay false.
                repeatDays[0] = false;
                repeatDays[1] = false;
                repeatDays[2] = false;
                repeatDays[3] = false;
                repeatDays[4] = false;
                repeatDays[5] = false;
                repeatDays[6] = false;
                repeatString = alarmItem.getAddress();
                
                String[] days = repeatString.split(",");
                
                for (int i = 0; i < days.length; i++) {
                    if (days[i].equals("1")) {
                        repeatDays[0] = true;
                    } else if (days[i].equals("2")) {
                        repeatDays[1] = true;
                    } else if (days[i].equals("3")) {
                        repeatDays[2] = true;
                    } else if (days[i].equals("4")) {
                        repeatDays[3] = true;
                    } else if (days[i].equals("5")) {
                        repeatDays[4] = true;
                    } else if (days[i].equals("6")) {
                        repeatDays[5] = true;
                    } else if (days[i].equals("7")) {
                        repeatDays[6] = true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The boxes are synced only after the state is final; checking them fires
        // onCheckedChanged, which writes the same values back.
        soundCheck.setChecked(soundEnabled);
        vibrateCheck.setChecked(vibrateEnabled);

        updateRepeatText();
        updateRemainTime();

        try {
            mondayBox.setChecked(repeatDays[0]);
            tuesdayBox.setChecked(repeatDays[1]);
            wednesdayBox.setChecked(repeatDays[2]);
            thursdayBox.setChecked(repeatDays[3]);
            fridayBox.setChecked(repeatDays[4]);
            saturdayBox.setChecked(repeatDays[5]);
            sundayBox.setChecked(repeatDays[6]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调度闹钟
     */
    protected void scheduleAlarm() {
        // timePicker is created only in showTimePicker, so this must run after the picker has been
        // shown.
        hour = timePicker.getHour();
        minute = timePicker.getMinute();
        String hourString = Integer.toString(hour);
        String minuteString = Integer.toString(minute);
        
        // Pads both parts to two digits, so 7:5 becomes "07:05" for getNextTriggerTime.
        if (hour < 10) {
            hourString = "0" + hour;
        }

        if (minute < 10) {
            minuteString = "0" + minute;
        }
        
        // Rebuilds repeatString from the boxes; an empty result means no day was checked.
        buildRepeatString();
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // With no day checked the alarm is one-shot: the next trigger is looked up over all seven
        // days and saved with isWeeklyRepeat false, so website becomes "2" and address empty. Both
        // branches still register a daily repeat.
        if (repeatString.length() == 0) {
            long timeInMillis = AlarmTimeUtil.getNextTriggerTime(
                    2, "1,2,3,4,5,6,7", hourString + ":" + minuteString);
            // saveAlarm must run before createPendingIntent, because for a new alarm the title
            // used as request code is known only after the insert.
            ContactInfo info = saveAlarm(timeInMillis, false);
            alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP, timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    createPendingIntent(info.getTitle().equals("") ? 0 : Integer.parseInt(info.getTitle())));
        } else {
            long timeInMillis = AlarmTimeUtil.getNextTriggerTime(
                    2, repeatString, hourString + ":" + minuteString);
            ContactInfo info = saveAlarm(timeInMillis, true);
            alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP, timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    createPendingIntent(info.getTitle().equals("") ? 0 : Integer.parseInt(info.getTitle())));
        }
    }

    /**
     * 构建重复日期字符串
     */
    protected void buildRepeatString() {
        repeatString = "";
        
        // Index i becomes day i+1 followed by a comma, except Sunday (index 6), which becomes "7"
        // without one. Monday to Friday gives "1,2,3,4,5,", Monday, Wednesday and Sunday give
        // "1,3,7", and nothing checked gives "".
        for (int i = 0; i < repeatDays.length; i++) {
            if (i == 6) {
                if (repeatDays[i]) {
                    repeatString += "7";
                }
            } else {
                if (repeatDays[i]) {
                    repeatString += (i + 1) + ",";
                }
            }
        }
    }

    /**
     * 更新剩余时间显示
     */
    protected void updateRemainTime() {
        buildRepeatString();
        long timeDiff;
        
        // Without repeat days, the target day is worked out here, because getNextTriggerTime takes
        // a day list.
        if (repeatString.length() == 0) {
            String hourString = Integer.toString(hour);
            String minuteString = Integer.toString(minute);
            
            if (hour < 10) {
                hourString = "0" + hour;
            }

            if (minute < 10) {
                minuteString = "0" + minute;
            }

            Calendar currentCal = Calendar.getInstance();
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this index runs from 0 to 6.
            int currentDayIndex = currentCal.get(Calendar.DAY_OF_WEEK) - 1;
            int currentHour = currentCal.get(Calendar.HOUR_OF_DAY);
            int currentMinute = currentCal.get(Calendar.MINUTE);
            int alarmHour = Integer.parseInt(hourString);
            int alarmMinute = Integer.parseInt(minuteString);
            
            Boolean isSameDay = true;

            // A time already reached, including the current minute, moves to the next index. For
            // example, on Wednesday (index 3) at 09:00, an 08:30 alarm is looked up with day "4".
            if (currentHour > alarmHour) {
                isSameDay = false;
            } else if (currentHour == alarmHour && currentMinute >= alarmMinute) {
                isSameDay = false;
            }

            if (!isSameDay) {
                currentDayIndex++;
            }

            timeDiff = AlarmTimeUtil.getNextTriggerTime(
                    2, currentDayIndex + "", hour + ":" + minute)
                    - System.currentTimeMillis();
        } else {
            timeDiff = AlarmTimeUtil.getNextTriggerTime(
                    2, repeatString, hour + ":" + minute)
                    - System.currentTimeMillis();
        }

        // This block formats the difference as a date and prints it to standard output; it does
        // not feed the label.
        Date date = new Date(timeDiff);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String currentTime = sdf.format(gc.getTime());
        System.out.println(currentTime);

        // Splits the millisecond difference, adding 1 to minutes so that a partial minute rounds
        // up. For example, 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second, shown as
        // 1天1小时2分.
        long daysRemaining = timeDiff / (24 * 60 * 60 * 1000);
        long hoursRemaining = timeDiff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long minutesRemaining = timeDiff % (60 * 60 * 1000) / (60 * 1000) + 1;

        // Rounding up can carry into the next unit: 23 h 59 min 10 s gives 23 h and 60 min, then
        // 24 h, then 1天 with zero hours and minutes.
        if (minutesRemaining == 60) {
            hoursRemaining++;
            minutesRemaining = 0;
        }

        if (hoursRemaining == 24) {
            daysRemaining++;
            hoursRemaining = 0;
        }
        
        String displayText = "";
        
        // Zero parts are left out, so the label can read just 1天.
        if (daysRemaining > 0) {
            displayText += daysRemaining + "天";
        }

        if (hoursRemaining > 0) {
            displayText += hoursRemaining + "小时";
        }

        if (minutesRemaining > 0) {
            displayText += minutesRemaining + "分";
        }

        remainText.setText(displayText);
    }

    /**
     * 显示时间选择器
     */
    void showTimePicker() {
        // The popup is built once and reused; each call resets its time to the current hour and
        // minute and adds its content view to the container.
        if (timePicker == null) {
            timePicker = new TimePickerPopup(this, false, new TimeSetActivityListener(this));
        }
        
        timePicker.setTime(hour, minute);
        timePicker.attachTo((ScrollView) findViewById(R.id.main_content));
        pickerContainer.addView(timePicker.getContentView());
    }

    /**
     * 更新重复日期显示文本
     */
    protected void updateRepeatText() {
        // The repeat list is rebuilt from repeatDays before rendering, so the label reflects the
        // current boxes, with an empty prefix.
        buildRepeatString();
        repeatText.setText(buildRepeatText("", repeatString));
    }

    /*
     * ================ 以下方法为事件处理 ================
     */

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // The day boxes map Monday to index 0 through Sunday to index 6, matching
            // buildRepeatString's numbering.
            switch (buttonView.getId()) {
            case R.id.alarm_set_sunday:
                repeatDays[6] = isChecked;
                break;

            case R.id.alarm_set_monday:
                repeatDays[0] = isChecked;
                break;

            case R.id.alarm_set_tuesday:
                repeatDays[1] = isChecked;
                break;

            case R.id.alarm_set_wednesday:
                repeatDays[2] = isChecked;
                break;

            case R.id.alarm_set_thursday:
                repeatDays[3] = isChecked;
                break;

            case R.id.alarm_set_friday:
                repeatDays[4] = isChecked;
                break;

            case R.id.alarm_set_saturday:
                repeatDays[5] = isChecked;
                break;

            // The sound and vibrate boxes log an analytics event and set the flags that saveAlarm
            // stores; they also reach the label refresh below.
            case R.id.alarm_sound:
                CalendarAnalytics.onEvent(this, 340101);
                soundEnabled = isChecked;
                break;

            case R.id.alarm_vibrate:
                CalendarAnalytics.onEvent(this, 340102);
                vibrateEnabled = isChecked;
                break;
            }

            // Both labels are recomputed after every box change, and any exception in this handler
            // is dropped.
            updateRepeatText();
            updateRemainTime();
        } catch (Exception e) {
            // 忽略异常
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.CanleDialog:
            // Cancel returns RESULT_OK with no data and saves nothing.
            setResult(RESULT_OK, null);
            finish();
            break;

        case R.id.Calendar_btn_delete:
            deleteAlarm();
            finish();
            break;

        // Confirm logs an event, then saves and schedules the alarm before closing.
        case R.id.Alarm_set_ok:
            CalendarAnalytics.onEvent(this, 340104);
            scheduleAlarm();
            finish();
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalendarAnalytics.onEvent(this, 340103);
        setContentView(R.layout.set_alarm);

        // initViews needs the controller, so it is fetched first. initViews must also come before
        // initData, which reads and sets the views.
        alarmControl = ModuleController.getInstance(getBaseContext());

        initViews();
        initData();

        // The refresh task runs 20 ms later through handler.
        RefreshRunnable refreshRunnable = new RefreshRunnable(this);
        handler.postDelayed(refreshRunnable, 20);
        showMessage("SettingWeather");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
