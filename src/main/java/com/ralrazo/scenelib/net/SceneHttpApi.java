/*
 * Wraps the scene and weather web services over one shared IHttpRequest, an UploadRequest, held by
 * a lazily created singleton. Each method clears the caller's StringBuilder and builds the URL
 * from its arguments, mostly with String.format. Calls that need authentication set the token on
 * the shared request object just before sending; every call then sends a GET, POST, PUT or DELETE
 * and passes the builder to receive the reply. Status 200 is turned into 0, and any other value is
 * returned as it came. Where building the JSON body fails, most methods return
 * R.string.nd_json_error.
 */
package com.ralrazo.scenelib.net;

import android.content.Context;
import android.text.TextUtils;

import com.ralrazo.UI.CalendarApp;
import com.ralrazo.scenelib.cache.MsgType;
import com.ralrazo.scenelib.cache.PermissionType;
import com.ralrazo.scenelib.model.Uploading;
import com.nd.calendar.communication.http.UrlParse;
import com.nd.rj.common.util.http.IHttpRequest;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.torlenor.weather.R;

public class SceneHttpApi {
	/**
	 * Every method sends through this one object. Authenticated calls cast it to UploadRequest to
	 * set the token.
	 */
	private IHttpRequest httpRequest = null;
	private static SceneHttpApi instance = null;

	private SceneHttpApi(Context context) {
		httpRequest = UploadRequest.getInstance(context);
	}
	
	/**
	 * A null context falls back to CalendarApp.appContext. The instance is built once from
	 * whichever context arrives first, and later contexts are ignored. Any exception during
	 * construction yields null, so callers must handle a null result.
	 */
	public static SceneHttpApi getInstance(Context context) {
		try {
			if(context == null){
				context = CalendarApp.appContext;
			}
			if (instance == null) {
				instance = new SceneHttpApi(context);
			}
			return instance;
		} catch(Exception e) {
			return null;
		}
	}
	
	public int getTags(int pos, int size, StringBuilder json) {
		// The caller's builder is cleared before the request and reused for the reply. Example:
		// pos 0 and size 20 request /tags?pos=0&size=20.
		json.delete(0, json.length());
		String url = "http://scene-api.example" + String.format("/tags?pos=%d&size=%d",
				pos, size);
		int ret = httpRequest.doGet(url, json);
		// Only 200 counts as success and becomes 0; any other code, including other 2xx codes, is
		// returned unchanged, so callers test for 0. For example, 404 comes back as 404.
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}
	
	public int getTopicScenes(int tid, long timestamp, int size, int direct, StringBuilder json) {
		json.delete(0, json.length());
        // direct fills the type query parameter. Example: tid 7, timestamp 0, size 10 and direct 1
        // give /topics/7/scenes?timestamp=0&size=10&type=1.
        String url = "http://scene-api.example" + String.format("/topics/%d/scenes?timestamp=%d&size=%d&type=%d",
                tid, timestamp, size, direct);
		int ret = httpRequest.doGet(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}
	
	public int getTopicList(long timestamp, int size, int type, StringBuilder json) {
		json.delete(0, json.length());
		// timestamp is sent as pre_timestamp and type as upload_type.
		String url = "http://scene-api.example" + String.format("/topics/list?pre_timestamp=%d&size=%d&upload_type=%d",
				timestamp, size, type);
		int ret = httpRequest.doGet(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}
	
	public int setCommentSwitch(final long uid, final int act, String token, StringBuilder json) {
		json.delete(0, json.length());
		int ret = 0;
		try {
			// Posts a body of the form {"act": act} with the token set. getCommentSwitch reads
			// this same path with GET.
			String url = "http://scene-api.example" + String.format("/users/%d/comments/switch",
					uid);
			((UploadRequest)this.httpRequest).setAccessToken(token);
			JSONObject args = new JSONObject();
			args.put("act", act);
			ret = httpRequest.doPost(url, args, json);
			ret = (ret == 200) ? 0 : ret;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
		
	}
	
	public int getTopics(long timestamp, int size, StringBuilder json) {
		json.delete(0, json.length());
		// The size argument fills the direct query parameter; no size parameter is sent.
		String url = "http://scene-api.example" + String.format("/topics?timestamp=%d&direct=%d",
				timestamp, size);
		int ret = httpRequest.doGet(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}

	public int getUserScenes(final long userID, final long timestamp,
			final int size, final String startId, StringBuilder json) {
		json.delete(0, json.length());
		// String.format prints a null startId as the text null.
		String url = "http://scene-api.example" + String.format("/users/%d/scenes?timestamp=%d&size=%d&chkcode=%s",
				userID, timestamp, size, startId);
		int ret = httpRequest.doGet(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;

	}
	public int getMessages(final long uid, final long timestamp, final MsgType type, final String preid, final int size,
			String token, StringBuilder json) {
		json.delete(0, json.length());
		// type is sent by its enum constant name. preid is appended after the other parameters,
		// and only when it is non-empty.
		String url = "http://scene-api.example" + String.format("/users/%d/messages?pre_timestamp=%d&type=%s&size=%d"
				, uid, timestamp, type.name(), size);
		((UploadRequest)this.httpRequest).setAccessToken(token);
		if (!TextUtils.isEmpty(preid)) {
			url += "&preid=" + preid;
		}
		int ret = httpRequest.doGet(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;

	}
	public int setMessageSwitch(final long uid, final PermissionType type, final int swh, String token, StringBuilder json) {
		json.delete(0, json.length());
		int ret = 0;
		try {
			// type goes into the query by its enum name, and swh goes into the body under act.
			String url = "http://scene-api.example" + String.format("/users/%d/messages/switch?type=%s",
					uid, type.name());
			((UploadRequest)this.httpRequest).setAccessToken(token);
			JSONObject args = new JSONObject();
			args.put("act", swh);
			ret = httpRequest.doPost(url, args, json);
			ret = (ret == 200) ? 0 : ret;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	public int getMessageCount(final long uid, final String lastAttentionCntTime, final String preid, final MsgType type, String token, StringBuilder json) {
		json.delete(0, json.length());
		// preid fills befid and lastAttentionCntTime fills bef_timestamp. Both are inserted as
		// given, so a null becomes the text null.
		String url = "http://scene-api.example" + String.format("/users/%d/messages/cnt?befid=%s&bef_timestamp=%s&type=%s",
				uid, preid, lastAttentionCntTime, type.name());
		((UploadRequest)this.httpRequest).setAccessToken(token);
		int ret = httpRequest.doGet(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;

	}

	public int deleteComment(final long commentID, String token, StringBuilder json) {
		json.delete(0, json.length());
		String url = "http://scene-api.example" + String.format("/comments/%d", commentID);
		((UploadRequest)this.httpRequest).setAccessToken(token);
		// Sends DELETE to /comments/{id}; praiseComment posts to the same path.
		int ret = httpRequest.doDelete(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;

	}
	public int getUserInfo(final long uid, StringBuilder json) {
		json.delete(0, json.length());
		// uid is appended directly without String.format, and no token is set.
		String url = "http://scene-api.example/user/g_user?uid=" + uid;
		int ret = httpRequest.doGet(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}

	public int getChannelScenes(String city, int cid, long timestamp,
			int size, String startId, StringBuilder json) {
		json.delete(0, json.length());
		// cid is formatted with %s, which prints the int in decimal just as %d would.
		String url = "http://scene-api.example" + String.format("/cities/%s/channels/%s/scenes?timestamp=%d&size=%d&chkcode=%s",
				city, cid, timestamp, size, startId);
		int ret = httpRequest.doGet(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;

	}

	public int getPhotoComments(final String sceneId, final String photoId,
			final long timestamp, final String preID, final int size, String sig,
			StringBuilder json) {
		json.delete(0, json.length());
		// An empty or null preID is sent as 0, so the preid parameter is never empty.
		String url = "http://scene-api.example" + String.format("/scenes/%s/photos/%s/comments?preid=%s&pre_timestamp=%d&size=%d",
				sceneId, photoId,
				TextUtils.isEmpty(preID) ? "0" : preID, timestamp, size);
		((UploadRequest)this.httpRequest).setAccessToken(sig);
		int ret = httpRequest.doGet(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}

	public int uploadPhoto(String sceneId, String sig,
			File file, StringBuilder data) {
		// Unlike the other methods, data is not cleared, and upload's return value is passed back
		// without turning 200 into 0.
		String url = "http://scene-api.example/photos";
		((UploadRequest)this.httpRequest).setAccessToken(sig);
		int ret = 0;
		try {
			// Any exception here, including one from a null file, returns the
			// scene_upload_photo_failed string resource id.
			ret = ((UploadRequest)httpRequest).upload(url, file.getAbsolutePath(), sceneId, file.getName(), data);
		} catch (Exception e) {
			e.printStackTrace();
			ret = R.string.scene_upload_photo_failed;
		}

		return ret;

	}

	public int getPhoto(String sceneId, String photoId, String preId,
			long timestamp, int size, String sig, StringBuilder json) {
		json.delete(0, json.length());
		// preId is inserted as given; unlike getPhotoComments, an empty value is not replaced by
		// 0.
		String url = "http://scene-api.example" + String.format("/scenes/%s/photos/%s?preid=%s&pre_timestamp=%d&size=%d",
				sceneId, photoId, preId, timestamp, size);
		((UploadRequest)this.httpRequest).setAccessToken(sig);
		int ret = httpRequest.doGet(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}

	public int postComment(String sceneId, String photoId, String text,
			String commentId, long fromUserId, String sig, StringBuilder json) {
		json.delete(0, json.length());
		int ret = 0;
		try {
			String url = "http://scene-api.example" + String.format(
					"/scenes/%s/photos/%s/comments",
					sceneId, photoId);
			// The body carries text and creator_id, plus comment_id only when commentId is
			// non-empty.
			JSONObject postData = new JSONObject();
			postData.put("text", text);
			if (!TextUtils.isEmpty(commentId)) {
				postData.put("comment_id", commentId);
			}
			postData.put("creator_id", fromUserId);
			((UploadRequest)this.httpRequest).setAccessToken(sig);
			ret = httpRequest.doPost(url, postData, json);

			ret = (ret == 200) ? 0 : ret;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;

	}

	public int reportScene(final String sceneID, String token,
			String userID, String reason, StringBuilder json) {
		json.delete(0, json.length());
		// Starting from nd_json_error means a failure while building the body returns that code.
		// userID is sent under the type key and reason under desc.
		int ret = R.string.nd_json_error;
		try {
			JSONObject postData = new JSONObject();
			postData.put("type", userID);
			postData.put("desc", reason);
			String url = "http://scene-api.example" + String.format("/scenes/%s/reports",
					sceneID);
			((UploadRequest)this.httpRequest).setAccessToken(token);
			ret = httpRequest.doPost(url, postData, json);
			ret = (ret == 200) ? 0 : ret;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public int login(String appId, String nickName, String user,
			StringBuilder json) {
		json.delete(0, json.length());
		int ret = 0;
		try {
			// The fixed login address passes through UrlParse before posting, and no token is set.
			// appId, nickName and user are sent under appid, sid and uid.
			UrlParse httpUrl = new UrlParse("http://scene-api.example/user/login?act=2");
			JSONObject jsonParam = new JSONObject();

			jsonParam.put("appid", appId);
			jsonParam.put("sid", nickName);
			jsonParam.put("uid", user);

			ret = this.httpRequest.doPost(httpUrl.toString(), jsonParam, json);
			ret = (ret == 200) ? 0 : ret;
		} catch (JSONException e) {
			e.printStackTrace();
			ret = R.string.nd_json_error;
		}
		return ret;
	}

	public int setPhotoFavor(String sceneId, String photoId, String sig,
			boolean add, StringBuilder json) {
		json.delete(0, json.length());

		int ret = 0;
		try {
			JSONObject postData = new JSONObject();
			JSONObject favorObject = new JSONObject();
			// Example: add true sends the PUT body {"favors":{"mine":1}}, and false sends mine 0.
			favorObject.put("mine", add ? 1 : 0);
			postData.put("favors", favorObject);
			String url = "http://scene-api.example" + String.format("/scenes/%s/photos/%s",
					sceneId, photoId);
			((UploadRequest)this.httpRequest).setAccessToken(sig);
			ret = httpRequest.doPut(url, postData, json);
			ret = (ret == 200) ? 0 : ret;
		} catch (JSONException e) {
			e.printStackTrace();
			ret = R.string.nd_json_error;
		}

		return ret;
	}

	public int getScene(String sceneID, String singature, StringBuilder json) {
		json.delete(0, json.length());
		String url = "http://scene-api.example" + String.format("/scenes/%s", sceneID);
		((UploadRequest)this.httpRequest).setAccessToken(singature);
		int ret = httpRequest.doGet(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}

	public int getCommentSwitch(final long uid, String token, StringBuilder json) {
		json.delete(0, json.length());

		// GET counterpart of setCommentSwitch on the same path.
		String url = "http://scene-api.example" + String.format("/users/%d/comments/switch",
				uid);

		((UploadRequest)this.httpRequest).setAccessToken(token);
		int ret = httpRequest.doGet(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;

	}

	public int getWeatherByCity(String cityCode, StringBuilder json) {
		json.delete(0, json.length());
		// The weather calls use a second host and differ only in the act query value: 401 with a
		// city code here, 403 in getWeatherInfo, and 402 by default in getWeatherForUrl.
		String url = "http://weather-api.example/api/" + String.format("?act=401&city=%s",
				cityCode);
		UrlParse httpUrl = new UrlParse(url);

		int ret = httpRequest.doGet(httpUrl.toString(), json);
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}

	public int getWeatherInfo(StringBuilder json) {
		json.delete(0, json.length());
		String url = "http://weather-api.example/api/" + String.format("?act=403");
		UrlParse httpUrl = new UrlParse(url);

		int ret = httpRequest.doGet(httpUrl.toString(), json);
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}

	public int getWeatherForUrl(StringBuilder json, String url) {
		json.delete(0, json.length());
		// A null or empty url falls back to the act=402 weather address. Any other url is fetched
		// as given after passing through UrlParse.
		if (TextUtils.isEmpty(url)) {
			url = "http://weather-api.example/api/" + String.format("?act=402");
		}
		UrlParse httpUrl = new UrlParse(url);

		int ret = httpRequest.doGet(httpUrl.toString(), json);
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}

	public int getUsers(long[] ullist, StringBuilder json) {
		json.delete(0, json.length());
		int ret = 0;
		try {
			JSONObject jsonParam = new JSONObject();
			StringBuilder _uids = new StringBuilder();
			// Joins the ids with commas and no trailing comma: {3, 7, 9} becomes "3,7,9", and an
			// empty array sends an empty string.
			for (int i = 0; i < ullist.length; i++) {
				_uids.append(ullist[i]);
				if (i < ullist.length - 1) {
					_uids.append(",");
				}
			}

			jsonParam.put("uids", _uids.toString());

			ret = httpRequest.doPost(
					"http://scene-api.example/user/g_userlist", jsonParam, json);
			ret = (ret == 200) ? 0 : ret;
		} catch (JSONException e) {
			e.printStackTrace();
			ret = R.string.nd_json_error;
		}

		return ret;
	}

	public int publishScene(String[] ids, double longitude,
			double latitude, String citycode, String address, String desc,
			long channelId, JSONObject weatherJson, JSONObject resultJson, String tags[], Uploading m, StringBuilder json) {
		json.delete(0, json.length());
		int ret = 0;
		try {
			// The body holds the weather and watermark objects and a location object labelled
			// gcj-02 with the coordinates and address. It also carries the optional citycode and
			// tags, desc, channel_id, and the photo ids in the order given.
			JSONObject jsonExtra = new JSONObject();
			jsonExtra.put("weather", weatherJson);
			jsonExtra.put("watermark", resultJson);

			JSONObject location = new JSONObject();
			location.put("type", "gcj-02");
			location.put("longitude", longitude);
			location.put("latitude", latitude);
			location.put("address", address);
			if (!TextUtils.isEmpty(citycode)) {
				jsonExtra.put("citycode", citycode);
			}
			jsonExtra.put("location", location);
			jsonExtra.put("desc", desc);
			jsonExtra.put("channel_id", channelId);
			// tags is added only when it is non-null and non-empty. ids has no such check and must
			// be non-null, because iterating a null array throws.
			if(tags != null && tags.length > 0){
				JSONArray tagsarray = new JSONArray();
				for(String tag:tags){
					tagsarray.put(tag);
				}
				jsonExtra.put("tags", tagsarray);
			}
			JSONArray photos = new JSONArray();
			for (String photo : ids) {
				photos.put(photo);
			}
			jsonExtra.put("photos", photos);
			
			// These three values come from the Uploading record. They are the same fields
			// UploadingDao stores in the c_comment_on, topic_id and weather_stat columns.
			jsonExtra.put("c_comment_on", m.progress);
			jsonExtra.put("topic_id", m.totalBytes);
			jsonExtra.put("weather_stat", m.uploadedCount);

			ret = httpRequest.doPost(
					"http://scene-api.example/scenes", jsonExtra, json);
			ret = (ret == 200) ? 0 : ret;
		} catch (JSONException e) {
			e.printStackTrace();
			ret = R.string.nd_json_error;
		}
		return ret;
	}

	public String buildPhotoUrl(String id, int index) {
		// Builds the address locally; no request is made. Example: id abc and index 2 give the
		// path /photos/abc_2.jpg on the scene host.
		return "http://scene-api.example/photos/" + id + "_" + index + ".jpg";
	}
	
	public int getHotScenes(final long hotscore, long timestamp, int size, String chkcode, StringBuilder dataResult){
		dataResult.delete(0, dataResult.length());
		// hotscore and timestamp are both formatted with %d. A null chkcode becomes the text null.
		String url = "http://scene-api.example" + String.format("/scene/hot?hotscore=%d&timestamp=%d&size=%d&chkcode=%s", hotscore, 
				timestamp, size, chkcode);
		int ret = httpRequest.doGet(url, dataResult);
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}

	public int getMessageSwitch(final long uid, String token,
			StringBuilder json) {
		json.delete(0, json.length());

		// GET counterpart of setMessageSwitch, without the type query parameter.
		String url = "http://scene-api.example" + String.format("/users/%d/messages/switch",
				uid);

		((UploadRequest)this.httpRequest).setAccessToken(token);
		int ret = httpRequest.doGet(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}

	public int deleteScene(String sceneId, String singature, StringBuilder json) {
		json.delete(0, json.length());
		// Sends DELETE to the same /scenes/{id} path that getScene reads.
		String url = "http://scene-api.example" + String.format("/scenes/%s", sceneId);
		((UploadRequest)this.httpRequest).setAccessToken(singature);
		int ret = httpRequest.doDelete(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}

	public int getCityLatestTime(String cityCode, StringBuilder json) {
		json.delete(0, json.length());
		// Asks only for the latest_scene_time field of the city resource.
		String url = "http://scene-api.example" + String.format("/cities/%s?fields=latest_scene_time",
				cityCode);
		int ret = httpRequest.doGet(url, json);
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}

	public int praiseComment(final long cid, String token,
			StringBuilder json) {
		json.delete(0, json.length());
		String url = "http://scene-api.example" + String.format("/comments/%d", cid);
		((UploadRequest)this.httpRequest).setAccessToken(token);
		// Posts an empty string body to /comments/{id}, the path deleteComment uses with DELETE.
		int ret = httpRequest.doPost(url, "", json);
		ret = (ret == 200) ? 0 : ret;
		return ret;
	}
}
