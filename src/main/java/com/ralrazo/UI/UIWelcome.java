/*
 * Splash screen shown at launch. onCreate chooses a cached loading image or the default image,
 * runs WelcomeInitTask and starts WelcomeLaunchTask and WelcomeBootThread. navigateNext then
 * decides where to go. A version newer than the saved one resets stored flags and opens the guide;
 * otherwise UIMainActivity starts with the launch intent's action and extras. Analytics events
 * record which loading image was used and, from a "#n" suffix on the intent action, the click
 * source.
 */
package com.ralrazo.UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.baidu.batsdk.BatSDK;
import com.ralrazo.CommData.AppConfig;
import com.ralrazo.CommData.LoadingInfo;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.weather.family.FamilyCityUploader;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.skincache.LoadingManager;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.SysHelpFun;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class UIWelcome extends Activity {
    ImageView adImage;
    ImageView logoImage;
    private ImageView defaultImage;
    private int versionCode;
    ConfigHelper configHelper;
    ModuleController dataManager;
    private int screenWidth;
    private LoadingManager loadingHelper;
    /**
     * Display time, 2500 by default, replaced by a loading image's positive duration. It is
     * static, so the change lasts for later instances in the same process.
     */
    static int splashDelay = 2500;
    private final int initialValue = 1; // 初始值
    private final int maxValue = 10;
    private ImageView bgImageOne, bgImageTwo, bgImageThree;
    long startTime;

    /**
     * True from onCreate until onDestroy. It is static, so it reflects the most recent instance.
     */
    public static boolean isRunning;
    /**
     * The loading entry chosen by showLoadingInfo, or null when none was chosen.
     */
    LoadingInfo loadingInfo;
    /**
     * When true, onResume calls navigateNext.
     */
    boolean needsRedirect = false;
    Handler handler;

    public UIWelcome() {
        // The handler exists before onCreate runs, so any code started from onCreate can post to
        // it.
        handler = new WelcomeHandler(this);
    }

    /**
     * Logs an analytics event for loading type 0, 1 or 2 with the item's label; any other type
     * logs nothing. It is called when a cached image is put on screen.
     */
    private void reportLoadingEvent(LoadingInfo info) {
        switch (info.type) {
            case 0:
                CalendarAnalytics.onEvent(this, 100009, info.label);
                break;
            case 1:
                CalendarAnalytics.onEvent(this, 460001, info.label);
                break;
            case 2:

                CalendarAnalytics.onEvent(this, 100011, info.label);
                break;

        }

    }

    /**
     * For an already-seen version, this uploads family cities while post_familycity is false,
     * forwards to UIMainActivity and finishes. For a newer version, it resets stored flags, saves
     * the version and opens the guide.
     */
    final void navigateNext() {
        // configHelper can still be null if this runs before onCreate has set it.
        if (null == configHelper) {
            configHelper = ConfigHelper.getInstance(getApplicationContext());
        }
        Intent i;
        if (!isNewVersion()) {
            if (!configHelper.loadBooleanKey("post_familycity", false)) {
                new FamilyCityUploader(this).uploadFamilyCities();
            }
            i = new Intent(UIWelcome.this, UIMainActivity.class);
            // The action comes from the "show_" extra. Failing that, it comes from the intent
            // action with any "#" suffix removed; for example, "com.x.OPEN#12" becomes
            // "com.x.OPEN".
            String action = getIntent().getStringExtra("show_");

            if (TextUtils.isEmpty(action)) {
                action = getIntent().getAction();
                if (!TextUtils.isEmpty(action)) {
                    int pos = action.lastIndexOf("#");
                    if (pos != -1) {
                        action = action.substring(0, pos);
                    }
                }
            }
            // ACTION_MAIN is not copied, so a launcher start opens the main screen with its own
            // default action.
            if (!Intent.ACTION_MAIN.equals(action)) {
                i.setAction(action);
            }

            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                i.putExtras(bundle);
            }
            startActivity(i);

            finish();
        } else {
            // A version upgrade or first install resets run_count to 1 and clears
            // push_tag_version.
            configHelper.saveIntKey("run_count", 1);
            configHelper.commit();
            configHelper.saveBooleanKey("push_tag_version", false);
            configHelper.commit();
            // A saved version of 0 means none was ever recorded, as on a first install, so the
            // upload is skipped then.
            if (configHelper.loadIntKey("version", 0) != 0) {
                new FamilyCityUploader(this).uploadFamilyCities();
            }
            // The new version is saved and the guide opened before this screen finishes.
            saveVersionAndContinue();
            finish();
        }
    }

    /**
     * Uses the same type mapping as reportLoadingEvent but a second set of event ids. Unknown
     * types log nothing.
     */
    final void reportLoadingShown(LoadingInfo info) {
        switch (info.type) {
            case 0:
                CalendarAnalytics.onEvent(this, 100010, info.label);
                break;
            case 1:
                CalendarAnalytics.onEvent(this, 460002, info.label);
                break;
            case 2:

                CalendarAnalytics.onEvent(this, 100012, info.label);
                break;

        }
    }

    /**
     * Reads a number after the last "#" in the intent action and logs an event for sources 10 to
     * 14; for example, "...#12" logs 510002. A suffix that is not a number leaves -1, which is
     * logged but matches no case.
     */
    private void handleClickSource() {
        Intent i = getIntent();
        if (null != i) {
            String action = i.getAction();
            if (!TextUtils.isEmpty(action) && action.lastIndexOf("#") != -1) {
                String source = action.substring(action.lastIndexOf("#") + 1);
                int ss = -1;
                try {
                    ss = Integer.parseInt(source);
                } catch (Exception e) {
                }
                Log.i("CLICK_SOURCE", Integer.toString(ss));
                switch (ss) {
                    case 10:
                        CalendarAnalytics.onEvent(this, 510005);
                        break;
                    case 11:
                        CalendarAnalytics.onEvent(this, 510004);
                        break;
                    case 12:
                        CalendarAnalytics.onEvent(this, 510002);
                        break;
                    case 13:
                        CalendarAnalytics.onEvent(this, 510003);
                        break;
                    case 14:
                        CalendarAnalytics.onEvent(this, 510001);
                        break;

                }
            }
        }
    }

    /**
     * Binds the image views and the root click listener, then chooses the image to show. It relies
     * on configHelper, which onCreate sets just before calling this.
     */
    private void initViews() {
        findViewById(R.id.root).setOnClickListener(new WelcomeBannerClickListener(this));
        adImage = (ImageView) findViewById(R.id.loading_image);
        logoImage = (ImageView) findViewById(R.id.loading_logo);
        defaultImage = (ImageView) findViewById(R.id.loading_image_default);

        // On a new version, the default image is kept while the layout still shows it; otherwise a
        // cached loading image is tried. isNewVersion also stores versionCode for later use by
        // clearSoftAds and saveVersionAndContinue.
        if (isNewVersion() && isDefaultImageVisible()) {

            showDefaultImage();
        } else {
            showLoadingInfo();
        }
    }

    /**
     * 加载启动页图片查看是否有更新的图片
     */
    final boolean cleanupLoadingCache() {
        // The returned flag says whether a newer loading image exists. The queued downloads start
        // either way.
        boolean hasNewLoading = loadingHelper.checkAndUpdateLoading(getApplicationContext());
        ArrayList bitmapList = new ArrayList();
        // Uses getAllLoadingInfos, unlike showLoadingInfo, which uses getLoadingInfos.
        ModuleController.getInstance(this).getUserModule().getAllLoadingInfos(bitmapList);
        // 将Bitmaplist传给Image加载线程
        loadingHelper.addPendingItems(bitmapList);
        loadingHelper.startDownload();
        return hasNewLoading;
    }

    /**
     * 显示启动页联动统计的数据
     */
    private void showLoadingInfo() {
        // The default image is shown whenever no entry is chosen or its files cannot be found.
        ArrayList bitmapList = new ArrayList();
        ModuleController.getInstance(this).getUserModule().getLoadingInfos(bitmapList);
        boolean shown = false;
        if (bitmapList.size() > 0) // 有加载的图片
        {
            // pickLogo can return null. loadingInfo then becomes null and the default image is
            // shown.
            LoadingInfo loading = LoadingManager.pickLogo(this, bitmapList);
            if (loading != null) {
                Bitmap bitmap = null;
                try {
                    // A FileNotFoundException from either load skips the rest. shown stays false,
                    // so the default image is used instead.
                    bitmap = LoadingManager.loadLogoBitmap(loading);
                    LoadingManager.loadBitmapOfItem(loading);
                    if (bitmap != null) {
                        // A positive duration replaces splashDelay; 0 or less keeps the current
                        // value.
                        if (loading.duration > 0) splashDelay = loading.duration;
                        reportLoadingEvent(loading);
                        adImage.setImageBitmap(bitmap);
                        // With a null bitmap, the default image keeps whatever visibility the
                        // layout gave it, because shown still becomes true below.
                        defaultImage.setVisibility(View.GONE);
                    }


                    // The logo name comes from the "loading_logo" key. Without a name the logo
                    // view is hidden but keeps its space in the layout.
                    String imgName = ConfigHelper.getInstance(this).loadKey("loading_logo");
                    if (!TextUtils.isEmpty(imgName)) {
                        Bitmap logoBitmap = LoadingManager.loadBitmapByName(imgName);
                        if (logoBitmap != null) {
                            int w = logoBitmap.getWidth();
                            int h = logoBitmap.getHeight();
                            logoImage.setImageBitmap(logoBitmap);
                            // The listener receives the bitmap's height and then its width, before
                            // the view is drawn.
                            logoImage.getViewTreeObserver().addOnPreDrawListener(new ImageSizeOnPreDrawListener(this, h, w));

                        }
                    } else {
                        logoImage.setVisibility(View.INVISIBLE);
                    }
                    shown = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            loadingInfo = loading;
        }
        if (!shown) {
            showDefaultImage();
        }
    }

    /**
     * Shows the bundled default image and removes the cached-image view from the layout.
     */
    private void showDefaultImage() {
        defaultImage.setImageResource(R.drawable.default_loading);
        defaultImage.setVisibility(View.VISIBLE);
        adImage.setVisibility(View.GONE);
    }

    private void openNewGuide() {
        startActivity(new Intent(this, UINewGuide.class));
    }

    final void startWorkerThread() {
        new WelcomeDelayThread(this).start();
    }

    /**
     * Records versionCode as the seen version, zeroes the update check and hint dates, turns off
     * two tips flags, commits once and opens the guide. versionCode must already have been set by
     * isNewVersion.
     */
    private void saveVersionAndContinue() {
        configHelper.saveIntKey("version", versionCode);
        configHelper.saveLongKey("updateCheckDate", 0L);
        configHelper.saveLongKey("updateHintDate", 0L);
        configHelper.saveBooleanKey("show_panda_recommend_tips", false);
        configHelper.saveBooleanKey("show_home_widget_tips", false);
        configHelper.saveLongKey("updateCheckDate", 0L);
        configHelper.commit();
        openNewGuide();
    }

    /**
     * Reads the installed version code into versionCode and compares it with the saved "version".
     * When nothing is saved, the default 0 makes any positive code count as new; for example, 120
     * > 0.
     */
    private boolean isNewVersion() {
        versionCode = SysHelpFun.getVersionCode(this);
        int lastVersion = configHelper.loadIntKey("version", 0);
        return versionCode > lastVersion;
    }

    private boolean isDefaultImageVisible() {
        return (defaultImage.getVisibility() == View.VISIBLE);
    }

    // 应用 id 为 8052 时，版本发生变化后清除离线广告表
    final void clearSoftAds() {
        if (AppConfig.getAppIdValue() == 8052) {
            // soft_ad_ver holds the version the table was last cleared for, so the clear happens
            // once per upgrade. A failed delete is ignored, and the version is still saved.
            int oldAdVer = configHelper.loadIntKey("soft_ad_ver", 0);
            if (versionCode > oldAdVer) {
                try {
                    dataManager.getUserModule().DeleteAllSoftInfoExt();
                } catch (Exception e) {
                }
                configHelper.saveIntKey("soft_ad_ver", versionCode);
                configHelper.commit();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set at the start of onCreate and cleared in onDestroy.
        isRunning = true;

        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome_screen_2);
        // Screen width in pixels.
        screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        // configHelper and loadingHelper must exist before initViews, which reads the saved
        // version.
        configHelper = ConfigHelper.getInstance(getApplicationContext());
        loadingHelper = LoadingManager.getInstance(this);
        startTime = System.currentTimeMillis();
        initViews();
        // dataManager is set only after initViews, so showLoadingInfo calls
        // ModuleController.getInstance directly.
        dataManager = ModuleController.getInstance(getApplicationContext());
        // Called from onCreate, which already runs on the UI thread, so runOnUiThread runs
        // WelcomeInitTask right away.
        runOnUiThread(new WelcomeInitTask(this));
        handleClickSource();
        // These two background jobs run in parallel, and their order relative to each other is not
        // fixed.
        new Thread(new WelcomeLaunchTask(this)).start();
        new WelcomeBootThread(this).start();
    }

    @Override
    protected void onDestroy() {
        // A null view or drawable throws and skips the remaining clears. The exception is ignored.
        try {
            bgImageOne.getDrawable().setCallback(null);
            bgImageTwo.getDrawable().setCallback(null);
            bgImageThree.getDrawable().setCallback(null);
        } catch (Exception e) {

        }
        isRunning = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CalendarAnalytics.onStopSession(this);
        BatSDK.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When needsRedirect is set, coming back to this screen goes straight on to the next one.
        if (needsRedirect) {
            navigateNext();
        }
        CalendarAnalytics.onStartSession(this);
        BatSDK.onResume(this);
    }
}
