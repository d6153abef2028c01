/*
 * Decides whether a push message is shown and posts it as a status-bar notification. dispatch
 * records every message, drops those already recorded under push_id:<id> or already expired, and
 * shows new ones. When an activity icon or ad image is set, it first loads them through
 * BitmapBatchLoader, and NotificationBitmapCallback later shows pendingMessage. Each instance
 * serves one message, because pendingMessage holds the message awaiting its images.
 */
package com.ralrazo.UI.baidu.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.R;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.ConfigHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PushNotifier {
    private Context context;
    private ConfigHelper configHelper;
    PushMessage pendingMessage;
    
    /**
     * Formats as month-day and 24-hour hour:minute, using the default locale and time zone.
     */
    private String formatTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		return sdf.format(date);
	}

    /**
     * 报告统计数据并发出通知
     */
    private void reportStat(Context context,PushMessage msg,Intent intent) {
    	// The stat type picks the ID: 3 uses 3007 and every other type 3009. Types 1, 2 and 3 each
    	// log an event labelled with the location city name.
    	PushContent content = msg.stat;
    	int notifyID = 3009;
    	String label = AppUiHelper.getLocationCityName(context);
    	switch (content.type) {
    	case 1:
    		CalendarAnalytics.onEvent(context, 530003,label);
    		CalendarAnalytics.onEvent(context,1001,context.getString(R.string.index_weather_push));
    		notifyID = 3009;
    		break;
    	case 3:
    		CalendarAnalytics.onEvent(context, 530005,label);
    		notifyID = 3007;
    		break;
    	case 2:
    		CalendarAnalytics.onEvent(context, 530004,label);
    		notifyID = 3009;
    		break;
    	default:
    		break;
    	}
    	
		postNotification(context, msg, intent, notifyID);
    }

	/**
	 * The notification ID doubles as the PendingIntent request code. When an equal intent already
	 * has a PendingIntent under that code, FLAG_UPDATE_CURRENT replaces its extras with this
	 * message's.
	 */
	private void postNotification(Context context, PushMessage msg, Intent intent, int notifyID) {
		PushContent content = msg.stat;
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		    Notification wholeNotification = new Notification(R.drawable.logo_notification, content.text, System.currentTimeMillis());
		    fillCompactViews(context, msg, content, wholeNotification);
		    wholeNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		    wholeNotification.contentIntent = PendingIntent.getActivity(this.context, notifyID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		    // Cancelling first removes any notification already posted under this ID before the
		    // new one is posted.
		    nm.cancel(notifyID);
		    nm.notify(notifyID, wholeNotification);
	}

	/**
	 * The title view gets the text. The content and label views get text and title only when those
	 * are non-empty, and the time view shows pushDate when it is set.
	 */
	private void fillCompactViews(Context context, PushMessage msg, PushContent content, Notification notification) {
		notification.contentView = new RemoteViews(context.getApplicationInfo().packageName, R.layout.home_push_small_layout);
		
		//标题
		notification.contentView.setImageViewResource(R.id.noti_image, R.drawable.logo_notification);
		notification.contentView.setTextViewText(R.id.noti_title, content.text);
		if (!TextUtils.isEmpty(content.text)) {
			notification.contentView.setTextViewText(R.id.noti_content, content.text);
		}
		if (!TextUtils.isEmpty(content.title)) {
			notification.contentView.setTextViewText(R.id.noti_label, content.title);
		}

		//时间
		if(msg.pushDate != null){
            String time = formatTime(msg.pushDate);
            notification.contentView.setTextViewText(R.id.noti_time, time);
		}
	}
	
	/**
	 * Expanded notification for type 2 on API 16 and up. fillCompactViews overwrites the builder's
	 * content view with the compact layout, and the big layout becomes bigContentView, which also
	 * shows the activity icon bitmap and source.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void postBigNotification(Context context, PushMessage msg,Intent intent) {
		PushContent content = msg.stat;
		// 创建一个NotificationManager的引用
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// 定义Notification的各种属性
		Notification.Builder builder = new Notification.Builder(context)
				.setTicker(content.text)
				.setSmallIcon(R.drawable.logo_notification);
		
		// 设置要显示的包含布局
		RemoteViews views = new RemoteViews(context.getApplicationInfo().packageName, R.layout.home_push_big_layout);
		
		builder.setPriority(Notification.PRIORITY_MAX);
		Notification notification = builder.setContent(views).build();  
		
		fillCompactViews(context, msg, content, notification);
			notification.bigContentView = views;

		//标题
		notification.bigContentView.setImageViewResource(R.id.noti_image, R.drawable.logo_notification);
		notification.bigContentView.setImageViewBitmap(R.id.noti_ad_image, content.activityIconBitmap);
		if (!TextUtils.isEmpty(content.text)) {
			notification.bigContentView.setTextViewText(R.id.noti_content, content.text);
		}
		if (!TextUtils.isEmpty(content.title)) {
			notification.bigContentView.setTextViewText(R.id.noti_label, content.title);
		}
		if (!TextUtils.isEmpty(content.source)) {
			notification.bigContentView.setTextViewText(R.id.noti_source, content.source);
		}

		//时间
		if(msg.pushDate != null){
            String time = formatTime(msg.pushDate);
            notification.bigContentView.setTextViewText(R.id.noti_time, time);
		}
		
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		
		// Always uses ID and request code 3011, the same ID type 2 uses below API 16.
		notification.contentIntent = PendingIntent.getActivity(this.context,
				3011, intent, 
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		//发送通知
		nm.cancel(3011);
		nm.notify(3011, notification);
		
	}
    
    /**
     * Writes two keys. push_time_id:<type>, or push_time_id:1_<stat type> for type 1 (e.g.
     * push_time_id:1_3), holds the latest id per type and feeds PushInfoChecker through pushTypes.
     * push_id:<id> marks the message as seen for dispatch.
     */
    private void saveSentRecord(PushMessage msg){
        //上次推送的消息
        String timeIdKey = "push_time_id:"+msg.type;
        //如果是时令推送消息，存储具体的行项信息
        if(msg.type == 1){
            timeIdKey = "push_time_id:"+msg.type+"_"+msg.stat.type;     
        }
        configHelper.saveKey(timeIdKey, msg.id+"");
        configHelper.commit();
        
        //本次推送的消息
        String messageIdKey = "push_id:"+msg.id;
        configHelper.saveKey(messageIdKey, msg.type+"");
        configHelper.commit();
    }
    
    public PushNotifier(Context context) {
        super();
        this.context = context;
        configHelper = ConfigHelper.getInstance(context);
    }
    
    /**
     * Must match the keys saveSentRecord writes: stat types 1 and 3 of type-1 messages, then types
     * 2 and 3.
     */
    public static String[] pushTypes = {"1_1","1_3","2","3"};
    
    public void dispatch(PushMessage msg){
        pendingMessage = msg;
        if(msg != null){
            // A message counts as expired only when the current time is after its expireDate, so
            // one without an expireDate never expires. Every branch saves the record.
            Date curD = Calendar.getInstance().getTime();
            //从来没有收到过此消息
            String oldId = configHelper.loadKey("push_id:"+msg.id, "");
            if(oldId.equals("")){
                if(Boolean.valueOf(msg.expireDate != null && curD.compareTo(msg.expireDate) > 0)){
                    //时间已经过期
                    saveSentRecord(msg);
                } else {
                    // Saved before showing, so a repeat arriving while images load is already
                    // treated as seen.
                    saveSentRecord(msg);
                    List<String> items = new ArrayList<String>();
                    if(!TextUtils.isEmpty(msg.stat.activityIcon)){
                        items.add(msg.stat.activityIcon);
                    }
                    if(!TextUtils.isEmpty(msg.stat.adImg)){
                        items.add(msg.stat.adImg);
                    }
                    if(items.size() == 0){
                        showNotification(pendingMessage);
                    } else {
                        // Images load asynchronously, and showNotification runs from
                        // NotificationBitmapCallback once all have finished, even if some failed.
                        BitmapBatchLoader loader = new BitmapBatchLoader();
                        loader.loadImages(items,new NotificationBitmapCallback(this));
                    }
                }
            }else{
                saveSentRecord(msg);
            }
        }
    }
    
    public void showNotification(PushMessage msg){
        if(msg == null){
            return;
        }
        Intent intent  = UrlIntentRouter.resolveIntent(context, msg.act);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", msg.id);
		intent.putExtra("submit", true);
		
        String statTitle = "";
        try{
        	statTitle = msg.stat.title;
        }catch(Exception e){
        	
        }

        // Types other than 1, 2 and 3 build the intent but post nothing.
        switch(msg.type){
        case 1:
            reportStat(context,msg,intent);
            break;
        case 2:
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        		postBigNotification(context,msg, intent);
        	}else{
        		postNotification(context, msg, intent,3011);
        	}
            CalendarAnalytics.onEvent(context, 530008, statTitle);      
            break;
        case 3:
        	// Type 3 uses the compact layout with ID 3010 on every API level.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        		postNotification(context,msg, intent,3010);
        	}else{
        		postNotification(context, msg, intent,3010);
        	}
            CalendarAnalytics.onEvent(context, 530006, statTitle);
            break;
        }
    }
    
}
