/*
 * Application startup that reads the bundled appdefine JSON into AppConfig and then sets up system
 * values, analytics, skinning, the shared image loader, emoji data and crash and feedback SDKs in
 * onCreate. Failures while reading configuration and starting analytics are caught so the later
 * steps still run. The image disk cache lives on external storage when it is mounted and in
 * internal cache otherwise.
 */
package com.ralrazo.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.baidu.batsdk.BatSDK;
import com.baidu.frontia.FrontiaApplication;
import com.baidu.ufosdk.UfoSDK;
import com.ralrazo.CommData.AppConfig;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.cache.EmojiParser;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.ralrazo.skincache.SkinCacheManager;
import com.nd.calendar.common.SystemVal;
import com.nd.calendar.util.FileHelp;
import com.nd.crashcollection.lib.CrashHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class CalendarApp extends FrontiaApplication {
    /**
     * Set in onCreate, so it stays null until the application has been created.
     */
    public static Context appContext;

    /**
     * Assigned only while still null, so the first created application is kept.
     */
    private static CalendarApp instance;

    private void initSceneLib() {
        //初始化emoji表情
        EmojiParser mEmojiParser = EmojiParser.getInstance(this);
        mEmojiParser.loadEmojis(this);
    }

    public static void initImageLoader(Context context) {
        File cacheDir = getImageCacheDir(context);

        // Example: with storage mounted the limit becomes 50, giving an LRU cap of 50*1024*1024 =
        // 52428800 bytes; otherwise it is 5 MB.
        int maxCacheSize = 5;//最大为5M
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            maxCacheSize = 50;
        }

        // mkdir creates only the last path element, so the parent cache directory must already
        // exist.
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }

        // A cache directory that cannot be opened as an LRU cache falls back to an unlimited one.
        DiskCache diskCache;
        try {
            diskCache = new LruDiskCache(cacheDir, new Md5FileNameGenerator(), maxCacheSize*1024*1024);
        } catch (IOException e) {
            diskCache = new UnlimitedDiskCache(cacheDir, null, new Md5FileNameGenerator());
        }

        // LIFO loads the newest requests first, and only one decoded size per image is kept in
        // memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
        .threadPriority(3)
        .denyCacheImageMultipleSizesInMemory()
        .diskCache(diskCache)
        .tasksProcessingOrder(QueueProcessingType.LIFO)
        .build();

        // Must run before other code uses ImageLoader.getInstance(), which otherwise has no
        // configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Uses the app's external cache when storage is mounted on API level FROYO or later, a folder
     * at the storage root on older versions, and internal cache when storage is not mounted.
     */
    @SuppressLint("NewApi")
    public static File getImageCacheDir(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
                return new File(context.getExternalCacheDir(), "imageCache");
            else
                return new File(Environment.getExternalStorageDirectory(), "91Calendar");
        }
        else {
            return new File(context.getCacheDir(), "imageCache");
        }
    }

    /**
     * APPID must be a numeric string; if parsing fails, the exception is printed and CHANNEL and
     * the banner flag are not set. SHOW_BANNER_AD is optional and leaves AppConfig unchanged when
     * absent.
     */
    private void loadAppDefine(Context context) {
        String appDefine;
        try {
            appDefine = FileHelp.readStrAssetsFile(context, "appdefine");
            JSONObject json = new JSONObject(appDefine);
            AppConfig.setAppId(Integer.valueOf(json.getString("APPID")));
            AppConfig.setChannel(json.getString("CHANNEL"));
            if ( json.has("SHOW_BANNER_AD") ) {
                boolean showBannerAd = json.getBoolean("SHOW_BANNER_AD");
                AppConfig.setEnabled(showBannerAd);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Configuration is read before analytics starts; any exception skips the rest of this
            // block, leaving cuid unset.
            loadAppDefine(CalendarApp.this);
            AppConfig.getAppId();
            SystemVal.init(CalendarApp.this);

            CalendarAnalytics.init(CalendarApp.this);
            // The id is URL-encoded so it can go into request query strings.
            SystemVal.cuid = URLEncoder.encode(CalendarAnalytics.getCuid(CalendarApp.this));
        } catch(Exception e) {
        }

        // Assigned outside the try, so it is set even when configuration fails.
        appContext = getApplicationContext();

        //初始化换肤的类
        SkinCacheManager.init(CalendarApp.this);

        //初始化ImageLoader
        initImageLoader(getApplicationContext());

        initSceneLib();

        if (null == instance) {
            instance = this;
        }
        BatSDK.init(this, "YOUR_BATSDK_APP_KEY");

        UfoSDK.init(getApplicationContext());

        CrashHandler.getInstance().init(this);
    }
}
