/*
 * Shows the compressed cache photo with a watermark overlay of city, time, temperature and weather
 * icon, and lets the user toggle that overlay before returning. The photo is read from the cache
 * file named by the "guid" extra. If it cannot be decoded, the screen finishes at once. The layout
 * is chosen by comparing the photo's aspect ratio with the screen's, and after the first layout
 * pass the image container is resized to fit above the bottom bar. The static showOverlays flag
 * outlives this screen and is read by the posting screen.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.R;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.CalendarApp;
import com.ralrazo.scenelib.cache.SceneManager;

import java.io.File;

public class ScenePostPrepareActivity extends BaseSceneActivity implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    private ImageView backgroundView;
    private RelativeLayout imageContainer;
    private RelativeLayout bottomBar;
    /**
     * Height divided by width of the photo. onGlobalLayout uses it to size the container.
     */
    private float aspectRatio;
    /**
     * True when the photo is wider, relative to its height, than the screen.
     */
    private boolean landscape;
    private Bitmap photo;
    private File photoFile;
    private String guid;
    /**
     * Static, so the choice is shared with ScenePostActivity and kept across instances. It starts
     * as true.
     */
    public static boolean showOverlays = true;
    private View toggleButton;
    private Button confirmButton;
    private View overlayView;

    // 水印里填充的控件
    private TextView cityText;
    private TextView timeText;
    private TextView temperatureText;
    private ImageView weatherIcon;

    public ScenePostPrepareActivity() {
    }

    /**
     * Decodes at full size. It returns null when decoding fails or throws.
     */
    private Bitmap decodeBitmap(String path) {
        Bitmap b = null;
        try {
            b = BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Shows or hides all four watermark views and the overlay background together, following
     * showOverlays.
     */
    protected void updateOverlayVisibility() {
        if (showOverlays) {
            cityText.setVisibility(View.VISIBLE);

            weatherIcon.setVisibility(View.VISIBLE);
            temperatureText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            overlayView.setVisibility(View.VISIBLE);
        } else {
            cityText.setVisibility(View.GONE);
            weatherIcon.setVisibility(View.GONE);
            temperatureText.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            overlayView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // 确认
                setResult(Activity.RESULT_OK);
                finish();
                break;

            case R.id.switch_overlay:
                // 添加水印
                showOverlays = !showOverlays;
                updateOverlayVisibility();
                break;

            case R.id.close:
                // 取消
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        guid = getIntent().getStringExtra("guid");
        // 图片缓存路径
        photoFile = new File(CalendarApp.getImageCacheDir(activityContext), guid + ".jpg");
        photo = decodeBitmap(photoFile.getAbsolutePath());
        int viewLayoutId = R.layout.activity_scene_post_landscape;
        // When decoding fails, the screen shows an error toast and finishes without setting any
        // layout.
        if (photo == null) {
            // 如果图片为空
            Toast t = Toast.makeText(activityContext, R.string.post_read_photo_failed, Toast.LENGTH_LONG);
            t.show();
            finish();
        } else {
            // 当前手机屏幕信息
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Example: a 4000x3000 photo has ratio 1.33. On a 1080x1920 screen (0.5625) it counts
            // as landscape.
            float ratio = (float) photo.getWidth() / (float) photo.getHeight();
            float deviceRatio = (float) metrics.widthPixels / (float) metrics.heightPixels;
            landscape = ratio > deviceRatio;

            if (landscape) {
                viewLayoutId = R.layout.activity_scene_post_landscape;
            } else {
                viewLayoutId = R.layout.activity_scene_post_portrait;
            }
            setContentView(viewLayoutId);
            // 背景图
            backgroundView = (ImageView) findViewById(R.id.background);
            // 时间 城市 天气等容器
            imageContainer = (RelativeLayout) findViewById(R.id.center);
            // 取消、保存、添加水印对应的容器
            bottomBar = (RelativeLayout) findViewById(R.id.rl_action_bar);
            // 去掉水印按钮对应的布局
            toggleButton = findViewById(R.id.switch_overlay);
            // 取消按钮
            findViewById(R.id.close).setOnClickListener(this);
            // 水印背景图
            overlayView = findViewById(R.id.overlay);
            overlayView.setVisibility(View.VISIBLE);
            toggleButton.setOnClickListener(this);
            // 保存按钮
            confirmButton = (Button) findViewById(R.id.confirm);
            confirmButton.setOnClickListener(this);

            // 时间 城市名 温度 天气图片
            cityText = (TextView) findViewById(R.id.city);
            timeText = (TextView) findViewById(R.id.time);
            temperatureText = (TextView) findViewById(R.id.temperature);
            weatherIcon = (ImageView) findViewById(R.id.weather_icon);
            cityText.setVisibility(View.VISIBLE);
            weatherIcon.setVisibility(View.VISIBLE);
            temperatureText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);

            // 填充背景图
            backgroundView.setImageBitmap(photo);

            // 计算高宽比
            aspectRatio = (float) photo.getHeight() / (float) photo.getWidth();
            // 设置屏幕改变监听事件，在onGlobalLayout()中进行图片缩放
            backgroundView.getViewTreeObserver().addOnGlobalLayoutListener(this);

            // 加载最新天气
            WeatherInfo2 weatherInfo = new WeatherInfo2();
            // 当前城市ID获取天气信息
            ModuleController.getInstance(activityContext).getWeatherModule()
                    .getCityWeatherById(activityContext, ModuleController.getInstance(activityContext).getCurrentCity().getCityId(), weatherInfo);
            // 设置城市名
            cityText.setText(weatherInfo.getCityName());
            // 设置时间
            timeText.setText(SceneManager.formatTime(System.currentTimeMillis()));
            // 温度
            temperatureText.setText(weatherInfo.getWeatherText() + "°");
            // 天气对应图标
            weatherIcon.setImageResource(weatherInfo.getWeatherIconRes());
            // 是否显示水印
            updateOverlayVisibility();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // photo is null when decoding failed, so the resulting exception is caught and
            // printed.
            photo.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        try {
            // Removes itself so the sizing runs only once. If removeOnGlobalLayoutListener is
            // missing at runtime, the older method name is used instead.
            backgroundView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            backgroundView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width starts at the screen width, and height is the container's current width times
        // aspectRatio. If that height fits above the bar, the container is centered. Otherwise the
        // height is capped to the free space and the width is recomputed. Example: screen
        // 1080x1920, bar 200, ratio 0.75, container 1080 wide gives height 810, which fits within
        // 1720, so it is centered.
        if (landscape) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
            layoutParams.width = metrics.widthPixels;
            layoutParams.height = (int) (((float) imageContainer.getWidth()) * aspectRatio);

            if (layoutParams.height <= (metrics.heightPixels - bottomBar.getHeight())) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            } else {
                layoutParams.height = metrics.heightPixels - bottomBar.getHeight();
                layoutParams.width = (int) ((float) layoutParams.height / aspectRatio);
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.rl_action_bar);
            }
            imageContainer.setLayoutParams(layoutParams);
        } else {
            // Height fills the space above the bar, and width follows the ratio. For example, 1720
            // with ratio 1.5 gives a width of 1146.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
            layoutParams.height = metrics.heightPixels - bottomBar.getHeight();
            layoutParams.width = (int) ((float) layoutParams.height / aspectRatio);
            imageContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean b = false;
        // Back returns RESULT_OK just like confirm, so the current overlay choice is kept.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
            b = true;
        } else {
            b = super.onKeyUp(keyCode, event);
        }
        return b;
    }
}
