/*
 * Adds or edits one calendar task. loadTaskFromIntent takes the task passed under the "task"
 * extra, or builds a new Task whose end time is the "time" extra (or the system date) at 23:59:59.
 * The chosen end time is held in dateInfo and copied into currentTask and the labels by
 * updateEndTime; the wheel popup's confirm and reset buttons replace it. Saving checks the name,
 * writes through TaskRepository and calls WidgetUtils.sendRefresh, while deleting goes through a
 * confirmation dialog. bindViews has to run before loadTaskFromIntent, since the latter writes
 * into the bound views.
 */
package com.ralrazo.UI.calendar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.Ctrl.DateTimeWheelPopup;
import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.Widget.WidgetUtils;
import com.ralrazo.Widget.calendar.CalWidgetProvider;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.share.TaskRepository;
import com.nd.calendar.util.CalendarInfo;
import com.nd.todo.common.Const;
import com.nd.todo.task.entity.CalendarBusiness;
import com.nd.todo.task.entity.Task;
import com.torlenor.weather.R;

public class UICalendarSetTaskAty extends UIBaseAty
{
  private EditText nameInput;
  private Button cancelButton;
  private LinearLayout deleteLayout;
  private Button saveButton;
  private TextView headerView;
  private TextView endTimeView;
  private TextView lunarView;
  private TextView moreLink;
  /**
   * Null until loadTaskFromIntent runs; after that it is never null, because a new Task is created
   * when the intent carries none.
   */
  CalendarBusiness currentTask;
  /**
   * Current end date and time: set by loadTaskFromIntent, replaced by the picker listeners, and
   * formatted by updateEndTime and saveTask.
   */
  DateInfo dateInfo;
  /**
   * Created on the first showPicker call and reused afterwards, so its button listeners are
   * attached once.
   */
  DateTimeWheelPopup pickerPopup;
  private View.OnClickListener deleteListener;
  private View.OnClickListener cancelListener;
  private View.OnClickListener saveListener;
  private View.OnClickListener pickerListener;
  private View.OnClickListener moreListener;

  /**
   * Listeners are built here, before onCreate, so bindViews can attach them; each one holds this
   * activity as owner and forwards the click to it.
   */
  public UICalendarSetTaskAty()
  {
    this.currentTask = null;
    this.pickerPopup = null;
    this.deleteListener = new ShowDeleteDialogListener(this);
    this.cancelListener = new FinishClickListener(this);
    this.saveListener = new SaveClickListener(this);
    this.pickerListener = new ShowPickerClickListener(this);
    this.moreListener = new OpenMoreFeaturesListener(this);
  }

  /**
   * Builds each expected action from CalWidgetProvider's set-task activity name plus suffixes and
   * logs the analytics event of the first exact match. For example, an action equal to name +
   * noTasksSuffix + weekSuffix takes the first branch. A null or unmatched action logs nothing.
   */
  private void trackLaunchAction()
  {
    String action;
    Intent intent;
    intent = this.getIntent();
    action = intent.getAction();
    if (action != null){
        if (action.equals(new StringBuilder(String.valueOf(CalWidgetProvider.setTaskActivityClassName))
                .append(CalWidgetProvider.noTasksSuffix).append(CalWidgetProvider.weekSuffix).toString()))
            {
              CalendarAnalytics.onEvent(this, 420005);
            }
            else if (action.equals(new StringBuilder(String.valueOf(CalWidgetProvider.setTaskActivityClassName))
                .append(CalWidgetProvider.weekSuffix).toString()))
            {
              CalendarAnalytics.onEvent(this, 420002);
            }
            else if (action.equals(new StringBuilder(String.valueOf(CalWidgetProvider.setTaskActivityClassName))
                .append(CalWidgetProvider.noTasksSuffix).append(CalWidgetProvider.monthSuffix).toString()))
            {
              CalendarAnalytics.onEvent(this, 420105);
            }
            else if (action.equals(new StringBuilder(String.valueOf(CalWidgetProvider.setTaskActivityClassName))
                .append(CalWidgetProvider.monthSuffix).toString()))
            {
              CalendarAnalytics.onEvent(this, 420102);
            }
    }
  }

  static class SaveClickListener implements View.OnClickListener
  {
    final UICalendarSetTaskAty owner;

    SaveClickListener(UICalendarSetTaskAty owner)
    {
      this.owner = owner;
    }

    public void onClick(View view)
    {
      this.owner.saveTask();
    }
  }

  static class ShowPickerClickListener implements View.OnClickListener
  {
    final UICalendarSetTaskAty owner;

    ShowPickerClickListener(UICalendarSetTaskAty owner)
    {
      this.owner = owner;
    }

    public void onClick(View view)
    {
      this.owner.hideKeyboard();
      this.owner.showPicker(view);
    }
  }

  static class FinishClickListener implements View.OnClickListener
  {
    final UICalendarSetTaskAty owner;

    FinishClickListener(UICalendarSetTaskAty owner)
    {
      this.owner = owner;
    }

    public void onClick(View view)
    {
      this.owner.finish();
    }
  }

  static class ShowDeleteDialogListener implements View.OnClickListener
  {
    final UICalendarSetTaskAty owner;

    ShowDeleteDialogListener(UICalendarSetTaskAty owner)
    {
      this.owner = owner;
    }

    public void onClick(View view)
    {
      this.owner.showDeleteDialog();
    }
  }

  static class OpenMoreFeaturesListener implements View.OnClickListener
  {
    final UICalendarSetTaskAty owner;

    OpenMoreFeaturesListener(UICalendarSetTaskAty owner)
    {
      this.owner = owner;
    }

    public void onClick(View view)
    {
      AppUiHelper.launchTodoApp(this.owner);
    }
  }

  static class DismissDialogListener
    implements DialogInterface.OnClickListener
  {
    final UICalendarSetTaskAty owner;

    DismissDialogListener(UICalendarSetTaskAty owner)
    {
      this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
      dialog.dismiss();
    }
  }

  static class ConfirmDeleteListener
    implements DialogInterface.OnClickListener
  {
    final UICalendarSetTaskAty owner;

    ConfirmDeleteListener(UICalendarSetTaskAty owner)
    {
      this.owner = owner;
    }

    /**
     * Deletes currentTask and returns result code 1, which differs from the RESULT_OK (-1) that
     * saveTask returns, so the caller can tell a deletion from a save.
     */
    public void onClick(DialogInterface dialog, int which)
    {
      TaskRepository.getInstance().deleteBusiness(this.owner, this.owner.currentTask);
      dialog.dismiss();
      this.owner.setResult(1);
      this.owner.finish();
    }
  }

  static class PickerConfirmListener
    implements View.OnClickListener
  {
    final UICalendarSetTaskAty owner;

    PickerConfirmListener(UICalendarSetTaskAty owner)
    {
      this.owner = owner;
    }

    public void onClick(View view)
    {
        this.owner.pickerPopup.dismiss();
        // The popup's date becomes the new dateInfo, and updateEndTime copies it into the task and
        // labels.
        this.owner.dateInfo = this.owner.pickerPopup.getDate();
        this.owner.updateEndTime(this.owner.dateInfo);
      
    }
  }

  static class PickerResetListener
    implements View.OnClickListener
  {
    final UICalendarSetTaskAty owner;

    PickerResetListener(UICalendarSetTaskAty owner)
    {
      this.owner = owner;
    }

    public void onClick(View view)
    {
        this.owner.pickerPopup.dismiss();
        // Resetting before reading means dateInfo becomes the popup's today value rather than the
        // wheel's previous position.
        this.owner.pickerPopup.resetToToday();
        this.owner.dateInfo = this.owner.pickerPopup.getDate();
        this.owner.updateEndTime(this.owner.dateInfo);
      
    }
  }

  /**
   * Builds the popup on first use. Every call loads dateInfo into it before showing, so reopening
   * shows the last confirmed value.
   */
  private void showPicker(View anchor)
  {
    if (this.pickerPopup == null)
    {
      View popupView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.datetimectrl, null, false);
      this.pickerPopup = new DateTimeWheelPopup(popupView, -1, -2, false);
      this.pickerPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.calendardatectrl));
      this.pickerPopup.setFocusable(true);
      this.pickerPopup.setAnimationStyle(R.style.PopupAnimation);
      ((Button)popupView.findViewById(R.id.setdateId)).setOnClickListener(new PickerConfirmListener(this));
      ((Button)popupView.findViewById(R.id.setTodaydateId)).setOnClickListener(new PickerResetListener(this));
    }
    // Without this the wheels would keep whatever position they had when the popup was last
    // dismissed.
    this.pickerPopup.setDate(this.dateInfo);
    // bottom, horizontally centred
    this.pickerPopup.showAtLocation(anchor, 81, 0, 0);
  }

  
  /**
   * Must run after bindViews, because both branches write to headerView, deleteLayout and the
   * labels.
   */
  private void loadTaskFromIntent(){
      Intent intent;
      intent = this.getIntent();
      this.currentTask = ((CalendarBusiness)intent.getSerializableExtra("task"));
      if (this.currentTask != null){
        this.headerView.setText(R.string.edit_task);
        this.nameInput.setText(this.currentTask.getName());
        // Stored end times written by saveTask are 19 characters long ("%04d-%02d-%02d
        // %02d:%02d:%02d"), so they take the seconds format. A 16-character value has hours and
        // minutes only.
        if (this.currentTask.getEndTime().length() > 16)
          this.dateInfo = new DateInfo(this.currentTask.getEndTime(), Const.DATETIME_FORMAT.YYYYMMDDhhmmss);
        else this.dateInfo = new DateInfo(this.currentTask.getEndTime(), Const.DATETIME_FORMAT.YYYYMMDDhhmm);
        // The delete row is shown only when editing an existing task.
        this.deleteLayout.setVisibility(View.VISIBLE);
      }
      else{
        this.dateInfo = ((DateInfo)intent.getSerializableExtra("time"));
        if (this.dateInfo == null)
          this.dateInfo = CalendarInfo.GetSysDateInfo();
        // New tasks default to 23:59:59, which updateEndTime displays with the all-day marker text
        // instead of a clock time.
        this.dateInfo.setHour(23);
        this.dateInfo.setMinute(59);
        this.dateInfo.setSecond(59);
        this.currentTask = new Task();
        this.currentTask.setType(1);
        this.headerView.setText(R.string.add_task);
        this.deleteLayout.setVisibility(View.GONE);
      }
      // Runs after either branch so the loaded or default time is written into currentTask and
      // both labels.
      updateEndTime(this.dateInfo);
      this.moreLink.setText(Html.fromHtml("更多日程功能请下载<u>\"91Todo\"</u>"));
  
  }
  
  
  /**
   * Finds the views and attaches the listeners built in the constructor. The delete row starts
   * hidden, and loadTaskFromIntent reveals it only for an existing task.
   */
  private void bindViews()
  {
    this.cancelButton = ((Button)findViewById(R.id.family_back));
    this.saveButton = ((Button)findViewById(R.id.select_confirm));
    this.headerView = ((TextView)findViewById(R.id.settask_header));
    this.endTimeView = ((TextView)findViewById(R.id.settask_end_time));
    this.lunarView = ((TextView)findViewById(R.id.settask_lunar));
    this.nameInput = ((EditText)findViewById(R.id.settask_name));
    this.moreLink = ((TextView)findViewById(R.id.settask_more));
    this.cancelButton.setOnClickListener(this.cancelListener);
    this.saveButton.setOnClickListener(this.saveListener);
    findViewById(R.id.settask_time_row).setOnClickListener(this.pickerListener);
    this.moreLink.setOnClickListener(this.moreListener);
    this.deleteLayout = ((LinearLayout)findViewById(R.id.settask_delete_layout));
    this.deleteLayout.setVisibility(View.GONE);
    this.deleteLayout.setOnClickListener(this.deleteListener);
  }

  
  /**
   * The label is the weekday, then the getTiangan and getDizhi values with a year suffix, a leap
   * prefix when isLeepMonth is true, and the month and day names. When no lunar info is returned,
   * the previous label text stays.
   */
  private void updateLunarText()
  {
    LunarInfo lunarInfo = CalendarInfo.getInstance().GetLunarInfoByYanLi(this.dateInfo);
    if (lunarInfo != null)
      this.lunarView.setText(new StringBuilder(String.valueOf(CalendarInfo.DayOfWeek(this.dateInfo))).append(" ").append(lunarInfo.getTiangan()).append(lunarInfo.getDizhi()).append("年 ").append(lunarInfo.isLeepMonth() ? "闰" : "").append(lunarInfo.getMonthname()).append("月").append(lunarInfo.getDayname()).toString());
  }

  /**
   * The positive button only dismisses and the negative button deletes, so the destructive choice
   * sits on the negative side.
   */
  final void showDeleteDialog()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage("您确定要删除记事吗？");
    builder.setTitle("删除提示");
    builder.setPositiveButton(R.string.cancel, new DismissDialogListener(this));
    builder.setNegativeButton("删除", new ConfirmDeleteListener(this));
    builder.create().show();
  }

  /**
   * Fails when the trimmed name is empty or only whitespace, showing a toast. The untrimmed text
   * is what saveTask stores.
   */
  private boolean validateInput()
  {
    boolean result = true;
    if (this.nameInput.getText().toString().trim().length() <= 0)
    {
      result = false;
      Toast.makeText(this, "亲，您还没输入内容", Toast.LENGTH_SHORT).show();
    }
    return result;
  }

  final void saveTask()
  {
    if (validateInput())
    {
      this.currentTask.setName(this.nameInput.getText().toString());
      // Seconds are included, so loadTaskFromIntent later reads this value through its
      // 19-character branch.
      this.currentTask.setEndTime(this.dateInfo.getDateTime("%04d-%02d-%02d %02d:%02d:%02d"));
      // The creation time is restamped on every save, including edits of an existing task.
      this.currentTask.setTaskCreateTime(CalendarInfo.GetSysDateInfo().getDateTime("%04d-%02d-%02d %02d:%02d:%02d"));
      TaskRepository repo = TaskRepository.getInstance();
      // On failure the screen stays open with a toast, so the entered name and time are kept for
      // another try.
      if (repo.saveBusiness(this, this.currentTask))
      {
        setResult(RESULT_OK);
        finish();
        WidgetUtils.sendRefresh(this, 11);
      }
      else
      {
        Toast.makeText(this, "保存失败!", Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Every caller passes the dateInfo field, and the body formats that field. For example, a value
   * ending in 23:59:59 is shown with that time replaced by the all-day marker; otherwise it is
   * shown to the minute, such as "... 08:30". The lunar label is refreshed last.
   */
  void updateEndTime(DateInfo endTime)
  {
    this.currentTask.setEndTime(this.dateInfo.getDateTime("%04d-%02d-%02d %02d:%02d:%02d"));
    if (this.currentTask.getEndTime().endsWith("23:59:59"))
      this.endTimeView.setText(this.currentTask.getEndTime().replace("23:59:59", "全天"));
    else
      this.endTimeView.setText(this.dateInfo.getDateTime("%04d-%02d-%02d %02d:%02d"));
    updateLunarText();
  }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        CalendarAnalytics.onEvent(this, 170302);
        setContentView(R.layout.calendar_set_task);
        bindViews();
        loadTaskFromIntent();
        WidgetUtils.sendRefresh(this, 11);
        // Runs on each fresh launch, after the form is filled, to log which widget entry point
        // opened the screen.
        trackLaunchAction();
        showMessage("CalendarSetTask");
    }

  /**
   * A relaunch into the running instance only logs the launch and refreshes; the form is not
   * reloaded, so the task being edited stays as it is.
   */
  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    trackLaunchAction();
    WidgetUtils.sendRefresh(this, 11);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
  }
}
