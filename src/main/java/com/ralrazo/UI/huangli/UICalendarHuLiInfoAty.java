/*
 * Almanac screen. onCreate inflates the layout, wires the title-bar buttons, and builds three
 * flipper controllers with a gesture detector for each. It then has HuangliPresenter load today's
 * month. Static fields let other code queue a date jump, a forced reload or a page refresh.
 * onResume applies these and clears them in a finally block, so each request is acted on at most
 * once. dispatchTouchEvent sends touches to a detector based on the touch's vertical position
 * whenever the guide overlay is disabled. Task screens report back through onActivityResult, which
 * reloads the week and the day.
 */
package com.ralrazo.UI.huangli;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.Ctrl.DatePickerPopup;
import com.ralrazo.Ctrl.MainScrollView;
import com.ralrazo.Ctrl.NDViewFlipper;
import com.ralrazo.Ctrl.ScrollListener;
import com.ralrazo.UI.calendar.UICalendarSetTaskAty;
import com.ralrazo.UI.calendar.UICalendarTaskListAty;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.share.ShareHelper;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;

import java.util.Date;
import com.torlenor.weather.R;

public class UICalendarHuLiInfoAty extends UIBaseAty {
	public static Date sSelectedDate = null;
	/**
	 * Set through setPendingDate. onResume switches to it only when it differs from currentDate,
	 * and always clears it afterwards.
	 */
	private static DateInfo sPendingDate = null;
	/**
	 * Makes the next onResume clear the top flipper's page, after which it is reset to false.
	 */
	private static boolean sNeedRefresh = false;
	/**
	 * Makes the next onResume reload the month even when no pending date differs from currentDate.
	 */
	private static boolean sForceRefresh = false;

	public static void setNeedRefresh() {
		sNeedRefresh = true;
	}

	/**
	 * The picker popup and its two click listeners are built once, on first use, with 2049 as the
	 * highest year. Each call hands the picker a new DateInfo copied from currentDate rather than
	 * the field itself. The popup is shown bottom-centre in the anchor's window.
	 */
	void showDatePicker(final View anchorView) {
		if (dayDetailPopup == null) {
			dayDetailPopup = DatePickerPopup.createWithMaxYear(UICalendarHuLiInfoAty.this, R.layout.datectrl,
					2049);
			View v = dayDetailPopup.getContentView();
			v.findViewById(R.id.setdateId).setOnClickListener(
			new DateQueryClickListener (UICalendarHuLiInfoAty.this));
			v.findViewById(R.id.setTodaydateId).setOnClickListener(
			new TodayMenuClickListener (UICalendarHuLiInfoAty.this));
		}
		DateInfo currentDate2 = new DateInfo();
		currentDate2.year = currentDate.year;
		currentDate2.month = currentDate.month;
		currentDate2.day = currentDate.day;
		dayDetailPopup.setDate(currentDate2);
		dayDetailPopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * Equal only when year, month and day all match. Any exception, such as a null argument, is
	 * caught and yields false.
	 */
	private boolean isSameDate(DateInfo date1, DateInfo date2) {
		boolean ret = false;
		try {
			if (date1.year == date2.year && date1.month == date2.month && date1.day == date2.day) {
				ret = true;
			}
		} catch (Exception e) {
		}
		return ret;
	}

	public static void setPendingDate(DateInfo date) {
		sPendingDate = date;
	}

	public static void setForceRefresh(boolean forceRefresh) {
		sForceRefresh = forceRefresh;
	}

	DatePickerPopup dayDetailPopup = null;
	DebugLogger logger;
	Context appContext = null;
	private ConfigHelper configHelper;
	NDViewFlipper topFlipper;
	NDViewFlipper middleFlipper;
	NDViewFlipper bottomFlipper;
	public FlipGestureListener topFlipperController;
	public HuangliPageController bottomFlipperController;
	public CalendarGestureListener middleFlipperController;
	public GuideOverlayController touchController;
	private ViewGroup captureRoot;
	private TextView yearMonthView;
	private TextView titleView;
	private ImageView todayButton;
	private ImageView shareButton;
	private GestureDetector bottomGestureDetector;
	private GestureDetector topGestureDetector;
	private GestureDetector mainGestureDetector;
	MainScrollView mainScrollView;

	private boolean firstResume = true;
	public DateInfo currentDate; // 当前日期
	public HuangliPresenter dateHandler;
	private Date currentTime;

	View anchorView;
	View contentContainer;
	PopupWindow popupWindow;

	public WeekHeaderView loader;

	public void setTitleText(String text){
		titleView.setText(text);
	}

	/**
	 * The vertical offset is the current top page's header height plus the top flipper's top plus
	 * 15dp.
	 */
	public int getDetailTopOffset(){
		return topFlipperController.currentPage().headerView.getHeight() + topFlipper.getTop() + ComfunHelp.dip2px(15);
	}

	/**
	 * The today button is hidden only when date2 equals the system date. The header shows the year
	 * followed by 年 and the month followed by 月, with no zero padding.
	 */
	public void updateDateHeader(DateInfo date2) {
		DateInfo curr_date = CalendarInfo.GetSysDateInfo();
		
		if(date2.day == curr_date.day && date2.year == curr_date.year && date2.month == curr_date.month) {
			todayButton.setVisibility(View.INVISIBLE);
		} else {
			todayButton.setVisibility(View.VISIBLE);
		}
		
		logger.log(Integer.toString(date2.year) + "年" + Integer.toString(date2.month)+"月") ;
		yearMonthView.setText(Integer.toString(date2.year) + "年" + Integer.toString(date2.month) + "月");
	}

	/**
	 * initPopup runs on every opening, so each shown popup is a new PopupWindow. It is placed at
	 * the top-right, 5dp from the right edge and 30dp below the anchor's bottom.
	 */
	void toggleDatePopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			initPopup();
			popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT,
					ComfunHelp.dip2px(5), anchorView.getBottom() + ComfunHelp.dip2px(30));
		}
	}

	/**
	 * A null date, or one equal to currentDate, does nothing. Otherwise a copy is stored and the
	 * presenter reloads its month.
	 */
	public final void setCurrentDate(DateInfo date2) {
		if (
			date2 != null
			&& (currentDate.getYear() != date2.getYear() || currentDate.getMonth() != date2.getMonth() || currentDate.getDay() != date2.getDay())) {
			currentDate = new DateInfo(date2);
			dateHandler.loadMonth(currentDate);
		}
	}

	/**
	 * The popup is non-focusable but touchable outside. Its content view's touch listener and the
	 * two menu buttons each get their own listener bound to this activity.
	 */
	public void initPopup() {
		View popupV = getLayoutInflater().inflate(R.layout.hl_pop_task_edit,
				null, false);
		popupWindow = new PopupWindow(popupV, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
	    
		popupWindow.setFocusable(false);
		popupV.setOnTouchListener(new PopupDismissTouchListener(this));
		View btnCurrMonth = popupV
				.findViewById(R.id.huangli_menu_task);
		View btnCurrDate = popupV
				.findViewById(R.id.huangli_menu_cancel);

		btnCurrMonth
				.setOnClickListener(new ConfirmMenuClickListener(this));
		
		btnCurrDate.setOnClickListener(new CancelMenuClickListener(this));
	}

	/**
	 * Detectors run only while the guide overlay is disabled. When the bottom controller's mode is
	 * not 1, touches at or above bottomFlipper's bottom edge go to bottomGestureDetector. In mode
	 * 1, touches at or above topFlipper's top go to topGestureDetector. Everything else goes to
	 * mainGestureDetector.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean processed = false;
		if (touchController != null && !touchController.enabled && bottomFlipperController!=null ) {
			
			int[] locations = new int[2];
			
			if( bottomFlipperController.getCurrentMode() != 1){ 
				bottomFlipper.getLocationOnScreen(locations);
				int top = locations[1]+bottomFlipper.getHeight();
				
				if( ev.getY() <= top ){
					processed = bottomGestureDetector.onTouchEvent(ev);
				} else{
					processed = mainGestureDetector.onTouchEvent(ev);
				}
				
			} else{
				topFlipper.getLocationOnScreen(locations);
				int top = locations[1];
				
				if( ev.getY() <= top ){
					processed = topGestureDetector.onTouchEvent(ev);
				} else{
					processed = mainGestureDetector.onTouchEvent(ev);
				}
			}
		}

		// Up and cancel always reach super, so child views see the end of every gesture even when
		// a detector consumed the earlier events. Other events reach super only when no detector
		// handled them.
		if( ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP){
			return super.dispatchTouchEvent(ev);
		} else{
			if( !processed )
				processed = super.dispatchTouchEvent(ev);
			else
				processed = true;
			return processed;
		}
	}

	public void hideDetailPanel() {
		View tips = findViewById(R.id.huangli_tips);
		tips.setVisibility(View.GONE);
	}

	ScrollListener scrollListener = new HuangLiScrollAdapter(this);

	/**
	 * Request codes compared in onActivityResult.
	 */
	int requestTaskList = 1001;
	int requestSetTask = 1002;
	int requestOther = 1003;

	final void openTaskList() {
		Intent intent = new Intent(this, UICalendarTaskListAty.class);
		startActivityForResult(intent, requestTaskList);
	}

	final void openSetTask() {
		Intent intent = new Intent(this, UICalendarSetTaskAty.class);
		DateInfo date = new DateInfo(currentDate);
		intent.putExtra("time", date);
		startActivityForResult(intent, requestSetTask);
	}


	/**
	 * A return from the task list always refreshes, whatever its result. The set-task screen
	 * refreshes only on RESULT_OK. For requestOther, RESULT_FIRST_USER refreshes the week and the
	 * day, while RESULT_OK reloads only the day.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestTaskList
				|| (requestCode == requestSetTask && resultCode == Activity.RESULT_OK)) {
			// 反馈，更新屏幕数据
			dateHandler.refreshWeek(currentDate);
			dateHandler.loadDayInBackground(currentDate);
		} else if (requestCode == requestOther) {
			if (resultCode == Activity.RESULT_FIRST_USER) {
				// 更新大日历，和日历详细信息
				dateHandler.refreshWeek(currentDate);
				dateHandler.loadDayInBackground(currentDate);
			} else if (resultCode == Activity.RESULT_OK) {
				// 更新日历详细信息
				dateHandler.loadDayInBackground(currentDate);
			}
		}
	}

	/**
	 * The share button is disabled while the capture runs, and the finally block re-enables it
	 * even on failure. The image stacks captureRoot above the sv_main drawing cache on a white
	 * RGB_565 bitmap. For example, a 720×200 captureRoot over a 1000-pixel-tall cache gives a
	 * 720×1200 bitmap. Running out of memory shows a toast instead of sharing.
	 */
	final void shareScreenshot() {
			shareButton.setEnabled(false);
			shareButton.setPressed(false);
			shareButton.setFocusable(false);

			try {
				// 黄历视图
				View viewHuangli = findViewById(R.id.sv_main);
				viewHuangli.setDrawingCacheEnabled(true);
				viewHuangli.buildDrawingCache();
				Bitmap bmHuangli = viewHuangli.getDrawingCache();
				int huangliHight = bmHuangli.getHeight();

				// 【屏幕视图】，大图
				Bitmap bm = Bitmap
						.createBitmap(captureRoot.getMeasuredWidth(),
								huangliHight + captureRoot.getMeasuredHeight(),
								Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(bm);
				canvas.drawColor(Color.WHITE);
				captureRoot.draw(canvas);

				// 黄历视图，画在屏幕视图下方
				canvas.translate(0, captureRoot.getHeight());
				if (bmHuangli != null) {
					canvas.drawBitmap(bmHuangli, 0, 0, new Paint());
				}
				ShareHelper.getInstance(UICalendarHuLiInfoAty.this)
						.shareAlmanac(controller, viewHuangli, bm, currentDate);

				viewHuangli.setDrawingCacheEnabled(false);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				Toast.makeText(UICalendarHuLiInfoAty.this, "系统内存不足，请退出软件后重试！",
						Toast.LENGTH_LONG).show();
			} finally {
				shareButton.setEnabled(true);
			}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.calendarhuanliinfo);

		loader = new WeekHeaderView(this);
		loader.applyWeekStart();
		
		
		contentContainer = findViewById(R.id.huangli_content);
		
		View main = findViewById(R.id.huangli_top_menu);
		// A measure spec of 0 is UNSPECIFIED, so this gives the menu its natural height. That
		// height becomes the content's top padding, so content starts below the menu.
		main.measure(0,0);
		
		contentContainer.setPadding(0, main.getMeasuredHeight(),0,0);
		
		logger = new DebugLogger();
				
		appContext = getApplicationContext();
		configHelper = ConfigHelper.getInstance(this.getApplicationContext());
		currentTime = new Date(System.currentTimeMillis());
		currentDate = CalendarInfo.GetSysDateInfo();
		captureRoot = (ViewGroup) findViewById(R.id.huangli_capture_root);

		yearMonthView = (TextView) findViewById(R.id.huangli_year_month);
		yearMonthView.setText("");
		titleView = (TextView) findViewById(R.id.huangli_title);
		titleView.setText("");
		// 绑定日期选择
		ShareMenuClickListener mShareMenuClickListener = new ShareMenuClickListener(this);
		findViewById(R.id.huangli_date_title).setOnClickListener(mShareMenuClickListener);
		todayButton = (ImageView) captureRoot.findViewById(R.id.huangli_today);
		todayButton.setVisibility(View.INVISIBLE);
		this.todayButton.setOnClickListener(new TodayButtonClickListener(this));
		
		shareButton = (ImageView) captureRoot.findViewById(R.id.huangli_share);
		shareButton.setVisibility(View.GONE);
		this.shareButton.setOnClickListener(new RefreshButtonClickListener(this));
		
		anchorView = captureRoot.findViewById(R.id.huangli_anchor);
		this.anchorView.setOnClickListener(new ToggleButtonClickListener(this));
		dateHandler = new HuangliPresenter(this);

		mainScrollView = (MainScrollView) findViewById(R.id.sv_main);
		mainScrollView.setScrollListener(scrollListener);

		topFlipper = (NDViewFlipper) findViewById(R.id.vf_day);

		middleFlipper = (NDViewFlipper) findViewById(R.id.vf_month_week);
		bottomFlipper = (NDViewFlipper) findViewById(R.id.vf_week);

		middleFlipperController = new CalendarGestureListener(this,middleFlipper, mainScrollView);
		topFlipperController = new FlipGestureListener (this,topFlipper, mainScrollView);
		bottomFlipperController = new HuangliPageController( this,bottomFlipper, mainScrollView);
		
		// Each detector wraps a different controller: bottom uses the bottom controller, top uses
		// the middle controller, and main uses the top controller. dispatchTouchEvent picks among
		// them by these names.
		bottomGestureDetector = new GestureDetector(bottomFlipperController);
		topGestureDetector = new GestureDetector(middleFlipperController);
		mainGestureDetector = new GestureDetector(topFlipperController);

		touchController = new GuideOverlayController(this);

		// The same enabled flag also makes dispatchTouchEvent skip every detector while the tips
		// are showing.
		if (touchController.enabled) {
			findViewById(R.id.huangli_tips).setVisibility(View.VISIBLE);
			
		} else {
			findViewById(R.id.huangli_tips).setVisibility(View.GONE);
		}

		//载入第一个月，当前页面
		dateHandler.loadMonth(currentDate);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * A forced refresh, or a pending date different from currentDate, adopts the pending date if
	 * there is one and reloads the month. A true result from applyWeekStart reloads the current
	 * date only when the month was not just reloaded. The finally block clears all static requests
	 * even if an exception was swallowed.
	 */
	@Override
	protected void onResume() {
		boolean bLoadCurrent = false;
		super.onResume();
		
		try {
			bLoadCurrent = loader.applyWeekStart();
			currentTime = new Date(System.currentTimeMillis());
			boolean needGoToday = false;
			if (sForceRefresh 
				|| (sPendingDate != null && !isSameDate(currentDate, sPendingDate))) {
				if(sPendingDate!=null) {
					currentDate = new DateInfo(sPendingDate);
				}
				dateHandler.loadMonth(currentDate);
				needGoToday = true;
			}
			
			if( bLoadCurrent && !needGoToday ){
			    dateHandler.loadDate(currentDate, true);
			}
			
			if( sNeedRefresh ){
				topFlipperController.clearPage();
			}
			logger.log("onResumel" + String.valueOf(mainScrollView.getScrollY()) + "h="+ String.valueOf(mainScrollView.getHeight()));
		} catch (Exception e) {
		} finally {
			sPendingDate = null;
			sNeedRefresh = false;
			firstResume = false;
			sForceRefresh = false;
		}
	}

}
