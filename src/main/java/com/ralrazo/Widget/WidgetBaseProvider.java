/*
 * Shared base for the home-screen widget providers. Each subclass fixes a size index into
 * sizeNames and serverKeys and supplies its component, its renderer and a single update thread.
 * The enable, disable and update callbacks store a 0/1 flag per size in the widgeFileName
 * preferences. Refresh and unlock broadcasts check that flag and apply the ref_action sub-command,
 * then refreshTask either wakes the live update thread or starts a new one. Static fields such as
 * alpha and the update counters are shared by all providers in the process.
 */
package com.ralrazo.Widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import com.ralrazo.Widget.skin.SkinManager;
import com.nd.calendar.util.ComfunHelp;

public abstract class WidgetBaseProvider extends AppWidgetProvider {

	/**
	 * This array shares its indexing with serverKeys, so position i in both must describe the same
	 * widget size.
	 */
	static final String[] sizeNames = {"4x1", "4x2", "5x1", "5x2"};
	/**
	 * -1 means not loaded yet. onReceive then reads alpha_weather from the widget_alpha
	 * preferences, defaulting to 50, and ref_action 14 overwrites the value from the intent.
	 */
	public static int alpha = -1;	//不透明度
	
	final static SparseArray<Intent> sizeMap = new CalendarWidgetIntentMap();
	final static SparseArray<Intent> alphaMap = new WidgetIntentMap5x();
	
	protected Context context;
	/**
	 * These statics only feed the rate log in updateWidgets; a firstUpdateTime of 0 means no
	 * update has been counted yet.
	 */
	private static long lastUpdateTime = 0l;
	private static long firstUpdateTime = 0l;
	private static int updateCount = 0;
	//在class中区分插件的类型:0:4x1  1:4x2  2:5x1  3:5x2
	int index = 0;
	/**
	 * A key holds 1 when widgets of that size are enabled and 0 otherwise. Index 0 (4x1) maps to
	 * widgeTwoServer and index 1 (4x2) to widgeOneServer.
	 */
	private final static String[] serverKeys = {
			"widgeTwoServer",
			"widgeOneServer",
			"widget5x1Server",
			"widget5x2Server"
	};

	public WidgetBaseProvider() {
		// The constructor calls an abstract method, so a subclass's getSizeIndex must not rely on
		// its own fields, which are not yet initialized at that point.
		index = getSizeIndex();
	}

	/**
	 * ref_action 7 sets this flag and nothing in this class resets it. While it is true,
	 * refreshTask calls requestUpdate instead of queueUpdate on a live thread.
	 */
	private boolean refreshing = false;
	protected Handler handler = new WidgetProviderHandler(this);
	protected WidgetUpdateCallback callback = new WidgetViewUpdater(this);

	/**
	 * Refreshes only the 4x1 and 4x2 widgets whose flag is set and returns whether either flag was
	 * set. Example: the first call at t=0 only stores firstUpdateTime. The third call at t=120 s
	 * raises updateCount to 2 and logs a rate of 120/2 = 60 s.
	 */
	public static boolean updateWidgets(Context context, int updateAction) {
		SharedPreferences settings = WidgetUtils.getPrefs(context, "widgeFileName");
		int server = settings.getInt("widgeTwoServer", 0);
		int server1 = settings.getInt("widgeOneServer", 0);
		boolean enabled = server != 0 || server1 != 0;
		if (enabled) {
			long now = System.currentTimeMillis();
			if (firstUpdateTime == 0l) {
				firstUpdateTime = now;
				updateCount = 0;
			} else {
				// The counter is incremented before the division, so updateCount is at least 1
				// there and the rate cannot divide by zero.
				++updateCount;
				Log.d("UPDATE", "Weather widget update  [Last time: " + (now - lastUpdateTime)/1000 + "s ago, Rate: " 
						+ (now - firstUpdateTime)/1000/updateCount + "s once]");
			}
			lastUpdateTime = now;
		    if (server != 0) {
		        WidgetUtils.sendRefreshToClass(context, updateAction, CalendarTwoWidgetProvider.class);
		        WidgetUtils.reportWidgetDesk(context, sizeNames[0]);
		    }
		    if (server1 != 0) {
		        WidgetUtils.sendRefreshToClass(context, updateAction, CalendarOneWidgetProvider.class);
		        WidgetUtils.reportWidgetDesk(context, sizeNames[1]);
		    }
	    }
	    return enabled;
	}

	public static boolean hasServers(Context context) {
		SharedPreferences settings = WidgetUtils.getPrefs(context, "widgeFileName");
		int server = settings.getInt("widgeTwoServer", 0);
		int server1 = settings.getInt("widgeOneServer", 0);
		int server2 = settings.getInt("widget5x1Server", 0);
		int server3 = settings.getInt("widget5x2Server", 0);
		return (server != 0 || server1 != 0 || server2 != 0 || server3 != 0);
	}

	protected abstract int getSizeIndex();
	protected abstract ComponentName getComponentName(Context context);
	
	//设置插件更新的线程
	protected abstract void setUpdateTask(WidgetUpdateThread r);

	/**
	 * Writes the flag through this.context, so callers must set context first, as onEnabled,
	 * onDisabled and onUpdate do. It then sends TimeService action 40.
	 */
	protected void saveEnabled(boolean enabled) {
		int server = enabled ? 1 : 0;
		SharedPreferences settings = WidgetUtils.getPrefs(context, "widgeFileName");
		settings.edit().putInt(serverKeys[index], server).commit();
		TimeService.refreshWidgets(context);
	}
	
	// 根据插件大小、皮肤在当前文件夹下的路径、是否是资源文件、插件大小名 加载皮肤 
	SkinManager renderWidget(Context context,int num) {
		SkinManager renderer = createRenderer();
		// The skin loads from the skin1/ subfolder of the current skin path. The returned layout
		// id goes to the handler as message 5.
		int layoutId = renderer.loadSkin(context, WidgetHelper.getWidgetSkinPath(context), WidgetHelper.isDefaultSkin(context), 
				          					sizeNames[num], "skin1/");
		handler.sendMessage(handler.obtainMessage(5, layoutId, 0));
		
		return renderer;
	}

	protected abstract WidgetUpdateThread getUpdateTask();
	
	protected abstract SkinManager createRenderer();

	/**
	 * synchronized on this instance so two calls cannot both find no live thread and start two
	 * updaters. Example: a live thread with refreshing false gets queueUpdate, while a missing or
	 * finished thread is replaced by a new one built with this size index and callback.
	 */
	synchronized void refreshTask(Context context) {
		WidgetUpdateThread updaterTask = getUpdateTask();
		if (updaterTask != null && updaterTask.isAlive()) {
			if (refreshing) {
				updaterTask.requestUpdate();
			} else {
				updaterTask.queueUpdate();
			}
		} else {
			updaterTask = new WidgetUpdateThread();
			updaterTask.initialize(context, index, callback);
			setUpdateTask(updaterTask);
			updaterTask.start();
		}
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		this.context = ComfunHelp.getAppContext(context);
		// When the last widget of this size is removed, the flag drops to 0 and the service stops
		// if no widget of any size remains.
		saveEnabled(false);		
		TimeService.restartIfNeeded(context);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		this.context = ComfunHelp.getAppContext(context);
		saveEnabled(true);
		if (WidgetHelper.isPandaSkinWithTheme(this.context)) {
			WidgetHelper.askPandaTheme(this.context);
		}
		TimeService.requestControlRefresh(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// The service starts before the null check, so even a null intent keeps it running.
		TimeService.startSafely(context);
		if (intent == null)
			return;
		this.context = ComfunHelp.getAppContext(context);
		String action = intent.getAction();

		try {
			int refAction = intent.getIntExtra("ref_action", 0);
			// Broadcasts with ref_action 12 or 13 end here, before any preference is read.
			if (refAction == 12 || refAction == 13) {
				return;
			}
			boolean refresh = action.equals("com.ralrazo.appwidget.refresh");
			if (refresh || Intent.ACTION_USER_PRESENT.equals(action)) {
				SharedPreferences settings = WidgetUtils.getPrefs(this.context, "widgeFileName");
				String key = serverKeys[index];
				
				// 从无到有的处理, 极端条件
				int enabled = settings.getInt(key, 0);
				// If the flag was never written but the widget manager still lists ids for this
				// component, the flag is restored to 1 so rendering goes ahead.
				if (enabled == 0) {
				    if (!settings.contains(key)) {
				        AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.context);
				        ComponentName widgetComponent = getComponentName(this.context);
				        int[] widgetIds = widgetManager.getAppWidgetIds(widgetComponent);
				        if (widgetIds != null && widgetIds.length > 0) {
				            enabled = 1;
				            settings.edit().putInt(key, enabled).commit();
				        }
				    }
				}
				
				// 更新渲染线程
				if (enabled == 1) {
	                if (refresh) {
	                    switch (refAction) {
	                        // 更新天气数据
	                        case 2:
	                        	boolean forceUpdate = false;
	                        	WidgetUtils.updateWeatherCities(this.context, forceUpdate);
	                            break;
	                        case 6:
	                            int hotArea = intent.getIntExtra("hot_area", -1);
	                            handler.sendMessage(handler.obtainMessage(2, hotArea, 0));
	                            return;
	                        case 7:
	                        	refreshing = true;
	                        	break;
	                        case 14:
	                            alpha = intent.getIntExtra("ref_alpha", -1);
	                            Log.d("ALPHA","更新" + sizeNames[index] + "天气插件透明度: " + alpha + "%");
	                            break;
	                        default:
	                            break;
	                    }
	                }

	                // ref_action 1 skips the redraw. Every other value that gets this far,
	                // including 0 for plain refreshes and unlock, reaches refreshTask.
	                if (refAction != 1 ) {
		                Log.d("UPDATE", "WidgetProvider[" +  sizeNames[index] + "]  Action= " + action);
		                if(alpha == -1){
		                    SharedPreferences value = context.getSharedPreferences("widget_alpha",context.MODE_PRIVATE);
		                    alpha = value.getInt("alpha_weather", 50);
		                }
		                Log.d("WidgetProvider[" +  sizeNames[index] + "]", "Action= " + action);
						//渲染插件的代码
	                	refreshTask(this.context);
	                }
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		this.context = ComfunHelp.getAppContext(context);
		// onUpdate marks this size as enabled on every system update, so the flag recovers even if
		// onEnabled was missed.
		saveEnabled(true);
		TimeService.startSafely(context);
		//设置界面
		refreshTask(this.context);
	}
}
