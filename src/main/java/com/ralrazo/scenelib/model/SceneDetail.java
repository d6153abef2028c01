/*
 * Mutable detail record for a scene: raw detail and extra JSON, topic, tags, photos, cover, time
 * range, status and location, with no behaviour.
 */
package com.ralrazo.scenelib.model;

import org.json.JSONObject;

public class SceneDetail extends BaseSceneModel
{

	public String sceneId;
	public JSONObject detailJson;
	public int type;
	public TopicInfo topic;
	public String title;

	public Tag tags[];
	public Photo photos[];
	public String coverUrl;
	public long startTime;
	public long endTime;
	public int status;
	public GeoLocation location;
	public JSONObject extraJson;

	public SceneDetail()
	{
	}
}
