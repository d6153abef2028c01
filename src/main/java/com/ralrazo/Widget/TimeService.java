/*
 * Long-running service at the center of the widget machinery. Other components start it with
 * intents whose integer extra action_type selects a task, and handleIntent dispatches that task.
 * On creation it registers the screen/unlock receiver and the storage-mount receiver, migrates the
 * saved widget city, refreshes widget state, reminders and weather alarms, moves to the foreground
 * and starts the minute ticker. On destruction it unregisters those receivers, sets a wakeup alarm
 * 30 seconds ahead that starts it again, and restarts at once if a widget existed when it was
 * created.
 */
package com.ralrazo.Widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.Control.AlarmScheduler;
import com.ralrazo.Control.AlarmTicker;
import com.ralrazo.Control.JieQiReminder;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Control.UpdateWeatherService;
import com.ralrazo.Widget.PandaHome.Receiver.SDIntentReceiver;
import com.ralrazo.Widget.PandaHome.WidgetPandaBaseProvider;
import com.ralrazo.Widget.notification.WeatherNotifier;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.module.GpsSeverModule;
import com.nd.calendar.module.IGpsSeverModule;

public class TimeService extends WidgetBaseService {
	/**
	 * Screen on and off broadcasts reach only receivers registered in code, so this receiver is
	 * registered here rather than relying on a declared one.
	 */
	protected StartupReceiver startupReceiver = null;
	protected SDIntentReceiver sdReceiver = null;
	/**
	 * Set once in onCreate from whether any widget exists; onDestroy uses it to decide on an
	 * immediate restart.
	 */
	private boolean needsRefresh = false;
	private IGpsSeverModule gpsModule = null;
	private boolean locating = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			Log.d("TimeService", "onCreate");
			startupReceiver = new StartupReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			intentFilter.addAction(Intent.ACTION_USER_PRESENT);
			registerReceiver(startupReceiver, intentFilter);
			
			sdReceiver = new SDIntentReceiver();
			IntentFilter sdntentFilter = new IntentFilter();
			sdntentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
			sdntentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			// Media mount broadcasts carry a file: URI, so without this data scheme the filter
			// would match none of them.
			sdntentFilter.addDataScheme("file");
			registerReceiver(sdReceiver, sdntentFilter);
			
			copyCityPreference();
			WidgetUtils.refreshWidgetState(this);
			needsRefresh = WidgetHelper.hasAnyWidget(this);
			JieQiReminder.getInstance().refreshAsync(this);
			
			AlarmScheduler.getInstance().scheduleInBackground(this);

			enableForeground();
		} catch (Exception e){
			e.printStackTrace();
		}
		
		// reload alarm
		AlarmTicker.scheduleMinuteTick(getApplicationContext());
	}

	@Override
	public void onDestroy() {
		Log.d("TimeService", "onDestroy");
		if (startupReceiver != null) {
			unregisterReceiver(startupReceiver);
		}
		
		if (sdReceiver != null) {
			unregisterReceiver(sdReceiver);
		}	

		stopForegroundCompat(1);

		// The alarm points back at this service, so the service returns after 30 seconds even
		// without the immediate restart below. This includes a stop from restartIfNeeded.
		scheduleAlarm(this);
		if (needsRefresh) {
			broadcastRefresh();
			TimeService.startSafely(this);
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		handleIntent(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// handleIntent runs before the base call, and the value the base class returns sets the
		// restart policy.
		handleIntent(intent);
		return super.onStartCommand(intent, flags, startId);
	}

	private void scheduleAlarm(Context ctx) {
		AlarmManager mgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi = alarmIntent(ctx);
		// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
		mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 30000, pi);
	}

	private PendingIntent alarmIntent(Context ctx) {
		Intent i = new Intent(ctx, TimeService.class);
		// A fixed request code with FLAG_UPDATE_CURRENT makes each call yield an equal
		// PendingIntent, so set() replaces any earlier pending restart instead of adding one.
		// FLAG_IMMUTABLE is required on recent Android releases.
		PendingIntent pi = PendingIntent.getService(ctx, 5682, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		return pi;
	}

	/**
	 * One-time migration. Widget_CityID is copied from the calendarSet preferences into the widget
	 * preferences only when the widget file lacks the key and the other file has it, so a city
	 * already chosen for the widgets is kept.
	 */
	void copyCityPreference() {
	    try {
	    	Context context=getApplicationContext();
	        SharedPreferences widgeSettings = WidgetUtils.getPrefs(context, "widgeFileName");
	        if (!widgeSettings.contains("Widget_CityID")) {
	            // copy save from unified module
	            SharedPreferences moduleSettings = WidgetUtils.getPrefs(context, "calendarSet");
	            if (moduleSettings.contains("Widget_CityID")) {
					// The -1 default is never used because contains() was checked first; commit
					// writes synchronously on this thread.
					widgeSettings.edit().putInt("Widget_CityID", moduleSettings.getInt("Widget_CityID", -1)).commit();
	            }
	        }   
	    } catch (Exception e) {

	    }
	}
	
	public static final void start(Context context) {
		context.startService(new Intent(context, TimeService.class));
	}
	
	public static final void startSafely(Context context) {
		if (context != null) {
			start(context);
		}
	}

	/**
	 * This only stops the service, and only when no widget is placed. Stopping still runs
	 * onDestroy, which sets the 30-second alarm that starts the service again.
	 */
	public static final void restartIfNeeded(Context context) {
		if (!WidgetHelper.hasAnyWidget(context)) {
			stop(context);
		} 
	}

	public static final void updateCity(Context context, int cityId) {
		// Non-positive ids are dropped here and checked again in handleIntent.
		if (cityId > 0) {
			Intent intent = new Intent(context, TimeService.class);
			intent.putExtra("action_type", 50);
			intent.putExtra("city_id", cityId);
			context.startService(intent);
		}
	}

    public static final void requestLocate(Context context) {
        Intent intent = new Intent(context, TimeService.class);
		intent.putExtra("action_type", 30);
		context.startService(intent);
    }

    public static final synchronized void refreshWidgets(Context context) {
        Intent intent = new Intent(context, TimeService.class);
        intent.putExtra("action_type", 40);
        context.startService(intent);
    }

	public static final void refreshWeather(Context context) {
		Intent intent = new Intent(context, TimeService.class);
		intent.putExtra("action_type", 70);
		context.startService(intent);
	}

    public static final void setWidgetSkin(Context context, String path) {
    	Intent intent = new Intent(context, TimeService.class);
    	intent.putExtra("action_type", 110);
    	intent.putExtra("widget_skin", path);
    	context.startService(intent);
    }

    public static final void setFollowPanda(Context context, boolean followPanda) {
    	Intent intent = new Intent(context, TimeService.class);
    	intent.putExtra("action_type", 120);
    	intent.putExtra("follow_panda", followPanda);
    	context.startService(intent);
    }

    public static final void requestReload(Context context) {
    	Intent intent = new Intent(context, TimeService.class);
    	intent.putExtra("action_type", 90);
    	context.startService(intent);
    }

    public static final void requestControlRefresh(Context context) {
        Intent intent = new Intent(context, TimeService.class);
        intent.putExtra("action_type", 150);
        context.startService(intent);
    }
    
    public static final void requestControlUpdate(Context context) {
        Intent intent = new Intent(context, TimeService.class);
        intent.putExtra("action_type", 160);
        context.startService(intent);
    }    

	public static final void requestUpdate(Context context, int updateAction) {
        Intent intent = new Intent(context, TimeService.class);
		intent.putExtra("action_type", 100);
		intent.putExtra("update_action", updateAction);
		// updateAction goes to WidgetUtils.refreshWidgetsByType; handleIntent falls back to 0 when
		// the extra is missing.
		context.startService(intent);
	}
	
	public static final void stop(Context context) {
		context.stopService(new Intent(context, TimeService.class));
	}
	
	private synchronized void locateByGps() {
        // The locating flag blocks overlapping runs; it is cleared here once a run ends.
        if (!this.locating) {
            // With no network the method returns without setting the flag, so a later request can
            // try again.
            if (HttpToolKit.isNetworkAvailable(getApplicationContext())) {
	            if (this.gpsModule == null) {
	                this.gpsModule = new GpsSeverModule(getApplicationContext());
	            }
	
	            this.locating = true;
	            // When GPS is off nothing is located and the flag is cleared straight away.
	            if (this.gpsModule.GetGpsOpenState()) {
	                LocationInfo info = new LocationInfo();
	                info.setCityCode("000000000");
	                info.setCityName("自动定位");
	                info.setLocationType(2);
	                // The city is saved through the user module. Only when that succeeds does a
	                // weather update start, using the city id read back from info after the call.
	                boolean state = ModuleController.getInstance(getApplicationContext())
	                        .getUserModule()
	                        .setLocationCity(this, info);
	                if (state) {
	                    UpdateWeatherService.startUpdate(getApplicationContext(),
	                            info.getCityId(), info.getCityCode(), true);
	                }
	                this.locating = false;
	            } else {
	                this.locating = false;
	            }
            }
        }
    }
	
	void handleIntent(Intent intent) {
		if (null != intent) {
			// -1 marks an intent without action_type, such as the plain start() intent or the
			// restart alarm; those intents only ensure the service is running.
			int action = intent.getIntExtra("action_type", -1);
			if (action != -1) {
				switch (action) {
				// Action 50 saves the widget city and starts a weather update. When startUpdate
				// returns false, the city name from the weather module is sent with
				// broadcastWeatherToPandaHome instead. Widgets and the weather notification are
				// refreshed in both cases.
				case 50: {
					int cityId = intent.getIntExtra("city_id", -1);
					if (cityId > 0) {
						Context context = getApplicationContext();
		            	SharedPreferences settings = WidgetUtils.getPrefs(context, "widgeFileName");
		                SharedPreferences.Editor editor = settings.edit();
		                editor.putInt("Widget_CityID", cityId);
		                editor.commit();

		                boolean needBroadcast = UpdateWeatherService.startUpdate(context, cityId, "", false);
	                	if (!needBroadcast) {
		            		try {
								String city = ModuleController.getInstance(context).getWeatherModule()
										.getCityNameByID(context, cityId);
		            			WidgetHelper.broadcastWeatherToPandaHome(context, city, null);
		            		} catch (Exception e) {
								e.printStackTrace();
		            		}
	                	}
		                WidgetUtils.sendRefresh(context, 5);

						WeatherNotifier.getInstance().refreshNotification(context);
					}
				}
				break;
				// Action 40 only rebuilds the weather notification.
				case 40:
					WeatherNotifier.getInstance().refreshNotification(getApplicationContext());
					break;
				case 70:
		            JieQiReminder.getInstance().refreshAsync(this);
		            break;
				// the 7:30 / 19:30 weather alarm: update the cities, then set the next alarm
				case 80:
					WidgetUtils.updateWeatherCities(getApplicationContext(), false);
					AlarmScheduler.getInstance().scheduleInBackground(this);
					break;
				// the weather-alarm setting or the clock changed: set the alarm again
				case 90:
					AlarmScheduler.getInstance().scheduleInBackground(this);
					break;
				case 110: {
					String skinPath = intent.getStringExtra("widget_skin");
					if (!TextUtils.isEmpty(skinPath)) {
						// A path starting with '/' is passed as a storage file path (isSdcard
						// true) and any other path as false; an empty or missing path resets the
						// skins.
						boolean isSdcard = skinPath.startsWith("/");
						WidgetHelper.savePandaSkin(this, skinPath, isSdcard);
					} else {
						WidgetHelper.resetSkins(this);
					}
				}
				break;
				case 120: {
					boolean followPanda = intent.getBooleanExtra("follow_panda", false);
					WidgetHelper.savePandaSkinWithTheme(this, followPanda);
					}
				break;
				case 30:
				    locateByGps();
				    break;
				case 100:
					int updateAction = intent.getIntExtra("update_action", 0);
					// When refreshWidgetsByType returns true the minute tick is scheduled;
					// otherwise the ticker switches to the sleep tick.
					if (WidgetUtils.refreshWidgetsByType(getApplicationContext(), updateAction)) {
						AlarmTicker.scheduleMinuteTick(getApplicationContext());
					} else {
						AlarmTicker.scheduleSleepTick(getApplicationContext());
					}
					break;
				case 140: {
					int type = intent.getIntExtra("type", -1);
					// Only types 0 and 1 are accepted. id defaults to -1 and state to false when
					// their extras are missing.
					if (type >= 0 && type <= 1) {
						int id = intent.getIntExtra("id", -1);
						boolean state = intent.getBooleanExtra("state", false);
						WidgetPandaBaseProvider.updateWidgetIds(getApplicationContext(), type, id, state);
					}
				} 
				break;
				case 60: {
					//处理闹钟
					JieQiReminder.getInstance().handleAlarm(this, intent);
				}
				break;
				case 130:
					 // force_update defaults to false when the extra is absent.
					 WidgetUtils.updateWeatherCities(getApplicationContext(), intent.getBooleanExtra("force_update", false));
					 break;
				//开启去定时器
				case 150:
					AlarmTicker.scheduleMinuteTick(getApplicationContext());
					break;
				//关闭定时器
				case 160:
					AlarmTicker.scheduleSleepTick(getApplicationContext());
					break;
				default:
					break;
				}
			}
		}
	}

	
}
