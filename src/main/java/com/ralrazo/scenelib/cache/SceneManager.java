/*
 * Holds process-wide scene state and shared helpers. A lazily created singleton keeps the login
 * token, the unread message count and a synchronized list of uploads in progress. MsgCountTask
 * writes the count and reads the token, and logout clears both along with the stored token
 * preferences. Static helpers hash files with MD5, format absolute and relative times, choose
 * toast text, start AvatarUrlTask to load avatars, compare a uid with the logged-in user and
 * filter rapid clicks.
 */
package com.ralrazo.scenelib.cache;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralrazo.scenelib.model.Uploading;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ralrazo.share.LoginManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SceneManager {
    /**
     * Shared by every caller of isRapidClick; starting at 0 means the first click is never rapid.
     */
    private static long lastClickTime = 0L;
    private static SceneManager instance;
    /**
     * Single adds and removes are synchronized, but a caller iterating the list from
     * getUploadingList must synchronize on it.
     */
    private List uploadingList = Collections.synchronizedList(new ArrayList());
    private int msgCount;
    private String token;

    /**
     * Lazy and unsynchronized.
     */
    public static SceneManager getInstance() {
        if (instance == null) {
            instance = new SceneManager();
        }
        return instance;
    }

    public static String formatTime(long time) {
        // Builds a new formatter on every call; the pattern gives year/month/day and 24-hour time.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(time));
    }

    /**
     * Streams the file in 1 KB chunks into MD5 and returns 32 lowercase hex characters, or null if
     * the file can't be opened or read.
     */
    public static String getFileMd5(File file) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            md5 = null;
        }

        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len = 0;
            while((len = in.read(buffer)) > 0) {
                md5.update(buffer, 0, len);
            }
        } catch(FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch(IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing in finally releases the stream on success and on both null returns.
            if(in != null) {
                try {
                    in.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return toHex(md5.digest());
    }

    private static String toHex(byte[] bytes) {
        return toHex(bytes, 0, bytes.length);
    }

    private static String toHex(byte[] bytes, int start, int length) {
        StringBuffer sb = new StringBuffer(length * 2);
        for(int i = start; i < start + length; ++i) {
            appendHexByte(bytes[i], sb);
        }
        return sb.toString();
    }

    private static void appendHexByte(byte b, StringBuffer sb) {
        char hex[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
                'd', 'e', 'f'
        };
        // The high nibble picks the first character and the low nibble the second, e.g. byte 0xA3
        // gives "a3". Masking with 0xF0 before the shift keeps the sign extension of negative
        // bytes out of the index.
        char high = hex[(b & 0xF0) >> 4];
        char low = hex[b & 0x0F];
        sb.append(high);
        sb.append(low);
    }

    public static void showToast(Context context, int resId, String text) {
        // An empty text falls back to the string resource; a null text throws.
        if (text.length() <= 0) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    public static void showToast(Context context, int resId, StringBuilder text) {
        if (text.length() <= 0) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, text.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The cast on null selects the listener overload over the DisplayImageOptions one.
     */
    public static void loadImage(ImageLoader imageLoader, ImageView imageView, long userUid) {
        loadImage(imageLoader, imageView, userUid, (ImageLoadingListener) null);
    }

    public static void loadImage(ImageLoader imageLoader, ImageView imageView, long userUid, DisplayImageOptions options)
    {
        AvatarUrlTask task = new AvatarUrlTask(userUid, imageLoader, imageView, null);
        // Options are set before execute, so they are in place when onPostExecute calls the image
        // loader.
        task.options = options;
        task.execute(new String[0]);
    }


    public static void loadImage(ImageLoader imageLoader, ImageView imageView, long userUid, ImageLoadingListener listener)
    {
        // options stays null on this path.
        new AvatarUrlTask(userUid, imageLoader, imageView, listener).execute(new String[0]);
    }

    public static boolean isCurrentUser(Context context, long uid) {
        boolean bool = false;
        if (LoginManager.getInstance(context).getUid() == uid) {
            bool = true;
        }
        return bool;
    }

    /**
     * Splits the elapsed milliseconds into whole days, then leftover hours, minutes and seconds.
     * Up to 12 hours and under a day it returns a short relative form; otherwise it returns the
     * formatTime string.
     */
    public static String formatRelativeTime(long time) {
        String str = "刚刚";
        long now = System.currentTimeMillis();
        long elapsed = now - time;
        long days = elapsed / 86400000L;
        long hours = elapsed / 3600000L - days * 24L;
        long minutes = elapsed / 60000L - days * 24L * 60L - hours * 60L;
        long seconds = elapsed / 1000L - days * 24L * 60L * 60L - hours * 60L * 60L - minutes * 60L;
        // Past 12 hours or a full day the absolute time is used; e.g. 13 hours ago gives
        // formatTime(time).
        if ((hours <= 12L) && (days <= 0L)) {
            // Under one minute with a non-negative remainder keeps the default literal, e.g. 30
            // seconds ago.
            if ((hours != 0L) || (minutes != 0L) || (seconds < 0L)) {
                // 90 seconds gives minutes 1 and seconds 30, taking the minute form; 3 hours gives
                // hours 3 and falls through to the hour form.
                if ((hours == 0L) && (minutes > 0L) && (seconds > 0L)) {
                    str = minutes + "分钟前";
                } else {
                    if (hours > 0L) {
                        return hours + "小时前";
                    }
                    // A future time lands here, e.g. 30 seconds ahead gives minutes 0 and seconds
                    // -30.
                    return formatTime(time);
                }
            }
        } else return formatTime(time);

        return str;
    }

    /**
     * Returns true when less than one second has passed since the last accepted click. Only
     * accepted clicks update lastClickTime, so quick taps stay blocked until a full second after
     * the last accepted one. A 0 ms gap counts as a new click.
     */
    public static boolean isRapidClick() {
        boolean bool = true;
        long time = System.currentTimeMillis();
        if ((time - lastClickTime < 1000L) && (0L < time - lastClickTime)) {
            return bool;
        }
        bool = false;
        lastClickTime = time;
        return bool;
    }

    public void setMsgCount(int msgcount) {
        this.msgCount = msgcount;
    }

    /**
     * Clears the in-memory token, every entry in the SCENE_TOKEN preferences and the count; the
     * upload list is left as it is.
     */
    public void logout(Context context) {
        setToken(null);
        SharedPreferences.Editor editor = context.getSharedPreferences("SCENE_TOKEN", Context.MODE_MULTI_PROCESS).edit();
        editor.clear();
        editor.commit();
        this.msgCount = 0;
    }

    public void addUploading(Context context, Uploading uploading) {
        // New uploads go to the front, so the list runs newest first; the broadcast asks receivers
        // to refresh.
        this.uploadingList.add(0, uploading);
        context.sendBroadcast(new Intent("com.ralrazo.scene.refresh"));
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public void removeUploading(Context context, Uploading uploading) {
        // Matches with Uploading's equals, and no broadcast is sent.
        this.uploadingList.remove(uploading);
    }

    public List getUploadingList() {
        // Returns the live synchronized list, so changes made through it affect the shared state.
        return this.uploadingList;
    }

    public int getMsgCount() {
        return this.msgCount;
    }
}
