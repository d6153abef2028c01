package com.ralrazo.scenelib.data;

import android.content.Context;

import com.ralrazo.scenelib.model.PageResult;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.model.TopicInfo;
import com.ralrazo.scenelib.net.SceneHttpApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.torlenor.weather.R;

public class SceneParser {
	private static SceneParser instance;

	/**
	 * Appends new items to mResult.items, skipping ones whose id is already in the list; returns 0
	 * or the parse error code.
	 */
	private int parseScenes(PageResult mResult, StringBuilder sb) {

		int errorCode = 0;

		int size =mResult.items.size();
		// An empty list needs no duplicate check; once one newer-than-cached item is found the
		// check stays off for the rest of the page.
		boolean noduplicate = (size != 0);
		try {
			JSONObject jRoot = new JSONObject(sb.toString());
			mResult.cursor = jRoot.optLong("pre_timestamp");
			mResult.total = jRoot.optInt("total");
			JSONArray jDatas = jRoot.optJSONArray("data");
			// A missing "data" array makes jDatas null and throws NullPointerException, which the
			// JSONException catch does not handle.
			int dataCount = jDatas.length();
			for (int i = 0; i < dataCount; i++) {
				JSONObject item = jDatas.getJSONObject(i);
				SceneInfo sr = new SceneInfo();
				sr.sceneId = item.optString("id");
				// getJSONObject throws when any of these nested objects is missing, which aborts
				// the rest of the page with the error code.
				sr.description = item.getJSONObject("cover").optString("id");
				sr.category = item.getJSONObject("photos").optInt("num");
				sr.avatarUrl = item.getJSONObject("location").optString("city");
				sr.thumbUrl = item.getJSONObject("location").optString(
						"address_short");
				sr.width = item.getJSONObject("favors").optInt("num");
				JSONObject jsee=item.optJSONObject("see");
				if(jsee!=null)
					sr.height =jsee.optInt("num");
				sr.status = item.optInt("hotscore");
				sr.likeCount = item.getJSONObject("recommend").optInt("score");
				sr.createTime = item.getJSONObject("creator").optLong("id");
				sr.updateTime = item.optLong("create_time");
				sr.title = item.optString("desc");
				sr.visibility = SceneInfo.STATE_ACTIVE;
				boolean add=true;
				if(noduplicate){
					// Scans the cached items from newest back; an item older than one of them ends
					// the scan and is appended, an equal id drops it.
					for (int k=size-1;k>=0;k--) {//插入新数据
						SceneInfo info=(SceneInfo)mResult.items.get(k);
						if(sr.updateTime<info.updateTime){//该条数据不存在，作为新数据追加
							add=true;
							noduplicate=false;
							break;
						}
						if(sr.sceneId.equals(info.sceneId)){
							add=false;
							break;
						}
					}
				}
				if(add)
					mResult.items.add(sr);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			errorCode=R.string.nd_json_error;
		}

		return errorCode;

	}

	public static SceneParser getInstance() {
		if (instance == null) {
			instance = new SceneParser();
		}
		return instance;
	}
	
	private void parseTopic(TopicInfo topic, StringBuilder sb) 
	{
		try {
			JSONObject jo = new JSONObject(sb.toString());
			topic.coverUrl = jo.optString("cover");
			topic.createTime = jo.optLong("create_time");
			topic.description = jo.optString("desc");
			topic.detailDescription = jo.optString("detail_desc");
			topic.disUploadStat = jo.optInt("dis_upload_stat");
			topic.endTime = jo.optLong("end_time");
			topic.height = jo.optInt("height");
			topic.topicId = jo.optInt("id");
			topic.status = jo.optInt("status");
			topic.title = jo.optString("title");
			topic.topicNum = jo.optInt("topic_num");
			topic.width = jo.optInt("width");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same merge rule as parseScenes, keyed on createTime and topicId; any error is only printed,
	 * so the caller still sees success.
	 */
	private void parseTopics(ArrayList topics, StringBuilder sb) 
	{
		int size =topics.size();
		boolean noduplicate = (size != 0);
		try {
			JSONArray array = new JSONArray(sb.toString());
			for(int i=0; i<array.length(); i++)
			{
				boolean addToList=true;
				TopicInfo topic = new TopicInfo();
				JSONObject jo = array.optJSONObject(i);
				topic.coverUrl = jo.optString("cover");
				topic.createTime = jo.optLong("create_time");
				topic.description = jo.optString("desc");
				topic.detailDescription = jo.optString("detail_desc");
				topic.disUploadStat = jo.optInt("dis_upload_stat");
				topic.endTime = jo.optLong("end_time");
				topic.height = jo.optInt("height");
				topic.topicId = jo.optInt("id");
				topic.status = jo.optInt("status");
				topic.title = jo.optString("title");
				topic.topicNum = jo.optInt("scene_num");
				topic.width = jo.optInt("width");
				if(noduplicate){
					for (int k=size-1;k>=0;k--) {//插入新数据
						TopicInfo info=(TopicInfo)topics.get(k);
						if(topic.createTime < info.createTime){//该条数据不存在，作为新数据追加
							addToList=true;
							noduplicate=false;
							break;
						}
						if(topic.topicId == info.topicId){
							addToList=false;
							break;
						}
					}
				}
				if (addToList)
					topics.add(topic);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取话题
	 */
	public int fetchTopic(Context context, TopicInfo topic, long topicId,int type, StringBuilder sb) 
	{
		int errorCode = SceneHttpApi.getInstance(context).getTopics(topicId, type, sb);
		// Parsing runs only on a success code, and parse errors are not reported through the
		// returned code.
		if (errorCode == 0)
			parseTopic(topic, sb);
		return errorCode;
	}
	
	/**
	 * 获取场景列表
	 */
	public int fetchScenes(Context context, PageResult mResult, int type,long time, int start, int count, StringBuilder sb) 
	{
		int errorCode = SceneHttpApi.getInstance(context).getTopicScenes(type, time, start, count, sb);
		if (errorCode == 0)
			parseScenes(mResult, sb);
		return errorCode;
	}	
	

	public int fetchTopics(Context c, ArrayList topics, long refreshTime, int start, int count, StringBuilder sb) {
		int errorCode = SceneHttpApi.getInstance(c).getTopicList(refreshTime, start, count, sb);
		if (errorCode == 0)
			parseTopics(topics, sb);
		return errorCode;
	}
	
}
