/*
 * Routes system broadcasts to widget, weather and push work, first making sure the time service is
 * running. Unlock and connectivity changes do network work only when a network is available.
 * Screen off and on switch the time service's ticker. Changes to the clock, date or timezone
 * restart the service and reload alarms, reminders and widgets. Any exception is caught and
 * printed, so the receiver always returns normally.
 */
package com.ralrazo.Widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ralrazo.UI.baidu.push.PushInfoChecker;
import com.ralrazo.Widget.astro.WidgetAstroBaseProvider;
import com.ralrazo.skincache.LoadingManager;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.util.ComfunHelp;

public class StartupReceiver extends BroadcastReceiver {
	
	protected boolean running = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			try {
				String action = intent.getAction();
				context = ComfunHelp.getAppContext(context);
				TimeService.startSafely(context);
				LoadingManager lm = LoadingManager.getInstance(context);
				if (Intent.ACTION_USER_PRESENT.equals(action)) {
					if (HttpToolKit.isNetworkAvailable(context)) {
						System.out.println("Intent.ACTION_USER_PRESENT");
						// The widget load runs on its own thread because onReceive runs on the
						// main thread.
						WidgetLoadThread ltd = new WidgetLoadThread(this, lm, context);
						ltd.start();
						
						PushInfoChecker pc = new PushInfoChecker(context);
						pc.checkPushInfo();
					}
				} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
					// Screen off sends action 160, which switches AlarmTicker to its sleep tick.
					// Screen on sends action 100, which redraws the widgets and then picks the
					// minute tick or the sleep tick.
					TimeService.requestControlUpdate(context);
				} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
					TimeService.requestUpdate(context, 0);
					WidgetAstroBaseProvider.requestRefresh(context, 0);
				} else if (Intent.ACTION_TIMEZONE_CHANGED.equals(action) ||
						Intent.ACTION_DATE_CHANGED.equals(action) ||
						Intent.ACTION_TIME_CHANGED.equals(action)) {
					WidgetHelper.restartTimeService(context);

					// requestReload sends action 90, which reschedules the weather alarms.
					// refreshWeather sends action 70, which refreshes the JieQiReminder.
					TimeService.requestReload(context);
					TimeService.refreshWeather(context);
					//时间改变主动更新一下Widget显示
					TimeService.requestUpdate(context, 0);
				}  else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    if (HttpToolKit.isNetworkAvailable(context)) {
                        // The false argument asks for an unforced city update. The weather request
                        // broadcast below passes true.
                        WidgetUtils.updateWeatherCities(context, false);
                        WidgetAstroBaseProvider.requestRefresh(context, 0);

                        PushInfoChecker pc1 = new PushInfoChecker(
                                context);
                        pc1.checkPushInfo();
                    }
                }else if ("com.nd.calendar.ACTION_HOST_CHANGED".equals(action)) {
					WidgetAstroBaseProvider.requestRefresh(context, 0);
				} else if ("nd.pandahome.weather.request".equals(action)) {
					WidgetUtils.updateWeatherCities(context, true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
