/*
 * Each public method sends one SceneHttpApi request, parses the JSON it leaves in a StringBuilder,
 * and fills caller-supplied lists or model objects. Nonzero codes from the HTTP layer are passed
 * through unchanged, and a reply that fails to parse gives R.string.nd_json_error. Requests that
 * need a user go through token, which finds a token in the SCENE_TOKEN preferences or by a fresh
 * login and caches it in the cache-package SceneManager. Database methods first call db, which
 * opens scene.db on the shared SceneDbHelper, before any DAO or SQL runs.
 */
package com.ralrazo.scenelib.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.nd.rj.common.login.entity.UserInfo;
import com.ralrazo.UI.CalendarApp;
import com.ralrazo.scenelib.cache.MsgType;
import com.ralrazo.scenelib.cache.PermissionType;
import com.ralrazo.scenelib.db.SceneDao;
import com.ralrazo.scenelib.db.SceneDbHelper;
import com.ralrazo.scenelib.db.UploadingDao;
import com.ralrazo.scenelib.model.CheckedItem;
import com.ralrazo.scenelib.model.Dimensions;
import com.ralrazo.scenelib.model.GeoLocation;
import com.ralrazo.scenelib.model.HotBannerConfig;
import com.ralrazo.scenelib.model.ItemList;
import com.ralrazo.scenelib.model.Photo;
import com.ralrazo.scenelib.model.SceneDetail;
import com.ralrazo.scenelib.model.SceneDraft;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.model.SceneRecord;
import com.ralrazo.scenelib.model.SceneSummary;
import com.ralrazo.scenelib.model.Stats;
import com.ralrazo.scenelib.model.TopicInfo;
import com.ralrazo.scenelib.model.Uploading;
import com.ralrazo.scenelib.net.SceneHttpApi;
import com.ralrazo.share.LoginManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.torlenor.weather.R;

/**
 * 时光服务端与本地库的入口：登录取令牌、场景列表、详情、评论、喜欢、消息、设置、上传，以及 scene.db 中的个人场景与待上传记录。
 * 返回 0 为成功，否则为 HTTP 状态或错误字符串的资源 id。
 */
public class SceneManager {
	/**
	 * This class holds no state of its own; the token and the message count live in the
	 * cache-package SceneManager.
	 */
	private static SceneManager instance;

	public static SceneManager getInstance() {
		if (instance == null) {
			instance = new SceneManager();
		}
		return instance;
	}

	/**
	 * Delegates to the same-named class in the cache package, which keeps the token and the
	 * message count for all callers.
	 */
	private com.ralrazo.scenelib.cache.SceneManager cache() {
		return com.ralrazo.scenelib.cache.SceneManager.getInstance();
	}

	public String getToken() {
		return cache().getToken();
	}

	/**
	 * Sets only the memory cache; login is what also saves the token to SCENE_TOKEN.
	 */
	public void setToken(String token) {
		cache().setToken(token);
	}

	public int getMsgCount() {
		return cache().getMsgCount();
	}

	public void setMsgCount(int count) {
		cache().setMsgCount(count);
	}

	/** 已登录帐号（时光令牌在首次访问时取得） */
	public boolean isLoggedIn() {
		// Checks only for a signed-in account; a missing scene token does not make this false.
		return LoginManager.getInstance(CalendarApp.appContext).getCurrentUser() != null;
	}

	/** 用帐号的会话登录时光服务，保存令牌到 SCENE_TOKEN */
	public int login(Context context, UserInfo user) {
		StringBuilder json = new StringBuilder();
		// Exchanges the package name, the account's session id and its numeric uid for a scene
		// token; the raw reply is written into json.
		int ret = SceneHttpApi.getInstance(context).login(context.getPackageName(), user.getSessionId(),
				String.valueOf(user.getUapUid()), json);
		if (ret != 0) {
			return ret;
		}
		try {
			JSONObject jo = new JSONObject(json.toString());
			// getString throws when access_token is missing, so such a reply returns the JSON
			// error and saves nothing.
			String token = jo.getString("access_token");
			// MODE_MULTI_PROCESS makes other processes of the app reload this file when they next
			// open it.
			SharedPreferences.Editor editor = context.getSharedPreferences("SCENE_TOKEN", Context.MODE_MULTI_PROCESS).edit();
			// The key holds the uid, so uid 42 gives TOKEN_42 and each account keeps its own
			// token.
			editor.putString(String.format("TOKEN_%d", user.getUapUid()), token);
			// The expiry and the save time are stored beside the token; expires_in reads as 0 when
			// absent.
			editor.putLong("EXPIRES_IN", jo.optLong("expires_in"));
			editor.putLong("TIME", System.currentTimeMillis());
			// commit writes synchronously, so the token is on disk before login returns.
			editor.commit();
			// Also cached in memory for later calls in this process.
			setToken(token);
			return 0;
		} catch (JSONException e) {
			return R.string.nd_json_error;
		}
	}

	/** 当前帐号的令牌：内存、SCENE_TOKEN，或重新登录 */
	private String token(Context context) {
		UserInfo user = LoginManager.getInstance(context).getCurrentUser();
		if (user == null) {
			// With no signed-in account, whatever token is cached in memory is returned, possibly
			// null.
			return getToken();
		}
		// Reads the saved token for this uid through ScenePrefs.
		String token = ScenePrefs.getInstance(context).getToken(context, user.getUapUid());
		// A login is tried only when no token is saved; on success, login has already cached the
		// new token.
		if (TextUtils.isEmpty(token) && login(context, user) == 0) {
			token = getToken();
		}
		// An empty result leaves the cache alone, so callers can get an empty or null token and
		// send it as it is.
		if (!TextUtils.isEmpty(token)) {
			setToken(token);
		}
		return token;
	}

	private SceneDbHelper db(Context context) {
		SceneDbHelper helper = SceneDbHelper.getInstance();
		// Every database method calls this first; it uses the application context so the shared
		// helper does not hold an Activity.
		helper.open(context.getApplicationContext(), "scene.db");
		return helper;
	}

	/** 本地库中有待上传（上传失败）的场景 */
	public boolean hasUploadings(Context context) {
		Cursor cursor = db(context).querySql("select count(*) from uploading", null);
		try {
			// A null cursor or an empty result counts as no pending uploads; the finally block
			// closes the cursor on every path.
			return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** 场景分组标签 */
	public int fetchTags(Context context, ArrayList tags, int pos, int size, StringBuilder sb) {
		// pos and size are passed to the tag request; the raw reply stays in sb for the caller.
		int ret = SceneHttpApi.getInstance(context).getTags(pos, size, sb);
		if (ret != 0) {
			return ret;
		}
		try {
			JSONArray data = new JSONObject(sb.toString()).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject jo = data.getJSONObject(i);
				CheckedItem tag = new CheckedItem();
				tag.name = jo.optString("name");
				// The tag's id is kept in sceneId.
				tag.sceneId = jo.optLong("id");
				// Tags are appended to what the caller passed; a parse error partway through
				// returns the error but keeps the tags already added.
				tags.add(tag);
			}
			return 0;
		} catch (JSONException e) {
			return R.string.nd_json_error;
		}
	}

	/** 把图片缩到最长边 1280 以内，存为 JPEG */
	public void compressImage(String src, Context context, String dst) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src, options);
		int sample = 1;
		// Doubles the sample until the longest side fits in 1280: a 4000-pixel side gives 2000 at
		// 2 and 1000 at 4, so sample ends at 4.
		while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(src, options);
		// An undecodable source returns without writing dst, and nothing tells the caller.
		if (bitmap == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(dst);
			// The output is always JPEG at quality 85, whatever the source format.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
			out.close();
		} catch (Exception e) {
			// Write errors are only printed, so the caller cannot tell whether dst was written.
			e.printStackTrace();
		}
	}

	/** 上传照片并发布场景 */
	public int uploadScene(Context context, long uid, Uploading m, StringBuilder log) {
		// Fetched before the upload, so a missing token triggers a login first.
		String token = token(context);
		SceneHttpApi api = SceneHttpApi.getInstance(context);
		StringBuilder json = new StringBuilder();
		File file = new File(m.fileName);
		// The upload carries the file's MD5 from the cache-package helper; the reply lands in
		// json.
		int ret = api.uploadPhoto(com.ralrazo.scenelib.cache.SceneManager.getFileMd5(file), token, file, json);
		// The photo upload reports success as 200, so it is mapped to 0 to match every other call
		// here.
		ret = (ret == 200) ? 0 : ret;
		if (ret != 0) {
			// On failure, the server reply is appended to log for the caller to record.
			log.append(json);
			return ret;
		}
		try {
			// getString throws when the reply has no id, which returns the JSON error.
			String photoId = new JSONObject(json.toString()).getString("id");
			// Publishes the single uploaded photo with the entry's location, text, channel, extra
			// and result JSON, and tags; the same json buffer is then parsed for the new scene.
			ret = api.publishScene(new String[] { photoId }, m.longitude, m.latitude, m.cityCode, m.address,
					m.description, m.channelId, m.extraJson, m.resultJson, m.tags, m, json);
			if (ret == 0) {
				// The new scene id is written back into the pending entry.
				m.sceneId = new JSONObject(json.toString()).optString("id");
				// A positive uid is stored in createTime; zero or a negative value leaves it
				// unchanged.
				if (uid > 0) {
					m.createTime = uid;
				}
			} else {
				log.append(json);
			}
			return ret;
		} catch (JSONException e) {
			return R.string.nd_json_error;
		}
	}

	/** 场景列表（城市、热门、个人、话题）的一项 */
	static SceneInfo parseScene(JSONObject item) throws JSONException {
		// Fields are mapped by this code, not by their names: cover id to description, photo count
		// to category, city to avatarUrl, short address to thumbUrl, citycode to authorName, favor
		// count to width, view count to height, hotscore to status, recommend score to likeCount,
		// creator id to createTime, create_time to updateTime, desc to title, channel_id to
		// localId, topic_id to fileSize, weather_stat to sourceType. Code reading these objects
		// must use the same mapping.
		SceneInfo sr = new SceneInfo();
		sr.sceneId = item.optString("id");
		// cover, photos, location, favors, recommend and creator are required; if one is missing,
		// the exception fails the whole page.
		sr.description = item.getJSONObject("cover").optString("id");
		sr.category = item.getJSONObject("photos").optInt("num");
		JSONObject location = item.getJSONObject("location");
		sr.avatarUrl = location.optString("city");
		sr.thumbUrl = location.optString("address_short");
		sr.authorName = item.optString("citycode");
		sr.width = item.getJSONObject("favors").optInt("num");
		// see is optional; without it, height keeps its default.
		JSONObject see = item.optJSONObject("see");
		if (see != null) {
			sr.height = see.optInt("num");
		}
		sr.status = item.optInt("hotscore");
		sr.likeCount = item.getJSONObject("recommend").optInt("score");
		sr.createTime = item.getJSONObject("creator").optLong("id");
		sr.updateTime = item.optLong("create_time");
		sr.title = item.optString("desc");
		sr.localId = item.optLong("channel_id");
		sr.fileSize = item.optLong("topic_id");
		sr.sourceType = item.optInt("weather_stat");
		// Scenes from the server are always marked active.
		sr.visibility = SceneInfo.STATE_ACTIVE;
		return sr;
	}

	private int parseScenes(ArrayList scenes, StringBuilder sb) {
		try {
			// A parse error midway returns the error but keeps the scenes added before it.
			JSONArray data = new JSONObject(sb.toString()).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				SceneInfo scene = parseScene(data.getJSONObject(i));
				// Skips scenes that contains finds already in the list, as judged by
				// SceneInfo.equals, so an overlapping page adds no duplicates.
				if (!scenes.contains(scene)) {
					scenes.add(scene);
				}
			}
			return 0;
		} catch (JSONException e) {
			return R.string.nd_json_error;
		}
	}

	/** 热门场景：热度与时间之前的一页 */
	public int fetchHotScenes(Context context, ArrayList scenes, long hotscore, long timestamp, int size, StringBuilder sb) {
		int ret = SceneHttpApi.getInstance(context).getHotScenes(hotscore, timestamp, size, "", sb);
		// Parses only after a 0 result; otherwise the request code is returned and scenes is
		// untouched.
		return ret != 0 ? ret : parseScenes(scenes, sb);
	}

	/** 城市频道的场景 */
	public int fetchNearbyScenes(Context context, ArrayList scenes, String cityCode, int channel, long timestamp, int size,
			StringBuilder sb) {
		// Takes the city code and channel; the paging and parsing are the same as for the hot
		// list.
		int ret = SceneHttpApi.getInstance(context).getChannelScenes(cityCode, channel, timestamp, size, "", sb);
		return ret != 0 ? ret : parseScenes(scenes, sb);
	}

	/** 用户的场景；自己的首页同时存入本地库 */
	public int fetchUserScenes(Context context, ArrayList scenes, long uid, long timestamp, int size, boolean isSelf,
			boolean refresh, StringBuilder sb) {
		int ret = SceneHttpApi.getInstance(context).getUserScenes(uid, timestamp, size, "", sb);
		if (ret != 0) {
			return ret;
		}
		ret = parseScenes(scenes, sb);
		// Only the user's own list, and only after a successful parse, is mirrored to scene.db.
		if (ret == 0 && isSelf) {
			SceneDbHelper helper = db(context);
			// On refresh, the user's stored rows are cleared first, so the table holds only what
			// this fetch returned.
			if (refresh) {
				helper.execSql("delete from user_scene where creator=?", new Object[] { uid });
			}
			// Every entry in scenes is inserted, including any the caller passed in before this
			// call.
			for (Object scene : scenes) {
				SceneDao.insert((SceneInfo) scene);
			}
		}
		return ret;
	}

	/** 本地库中用户的场景，新的在前 */
	public void loadUserScenesFromDb(Context context, long uid, ArrayList scenes) {
		// The column order must match the getters below: each index reads the column at that
		// position in the select list.
		Cursor c = db(context).querySql(
				"select id,photos,citycode,cityname,location,desc,favor,see,channel_id,cover,recommend,hotscore,creator,create_time,from_net,topic_id,weather_stat from user_scene where creator=? order by create_time desc",
				new String[] { String.valueOf(uid) });
		// A null cursor leaves scenes unchanged.
		if (c == null) {
			return;
		}
		while (c.moveToNext()) {
			SceneInfo m = new SceneInfo();
			m.sceneId = c.getString(0);
			m.category = c.getInt(1);
			m.authorName = c.getString(2);
			m.avatarUrl = c.getString(3);
			m.thumbUrl = c.getString(4);
			m.title = c.getString(5);
			m.width = c.getInt(6);
			m.height = c.getInt(7);
			m.localId = c.getLong(8);
			m.description = c.getString(9);
			m.likeCount = c.getInt(10);
			m.status = c.getInt(11);
			m.createTime = c.getLong(12);
			m.updateTime = c.getLong(13);
			// from_net is read into visibility, the field that parseScene sets to STATE_ACTIVE for
			// server scenes.
			m.visibility = c.getInt(14);
			m.fileSize = c.getLong(15);
			m.sourceType = c.getInt(16);
			scenes.add(m);
		}
		c.close();
	}

	/** 本地库中的待上传记录 */
	public void loadUploadingList(Context context, List uploadings) {
		Cursor c = db(context).querySql(
				"select pic_guid,location,longitude,latitude,citycode,desc,post_time,channel_id,topic_id,cityname,weather_stat,c_comment_on,album_stat,weather,watermark from uploading order by post_time desc",
				null);
		if (c == null) {
			return;
		}
		while (c.moveToNext()) {
			Uploading m = new Uploading();
			// pic_guid serves as both filePath and guid, and the cached JPEG path is rebuilt from
			// it in the image cache directory, so guid abc gives abc.jpg there.
			m.filePath = c.getString(0);
			m.guid = m.filePath;
			m.fileName = new File(CalendarApp.getImageCacheDir(context), m.guid + ".jpg").getAbsolutePath();
			// location fills both address and thumbUrl.
			m.address = c.getString(1);
			m.thumbUrl = m.address;
			m.longitude = c.getDouble(2);
			m.latitude = c.getDouble(3);
			m.cityCode = c.getString(4);
			m.description = c.getString(5);
			m.startTime = c.getLong(6);
			m.channelId = c.getLong(7);
			// topic_id goes to totalBytes, cityname to cityName, weather_stat to uploadedCount,
			// c_comment_on to progress and album_stat to retryCount.
			m.totalBytes = c.getLong(8);
			m.cityName = c.getString(9);
			m.uploadedCount = c.getInt(10);
			m.progress = c.getInt(11);
			m.retryCount = c.getInt(12);
			try {
				// A NULL weather or watermark column becomes an empty object; weather goes to
				// extraJson and watermark to resultJson.
				m.extraJson = c.isNull(13) ? new JSONObject() : new JSONObject(c.getString(13));
				m.resultJson = c.isNull(14) ? new JSONObject() : new JSONObject(c.getString(14));
			} catch (JSONException e) {
				// If either column holds unparseable JSON, only resultJson is reset, and extraJson
				// keeps whatever it had.
				m.resultJson = new JSONObject();
			}
			uploadings.add(m);
		}
		c.close();
	}

	/** 记下一条待上传（发布时） */
	public int saveUploading(Context context, Uploading m) {
		// Called only so that scene.db is opened before the DAO runs; its return value is unused.
		db(context);
		return UploadingDao.insert(m);
	}

	/** 上传完成后删掉待上传记录 */
	public int removeUploading(Context context, Uploading m) {
		// Opens scene.db before the DAO, in the same order as saveUploading.
		db(context);
		return UploadingDao.deleteByGuid(m);
	}

	/** 照片的评论（ItemList）或喜欢的人（ArrayList） */
	public int fetchPhotos(Context context, ItemList comments, String sceneId, String photoId, String preId, long timestamp,
			int size, StringBuilder sb) {
		// The comment request is sent with the current token.
		int ret = SceneHttpApi.getInstance(context).getPhotoComments(sceneId, photoId, timestamp, preId, size, token(context), sb);
		if (ret != 0) {
			return ret;
		}
		try {
			JSONObject root = new JSONObject(sb.toString());
			// total is set before the page is parsed, so it stays set even if parsing fails.
			comments.count = root.optInt("total");
			JSONArray data = root.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject jo = data.getJSONObject(i);
				SceneRecord record = new SceneRecord();
				// Comment id goes to sceneId, author id to updateTime, nick to title and text to
				// author; create_time goes to commentCount multiplied by 1000 and to createTime
				// unchanged, so 12 gives 12000 and 12.
				record.sceneId = jo.optLong("id");
				record.updateTime = jo.getJSONObject("creator").optLong("id");
				record.title = jo.getJSONObject("creator").optString("nick");
				record.author = jo.optString("text");
				record.commentCount = jo.optLong("create_time") * 1000L;
				record.createTime = jo.optLong("create_time");
				comments.items.add(record);
			}
			return 0;
		} catch (JSONException e) {
			return R.string.nd_json_error;
		}
	}

	/**
	 * Overload chosen by the ArrayList argument; it lists the photo's likers, putting each liker's
	 * id in both sceneId and updateTime.
	 */
	public int fetchPhotos(Context context, ArrayList likers, String sceneId, String photoId, String preId, long timestamp,
			int size, StringBuilder sb) {
		// preId comes before timestamp here, unlike the comment request.
		int ret = SceneHttpApi.getInstance(context).getPhoto(sceneId, photoId, preId, timestamp, size, token(context), sb);
		if (ret != 0) {
			return ret;
		}
		try {
			JSONArray data = new JSONObject(sb.toString()).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject jo = data.getJSONObject(i);
				SceneSummary liker = new SceneSummary();
				liker.sceneId = jo.optLong("id");
				liker.updateTime = jo.optLong("id");
				liker.title = jo.optString("nick");
				liker.createTime = jo.optLong("create_time");
				likers.add(liker);
			}
			return 0;
		} catch (JSONException e) {
			return R.string.nd_json_error;
		}
	}

	/** 场景详情：照片、描述、位置、天气、话题、作者 */
	public int fetchSceneDetail(Context context, SceneDetail detail, String sceneId, StringBuilder sb) {
		int ret = SceneHttpApi.getInstance(context).getScene(sceneId, token(context), sb);
		if (ret != 0) {
			return ret;
		}
		try {
			JSONObject jo = new JSONObject(sb.toString());
			// watermark goes to detailJson and weather to extraJson; each is null when absent.
			detail.detailJson = jo.optJSONObject("watermark");
			detail.extraJson = jo.optJSONObject("weather");
			// The scene id fills both title and sceneId; desc goes to coverUrl, create_time to
			// startTime and the creator id to endTime.
			detail.title = jo.optString("id");
			detail.sceneId = detail.title;
			detail.coverUrl = jo.optString("desc");
			detail.startTime = jo.optLong("create_time");
			detail.endTime = jo.getJSONObject("creator").optLong("id");
			detail.status = jo.optInt("weather_stat");
			JSONObject loc = jo.optJSONObject("location");
			// location is optional; without it, detail.location keeps its previous value.
			if (loc != null) {
				detail.location = new GeoLocation();
				detail.location.address = loc.optString("address");
				detail.location.city = loc.optString("city");
				detail.location.poiId = loc.optString("citycode");
				detail.location.longitude = loc.optDouble("longitude");
				detail.location.latitude = loc.optDouble("latitude");
			}
			JSONObject topic = jo.optJSONObject("topic");
			if (topic != null) {
				// TopicInfo is built from the JSON, and its id is then set again here as an int.
				detail.topic = new TopicInfo(topic);
				detail.topic.topicId = topic.optInt("id");
			}
			// photos is required, so a scene without it fails with the JSON error.
			JSONArray photos = jo.getJSONArray("photos");
			detail.photos = new Photo[photos.length()];
			for (int i = 0; i < photos.length(); i++) {
				JSONObject p = photos.getJSONObject(i);
				Photo photo = new Photo();
				photo.photoId = p.optString("id");
				JSONObject favors = p.optJSONObject("favors");
				if (favors != null) {
					photo.praiseCount = favors.optInt("num");
					// mine equal to 1 marks the current user's own favor.
					photo.liked = favors.optInt("mine") == 1;
				}
				detail.photos[i] = photo;
			}
			// type holds the first photo's favor count, and 0 when there are no photos.
			detail.type = detail.photos.length > 0 ? detail.photos[0].praiseCount : 0;
			return 0;
		} catch (JSONException e) {
			return R.string.nd_json_error;
		}
	}

	/** 用户昵称 */
	public String fetchNickname(Context context, long uid, StringBuilder sb) {
		// Returns null when the request fails or the reply cannot be parsed.
		if (SceneHttpApi.getInstance(context).getUserInfo(uid, sb) != 0) {
			return null;
		}
		try {
			return new JSONObject(sb.toString()).optString("nick");
		} catch (JSONException e) {
			return null;
		}
	}

	/** 喜欢（或取消）一张照片 */
	public int saveAccessToken(Context context, String sceneId, String photoId, boolean like, StringBuilder sb) {
		// Sends the favor flag for the photo with the current token and returns the request code
		// without parsing the reply.
		return SceneHttpApi.getInstance(context).setPhotoFavor(sceneId, photoId, token(context), like, sb);
	}

	/** 评论一张照片，或回复一条评论 */
	public int postSceneComment(Context context, String sceneId, String photoId, String text, String commentId, long uid,
			StringBuilder sb) {
		// Pass-through to postComment with the current token; sb receives the raw reply.
		return SceneHttpApi.getInstance(context).postComment(sceneId, photoId, text, commentId, uid, token(context), sb);
	}

	/** 删除一条评论 */
	public int deleteSceneById(Context context, long commentId, StringBuilder sb) {
		// Pass-through to deleteComment with the current token.
		return SceneHttpApi.getInstance(context).deleteComment(commentId, token(context), sb);
	}

	/** 赞一条评论 */
	public int fetchFavorites(Context context, long commentId, StringBuilder sb) {
		// Pass-through to praiseComment with the current token.
		return SceneHttpApi.getInstance(context).praiseComment(commentId, token(context), sb);
	}

	/** 举报场景 */
	public int likeScene(Context context, String sceneId, String reason, String text, StringBuilder sb) {
		// Pass-through to reportScene, with the reason and text after the token.
		return SceneHttpApi.getInstance(context).reportScene(sceneId, token(context), reason, text, sb);
	}

	/** 删除自己的场景（服务端与本地库） */
	public int fetchSceneByKey(Context context, String sceneId, StringBuilder sb) {
		int ret = SceneHttpApi.getInstance(context).deleteScene(sceneId, token(context), sb);
		// The local row is deleted only after the server confirms, so a failed request keeps the
		// scene in scene.db.
		if (ret == 0) {
			db(context);
			SceneDao.deleteById(sceneId);
		}
		return ret;
	}

	/** 城市的热门横幅设置 */
	public int fetchSceneByKey(Context context, String city, HotBannerConfig config) {
		StringBuilder sb = new StringBuilder();
		// Fetches the city's settings into sb and fills config through parseBanner.
		int ret = SceneHttpApi.getInstance(context).getWeatherByCity(city, sb);
		return ret != 0 ? ret : parseBanner(config, sb);
	}

	/** 热门页的横幅设置 */
	public int loadMessages(Context context, HotBannerConfig config) {
		StringBuilder sb = new StringBuilder();
		// Passes no URL, unlike the topic page, which passes its action URL.
		int ret = SceneHttpApi.getInstance(context).getWeatherForUrl(sb, null);
		return ret != 0 ? ret : parseBanner(config, sb);
	}

	/** 话题页：横幅设置（来自链接）与当前话题 */
	public int loadTopicMessages(Context context, HotBannerConfig config, TopicInfo topic, String actionUrl) {
		StringBuilder sb = new StringBuilder();
		int ret = 0;
		if (topic != null) {
			// Fetches with 0 and 0, and topic.fromJson reads the reply.
			ret = SceneHttpApi.getInstance(context).getTopics(0, 0, sb);
			if (ret != 0) {
				return ret;
			}
			try {
				topic.fromJson(new JSONObject(sb.toString()));
			} catch (JSONException e) {
				return R.string.nd_json_error;
			}
		}
		// 横幅设置取不到时话题照常显示
		if (SceneHttpApi.getInstance(context).getWeatherForUrl(sb, actionUrl) == 0) {
			// The parse result is ignored, so a bad banner reply still returns 0.
			parseBanner(config, sb);
		}
		return 0;
	}

	private int parseBanner(HotBannerConfig config, StringBuilder sb) {
		try {
			// Any JSONException thrown by fromJson becomes the JSON error code.
			config.fromJson(new JSONObject(sb.toString()));
			return 0;
		} catch (JSONException e) {
			return R.string.nd_json_error;
		}
	}

	/** 消息列表（评论、喜欢、系统） */
	public int fetchMessageList(Context context, ArrayList messages, long uid, long timestamp, MsgType type, String preId,
			int size, StringBuilder sb) {
		// MsgType, preId, timestamp and size go to the message request with the current token.
		int ret = SceneHttpApi.getInstance(context).getMessages(uid, timestamp, type, preId, size, token(context), sb);
		if (ret != 0) {
			return ret;
		}
		try {
			JSONArray data = new JSONObject(sb.toString()).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject jo = data.getJSONObject(i);
				SceneDraft msg = new SceneDraft();
				// Message id goes to sceneId, scene and photo ids to cover and thumbnail, sender
				// id and nick to updateTime and title, text and reply text to author and preview,
				// create_time times 1000 to viewCount and unchanged to createTime, and comment_id
				// to fileSize.
				msg.sceneId = jo.optLong("id");
				msg.cover = jo.optString("scene_id");
				msg.thumbnail = jo.optString("photo_id");
				msg.updateTime = jo.getJSONObject("creator").optLong("id");
				msg.title = jo.getJSONObject("creator").optString("nick");
				msg.author = jo.optString("text");
				msg.preview = jo.optString("reply_text");
				msg.viewCount = jo.optLong("create_time") * 1000L;
				msg.createTime = jo.optLong("create_time");
				msg.fileSize = jo.optLong("comment_id");
				messages.add(msg);
			}
			return 0;
		} catch (JSONException e) {
			return R.string.nd_json_error;
		}
	}

	/** 新消息数：index 条，最新的时间 startTime 与编号 endTime */
	public int fetchSceneCount(Context context, Stats count, long uid, String befTime, String befId, MsgType type,
			String token, StringBuilder sb) {
		// A supplied token is used as it is; only an empty or null one triggers the token lookup
		// and a possible login.
		if (TextUtils.isEmpty(token)) {
			token = token(context);
		}
		int ret = SceneHttpApi.getInstance(context).getMessageCount(uid, befTime, befId, type, token, sb);
		if (ret != 0) {
			return ret;
		}
		try {
			JSONObject jo = new JSONObject(sb.toString());
			// Missing keys read as 0.
			count.index = jo.optInt("cnt");
			count.startTime = jo.optLong("bef_timestamp");
			count.endTime = jo.optLong("befid");
			return 0;
		} catch (JSONException e) {
			return R.string.nd_json_error;
		}
	}

	/** 消息提醒开关：width 评论，height 喜欢 */
	public int fetchMessageSetting(Context context, Dimensions settings, long uid, StringBuilder sb) {
		int ret = SceneHttpApi.getInstance(context).getMessageSwitch(uid, token(context), sb);
		if (ret != 0) {
			return ret;
		}
		try {
			JSONObject jo = new JSONObject(sb.toString());
			// The keys are the names of the enum constants comment and favor, so renaming those
			// constants changes which keys are read.
			settings.width = jo.optInt(PermissionType.comment.name());
			settings.height = jo.optInt(PermissionType.favor.name());
			return 0;
		} catch (JSONException e) {
			return R.string.nd_json_error;
		}
	}

	/** 是否允许评论：padding */
	public int fetchCommentSetting(Context context, Dimensions settings, long uid, StringBuilder sb) {
		int ret = SceneHttpApi.getInstance(context).getCommentSwitch(uid, token(context), sb);
		if (ret != 0) {
			return ret;
		}
		try {
			// A missing act key reads as 0.
			settings.padding = new JSONObject(sb.toString()).optInt("act");
			return 0;
		} catch (JSONException e) {
			return R.string.nd_json_error;
		}
	}

	/** 保存“允许评论” */
	public int fetchSceneList(Context context, long uid, PermissionType option, int value, StringBuilder sb) {
		// option is not sent; value alone is saved as the comment switch.
		return SceneHttpApi.getInstance(context).setCommentSwitch(uid, value, token(context), sb);
	}

	/** 保存一个消息提醒开关 */
	public int queryScenes(Context context, long uid, PermissionType option, int value, StringBuilder sb) {
		// option names the message switch that value sets.
		return SceneHttpApi.getInstance(context).setMessageSwitch(uid, option, value, token(context), sb);
	}
}
