/*
 * Hosts the app's four-tab main screen (tags Weather, HuangLi, Scene, More) and routes intent
 * actions to one of those tabs. onCreate builds the tabs, registers the share-flush receiver and
 * starts background SDK and push setup. onNewIntent stores the action in pendingAction, and
 * onResume consumes it to pick a tab and then clears it. Each tab change updates the tab buttons'
 * selected state and asks the wallpaper controller to blur the background on every tab except
 * Weather. The Scene and More tabs carry badge views that are added to and removed from their tab
 * layouts.
 */
package com.ralrazo.UI;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.baidu.batsdk.BatSDK;
import com.ralrazo.CommData.AppConfig;
import com.ralrazo.CommData.UpdateInfo;
import com.ralrazo.Control.AdControl;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Ctrl.BlurImageSwitcher;
import com.ralrazo.Ctrl.CustomTabHost;
import com.ralrazo.Ctrl.SdkDownloadTask;
import com.ralrazo.UI.baidu.push.PushUtils;
import com.ralrazo.UI.huangli.UICalendarHuLiInfoAty;
import com.ralrazo.UI.more.UIMoreAty;
import com.ralrazo.UI.setting.PushSwitchTask;
import com.ralrazo.UI.weather.UIWeatherHomeAty;
import com.ralrazo.Widget.WidgetHelper;
import com.ralrazo.Widget.WidgetUtils;
import com.ralrazo.Widget.calendar.CalWidgetProvider;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.activity.SceneActivity;
import com.ralrazo.scenelib.cache.SceneManager;
import com.ralrazo.scenelib.data.ScenePrefs;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.FileHelp;
import com.nd.rj.common.login.entity.UserInfo;
import com.telmemex.assistant.mobile.market.PandaSpace;
import com.telmemex.assistant.mobile.market.download.DownloadMgr;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class UIMainActivity extends TabActivity implements View.OnClickListener, TabHost.OnTabChangeListener, ViewSwitcher.ViewFactory
{
  /**
   * Set true in onCreate and false in onDestroy; being static, it can be read without an activity
   * reference.
   */
  public static boolean isAlive = false;
  /**
   * Filled lazily by isAppForeground on first use.
   */
  private static String packageNameCache;
  Context appContext;
  ConfigHelper configHelper;
  private BlurImageSwitcher blurSwitcher;
  private View blurMask;
  private TextView huangLiTab;
  /**
   * Holds 0 or 1. dispatchKeyEvent sets it to 1 on the first back press, and ResetCounterTask is
   * scheduled to run 2000 ms later.
   */
  int backPressCount;
  Handler handler;
  private int initialTab;
  private TextView moreTab;
  /**
   * Set from the launch intent in initViews and from each new intent in onNewIntent. onResume
   * consumes it and resets it to null.
   */
  private String pendingAction;
  private BroadcastReceiver shareReceiver;
  private TextView sceneTab;
  CustomTabHost tabHost;
  private final String tabTagKey = "tab_tag";
  String TAG = "UIMainActivity";

  AdControl wallpaperController = null;
  private TextView weatherTab;
  /**
   * When true, updateWidget refreshes all widgets once and clears the flag. When false,
   * updateWidget stops the widget service instead.
   */
  private boolean widgetPending;

  public UIMainActivity()
  {
    this.widgetPending = false;
    this.initialTab = 1;

    this.pendingAction = null;
    this.backPressCount = 0;
    // Both are created here so they exist before onCreate registers the receiver and
    // onAttachedToWindow posts to the handler.
    this.shareReceiver = new ShareFlushReceiver(this);
    this.handler = new MainHandler(this);
  }
private void checkSdCard()
  {
    if (FileHelp.getSDPath().length() <= 0)
      Log.e(TAG, "no sdcard found");
  }

  /**
   * Returns the stored "has_new_answer" value as it is at call time. Only when that value is false
   * and the network is up does it start AnswerCheckThread; the thread's result is not part of this
   * return value.
   */
  private boolean checkNewAnswer()
  {
    boolean bool = this.configHelper.loadBooleanKey("has_new_answer", false);
    if ((!bool) && (HttpToolKit.isNetworkAvailable(this))) {
      new AnswerCheckThread(this).start();
    }
    return bool;
  }

  /**
   * If the stored flag is already true, or the device is offline, the stored value is returned
   * with no check. Otherwise a check thread starts when no check date is stored or the stored date
   * is at least 86400000 ms (24 h) away in either direction. For example, a check 25 h ago starts
   * the thread, while one 3 h ago does not.
   */
  private final boolean checkWidgetSkin()
  {
    boolean bool = this.configHelper.loadBooleanKey("widget_skin_new", false);
    if (bool)
      return bool;
    if (!HttpToolKit.isNetworkAvailable(this)) {
      return bool;
    }
    Date lastCheckDate = ComfunHelp.getDate(this.configHelper.loadKey("widget_skin_check"));
    if ((lastCheckDate == null) || (Math.abs(System.currentTimeMillis() - lastCheckDate.getTime()) >= 86400000L))
      new WidgetSkinCheckThread(this).start();
    return bool;
  }

  /**
   * Maps the "Begin" setting to a tab tag: 1 gives HuangLi, 2 gives More, and 0 or any other value
   * gives Weather. Weather and HuangLi also log an analytics event, so each call counts as a
   * default entry.
   */
  private String getDefaultTab()
  {
    String str;
    int i = this.configHelper.loadIntKey("Begin", 0);
    switch (i)
    {
    default:
      str = "Weather";
      CalendarAnalytics.onEvent(this, 1001, getString(R.string.default_enter));
      break;
    case 0:
      str = "Weather";
      CalendarAnalytics.onEvent(this, 1001, getString(R.string.default_enter));
      break;
    case 1:
      str = "HuangLi";
      CalendarAnalytics.onEvent(this, 1002, getString(R.string.default_enter));
      break;
    case 2:
      str = "More";
      break;
    }
    return str;
  }

  /**
   * Matches actions with contains rather than equality, and tests the week suffix before the month
   * suffix. Both widget actions send a refresh with code 11. An SDK download starts only when
   * extras are present.
   */
  private void handleActionIntent(String action, Bundle extras)
  {
    if (action == null) {
      return;
    }if (action.contains("show_calendar" + CalWidgetProvider.weekSuffix))
    {
      WidgetUtils.sendRefresh(this, 11);
      CalendarAnalytics.onEvent(this, 420003);
    }
    else if (action.contains("show_calendar" + CalWidgetProvider.monthSuffix)) {
      WidgetUtils.sendRefresh(this, 11);
      CalendarAnalytics.onEvent(this, 420103);
    }
    else if (action.contains("show_notify_city")) {
      // Uses the pendingAction field rather than the parameter. onNewIntent sets the field to the
      // same action just before calling here.
      switchToTabForAction(this.pendingAction, false);
    } else {
      if (action.contains("show_sdk_download") == true && extras != null) {
        String downloadUrl = extras.getString("sdk_download_url");
        new SdkDownloadTask(this, downloadUrl).execute(new Integer[0]);
      }
    }
  }

  private void handleCallFrom91U(Bundle extras)
  {
    // Runs only when extras carry the "callFrom91U" key. LoginCallbackTask runs on its own thread,
    // so onCreate and onNewIntent are not blocked.
    if ((extras == null) || (!extras.containsKey("callFrom91U"))) {
      return;
    }new Thread(new LoginCallbackTask(this, extras)).start();
  }

  /**
   * Tabs must be added before any tab is selected. The tab is chosen in this order: launch intent
   * action, then the saved "tab_tag", then the configured default.
   */
  private void initViews(Bundle savedInstanceState, int initialTabIndex)
  {
    this.weatherTab = ((TextView)findViewById(R.id.tab_weather));
    this.huangLiTab = ((TextView)findViewById(R.id.tab_huangli));
    this.sceneTab = ((TextView)findViewById(R.id.tab_scene));
    this.moreTab = ((TextView)findViewById(R.id.tab_more));
    this.weatherTab.setOnClickListener(this);
    this.huangLiTab.setOnClickListener(this);
    this.sceneTab.setOnClickListener(this);
    this.moreTab.setOnClickListener(this);
    addTab("Weather", UIWeatherHomeAty.class);
    addTab("HuangLi", UICalendarHuLiInfoAty.class);
    addTab("Scene", SceneActivity.class);
    addTab("More", UIMoreAty.class);
    this.tabHost.setOnTabChangedListener(this);

    this.pendingAction = getIntent().getAction();
    if (this.pendingAction != null) {
      switchToTabForAction(this.pendingAction, true);
    } else {
      String savedTab = null;
      if (savedInstanceState != null) {
        savedTab = savedInstanceState.getString("tab_tag");
      }
      setCurrentTab(TextUtils.isEmpty(savedTab) ? getDefaultTab() : savedTab);
    }
    // Clearing the action here means onResume receives null. switchToTabForAction ignores null, so
    // the launch action is not handled a second time.
    this.pendingAction = null;
  }

  /**
   * SdkInitTask runs on a dedicated looper thread at background priority, and it receives that
   * thread.
   */
  private void initSdkInBackground(){
	  HandlerThread thread = new HandlerThread("init[91sdk]", Process.THREAD_PRIORITY_BACKGROUND);
	  thread.start();
	  new Handler(thread.getLooper()).post(new SdkInitTask(this, thread));
  }
  
  private final void refreshBadges()
  {
    // Both checks are evaluated before the OR, so each of them can start its background thread on
    // every refresh.
    boolean bool1 = checkNewAnswer();
    boolean bool2 = checkWidgetSkin();
    setNewBadge((bool1) || (bool2));
  }

  /**
   * The Scene count badge is updated first, whether or not a user is logged in. The scene login
   * thread starts only when the last user has a uid above 0 and a non-empty stored token.
   */
  private void refreshUserInfo()
  {
    setCountBadge(SceneManager.getInstance().getMsgCount());
    LoginManager loginManager = LoginManager.getInstance(this);
    UserInfo userInfo = loginManager.getLastUserInfo2();
    if ((userInfo == null) || (userInfo.getUapUid() <= 0L)) {
      return;
    }String token = ScenePrefs.getInstance(this).getToken(this, userInfo.getUapUid());
    if (TextUtils.isEmpty(token)) {
      return;
    }new Thread(new SceneLoginTask(this, userInfo, token)).start();
  }

  /**
   * Calls onTabChanged directly because TabHost does not notify its listener when the tag is
   * already current. Without this call, the selection state and blur would not be refreshed in
   * that case.
   */
  final void setCurrentTab(String tabTag)
  {
    this.tabHost.setCurrentTabByTag(tabTag);
    onTabChanged(tabTag);
  }

  /**
   * Skips when the id is 0 or below, the message is empty, or the id equals the last one shown.
   * The id is saved after notifying, so each publish id produces at most one notification.
   */
  void showUpdateNotification(int publishId, String message)
  {
    if ((publishId <= 0) || (TextUtils.isEmpty(message))) {
      return;
    }if (publishId == this.configHelper.loadIntKey("last_publish_id", 0)) {
      return;
    }NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = new Notification(R.drawable.icon, "发现新版本", System.currentTimeMillis());
    notification.contentView = new RemoteViews(getApplicationInfo().packageName, R.layout.notification_update);
    notification.contentView.setTextViewText(R.id.notification_update_text, message);
    notification.flags = (Notification.FLAG_AUTO_CANCEL | notification.flags);
    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getApplicationInfo().packageName);
    // This action matches no prefix in switchToTabForAction, so opening the app from this
    // notification lands on the default tab from getDefaultTab.
    launchIntent.setAction("#14");
    launchIntent.setFlags(335544320);
    notification.contentIntent = PendingIntent.getActivity(this, 0, launchIntent, 0);
    // Cancelling first, under the same app id, replaces any earlier update notification instead of
    // stacking a second one.
    notificationManager.cancel(AppConfig.getAppId());
    notificationManager.notify(AppConfig.getAppId(), notification);
    this.configHelper.saveIntKey("last_publish_id", publishId);
    this.configHelper.commit();
  }

  /**
   * Matches actions by prefix. A null action does nothing, and any non-null action with no match
   * falls back to getDefaultTab. For example, "show_more_x" selects More. fromWidget only controls
   * the widget-specific pending hints and analytics events.
   */
  private void switchToTabForAction(String action, boolean fromWidget)
  {
    String tabTag = null;
    if (action != null)
    {
      if (action.startsWith("show_notify_city"))
      {
        tabTag = "Weather";
        sendBroadcast(new Intent("com.ralrazo.action.CITY"));
      }
      else if (action.startsWith("show_first_city"))
      {
        tabTag = "Weather";
        UIWeatherHomeAty.setPendingIndex(0);
        if (fromWidget)
          CalendarAnalytics.onEvent(this, 1001, getString(R.string.widget_hot_enter));
      }
      else if (action.startsWith("show_weather"))
      {
        tabTag = "Weather";
        if (fromWidget)
        {
          UIWeatherHomeAty.requestWidgetSelect();
          CalendarAnalytics.onEvent(this, 1001, getString(R.string.widget_hot_enter));
        }
      }
      else if (action.startsWith("show_huli") || action.startsWith("show_person_fortune"))
      {
        tabTag = "HuangLi";
        if (fromWidget)
        {
          UICalendarHuLiInfoAty.setPendingDate(CalendarInfo.GetSysDateInfo());
          CalendarAnalytics.onEvent(this, 1002, getString(R.string.widget_hot_enter));
        }
        // A personal-fortune action also asks the HuangLi tab to refresh, in addition to selecting
        // it.
        if(action.startsWith("show_person_fortune"))
        	  UICalendarHuLiInfoAty.setNeedRefresh();
      }
      else if (action.startsWith("show_more"))
      {
        tabTag = "More";
      }
      else if (action.startsWith("show_scene_camera"))
      {
        tabTag = "Scene";
        if (fromWidget)
          CalendarAnalytics.onEvent(this, 1003, getString(R.string.widget_hot_enter));
      }
      setCurrentTab(TextUtils.isEmpty(tabTag) ? getDefaultTab() : tabTag);
    }
  }

  /**
   * Called from onStop when the app is not in the foreground, and just before exiting through the
   * back key.
   */
  private void updateWidget()
  {
    if (this.widgetPending)
    {
      this.widgetPending = false;
      WidgetHelper.refreshAllWidgets(this.appContext);
    }
    else
    {
      WidgetHelper.stopWidgetService(this.appContext);
    }
  }

  private void addTab(String tag, Class<?> activityClass)
  {
    // The indicator text is just the tag, because the visible tab buttons are the separate
    // TextViews wired in initViews. Each tab's content is an activity started by intent.
    TabHost.TabSpec tabSpec = this.tabHost.newTabSpec(tag).setIndicator(tag).setContent(new Intent(this, activityClass));
    this.tabHost.addTab(tabSpec);
  }

  /**
   * Returns false when offline. When online, the flag starts true and stays true unless a stored
   * check date parses and lies within 82800000 ms of now. For example, a date 22 h ago gives false
   * and no request, while 25 h ago gives true. A parse exception leaves the flag true.
   */
  final boolean checkEComm()
  {
    boolean flag = true;
    
    if (!HttpToolKit.isNetworkAvailable(getApplicationContext()))
    {
    	flag = false;
    }
    else
    {
	    try
	    {
	      // at most once every 23 hours
	      String str = this.configHelper.loadKey("e_comm_check_date");
	      if (!TextUtils.isEmpty(str))
	        if (Math.abs(System.currentTimeMillis() - ComfunHelp.getTimeDate(str).getTime()) > 82800000L)
	          flag = true;
		      else
		        flag = false;
	    }
	    catch (Exception e)
	    {
	    }
	    
	    if (flag)
	    {
	        ArrayList list = new ArrayList();
	        String strVersion = this.configHelper.loadKey("e_comm_check_maxver");
	        if (TextUtils.isEmpty(strVersion))
	        {
	        }
	        wallpaperController.requestEComm();
	    }
    }
    return flag;
  }

  /**
   * Shares the id tab_scene_new_flag with the dot badge. setCountBadge and setDotBadge tell the
   * two apart by type (TextView or ImageView), so only one of them sits in the Scene tab at a
   * time.
   */
  final View createCountBadgeView()
  {
    TextView badge = new TextView(this);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ComfunHelp.dip2px(20.0F));
    params.gravity = 49;
    params.leftMargin = ComfunHelp.dip2px(13.0F);
    params.topMargin = ComfunHelp.dip2px(3.0F);
    badge.setId(R.id.tab_scene_new_flag);
    badge.setTextSize(8.0F);
    badge.setGravity(Gravity.CENTER);
    badge.setTextColor(getResources().getColor(R.color.white));
    badge.setBackgroundResource(R.drawable.scene_bg_msg_count);
    badge.setLayoutParams(params);
    return badge;
  }

  final View createDotBadgeView()
  {
    ImageView dot = new ImageView(this);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = 49;
    params.leftMargin = ComfunHelp.dip2px(13.0F);
    params.topMargin = ComfunHelp.dip2px(3.0F);
    dot.setId(R.id.tab_scene_new_flag);
    dot.setBackgroundResource(R.drawable.scene_icon_new_dot);
    dot.setLayoutParams(params);
    return dot;
  }

  /**
   * Uses its own id, tab_new_flag, so setNewBadge can find the badge again on the More tab.
   */
  final View createNewBadgeView()
  {
    ImageView badge = new ImageView(this);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = 49;
    params.leftMargin = ComfunHelp.dip2px(15.0F);
    params.topMargin = ComfunHelp.dip2px(3.0F);
    badge.setId(R.id.tab_new_flag);
    badge.setImageResource(R.drawable.icon_new_flag);
    badge.setLayoutParams(params);
    return badge;
  }

  /**
   * Compares the package of the top activity in the most recent task, ignoring case, with this
   * app's package name. It returns false when there are no tasks or the package is null.
   */
  public boolean isAppForeground()
  {
    if (packageNameCache == null) {
      packageNameCache = getApplication().getPackageName();
    }
    List tasks = ((ActivityManager)getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
    String topPackage;
    if (tasks.size() > 0)
    {
      topPackage = ((ActivityManager.RunningTaskInfo)tasks.get(0)).topActivity.getPackageName();
      if (topPackage != null)
        return topPackage.equalsIgnoreCase(packageNameCache);
    }
    else
    {
      return false;
    }
    return false;
  }

  /**
   * The first back press shows a toast and arms the counter. A second press while the counter is
   * still 1 clears the city cache, updates widgets and exits. Both presses return false without
   * reaching super, so the default back handling does not run. Other keys go to super, and any
   * exception yields false.
   */
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    boolean bRet = false;
    try
    {
      if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) &&
        (event.getAction() == KeyEvent.ACTION_DOWN))
      {
        if (1 == this.backPressCount) {
          UIWeatherHomeAty.clearCityCache(); 
          updateWidget();

          finish();
          PandaSpace.exitApp(this);
          return bRet;
        }
        else if (this.backPressCount == 0)
        {
          Toast.makeText(this, "再按一下返回键退出程序！", Toast.LENGTH_SHORT).show();
          backPressCount = 1;
          // A new Timer is created on each first press, and ResetCounterTask runs on that timer's
          // thread.
          Timer timer = new Timer();
          timer.schedule(new ResetCounterTask(this), 2000L);
          return bRet;
        }

      }
      bRet = super.dispatchKeyEvent(event);
    }
    catch (Exception e){}
    return bRet;
  }

  /**
   * deltaDay uses integer division. A check 30 h ago gives 108000000 / 86400000 = 1 and runs the
   * server check, while 20 h ago gives 0 and sends message 500. A stored value of 0 means no check
   * has been made yet. The date is saved only when a new version is found, and every exception is
   * swallowed.
   */
  void checkUpdate()
  {
	 try
	{
		UpdateInfo updateInfo = new UpdateInfo();
		boolean hasNewVersion = AppUiHelper.checkNewVersionAvailable(this, updateInfo);
		
		//每天只要一次就OK。	
		
		long lLastUpdateCheckMs = this.configHelper.loadLongKey("updateCheckDate", 0L);
		long now = System.currentTimeMillis();
		long deltaDay = (now - lLastUpdateCheckMs)/(24 * 3600 * 1000);
		
		if ((lLastUpdateCheckMs > 0) && (deltaDay < 1))
		{
			this.handler.sendEmptyMessage(500);
		}
		else
		{
			UpdateInfo lzUpdateInfo = new UpdateInfo();
			AppUiHelper.downloadServerInfo(this,lzUpdateInfo);
			if (hasNewVersion)
			{
				ConfigHelper config = ConfigHelper.getInstance(appContext);
			    config.saveLongKey("updateCheckDate", System.currentTimeMillis());
			    config.commit();
				this.handler.sendMessage(this.handler.obtainMessage(301, 1, 0, updateInfo));
			}
		}
	}
	catch(Exception e)
	{
	}
  }

  /**
   * Looks up layout and view ids by name with getIdentifier, which returns 0 for a missing name.
   * The builder is registered under builder id 1.
   */
  protected void initPushService() {
    Resources res = getResources();
    String pkgName = getPackageName();
    int layoutId = res.getIdentifier("notification_custom_builder", "layout", pkgName);
    int iconId = res.getIdentifier("notification_icon", "id", pkgName); 
    int titleId = res.getIdentifier("notification_title", "id", pkgName); 
    int textId = res.getIdentifier("notification_text", "id", pkgName);
    CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(getApplicationContext(),layoutId, iconId, titleId, textId);
    builder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
    builder.setNotificationDefaults(3);
    builder.setStatusbarIcon(getApplicationInfo().icon);
    builder.setLayoutDrawable(res.getIdentifier("icon", "drawable", pkgName));
    PushManager.setNotificationBuilder(this, 1, builder);
  }

  /**
   * Supplies each child view when this activity acts as a ViewSwitcher factory: a full-size,
   * centre-cropped image on black.
   */
  public View makeView()
  {
    ImageView imageView = new ImageView(this);

    imageView.setBackgroundColor(Color.BLACK);

    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

    imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    return imageView;
  }

  public void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Message 400 is posted only when online, and its delivery is delayed by 1000 ms.
    if (HttpToolKit.isNetworkAvailable(this))
      this.handler.sendEmptyMessageDelayed(400, 1000L);
  }

  /**
   * Tapping the tab that is already current broadcasts that tab's refresh action instead of
   * switching. Otherwise the tab switches through setCurrentTabByTag, and the listener runs
   * onTabChanged. An unknown view id leaves tabTag as the current tag, so nothing changes.
   */
  public void onClick(View view)
  {
    String tabTag = this.tabHost.getCurrentTabTag();
    Intent refreshIntent = null;
    switch (view.getId())
    {
    default:
      break;
    case R.id.tab_scene:
      if ("Scene".equals(tabTag)) {
        refreshIntent = new Intent(SceneActivity.refreshAction);
      } else {
        tabTag = "Scene";
        // Moving to the Scene tab clears its dot badge but keeps a count badge.
        removeDotBadge();
      }
      CalendarAnalytics.onEvent(this, 100004);
      break;
    case R.id.tab_more:
      if ("More".equals(tabTag)) {
        refreshIntent = new Intent("com.ralrazo.action.MORE");
      } else {
        tabTag = "More";
      }
      CalendarAnalytics.onEvent(this, 100005);
      break;
    case R.id.tab_weather:
      if ("Weather".equals(tabTag)) {
        refreshIntent = new Intent("com.ralrazo.action.FIRST_CITY");
      } else {
        tabTag = "Weather";
      }
      CalendarAnalytics.onEvent(this, 1001, getString(R.string.tab_click_enter));
      CalendarAnalytics.onEvent(this, 140001);
      break;
    case R.id.tab_huangli:
      if ("HuangLi".equals(tabTag)) {
        refreshIntent = new Intent("com.ralrazo.action.TODAY");
      } else {
        tabTag = "HuangLi";
      }
      CalendarAnalytics.onEvent(this, 100002);
    }
    if (refreshIntent != null)
      sendBroadcast(refreshIntent);
    else
      this.tabHost.setCurrentTabByTag(tabTag);
  }

  /**
   * requestWindowFeature has to run before setContentView, and the tab host must be taken after
   * the layout is set but before initViews adds tabs. The action is handled twice here: initViews
   * picks a tab from it, and handleActionIntent runs the widget-refresh or download side effects.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    isAlive = true;
    this.appContext = getApplicationContext();
    this.wallpaperController = ModuleController.getInstance(this);
    this.configHelper = ConfigHelper.getInstance(this.appContext);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.main_activity);

    this.blurSwitcher = ((BlurImageSwitcher)findViewById(R.id.main_blur_switcher));
    this.blurMask = findViewById(R.id.main_blur_mask);

    this.tabHost = ((CustomTabHost)getTabHost());

    initViews(savedInstanceState, this.initialTab);

    IntentFilter filter = new IntentFilter();

    filter.addAction("nd.calendar.share.flush");

    registerReceiver(this.shareReceiver, filter);

    checkSdCard();

    Bundle extras = getIntent().getExtras();
    handleCallFrom91U(extras);

    WidgetHelper.stopWidgetService(this.appContext);
    initSdkInBackground();
    
    handleActionIntent(getIntent().getAction(), extras);
//百度push初始化
    PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, PushUtils.getMetaDataValue(this, "api_key"));

    initPushService();
    // The push-switch task runs on each launch until "notify_swich_post" has been stored as true.
    if (!this.configHelper.loadBooleanKey("notify_swich_post", false)) {
        new PushSwitchTask(this).execute(new Void[0]);
      }
    PandaSpace.init(this);
    DownloadMgr.onAppActive(this);
  }

  protected void onDestroy()
  {
    super.onDestroy();
    // Pairs with the registerReceiver call in onCreate.
    unregisterReceiver(this.shareReceiver);
    isAlive = false;
  }

  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    if (intent != null)
    {
      // Stored so that onResume, which follows a new intent, can choose the tab for it.
      this.pendingAction = intent.getAction();
      Bundle extras = intent.getExtras();
      handleCallFrom91U(extras);
      handleActionIntent(this.pendingAction, extras);
    }
  }

  protected void onPause()
  {
    super.onPause();
    CalendarAnalytics.onStopSession(this);
    BatSDK.onPause(this);
  }

  protected void onResume()
  {
    super.onResume();
    // Any pending action is treated as coming from a widget, which enables the widget analytics
    // and hints.
    boolean bool = this.pendingAction != null;
    switchToTabForAction(this.pendingAction, bool);
    this.pendingAction = null;
    onTabTagChanged(this.tabHost.getCurrentTabTag());
    updateBlurBackground();
    refreshBadges();
    refreshUserInfo();
    CalendarAnalytics.onStartSession(this);
    BatSDK.onResume(this);
  }

  protected void onSaveInstanceState(Bundle outState)
  {
    outState.putString("tab_tag", this.tabHost.getCurrentTabTag());
    super.onSaveInstanceState(outState);
  }

  /**
   * Widgets are refreshed or stopped only when another app's activity is on top, not when moving
   * between this app's own screens.
   */
  protected void onStop()
  {
    super.onStop();
    if (!isAppForeground())
    	updateWidget();
  }

  /**
   * Exactly one tab button is marked selected. Blur is requested for every tag other than
   * "Weather".
   */
  public void onTabChanged(String tabId)
  {
    this.weatherTab.setSelected(tabId.equals("Weather"));
    this.huangLiTab.setSelected(tabId.equals("HuangLi"));
    this.sceneTab.setSelected(tabId.equals("Scene"));
    this.moreTab.setSelected(tabId.equals("More"));
    onTabTagChanged(tabId);
    String str = "Weather";
    boolean bool = !tabId.equals(str);
    applyBlur(this.blurSwitcher, this.blurMask, Boolean.valueOf(bool));
  }

  /**
   * Empty hook, called from onTabChanged and onResume.
   */
  public void onTabTagChanged(String tabTag)
  {
  }

  /**
   * Maps alpha to a black mask alpha between 0 and 180 for inputs from 0 to 1. For example, 0.5
   * gives (int)90.0 = 90.
   */
  public void setBlurAlpha(float alpha)
  {
    this.blurMask.setVisibility(View.VISIBLE);
    this.blurMask.setBackgroundColor(Color.argb((int)(180.0F * alpha), 0, 0, 0));
  }

  /**
   * Removes a dot badge first, then reuses or creates the count view. A count from 1 to 99 shows
   * the number, above 99 shows "99+" (for example, 150), and 0 or below removes the badge.
   */
  public void setCountBadge(int count)
  {
    ViewGroup tabLayout = (ViewGroup)findViewById(R.id.tab_scene_layout);
    View dotBadge = tabLayout.findViewById(R.id.tab_scene_new_flag);
    if (dotBadge != null && (dotBadge instanceof ImageView))
      tabLayout.removeView(dotBadge);
    TextView badge = (TextView)tabLayout.findViewById(R.id.tab_scene_new_flag);
    if (badge == null)
    {
      badge = (TextView)createCountBadgeView();
      tabLayout.addView(badge);
    }
    if (count > 0)
      badge.setText(count <= 99 ? String.valueOf(count) : "99+");
    else
      tabLayout.removeView(badge);
  }

  /**
   * Loads the background first when the controller has no current bitmap, so there is something to
   * blur. wallpaperController must actually be a ModuleController, as onCreate sets it.
   */
  public void applyBlur(BlurImageSwitcher switcher, View mask, Boolean blur)
  {
    ModuleController aController;
    aController = (ModuleController)wallpaperController;
    if (aController.getCurrentBitmap() == null){
   	 this.updateBlurBackground();
    }
    wallpaperController.applyBlur(switcher, mask, blur.booleanValue());
  }
  /**
   * Entry point for switching tabs without widget analytics, because fromWidget is false.
   */
  public void switchToTab(String action)
  {
    switchToTabForAction(action, false);
  }

  /**
   * Adds the badge only if none is present and removes it only if one exists, so repeated calls
   * leave at most one badge.
   */
  public void setNewBadge(boolean show)
  {
    ViewGroup tabLayout = (ViewGroup)findViewById(R.id.tab_more_layout);
    if (show)
    {
      if (tabLayout.findViewById(R.id.tab_new_flag) == null)
        tabLayout.addView(createNewBadgeView());
    }
    else
    {
      View badge = tabLayout.findViewById(R.id.tab_new_flag);
      if (badge != null)
        tabLayout.removeView(badge);
    }
  }

  public void updateBlurBackground()
  {
    wallpaperController.updateBackground(this.blurSwitcher, getWindowManager().getDefaultDisplay());

  }

  /**
   * Removes only an ImageView dot badge and leaves a count badge in place.
   */
  public void removeDotBadge()
  {
    ViewGroup tabLayout = (ViewGroup)findViewById(R.id.tab_scene_layout);
    View badge = tabLayout.findViewById(R.id.tab_scene_new_flag);
    if ((badge != null) && ((badge instanceof ImageView)))
      tabLayout.removeView(badge);
  }

  /**
   * Replaces any count badge with a dot. When show is false the dot is removed as well, which
   * leaves the Scene tab with no badge.
   */
  public void setDotBadge(boolean show)
  {
    ViewGroup tabLayout = (ViewGroup)findViewById(R.id.tab_scene_layout);
    View badge = tabLayout.findViewById(R.id.tab_scene_new_flag);
    if ((badge != null) && ((badge instanceof TextView)))
      tabLayout.removeView(badge);
    ImageView dot = (ImageView)tabLayout.findViewById(R.id.tab_scene_new_flag);
    if (dot == null)
    {
      dot = (ImageView)createDotBadgeView();
      tabLayout.addView(dot);
    }
    if (!show)
      tabLayout.removeView(dot);
  }
}
