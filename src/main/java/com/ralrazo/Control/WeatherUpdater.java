/*
 * Single shared coordinator for weather updates. The updateWeatherBy* methods queue a request on a
 * WeatherUpdateThread worker, making a new worker when none is alive and uninterrupted, then start
 * it or wake it if it is waiting. Location updates read a city from the user module and ask
 * MyLocation with a LocationCallback; updateWithLocation resolves a result on a fresh thread
 * through CityResolveTask. The updating flag, its start time and the retry count are guarded by
 * lock and cleared by setRunning(false) or after two minutes in isUpdating. Status goes out as
 * broadcasts carrying id and state extras.
 */
package com.ralrazo.Control;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.CommData.NameCodeAlias;
import com.nd.calendar.module.GpsSeverModule;
import com.nd.calendar.module.IGpsSeverModule;
import com.nd.calendar.module.gps.LocManager.Result;
import com.nd.calendar.module.gps.MyLocation;
import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.FileHelp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherUpdater {
	private final String tag = "UpdateWeatherControler";
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static WeatherUpdater instance = null;
	private MyLocation locator;
	Context appContext;
	private long lastUpdateTime;
	/**
	 * Guards updating, lastUpdateTime and retryCount inside setRunning and isUpdating.
	 */
	private Object lock;
	Handler handler;

	private WeatherUpdateThread updateThread;

	IGpsSeverModule gpsModule = null;
	AdControl cityModule = null;

	private boolean updating = false;

	int retryCount = 0;
	int requestId = -1;
	/** The first city whose widget weather was last cleared, so it is cleared only once. */
	int lastClearedCityId = -1;

	/**
	 * Each dependency is built in its own try, so one that fails leaves its field null while the
	 * others still load. The null checks on locator below rely on that.
	 */
	private WeatherUpdater(Context context) {
		updateThread = null;
		updating = false;
		retryCount = 0;
		lastUpdateTime = System.currentTimeMillis();
		lock = new Object();
		requestId = -1;
		handler = new UpdateMessageHandler(this);
		appContext = ComfunHelp.getAppContext(context);
		try {
			locator = new MyLocation(context);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (ExceptionInInitializerError e) {
			e.printStackTrace();
		}
		try {
			gpsModule = new GpsSeverModule(context);
		} catch (ExceptionInInitializerError e) {
			e.printStackTrace();
		}
		try {
			this.cityModule = ModuleController.getInstance(appContext);
		} catch (ExceptionInInitializerError e) {
			e.printStackTrace();
		}
	}

	public static WeatherUpdater getInstance(Context _context) {
		if (instance == null) {
			instance = new WeatherUpdater(_context);
		}
		return instance;
	}

	/**
	 * 从 SD 卡上的测试文件读取位置信息。
	 * 
	 * @param result
	 *            在未能读取测试位置信息的情况下，返回此参数
	 */
	Result loadTestLocation(Result result) {
		// All six keys must be present. A missing key throws before result is replaced, so the
		// caller's fallback comes back unchanged, as it also does when no JSON object is read.
		JSONObject json = FileHelp.getJsonObjectFromContentOfFile(getLocationFilePath());
		if (json != null) {
			Result r = new Result();
			try {
				r.latitude = json.getDouble("latitude");
				r.longitude = json.getDouble("longitude");
				r.province = json.getString("province");
				r.city = json.getString("city");
				r.district = json.getString("district");
				r.address = json.getString("address");
				result = r;
				Log.d("LocationTest", "Using test location info from sd card now!");
			} catch (JSONException e) {
				e.printStackTrace();
				Log.d("LocationTest", "use test location fail!");
			}
		}
		return result;
	}

	private String getLocationFilePath() {
		return FileHelp.getSDPath() + "/location.txt";
	}

	final boolean hasTestLocationFile() {
		return FileHelp.isExist(getLocationFilePath());
	}

	final boolean isUpdating() {
		synchronized (lock) {
			// An updating flag older than 120000 ms counts as stale. If it was set at 0 and is
			// checked at 121000, it is cleared, retryCount is broadcast with state 0 when
			// non-zero, and false is returned.
			if (updating
					&& (System.currentTimeMillis() - lastUpdateTime > 120000l)) {
				updating = false;
				if (retryCount > 0) {
					sendUpdateBroadcast(retryCount, 0);
				}
				retryCount = 0;
			}
			return updating;
		}
	}

	String findCityCode(String province, String city) {
        if (TextUtils.isEmpty(city)) {
            return null;
        }

        ArrayList ns_city = new ArrayList();
        ModuleController.getInstance(appContext).getCoustoModule().GetCityByName(city, ns_city);
        // No candidate for the city name gives null.
        if (ns_city.isEmpty()) {
            return null;
        }
        else if (!TextUtils.isEmpty(province)) {
            for (Object item : ns_city) {
                NameCodeAlias nameCodeAlias = (NameCodeAlias) item;        
                // Returns the alias of the first candidate whose name is a prefix of province, so
                // name "Hebei" matches "Hebei Province". When nothing matches, the method falls
                // through to null.
                if (province.startsWith(nameCodeAlias.getName())) {
                	return nameCodeAlias.getAlias();
                }             
            }
        }
        else {
        	// Without a province, the first candidate is taken.
        	return ((NameCodeAlias)ns_city.get(0)).getAlias();
        }
		return null;
	}

	void sendUpdateBroadcast(int id, int which) {
		Intent intent = new Intent("com.ralrazo.action.UPDATE_WEATHER");
		intent.putExtra("id", id);
		intent.putExtra("state", which);
		appContext.sendBroadcast(intent);
	}

	public void stopUpdate() {
		try {
            // A waiting worker is left alone with its queue. Location is stopped either way, and
            // errors are dropped.
            if (updateThread != null && !updateThread.isWaiting()) {
                updateThread.interrupt();
                updateThread.clearRequests();
            }
            stopLocation();

        } catch (Exception ex) {			
		}
	}

	void requestLocationCity(int id) {
		LocationInfo location = ModuleController.getInstance(appContext).getUserModule().getLocationCity(appContext,id);
		locateAndUpdate(location);
	}

	public void updateWeatherByName(int id, String plcId, String code) {
		updateWeatherByNameForced(id, plcId, code, false);
	}

	public void updateWeatherByNameForced(int id, String plcId, String cityName, boolean autoSave) {
        // The worker is replaced when it is null, has not been started, has ended or was
        // interrupted; the request then goes into the current worker's queue before it is run.
        if (!isWorkerAlive()) {
            updateThread = new WeatherUpdateThread(this);
        }
        updateThread.enqueueRequest(id, plcId, cityName, autoSave);
        ensureWorkerRunning();
	}
    
    public void updateWeatherByCity(int id, String plcId, boolean isDefault) {

        if (!isWorkerAlive()) {
            updateThread = new WeatherUpdateThread(this);
        }
        updateThread.requestUpdate(id, plcId, isDefault);
        ensureWorkerRunning();
    }
    
    public void updateWeatherByCityForced(int id, String plcId, boolean isDefault, boolean byServer) {

        if (!isWorkerAlive()) {
            updateThread = new WeatherUpdateThread(this);
        }
        updateThread.requestUpdateFirst(id, plcId, isDefault, byServer);
        ensureWorkerRunning();
    }

	private void locateAndUpdate(LocationInfo location) {
		// Does nothing when the locator failed to build or no city is given.
		if (locator != null && location != null) {
			// For this fixed code, a state-1 broadcast goes out for the city before the locator is
			// queried.
			if (location.getCityCode().equals("000000000")) {
				sendUpdateBroadcast(location.getId(), 1);
			}
			locator.getLocation(appContext, new LocationCallback(this,location));
		}
	}
	

	void updateWeather(LocationInfo location) {
		locateAndUpdate(location);
	}



	void updateWithLocation(LocationInfo location,Result result) {
        // Each call starts its own thread, so city resolution never runs on the caller's thread.
        new Thread(new CityResolveTask(this, result, location)).start();
	}


	public void stopLocation() {
		try {
			this.setRunning(false);
			if (locator != null) {
				locator.stop();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Works as a try-start. It returns true only when switching from idle to updating, which also
	 * stamps lastUpdateTime; a first true call gives true and a second gives false. Setting false
	 * stops the locator, resets retryCount and returns false.
	 */
	boolean setRunning(boolean running) {
		boolean start = false;
		synchronized (this.lock) {
			if (running && this.updating) {
				start = false;
			} else {
				this.updating = running;
				if (this.updating) {
					this.lastUpdateTime = System.currentTimeMillis();
				}
				if (!this.updating) {
					if (this.locator != null) {
						this.locator.stop();
					}
					this.retryCount = 0;
				}
				start = this.updating;
			}
		}
		return start;
	}
	
	private boolean isWorkerAlive() {
        return (updateThread != null && updateThread.isAlive() && !updateThread.isInterrupted());
	}
	
	private void ensureWorkerRunning() {

        if (updateThread != null) {
            // A worker that is not alive is started. A live worker is woken only if it is waiting;
            // otherwise nothing is done.
            if (!updateThread.isAlive()) {
                updateThread.start();
            }
            else if (updateThread.isWaiting()) {
                updateThread.wakeUp();
            }
        }
	}

	

}
