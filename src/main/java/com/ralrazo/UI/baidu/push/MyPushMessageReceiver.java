/*
 * Reacts to push-service callbacks for binding, unbinding, tag listing, pass-through messages and
 * notification clicks. A successful bind stores the bind flag and user id, posts the channel and
 * user ids to the server on a background task, and asks for the current tags. The tag-list answer
 * then refreshes the version tag until it matches this build, and always replaces the first-city
 * tag. Pass-through messages go to PushMessageDispatcher, while clicks turn the custom JSON into
 * an activity launch plus analytics events.
 */
package com.ralrazo.UI.baidu.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.UI.R;
import com.ralrazo.UI.UIWelcome;
import com.ralrazo.UI.weather.UIWeatherHomeAty;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.UrlParse;
import com.nd.calendar.module.WeatherModule;
import com.nd.calendar.util.SysHelpFun;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
    public final static String TAG = MyPushMessageReceiver.class.getSimpleName();
    Context context;
    ConfigHelper configHelper = null;
    
    /**
     * Shortens a city code by length alone. Codes of 19 or 14 characters keep the first nine, and
     * 13 characters keep characters 1 to 8, dropping the first. Any other length, including an
     * empty code, is returned unchanged; e.g. the 14-character abcdefghijklmn becomes abcdefghi.
     */
    private String trimId(String id){
        int len = id.length();
        if(len == 19){
            id = id.substring(0, 9);
        } else if(len == 14){
            id = id.substring(0, 9);
        }else if(len == 13 ){
            id = id.substring(1,9);
        }
        return id;
    }
    
    /**
     * Each solar_tags entry found anywhere in tags (a plain substring test) is appended, space
     * separated, in resource order. So with entries A, B, C and tags "C,A" the result is "A C".
     * Nothing happens when no intent was resolved.
     */
    private void putMatchedTags(Context context, Intent intent, String tags){
        if(intent != null){
            String[] tagsArr = context.getResources().getStringArray(R.array.solar_tags);
            StringBuilder sb = new StringBuilder();
            for(int i=0; i<tagsArr.length; ++i){
                if(tags.contains(tagsArr[i])){
                    if(sb.length() > 0){
                        sb.append(" ").append(tagsArr[i]);
                    } else {
                        sb.append(tagsArr[i]);
                    }
                }
            }
            // The joined names become the item's secondary name and also the analytics label
            // below.
            Bundle bundle = new Bundle();
            bundle.putInt("hlType", 9);
            DisplayItem data = new DisplayItem();
            data.setPrimaryName("节气");
            data.setSecondaryName(sb.toString());
            bundle.putSerializable("data", data);
            intent.putExtras(bundle);
            CalendarAnalytics.onEvent(context, 530007, sb.toString());
        }
    }
    
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
        Log.d(TAG, responseString);
        // Only a successful unbind (errorCode 0) clears the flag; failures leave it as it was.
        if (errorCode == 0) {  //已经解绑定成功
            PushUtils.saveBindFlag(context, false);
            //解绑定成功，设置未绑定flag
        }
    }
    
    @Override
    public void onBind(Context context, int errorCode, String appid,
        String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
            + appid + " userId=" + userId + " channelId=" + channelId
            + " requestId=" + requestId;
        Log.d(TAG, responseString);
        // Kept because the tag helpers and PushChannelBindTask read this field rather than a
        // parameter.
        this.context = context;
        // 绑定成功
        if (errorCode == 0) {
            // Success only: the flag is saved first, then the channel and user ids are posted in
            // that order, since PushChannelBindTask reads them by position.
            PushUtils.saveBindFlag(context, true);
            //设置绑定标志,PushUtils.java
            new PushChannelBindTask(this).execute(new String[]{channelId, userId});
            configHelper = ConfigHelper.getInstance(context);
            configHelper.saveKey("push_userid", userId);
            configHelper.commit();
            // The tag list comes back asynchronously in onListTags, which does the tag upkeep.
            PushManager.listTags(context);
        }
    }
    
    @Override
    public void onListTags(Context context, int errorCode,
        List tags, String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
            + tags;
        Log.d(TAG, responseString);
        
    	// Must be set before the helpers below run, because they and setVersionTag/setFirstCityTag
    	// use this field, not the parameter.
    	this.context = context;
        if (errorCode == 0) {
        	ConfigHelper configHelper = ConfigHelper.getInstance(context);
        	Boolean handledVersionTag = configHelper.loadBooleanKey("push_tag_version", false);
         	if(!handledVersionTag){
        		processVersionTags(tags);
        	}
         	// Rewritten on every successful listing, so the tag follows changes to the first city
         	// or the weather_notify switch.
         	processFirstCityTags(tags);
        }
    }
    
    @Override
    public void onMessage(Context context, String message,
        String customContentString) {
        String messageString = "透传消息 message=\"" + message
            + "\" customContentString=" + customContentString;
        Log.d(TAG, messageString);
        // Empty messages are dropped; anything else is parsed by the dispatcher as one JSON
        // PushMessage.
        if(!TextUtils.isEmpty(message)){
            new PushMessageDispatcher(context).handleMessage(message);
        }
    }
    
    @Override
    public void onNotificationClicked(Context context, String title,
        String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
            + description + "\" customContent=" + customContentString;
        Log.d(TAG, notifyString);
        // Custom content is a JSON object whose act names the target and whose optional stat is a
        // JSON string with a type and a label. Any JSONException, including an unparsable stat,
        // ends the handler before an activity starts.
        if (!TextUtils.isEmpty(customContentString)) {
            try {
                JSONObject customJson = new JSONObject(customContentString);
                String act = null;
                if (!customJson.isNull("act")) {
                    act = customJson.getString("act");
            		if (act != null) {
            		    Intent intent = UrlIntentRouter.resolveIntent(context, act);
                        if(!customJson.isNull("stat")){
            	            String stat= customJson.optString("stat");
            	            JSONObject statJson = new JSONObject(stat);
            	            int statType = statJson.optInt("type");
            	            String typeVal = statJson.optString("label");
                            // Stat types 1 to 4 log an event with the label, and type 1 also logs
                            // a weather-push event. Type 5 URL-decodes the label with the platform
                            // default charset and adds solar-term extras to the resolved intent.
                            switch (statType) {
                                case 1:
                                    CalendarAnalytics.onEvent(context, 530003, typeVal);
                                    CalendarAnalytics.onEvent(context, 1001, context.getString(R.string.index_weather_push));
                                    break;
                                case 4:
                                    CalendarAnalytics.onEvent(context, 530006, typeVal);
                                    break;
                                case 3:
                                    CalendarAnalytics.onEvent(context, 530005, typeVal);
                                    break;
                                case 2:
                                    CalendarAnalytics.onEvent(context, 530004, typeVal);
                                    break;
                                case 5:
                                    if(!TextUtils.isEmpty(typeVal)){
                                        String switchVal = URLDecoder.decode(typeVal);
                                        putMatchedTags(context, intent, switchVal);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        
            	        // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context has no
            	        // activity task to start into.
            	        if(intent != null){
                            intent.putExtra("submit", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	            context.startActivity(intent);
            	        } else {
                            // Fallback when act resolves to no intent: open UIWelcome with the
                            // first-city action and the act wrapped by UrlParse as the URL extra,
                            // after resetting the weather home's pending index to 0.
                            UIWeatherHomeAty.setPendingIndex(0);
                            intent = new Intent(context, UIWelcome.class);
                            intent.setAction("show_first_city#11");
                            UrlParse parse = new UrlParse(act);
                            intent.putExtra("URL", parse.toString());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
            	        }             
            		}
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    
    /**
     * Gathers every tag starting with "version:". When exactly one exists and ends with this
     * build's version code (e.g. "version:25" with code 25), it records push_tag_version and
     * stops. Otherwise, including a null list or several version tags, all found version tags are
     * deleted and the current one is set.
     */
    protected  void processVersionTags(List<String> tags){
        List<String> versionTags = new ArrayList<String>();
        Boolean needUpdate = true;
        
    	if (tags != null) {
    		if (tags.size() > 0) {
    		    for(String tag : tags){
    		        if(tag.startsWith("version:")){
    		            versionTags.add(tag);
    		        }
    		    }
    		}
    		// 如果要设置的版本标签和服务器上的版本号一致，则标记为true,不用设置
    		if(versionTags.size() == 1){
    		    String serverVersionCode = versionTags.get(0);
    		    String curVersionTag = String.valueOf(SysHelpFun.getVersionCode(context));
                if (serverVersionCode.endsWith(curVersionTag)) {
                    ConfigHelper configHelper = ConfigHelper.getInstance(context);
                    configHelper.saveBooleanKey("push_tag_version", true);
                    configHelper.commit();
                    needUpdate = false;
                }
    		}
    	}
    	if(needUpdate){
    	    setVersionTag(versionTags);
    	}
    }

    /**
     * Collects the existing "firstcity:" tags, possibly none, for setFirstCityTag, which always
     * sets a fresh tag.
     */
    protected void processFirstCityTags(List<String> tags) {
        List<String> firstCityTags = new ArrayList<String>();
        if (tags != null) {
            if (tags.size() > 0) {
                for(String tag : tags){
                    if(tag.startsWith("firstcity:")){
                        firstCityTags.add(tag);
                    }
                }
            }
        }
        setFirstCityTag(firstCityTags);
    }

    /**
     * The new tag is "firstcity:<trimmed code>:pass:v2". The code part is empty when the first
     * city ID is -1 or the weather_notify switch (default on) is off. splitComma yields a
     * one-element list unless the code itself holds a comma.
     */
    protected  void setFirstCityTag(List<String> curTags) {
        // 删除现有标签，再设置新标签
        if(curTags.size() > 0){
            PushManager.delTags(context, curTags);
        }
        ModuleController controller = ModuleController.getInstance(context);
        WeatherModule module = controller.getWeatherModule();
        int firstCityID = module.getFirstCityID(context);
        String firstCityCode = "";
        if(firstCityID != -1){
            firstCityCode = module.getCityCodeByID(context, firstCityID);
        }
        
        configHelper = ConfigHelper.getInstance(context);
        boolean pushflag = configHelper.loadBooleanKey("weather_notify", true);
        String firstcode = "";
        //判断天气推送开关，进行天气的推送，关闭则code为空
        if(pushflag){
            firstcode = firstCityCode;
        }
        List<String> firstCityTags = PushUtils.splitComma("firstcity:"+trimId(firstcode)+":pass:v2");
        PushManager.setTags(context, firstCityTags);
    }
    
    /**
     * Sets "version:<versionCode>", e.g. "version:25"; an empty curTags list skips the delete
     * call.
     */
    protected  void setVersionTag(List<String> curTags){
        // 删除现有标签，再设置新标签
        if(curTags.size() > 0){
            PushManager.delTags(context, curTags);
        }
        String curVersionTag = String.valueOf(SysHelpFun.getVersionCode(context));
        List<String> tags = PushUtils.splitComma("version:"+curVersionTag);
        PushManager.setTags(context, tags);
    }

    /**
     * 接收Tag相关操作的结果
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。操作成功的话为0，否则为错误码
     * @param successTags
     *            设置成功的tag
     * @param failTags
     *            设置失败的tag
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode, List successTags, List failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + successTags + " failTags=" + failTags + " requestId="
            + requestId;
    }

    @Override
    public void onSetTags(Context context, int errorCode, List successTags, List failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + successTags + " failTags=" + failTags + " requestId="
            + requestId;

        Log.d(TAG, responseString);
    }

}
