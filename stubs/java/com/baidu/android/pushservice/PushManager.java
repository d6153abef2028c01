// Stand-in for Baidu Cloud Push's PushManager, under the SDK's method names: no push server is
// reached. It records what it is asked (api key, notification builders, the device's tags, kept
// in SharedPreferences "baidu_push_stub") and answers each request at once with the broadcast the
// real service sends to the app's FrontiaPushMessageReceiver (PushConstants.ACTION_RECEIVE,
// limited to the app's own package).
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

public class PushManager {
    public static final String PREFS = "baidu_push_stub";

    /** The api key of the last startWork, null before. */
    public static String apiKey;
    /** Notification builders set by id. */
    public static final Map<Integer, CustomPushNotificationBuilder> builders =
            new HashMap<Integer, CustomPushNotificationBuilder>();

    private static int requestSeq;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Binds the device with the api key and answers onBind. */
    public static void startWork(Context context, int loginType, String key) {
        apiKey = key;
        Intent intent = result(context, PushConstants.METHOD_BIND);
        if (TextUtils.isEmpty(key)) {
            intent.putExtra(PushConstants.EXTRA_ERROR_CODE, PushConstants.ERROR_NO_API_KEY);
        } else {
            SharedPreferences sp = prefs(context);
            String userId = sp.getString("user_id", null);
            String channelId = sp.getString("channel_id", null);
            if (userId == null) {
                // The user and channel ids are made up here from a random UUID and kept in the
                // prefs, so later binds reuse them; the real service issues its own ids.
                long bits = UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
                userId = String.valueOf(bits % 1000000000000000000L);
                channelId = String.valueOf((bits >>> 7) % 10000000000000000L);
                sp.edit().putString("user_id", userId).putString("channel_id", channelId).commit();
            }
            // The app id is made from the key's hash rather than issued by the push service, so it
            // is the same only for the same key.
            intent.putExtra(PushConstants.EXTRA_APP_ID, String.valueOf(Math.abs(key.hashCode())));
            intent.putExtra(PushConstants.EXTRA_USER_ID, userId);
            intent.putExtra(PushConstants.EXTRA_CHANNEL_ID, channelId);
        }
        context.sendBroadcast(intent);
    }

    public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    /** Answers onListTags with the tags set so far. */
    public static void listTags(Context context) {
        Intent intent = result(context, PushConstants.METHOD_LISTTAGS);
        intent.putStringArrayListExtra(PushConstants.EXTRA_TAGS, getTags(context));
        context.sendBroadcast(intent);
    }

    /** Adds the tags and answers onSetTags. */
    public static void setTags(Context context, List<String> tags) {
        TreeSet<String> set = new TreeSet<String>(getTags(context));
        set.addAll(tags);
        saveTags(context, set, PushConstants.METHOD_SET_TAGS, tags);
    }

    /** Removes the tags and answers onDelTags. */
    public static void delTags(Context context, List<String> tags) {
        TreeSet<String> set = new TreeSet<String>(getTags(context));
        set.removeAll(tags);
        saveTags(context, set, PushConstants.METHOD_DEL_TAGS, tags);
    }

    /** The tags the device holds now. */
    public static ArrayList<String> getTags(Context context) {
        return new ArrayList<String>(new TreeSet<String>(
                prefs(context).getStringSet("tags", new TreeSet<String>())));
    }

    private static void saveTags(Context context, TreeSet<String> set, String method, List<String> tags) {
        prefs(context).edit().putStringSet("tags", set).commit();
        Intent intent = result(context, method);
        intent.putStringArrayListExtra(PushConstants.EXTRA_TAGS, new ArrayList<String>(tags));
        // Fail tags are always empty here, so no tag is ever rejected.
        intent.putStringArrayListExtra(PushConstants.EXTRA_FAIL_TAGS, new ArrayList<String>());
        context.sendBroadcast(intent);
    }

    private static Intent result(Context context, String method) {
        Intent intent = new Intent(PushConstants.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushConstants.EXTRA_METHOD, method);
        intent.putExtra(PushConstants.EXTRA_ERROR_CODE, PushConstants.ERROR_SUCCESS);
        intent.putExtra(PushConstants.EXTRA_REQUEST_ID, String.valueOf(++requestSeq));
        return intent;
    }
}
