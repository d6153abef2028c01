/*
 * A singleton that lazily builds the app's data modules over two shared databases, keeps the
 * cities' weather list held in WeatherState, and picks, caches and blurs the main screen
 * background. Each module getter creates its module once and calls its Init whenever it still
 * lacks a database reference, taking the reference from openDatabase, which opens each database
 * type once and keeps it. updateBackground hands the view to applyBackground, which loads or
 * reuses a bitmap by key and sets it. For views that are not switchers it goes through
 * setBlurredBackground, which reuses a blurred bitmap or defers blurring to a pre-draw listener.
 * Bitmaps are shared through bitmapCache as soft references keyed by path or resource name, with
 * blurred ones under the key plus _blur.
 */
package com.ralrazo.Control;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Ctrl.BlurImageSwitcher;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.common.SystemVal;
import com.nd.calendar.dbrepoist.DbSqliteBase;
import com.nd.calendar.dbrepoist.IDatabaseRef;
import com.nd.calendar.dbrepoist.sqlitex_helper;
import com.nd.calendar.module.CalendarModule;
import com.nd.calendar.module.CoustoModule;
import com.nd.calendar.module.FortuneModule;
import com.nd.calendar.module.HttpModle;
import com.nd.calendar.module.ICoustoModule;
import com.nd.calendar.module.IGpsSeverModule;
import com.nd.calendar.module.IHttpModle;
import com.nd.calendar.module.IUserModule;
import com.nd.calendar.module.UserModule;
import com.nd.calendar.module.WeatherModule;
import com.nd.calendar.util.BitmapUtil;
import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.FileHelp;

import java.io.File;
import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import com.torlenor.weather.R;

public class ModuleController implements FeedbackClickListener {
    /**
     * Created on the first getInstance call; contexts passed to later calls are ignored.
     */
    private static ModuleController instance = null;
    private ICoustoModule coustoModule = null;
    private IHttpModle httpModule = null;
    private IUserModule userModule = null;
    private IGpsSeverModule gpsModule = null;
    private WeatherModule weatherModule;
    private CalendarModule calendarModule;
    private FortuneModule fortuneModule;
    /**
     * Maps a database type (1 or 2) to its DatabaseSlot; only successfully opened databases are
     * added, so a failed open is tried again on the next request.
     */
    private SparseArray dbSlots = new SparseArray();
    /**
     * Context kept for the singleton's lifetime and used for resources, config and every module.
     */
    Context appContext = null;
    /**
     * Soft references to loaded bitmaps keyed by file path, built-in background key or resource
     * name; entries can be cleared by the garbage collector, so every read goes through
     * getCachedBitmap.
     */
    private HashMap bitmapCache = new HashMap();
    /** The blurred backgrounds ("<key>_blur") are kept in the same cache. */
    HashMap blurredBitmaps = bitmapCache;
    /**
     * Key of currentBitmap; loadSkin resets it so the next applyBackground sees a changed key and
     * reloads.
     */
    private String currentKey = "";
    /**
     * Unblurred background last applied by applyBackground; it is moved into bitmapCache under its
     * key when replaced.
     */
    private Bitmap currentBitmap = null;
    /**
     * Latest blurred background, written by BlurPreDrawListener and BackgroundBlurTask and reused
     * by setBlurredBackground while blurKey matches.
     */
    Bitmap blurBitmap = null;
    String blurKey = "";
    /**
     * Weather background resource last loaded in the weather branch of applyBackground.
     */
    private int lastResId = -1;
    /**
     * Status bar height in pixels; 0 means not read yet, so a failed read is tried again on the
     * next call.
     */
    private int statusBarHeight = 0;
    /**
     * White (-1) until computeTextColor sets black or white for the current background.
     */
    private int textColor = -1;

    public ModuleController(Context context) {
        this.appContext = ComfunHelp.getAppContext(context);
    }

    /**
     * Copies the view's drawing cache into a new bitmap because the cache is destroyed right
     * after; returns null for a null view or when no cache could be built.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = null;
        if (view != null) {
            view.setDrawingCacheEnabled(true);
            Bitmap cache = view.getDrawingCache();
            if (cache != null) {
                bitmap = Bitmap.createBitmap(cache, 0, 0, cache.getWidth(), cache.getHeight());
            }
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * Returns the live bitmap for key, or null when the key is absent, its reference was cleared
     * or the bitmap was recycled, so callers must be ready to load again.
     */
    private Bitmap getCachedBitmap(String key) {
        if (!this.bitmapCache.containsKey(key)) {
            return null;
        }
        SoftReference ref = (SoftReference) this.bitmapCache.get(key);
        if (ref == null) {
            return null;
        }
        Bitmap bitmap = (Bitmap) ref.get();
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        return bitmap;
    }

    /**
     * Lazily creates the process-wide instance under the class lock, so concurrent first calls
     * still share one instance.
     */
    public static synchronized ModuleController getInstance(Context context) {
        ModuleController moduleController;
        synchronized (ModuleController.class) {
            if (instance == null) {
                instance = new ModuleController(context);
            }
            moduleController = instance;
        }
        return moduleController;
    }

    /**
     * Copies the weather settings once from the widget package's preferences; keys the app already
     * has are kept, and keys missing from the widget file take the defaults shown. The
     * import_widget_cfg flag is set only after a successful read, so when the widget package or
     * its preferences are absent the import is tried again on the next call.
     */
    public static void importWidgetConfig(Context context, ConfigHelper config) {
        if (!config.loadBooleanKey("import_widget_cfg", false)) {
            Context widgetContext = getWidgetPackageContext(context);
            if (widgetContext != null) {
                SharedPreferences prefs = widgetContext.getSharedPreferences("calendarWidgetSet", 7);
                if (prefs != null) {
                    if (!config.contains("weatherAutoUpdate")) {
                        config.saveBooleanKey("weatherAutoUpdate", prefs.getBoolean("weatherAutoUpdate", true));
                    }
                    if (!config.contains("weatherTimeUpdate")) {
                        config.saveFloatKey("weatherTimeUpdate", prefs.getFloat("weatherTimeUpdate", 1.0f));
                    }
                    if (!config.contains("weatherBeginTimeH")) {
                        config.saveIntKey("weatherBeginTimeH", prefs.getInt("weatherBeginTimeH", 6));
                    }
                    if (!config.contains("weatherBeginTimeM")) {
                        config.saveIntKey("weatherBeginTimeM", prefs.getInt("weatherBeginTimeM", 0));
                    }
                    if (!config.contains("weatherEngTimeH")) {
                        config.saveIntKey("weatherEngTimeH", prefs.getInt("weatherEngTimeH", 22));
                    }
                    if (!config.contains("weatherEngTimeM")) {
                        config.saveIntKey("weatherEngTimeM", prefs.getInt("weatherEngTimeM", 0));
                    }
                    if (!config.contains("weatherPMSource")) {
                        config.saveKey("weatherPMSource", prefs.getString("weatherPMSource", ""));
                    }
                    config.saveBooleanKey("import_widget_cfg", true);
                    config.commit();
                }
            }
        }
    }

    /**
     * Defers the blur until the view is about to draw; BlurPreDrawListener then blurs the bitmap,
     * sets it and records it under bkKey plus _blur.
     */
    private void addBlurOnPreDraw(Bitmap bitmap, View view, String bkKey) {
        view.getViewTreeObserver().addOnPreDrawListener(new BlurPreDrawListener(this, view, bitmap, bkKey));
    }

    /**
     * Moves the main background choice from the older widgeFileName preferences into ConfigHelper
     * when either key is missing; both keys are then overwritten, with false and "default" when
     * the old file lacks them.
     */
    public static void migrateMainBackground(Context context) {
        ConfigHelper config = ConfigHelper.getInstance(context);
        if (!config.contains("defaultMainBk") || !config.contains("MainBkPath")) {
            SharedPreferences prefs = context.getSharedPreferences("widgeFileName", 4);
            config.saveBooleanKey("defaultMainBk", prefs.getBoolean("defaultMainBk", false));
            config.saveKey("MainBkPath", prefs.getString("MainBkPath", "default"));
            config.commit();
        }
    }

    /**
     * bkType 2 shows a user image or a chosen built-in background. Any other type follows the
     * current city's weather. The bitmap is loaded again only when the key changes or
     * currentBitmap is unusable. The view tag holds the key last applied, so the same image is not
     * set twice unless it was loaded again.
     */
    private void applyBackground(View view, Display display) {
        String key;
        Bitmap bitmap;
        boolean needsRedraw = false;
        ConfigHelper config = ConfigHelper.getInstance(this.appContext);
        int bkType = config.loadIntKey("weather_bk_type", 1);
        boolean isCustomBk = config.loadBooleanKey("defaultMainBk", false);
        String bkPath = config.loadKey("MainBkPath", "default");
        // Display size in pixels; every load below scales to this width and to the height minus
        // the status bar.
        int displayWidth = display.getWidth();
        int screenHeight = display.getHeight();
        if (bkType == 2) {
            if (isCustomBk) {
                File file = new File(bkPath);
                boolean fileExists = file.exists();
                // When the original path is missing, the file of the same name in the app's
                // background folder is used and loaded instead.
                if (!fileExists) {
                    // the image may have been moved into the app's background folder
                    StringBuilder sbBkDir = new StringBuilder(FileHelp.getCalendarUiBkDir());
                    if (sbBkDir.length() > 0) {
                        sbBkDir.append(File.separator).append(file.getName());
                        bkPath = sbBkDir.toString();
                        file = new File(bkPath);
                        fileExists = file.exists();
                    }
                }
                // Reload only when there is no usable current bitmap or the path differs from
                // currentKey; otherwise bitmap stays null and currentBitmap is reused further
                // down.
                if (this.currentBitmap == null || this.currentBitmap.isRecycled() || !this.currentKey.equals(bkPath)) {
                    // A cached bitmap for this path, such as one set aside when the user switched
                    // away, is preferred over decoding the file again.
                    bitmap = getCachedBitmap(bkPath);
                    if (bitmap == null && fileExists) {
                        bitmap = BitmapUtil.getScaleBitmap(file, displayWidth, screenHeight - getStatusBarHeight(), 2);
                    }
                    // Loading failed: the user's choice is removed from config and the dropdown
                    // drawable is shown instead, still keyed by bkPath; the toast appears only
                    // when the file existed, so a missing file gets no message.
                    if (bitmap == null) {
                        if (fileExists) {
                            Toast.makeText(appContext, "\u56fe\u7247\u592a\u5927\uff0c\u5185\u5b58\u6ea2\u51fa\uff01", Toast.LENGTH_LONG).show();
                        }
                        config.removeKey("defaultMainBk");
                        config.removeKey("MainBkPath");
                        config.commit();
                        bitmap = BitmapUtil.getScaleBitmap(appContext, R.drawable.dropdown, displayWidth, screenHeight - getStatusBarHeight(), 2);
                        key = bkPath;
                        needsRedraw = true;
                    } else {
                        needsRedraw = true;
                        key = bkPath;
                    }
                } else {
                    bitmap = null;
                    key = bkPath;
                }
            } else if (this.currentBitmap == null || this.currentBitmap.isRecycled() || !this.currentKey.equals(bkPath)) {
                Bitmap cachedBitmap = getCachedBitmap(bkPath);
                if (cachedBitmap == null) {
                    int bgResId = R.drawable.dropdown;
                    if (com.ralrazo.CommData.IconResources.weatherIconMap.containsKey(bkPath)) {
                        bgResId = ((Integer) com.ralrazo.CommData.IconResources.weatherIconMap.get(bkPath)).intValue();
                    }
                    cachedBitmap = BitmapUtil.getScaleBitmap(appContext, bgResId, displayWidth, screenHeight - getStatusBarHeight(), 2);
                    key = bkPath;
                    bitmap = cachedBitmap;
                    needsRedraw = true;
                } else {
                    needsRedraw = true;
                    key = bkPath;
                    bitmap = cachedBitmap;
                }
            } else {
                key = bkPath;
                bitmap = null;
            }
            // Text colour is recomputed only for bkType 2 backgrounds loaded in this call; weather
            // backgrounds keep the last colour.
            if (needsRedraw) {
                computeTextColor(bitmap, displayWidth, screenHeight - getStatusBarHeight());
            }
        } else {
            // If the weather list is empty or currentIndex is out of range the lookup throws and
            // R.drawable.wip_bk_na stays.
            int liveBgRes = R.drawable.wip_bk_na;
            try {
                liveBgRes = ((WeatherInfo2) WeatherState.cityWeatherList.get(WeatherState.currentIndex)).getWeatherBackgroundRes();
            } catch (Exception e) {
            }
            // The resource name is the key, the same one BackgroundBlurTask builds, so its blurred
            // result is found under key plus _blur.
            key = this.appContext.getResources().getResourceName(liveBgRes);
            bitmap = null;
            try {
                if (this.currentBitmap == null || this.currentBitmap.isRecycled() || !this.currentKey.equals(key)) {
                    bitmap = getCachedBitmap(key);
                    if (bitmap == null) {
                        bitmap = BitmapUtil.getScaleBitmap(this.appContext, liveBgRes, displayWidth, screenHeight - getStatusBarHeight(), 2);
                    }
                    this.lastResId = liveBgRes;
                    needsRedraw = true;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Nothing new was loaded: the view gets currentBitmap again, and it is touched only if its
        // tag differs from key.
        if (!needsRedraw) {
            bitmap = this.currentBitmap;
        }
        Object oldKey = view.getTag();
        // The view is updated when a bitmap was loaded, on its first use (no tag) or when it last
        // showed a different key.
        if (needsRedraw || oldKey == null || !((String) oldKey).equals(key)) {
            // The old background's callback is cleared before it is dropped, so that drawable no
            // longer refers to the view.
            Drawable oldNd = view.getBackground();
            if (oldNd != null) {
                oldNd.setCallback(null);
                view.setBackgroundDrawable(null);
            }
            if (view instanceof BlurImageSwitcher) {
                BlurImageSwitcher blurImageSwitcher = (BlurImageSwitcher) view;
                // A switcher with no tag has shown nothing yet, so the image is set directly
                // instead of switched.
                if (oldKey == null) {
                    blurImageSwitcher.setImage(bitmap);
                } else {
                    blurImageSwitcher.switchImage(bitmap);
                }
            } else {
                // Other views get a blurred background; a copy is passed so any blurring never
                // alters the bitmap kept as currentBitmap.
                setBlurredBackground(view, bitmap.copy(bitmap.getConfig(), true), key);
            }
            view.setTag(key);
        }
        // The replaced bitmap is kept in bitmapCache under its old key, so switching back can
        // reuse it without decoding.
        if (needsRedraw) {
            if (!(this.currentBitmap == null || this.currentBitmap.isRecycled())) {
                this.bitmapCache.put(this.currentKey, new SoftReference(this.currentBitmap));
            }
            this.currentKey = key;
            this.currentBitmap = bitmap;
        }
    }

    /**
     * Returns a context for the first of the two widget packages that is installed, trying them in
     * order, or null when neither is.
     */
    public static Context getWidgetPackageContext(Context context) {
        Context ctx = null;
        try {
            ctx = context.createPackageContext("com.nd.widgetlib.test", 2);
        } catch (PackageManager.NameNotFoundException e) {
            try {
                ctx = context.createPackageContext("com.nd.android.pandahome2", 2);
            } catch (PackageManager.NameNotFoundException e2) {
            }
        }
        return ctx;
    }

    // dbType 1: bundled custom database, dbType 2: user database
    private synchronized IDatabaseRef openDatabase(int dbType) {
        IDatabaseRef databaseRef;
        try {
            DatabaseSlot slot = (DatabaseSlot) this.dbSlots.get(dbType);
            if (slot != null) {
                databaseRef = slot.databaseRef;
            } else {
                slot = new DatabaseSlot(this);
                slot.dbType = dbType;
                switch (dbType) {
                    case 1:
                        slot.databaseRef = new sqlitex_helper(this.appContext);
                        // The bundled database is opened from a raw resource as CustomResult.db;
                        // on failure an analytics event carrying the device model and firmware
                        // version is sent.
                        if (!slot.databaseRef.open(this.appContext.getResources().openRawResource(R.raw.customresult), "CustomResult.db", 30)) {
                            CalendarAnalytics.onEvent(this.appContext, 520102, new StringBuilder(String.valueOf(SystemVal.model)).append(SystemVal.firmwareVersion).toString());
                            return null;
                        }
                        break;
                    case 2:
                        slot.databaseRef = new DbSqliteBase(this.appContext);
                        // The user database open is tried a second time before giving up.
                        if (!slot.databaseRef.open("User.db", null, null, 50) && !slot.databaseRef.open("User.db", null, null, 50)) {
                            return null;
                        }
                        break;
                    default:
                        return null;
                }
                this.dbSlots.append(slot.dbType, slot);
                databaseRef = slot.databaseRef;
            }
        } catch (Exception e) {
            e.printStackTrace();
            databaseRef = null;
        }
        return databaseRef;
    }

    /**
     * Asks the weather module whether the first city's data must be read again, from its city id
     * and update time; true when the list is empty or the check throws.
     */
    private boolean needReadCache() {
        try {
            if (!WeatherState.cityWeatherList.isEmpty()) {
                WeatherInfo2 info = (WeatherInfo2) WeatherState.cityWeatherList.get(0);
                return getWeatherModule().isNeedReadCache(this.appContext, info.getCityId(), info.getUpdateTime(), 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * True when the list is empty, the day or time zone changed since the last load, or
     * needReadCache says so; any exception also leaves it true.
     */
    private boolean isWeatherRefreshNeeded() {
        boolean needed = true;
        try {
            if (WeatherState.cityWeatherList.isEmpty() || isWeatherOutdated() || needReadCache()) {
                needed = true;
            } else {
                needed = false;
            }
        } catch (Exception e) {
        }
        return needed;
    }

    /**
     * Only the day of the month is kept, so isWeatherOutdated compares day numbers, e.g. 14
     * against 15 after midnight.
     */
    private static int getDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Starts a new blur thread on each call; the result lands in blurBitmap and the cache, not on
     * any view.
     */
    private void startBlurThread() {
        new Thread(new BackgroundBlurTask(this)).start();
    }

    @Override
    public synchronized ICoustoModule getCoustoModule() {
        if (this.coustoModule == null) {
            this.coustoModule = new CoustoModule();
        }
        if (this.coustoModule.getM_dataBaseRef() == null) {
            this.coustoModule.Init(openDatabase(1));
        }
        return this.coustoModule;
    }

    /**
     * Reloads the shared list when forced or when isWeatherRefreshNeeded says so, and always
     * returns the shared list itself, so callers see later reloads. Before loading it stores
     * today's day and the raw time zone offset, which keeps isWeatherOutdated false until either
     * changes, and raises needRefresh.
     */
    public synchronized List getCityWeatherList2(Context context, Boolean bForceRefresh) {
        try {
            if (bForceRefresh.booleanValue() || isWeatherRefreshNeeded()) {
                WeatherState.cityWeatherList.clear();
                WeatherState.weatherDay = getDayOfMonth();
                WeatherState.timeZoneOffset = TimeZone.getDefault().getRawOffset();
                WeatherState.needRefresh = true;
                // The module fills the cleared list in place; an exception is logged and leaves
                // whatever was added so far.
                getWeatherModule().getCityWeatherList(context, WeatherState.cityWeatherList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return WeatherState.cityWeatherList;
    }

    /**
     * No range check here; getCurrentCity moves an index past the end back to 0.
     */
    public void setCurrentIndex(int currentIndex) {
        WeatherState.currentIndex = currentIndex;
    }

    // Picks black or white text depending on the average brightness of the area behind the text
    void computeTextColor(Bitmap bitmap, int screenWidth, int screenHeight) {
        Bitmap resizedBitmap = null;
        Resources res = this.appContext.getResources();
        // textMargin is 12 dp plus twice the calendar strip height; the sampled band is that tall,
        // starts textMargin above the bottom tab bar and spans the width left of the forecast
        // column.
        int textMargin = ComfunHelp.dip2px(this.appContext, 12.0f) + (res.getDimensionPixelSize(R.dimen.weather_calendar_height) * 2);
        int areaWidth = screenWidth - res.getDimensionPixelSize(R.dimen.weather_forecast_width);
        int areaHeight = screenHeight - res.getDimensionPixelSize(R.dimen.main_tab_height) - textMargin;
        // Screen coordinates map into the bitmap by its size ratio; e.g. a 540x900 bitmap for a
        // 1080x1800 area gives scale 0.5, so a band 1500 px down and 200 px tall becomes top 750
        // and height 100.
        float scaleX = ((float) bitmap.getWidth()) / ((float) screenWidth);
        float scaleY = ((float) bitmap.getHeight()) / ((float) screenHeight);
        int top = (int) (((float) areaHeight) * scaleY);
        int height = (int) (scaleY * ((float) textMargin));
        int width = (int) (((float) areaWidth) * scaleX);
        Matrix scaleMatrix = new Matrix();
        // The band is halved again while it is copied, which leaves a quarter of the pixels to
        // average.
        scaleMatrix.postScale(0.5f, 0.5f);
        try {
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, top, width, height, scaleMatrix, true);
            int pixelCount = resizedBitmap.getWidth() * resizedBitmap.getHeight();
            // The buffer is sized for four bytes per pixel, one step of the loop below.
            ByteBuffer buffer = ByteBuffer.allocate(pixelCount * 4);
            resizedBitmap.copyPixelsToBuffer(buffer);
            byte[] pixels = buffer.array();
            int gray = 0;
            for (int i = 0; i < pixels.length; i += 4) {
                // The first three bytes of each pixel are weighted 30, 59 and 11 per hundred, the
                // usual luma weights for red, green and blue; e.g. bytes 200, 100, 50 give (6000 +
                // 5900 + 550) / 100 = 124.
                gray += ((((pixels[i + 2] & 255) * 11) + (((pixels[i] & 255) * 30) + ((pixels[i + 1] & 255) * 59))) / 100);
            }
            buffer.clear();
            // An average grey above 128 means a light background, so text turns opaque black
            // (-16777216); otherwise it is white (-1).
            if (gray / pixelCount > 128) {
                this.textColor = -16777216;
            } else {
                this.textColor = -1;
            }
            if (resizedBitmap != null) {
                resizedBitmap.recycle();
                return;
            }
            return;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (resizedBitmap != null) {
                resizedBitmap.recycle();
                return;
            }
            return;
        } catch (Exception e2) {
            if (resizedBitmap != null) {
                resizedBitmap.recycle();
                return;
            }
            return;
        } catch (Throwable th) {
            if (resizedBitmap != null) {
                resizedBitmap.recycle();
            }
            throw th;
        }
    }

    /**
     * Switchers take the bitmap directly; any other view gets it wrapped as a BitmapDrawable
     * background.
     */
    protected void setBackgroundBitmap(View view, Bitmap bitmap) {
        if (view instanceof BlurImageSwitcher) {
            ((BlurImageSwitcher) view).setImage(bitmap);
        } else {
            view.setBackgroundDrawable(new BitmapDrawable(this.appContext.getResources(), bitmap));
        }
    }

    /**
     * Shows the blurred form for bkKey: blurBitmap when it is usable and matches bkKey plus _blur,
     * else a cached blurred bitmap, else bitmap itself is blurred at the next pre-draw and kept.
     * Callers therefore pass a copy.
     */
    protected void setBlurredBackground(View view, Bitmap bitmap, String bkKey) {
        try {
            if (this.blurBitmap == null || this.blurBitmap.isRecycled() || !this.blurKey.equals(bkKey + "_blur")) {
                Bitmap blurred = getCachedBitmap(bkKey + "_blur");
                if (blurred == null) {
                    addBlurOnPreDraw(bitmap, view, bkKey);
                } else {
                    setBackgroundBitmap(view, blurred);
                }
                return;
            }
            setBackgroundBitmap(view, this.blurBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applyBlurBackground(BlurImageSwitcher backSwitcher, View blurBk, boolean blur) {
        if (this.currentBitmap != null) {
            if (blur) {
                setBlurredBackground(backSwitcher, this.currentBitmap.copy(this.currentBitmap.getConfig(), true), this.currentKey);
                blurBk.setVisibility(View.VISIBLE);
                blurBk.setBackgroundColor(Color.argb(180, 0, 0, 0));
                return;
            }
            backSwitcher.switchImage(this.currentBitmap);
            blurBk.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the two keys the bkType 2 branch of applyBackground reads: whether path is a user
     * file, and the path or built-in key.
     */
    public void saveMainBackground(String path, boolean isCustom) {
        ConfigHelper config = ConfigHelper.getInstance(this.appContext);
        config.saveBooleanKey("defaultMainBk", isCustom);
        config.saveKey("MainBkPath", path);
        config.commit();
    }

    public void setNeedRefresh(boolean flag) {
        WeatherState.needRefresh = flag;
    }

    @Override
    public boolean updateBackground(View backgroundContainer, Display display) {
        if (backgroundContainer != null) {
            applyBackground(backgroundContainer, display);
        }
        return false;
    }

    @Override
    public synchronized IHttpModle getHttpModule() {
        if (this.httpModule == null) {
            this.httpModule = new HttpModle(this.appContext);
        }
        if (this.httpModule.getDatabaseRef() == null) {
            this.httpModule.Init(openDatabase(2), this.appContext);
        }
        return this.httpModule;
    }

    public void refreshBlurBackground(int blurState) {
        startBlurThread();
    }

    @Override
    public synchronized WeatherModule getWeatherModule() {
        if (this.weatherModule == null) {
            this.weatherModule = new WeatherModule(this.appContext);
        }
        if (this.weatherModule.getM_dataBaseRef() == null) {
            this.weatherModule.Init(openDatabase(2), openDatabase(1), this.appContext);
        }
        return this.weatherModule;
    }

    @Override
    public synchronized IUserModule getUserModule() {
        if (this.userModule == null) {
            this.userModule = new UserModule();
        }
        if (this.userModule.getDatabaseRef() == null) {
            this.userModule.Init(openDatabase(2), this.appContext);
        }
        return this.userModule;
    }

    /**
     * Reads the platform's internal status_bar_height dimension by reflection and keeps it; if the
     * lookup fails it stays 0, callers then scale to the full display height, and the lookup runs
     * again next time.
     */
    public int getStatusBarHeight() {
        if (this.statusBarHeight == 0) {
            try {
                Class<?> statusBarClass = Class.forName("com.android.internal.R$dimen");
                this.statusBarHeight = this.appContext.getResources().getDimensionPixelSize(Integer.parseInt(statusBarClass.getField("status_bar_height").get(statusBarClass.newInstance()).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.statusBarHeight;
    }

    /**
     * Same pattern, except that init takes the context first.
     */
    public CalendarModule getCalendarModule() {
        if (this.calendarModule == null) {
            this.calendarModule = new CalendarModule(this.appContext);
        }
        if (this.calendarModule.getDatabaseRef() == null) {
            this.calendarModule.init(this.appContext, openDatabase(2));
        }
        return this.calendarModule;
    }

    @Override
    public FortuneModule getFortuneModule() {
        if (this.fortuneModule == null) {
            this.fortuneModule = new FortuneModule();
        }
        if (this.fortuneModule.getDatabaseRef() == null) {
            this.fortuneModule.Init(openDatabase(2), getHttpModule(), this.appContext);
        }
        return this.fortuneModule;
    }

    /**
     * True after the raw time zone offset changed or the day of month differs from the one stored
     * at the last load; before any load weatherDay is 0, which no day matches.
     */
    public boolean isWeatherOutdated() {
        return (WeatherState.timeZoneOffset != TimeZone.getDefault().getRawOffset()) || WeatherState.weatherDay != getDayOfMonth();
    }

    /**
     * Also resets the index, so getCurrentCity starts again at the first city.
     */
    public void clearCityWeatherList() {
        WeatherState.cityWeatherList.clear();
        WeatherState.currentIndex = 0;
    }

    public boolean isNeedRefresh() {
        return WeatherState.needRefresh;
    }

    /**
     * Loads the list with a forced refresh when it is empty and moves an index past the end back
     * to 0. It returns null when there are no cities or the chosen city has no district name;
     * exceptions are swallowed.
     */
    public WeatherInfo2 getCurrentCity() {
        WeatherInfo2 weather = null;
        try {
            if (WeatherState.cityWeatherList.isEmpty()) {
                getCityWeatherList2(this.appContext, true);
            }
            int size = WeatherState.cityWeatherList.size();
            if (WeatherState.currentIndex >= size && size > 0) {
                WeatherState.currentIndex = 0;
            }
            if (WeatherState.currentIndex < size) {
                weather = (WeatherInfo2) WeatherState.cityWeatherList.get(WeatherState.currentIndex);
                if (TextUtils.isEmpty(weather.getDistrictName())) {
                    return null;
                }
                return weather;
            }
        } catch (Exception e) {
        }
        return weather;
    }

    public Bitmap getCurrentBitmap() {
        return this.currentBitmap;
    }

    @Override
    public ICoustoModule getAlmanacModule() {
        return getCoustoModule();
    }

    /** The almanac's term explanations. */
    public ICoustoModule getHuangLi() {
        return getCoustoModule();
    }

    /** The widget skins' list (the app server). */
    public IHttpModle getWidgetModule() {
        return getHttpModule();
    }

    /**
     * Makes path (a picture file, or a built-in background's key) the main background; force
     * reloads it on the next updateBackground even when the key is unchanged.
     */
    public void loadSkin(String path, boolean force) {
        saveMainBackground(path, new File(path).isFile());
        if (force) {
            // Clearing currentKey makes the next applyBackground see a different key and load the
            // background again.
            this.currentKey = "";
        }
    }

    /** The almanac's data, for the tools' yi/ji search. */
    public ICoustoModule getCalendarData() {
        return getCoustoModule();
    }

    @Override
    public IUserModule getAdSettings() {
        return getUserModule();
    }

    @Override
    public IHttpModle getQaModule() {
        return getHttpModule();
    }

    @Override
    public boolean requestEComm() {
        java.util.ArrayList offers = new java.util.ArrayList();
        // the pop-up tips come with the offers: their groups and tips into TipsGroup and TipsAd
        java.util.ArrayList groups = new java.util.ArrayList(), tips = new java.util.ArrayList();
        // Tip ads are stored only when fetching the tips and storing their groups both succeeded;
        // neither step affects the result.
        if (getHttpModule().GetTipsInfos(groups, tips) && getUserModule().updateTipsGroups(groups))
            getUserModule().updateTipsAdInfos(tips);
        // True only when the offers were both fetched and stored.
        return getHttpModule().GetECommerceInfos(offers) && getUserModule().updateECommerceInfos(offers);
    }

    @Override
    public IHttpModle getWebModule() {
        return getHttpModule();
    }

    @Override
    public void applyBlur(BlurImageSwitcher backSwitcher, View blurBk, boolean blur) {
        applyBlurBackground(backSwitcher, blurBk, blur);
    }

    public boolean layoutForDisplay(View backgroundContainer, Display display) {
        // Passes on updateBackground's result, which is always false.
        return updateBackground(backgroundContainer, display);
    }

    public void setCalendarBackground(String path, boolean isCustom) {
        saveMainBackground(path, isCustom);
    }

    /**
     * Opens the databases and loads the cities' weather before the first screen shows;
     * bForceRefresh reloads the list even when it is current.
     */
    public void prepareData(Context context, boolean bForceRefresh) {
        // Creating the user and almanac modules first opens both databases before the weather list
        // loads.
        getUserModule();
        getCoustoModule();
        getCityWeatherList2(context, Boolean.valueOf(bForceRefresh));
    }
}
