/*
 * Sends the user's cities, each with its linked family members, to the server, and stores any tip
 * message the reply carries. It also offers helpers that parse tips and drop expired ones.
 * uploadFamilyCities starts an UploadTask whose background step calls postFamilyCities. That
 * method builds a JSON list under the key "new", posts it through FamilyHttpSender with the scene
 * token, and records the outcome in the "post_familycity" setting. Tip times use the pattern
 * yyyy-MM-dd HH:mm:ss and are checked strictly.
 */
package com.ralrazo.UI.weather.family;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.weather.TipMessageStore;
import com.ralrazo.scenelib.cache.SceneManager;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.greendao.Family;
import com.nd.calendar.greendao.TipMessage;
import com.nd.calendar.module.WeatherModule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyCityUploader {

	private Context context;
	private ConfigHelper configHelper;

	public FamilyCityUploader(Context context) {
		this.context = context;
		configHelper = ConfigHelper.getInstance(context);
	}

	/**
	 * Only a reply whose type is "1" yields a tip, built from the first body element; any other
	 * type, or an empty body, gives null. The type and duration fields must be present, as must
	 * every tip field read, or JSONException is thrown.
	 */
	public static TipMessage parseTipMessage(String result) throws JSONException {
		JSONObject json;
		json = new JSONObject(result);
		String type = json.getString("type");
		String duration = json.getString("duration");
		

		if (type.equals("1")) {
			JSONArray body = json.getJSONArray("body");

			for (int i = 0; i < body.length(); i++) {
				//只取一条，超过1条后的不记录
				if (i>0) break;
				JSONObject obj = body.getJSONObject(i);
				String city = obj.getString("city");
				String text = obj.getString("text");
				String publishAt = obj.getString("publishAt");
				String expireAt = obj.getString("expireAt");
				String act = obj.getString("act");
				
				TipMessage tip = new TipMessage(null,"","","","","","");
				tip.setCityId(city);
				tip.setText(text);
				tip.setPublishAt(publishAt);
				tip.setExpireAt(expireAt);
				tip.setAct(act);
				
				return tip;

	
			}
		}

		

		return null;
	}

	public static TipMessage parseTipMessage(StringBuffer response) throws JSONException {
		return parseTipMessage(response.toString());
	}
	
	/**
	 * Deletes each stored tip whose expireAt parses strictly and lies in the past. Tips whose
	 * times cannot be parsed are kept.
	 */
	public static void removeExpiredTips(Context context) {
		List<TipMessage> localTips = TipMessageStore.getInstance(context).loadAllTips();

		for (TipMessage localTip : localTips) {
			String dateline = localTip.getExpireAt();
			

			if (isValidDate(dateline) && isAfterNow(dateline)) {
				TipMessageStore.getInstance(context).deleteTip(localTip);
			}
			
		}

		
	}
	
	public static boolean isValidDate(String str) {

        boolean convertSuccess = true;

        // 指定日期格式为 yyyy-MM-dd HH:mm:ss，注意区分大小写；

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {

            // 设置lenient为false.

            // 否则SimpleDateFormat会比较宽松地验证日期，比如2007/02/29会被接受，并转换成2007/03/01

            format.setLenient(false);

            format.parse(str);

        } catch (ParseException e) {

            // 如果throw java.text.ParseException，就说明格式不对

            convertSuccess = false;

        }

        return convertSuccess;

    }
	
	/**
	 * Returns true only when the current time is strictly later than dateStr. Equal times give
	 * false, and so do parse failures, after the stack trace is printed.
	 */
	public static boolean isAfterNow(String dateStr){
		boolean isAfterNow = false;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date nows =  Calendar.getInstance().getTime();
		try {
			//过期时间
			Date endDate = df.parse(dateStr);
			int arr = nows.compareTo(endDate);
			if (arr != 0 && arr >= 0) isAfterNow = true;
		} 
		catch (ParseException e) {
			e.printStackTrace();
		}
		return isAfterNow;
	}


	/**
	 * The upload runs asynchronously, so listTags is called right away without waiting for the
	 * post to finish.
	 */
	public void uploadFamilyCities() {
		new UploadTask(this).execute();
		PushManager.listTags(context);
	}

	/**
	 * Runs on the UploadTask's background thread. Returns true only if the server reports success
	 * and parsing its reply throws nothing.
	 */
	public boolean postFamilyCities() {
		StringBuffer response = new StringBuffer();

		WeatherModule weathermodule = ModuleController.getInstance(context).getWeatherModule();
		
		List<WeatherInfo2> cityList = new ArrayList<WeatherInfo2>();
		cityList.clear();
		weathermodule.getCityWeatherManagerList(context, cityList);	
		
		JSONObject params = new JSONObject();

		try {
			JSONArray city = new JSONArray();

			for (WeatherInfo2 it : cityList) {
				JSONObject obj = new JSONObject();
				// Cities whose getMaxTemp() is not 2 are sent with their linked families. Cities
				// where it equals 2 are sent only with a "#"-prefixed id and their name.
				if(it.getMaxTemp()!=2)
				{
					obj.put("city", it.getDistrictName());
					obj.put("cityName", it.getCityName());
					
					List<Family> familyArr = FamilyStore.getInstance(context).loadFamiliesByCity(it.getDistrictName());
					// A city with no linked families is added here once, without a "family" key.
					// The continue skips the add at the end of the loop.
					if (familyArr == null) {
						city.put(obj);
						continue;
					} else {
						if (familyArr.size() == 0) {
							city.put(obj);
							continue;
						} else {
							JSONArray family = new JSONArray();
							for (Family f : familyArr) {

								JSONObject json = new JSONObject();
								// Custom families (isAdd "1") are sent as id + 91, and default
								// families as labels.length + 1 − id. With eight labels, for
								// example, default id 1 is sent as 8 and custom id 3 as 94.
								json.put("name", f.getLabel());
								// 用户自定义联系人时
								if (f.getIsAdd().equals("1"))
									json.put("id", f.getId() + 91L);
								// 系统默认联系人时
								else {						
									json.put("id", (FamilyHelper.labels.length + 1 - f.getId()));
								}
								family.put(json);
							}
							obj.put("family", family);
						}
					}
				}
				else
				{
					// 其余城市的 id 以 # 为前缀提交
					obj.put("city", "#" + it.getDistrictName());
					obj.put("cityName", it.getCityName());
				}
				city.put(obj);
			}
			
			// If building throws, the stack trace is printed and params may lack "new", but the
			// post below still goes out.
			params.put("new", city);

		} catch (Exception e) {
			e.printStackTrace();
		}

		StringBuilder reason = new StringBuilder();
		// The sender clears reason and the post fills it; it is then parsed below as a tip
		// message.
		int retCode = FamilyHttpSender.getInstance(context).sendCityList(params, SceneManager.getInstance().getToken(), reason);
		if (retCode == HttpToolKit.SERVER_SUCCESS) {
			// The flag is saved as true before parsing, so a reply that fails to parse still
			// leaves it true while the method returns false.
			configHelper.saveBooleanKey("post_familycity", true);
			configHelper.commit();
			try {
				TipMessage tip = parseTipMessage(reason.toString());
				if (tip != null) {

					TipMessageStore.getInstance(context).insertTip(tip);
				}
				 

				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			configHelper.saveBooleanKey("post_familycity", false);
			configHelper.commit();
		}

		return false;
	}

	

}
