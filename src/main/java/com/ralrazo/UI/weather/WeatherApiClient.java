/*
 * Fetches the weather home-page payload and warning lists over HTTP and parses them. loadMainPage
 * fills a WeatherPageData with life guides, a tip and ads. It saves a new warning tip message
 * through TipMessageStore, deletes older ones for the same city, and then prunes expired tips.
 * loadList turns a JSON array into WarningInfo items. Both return -1 for bad arguments, 1 after
 * HTTP 200, and 0 for other statuses or any exception.
 */
package com.ralrazo.UI.weather;

import android.content.Context;
import android.text.TextUtils;

import com.ralrazo.CommData.DayTags;
import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.CommData.WarningInfo;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.detail.util.DetailParser;
import com.ralrazo.UI.detail.tip.TipData;
import com.ralrazo.UI.weather.family.FamilyCityUploader;
import com.nd.calendar.communication.http.HttpAppFunClient;
import com.nd.calendar.greendao.TipMessage;
import com.nd.calendar.util.StringHelp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API客户端，加载主页面数据
 *
 */
public class WeatherApiClient{
	private HttpAppFunClient client = null;
	private Context context;

	public WeatherApiClient(Context c) {
		context = c;
		client = new HttpAppFunClient(context);
	}

	/**
	 * Wraps the object's JSON text, unparsed, in a WarningInfo and never returns null.
	 */
	public static WarningInfo parseRawData(JSONObject json) {
		WarningInfo info = new WarningInfo();
		info.setRawData(json.toString());
		return info;
	}
	/**
	 * Returns null if the text isn't JSON, if it lacks the required text key, or if a parser step
	 * throws. act and background are optional and default to empty strings.
	 */
	public static TipData parseTip(String text) {
        TipData tipData;
		try {
            JSONObject json = new JSONObject(text);
            tipData = new TipData();
            tipData.setMembers(DetailParser.parseFamilies(text));
            tipData.setDetailInfo(DetailParser.parseTextConfig(json.getString("text")));
            tipData.setRemark(json.optString("act"));
            tipData.setBottomTitle(json.optString("background"));
        } catch (Exception e) {
            e.printStackTrace();
            tipData = null;
		}
        return tipData;
	}

	public int loadMainPage(WeatherPageData outData) {
		if (outData == null || TextUtils.isEmpty(outData.cityId)) {
			return -1;
		}
		try {
			StringBuffer out = new StringBuffer();
			// The raw body is appended to out. Only status 200 is parsed; any other status falls
			// through to 0.
			int status = client.GetMainPageInfo(outData.cityId,outData.localOnly,outData.cityName, out);
			if (status == HttpStatus.SC_OK) {
				JSONObject json = StringHelp.getJSONObject(out.toString());
				// If the helper yields null, the fields stay untouched but the call still returns
				// 1.
				if(json != null) {
					outData.pmAct = json.optString("pmAct");
					JSONArray array = json.optJSONArray("lifeGuide");
					// lifeGuides stays null when the key is missing, and entries that are not
					// objects are skipped.
					if(array != null) {
						outData.lifeGuides =new ArrayList<>();
						int count = array.length();
						for(int i=0; i<count; i++) {
							JSONObject item = array.optJSONObject(i);
							if(item != null) {
								DayTags dt = new DayTags();
								dt.color = item.optString("id");
                                dt.level = item.optInt("type");
								dt.index = DayTags.iconForCode(dt.color);
								dt.direction = item.optString("title");
								dt.name = item.optString("icon");
								dt.avoid = item.optString("text");
								if(item.has("iconAct")) {
									dt.luck = item.optString("iconAct");
								}
								dt.intro = item.optString("act");
								dt.number = item.optString("color");
								// isNull is also true for a missing key. A present value that is
								// not an object makes optJSONObject return null, and the load then
								// ends with 0.
								if(!item.isNull("animation")) {
									dt.width = item.optJSONObject("animation").optInt("value");
								}
								if(!item.isNull("level")) {
									dt.height = item.optJSONObject("level").optInt("value");
								}
								outData.lifeGuides.add(dt);
							}
						}
					}
					JSONObject weatherTips = json.optJSONObject("tip");
					TipData weatherTipData =null;
					if (weatherTips!=null){
						weatherTipData = parseTip(weatherTips.toString());
						if (weatherTipData != null) {
							weatherTipData.setFamilyId(outData.cityId);
							weatherTipData.setName(outData.cityName);
						}
						// setTip runs even when parseTip returned null, which replaces any earlier
						// tip with null.
						outData.setTip(weatherTipData);
						// parseTipMessage throws when publishAt, expireAt or act is missing, which
						// ends the load with 0 after the tip has already been set.
						TipMessage tipMessage = parseTipMessage(weatherTips.toString());

						if (tipMessage!=null){
							tipMessage.setCityId(outData.cityId);
							tipMessage.setCityName(outData.cityName);
							List tipMessageList=TipMessageStore.getInstance(context).loadAllTips();
							Boolean hasTips=false;
							// A stored tip with the same publishAt means this warning is already
							// saved, and the scan stops there, so stored tips after the match are
							// not examined.
							for (TipMessage tip: (List<TipMessage>)tipMessageList){
								if(Boolean.valueOf(tip.getPublishAt().equals(tipMessage.getPublishAt()))){
									hasTips=true;
									break;
								}else{
									//相同的城市不同的id，说明是新的预警，所以删除老预警
									if (tip.getCityId().equals(tipMessage.getCityId())){
										TipMessageStore.getInstance(context).deleteTip(tip);
									}
								}
							}

							if(!hasTips){
								//保存预警下来的数据到预警db
								TipMessageStore.getInstance(context).insertTip(tipMessage);
							}
						}
					}

                    // Each ad entry is parsed into a ScheduleBlock and appended. The whole list is
                    // then handed to the user module's asynCloseStatus.
                    JSONArray jsonArray = json.optJSONArray("ads");
                    if(jsonArray!=null&&jsonArray.length()>0){
                        for(int j = 0;j<jsonArray.length();j++){
                            ScheduleBlock adItem = new ScheduleBlock();
                            adItem.parse3(jsonArray.optJSONObject(j));
							outData.ads.add(adItem);
                        }
						ModuleController.getInstance(context).getUserModule().asynCloseStatus(outData.ads);
                    }
				}
                // Expired tips are pruned on every 200 response, even when the body held no usable
                // JSON.
                FamilyCityUploader.removeExpiredTips(context);
				return 1;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * A body that isn't a JSON array returns 0. Entries that are not objects are skipped.
	 */
	public int loadList(String url, ArrayList outList) {
		if (outList == null || TextUtils.isEmpty(url)) {
			return -1;
		}
		try {
			StringBuffer out = new StringBuffer();
			int status = client.GetStrOutByUrl(url, out);
			if (status == HttpStatus.SC_OK) {
				JSONArray array = new JSONArray(out.toString());
				int count = array.length();

				for (int i = 0; i < count; i++) {
					JSONObject json = array.optJSONObject(i);
					if(json != null) {
						WarningInfo info = parseRawData(json);
						if(info != null) {
							outList.add(info);
						}
					}

				}
				return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Builds a TipMessage that keeps the full JSON text plus publishAt, expireAt and act. It
	 * throws JSONException if any of these keys is missing.
	 */
	public TipMessage parseTipMessage(String text) throws JSONException {
		TipMessage mesage;
		JSONObject json = new JSONObject(text);
		String publishAt = json.getString("publishAt");
		String expiredAt = json.getString("expireAt");
		String act = json.getString("act");
		mesage = new TipMessage(null,"","","","","","");
		mesage.setText(text);
		mesage.setPublishAt(publishAt);
		mesage.setExpireAt(expiredAt);
		mesage.setAct(act);

		return mesage;
	}

}
