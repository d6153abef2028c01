/*
 * Shows the compose screen for posting a photo. On creation it compresses the photo from the
 * "path" extra into a GUID-named JPEG in the image cache, shows a downscaled preview, starts a
 * location lookup and loads the current city's weather. The text box is capped at 140 characters
 * with a live remaining count, and a topic prefix wrapped in # marks is colored. On submit,
 * publish() waits until the location lookup is done and the network is available, then fills an
 * Uploading task from the views, location, weather and option panels and hands it to
 * SceneUploader.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.CalendarApp;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.activity.selector.ScenePickerPanel;
import com.ralrazo.scenelib.activity.selector.TopicPanel;
import com.ralrazo.scenelib.activity.selector.ToggleOptionPanel;
import com.ralrazo.scenelib.activity.selector.WeatherPanel;
import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.data.SceneUploader;
import com.ralrazo.scenelib.data.ScenePrefs;
import com.ralrazo.scenelib.fragment.PostButtonFragment;
import com.ralrazo.scenelib.model.CheckedItem;
import com.ralrazo.scenelib.model.TopicInfo;
import com.ralrazo.scenelib.model.Uploading;
import com.ralrazo.share.LoginManager;
import com.nd.android.snsshare.help.StrFun;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.module.gps.LocManager;
import com.nd.calendar.module.gps.MyLocation;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发文界面
 */
public class ScenePostActivity extends BaseSceneActivity implements TextWatcher, View.OnClickListener {

	private ImageView photoView; //相片
	private String imagePath; //图片路径
    /**
     * Compressed copy of the photo, named from guid. It is created in initViews, rebuilt under the
     * same name in publish(), and its path is passed to the prepare screen, so all three refer to
     * one file.
     */
    private File cacheFile;
    /**
     * Random per-screen id. It names the cache file and is sent as both the task guid and
     * filePath.
     */
    private String guid; //GUID
    Button submitButton; //发送按钮
    EditText contentEdit;//编辑框
    private TextView watermarkText;//水印文字
    private TextView wordCountView;//显示字数
    private RadioGroup optionGroup;//选项布局
    FrameLayout bottomContainer;
    
    private MyLocation myLocation; //定位
    ImageView refreshIcon;
    TextView titleText; //标题框
    /**
     * hasLocation decides whether publish() sends coordinates. locationDone is cleared by every
     * startLocating call, and publish() refuses to run until it is true.
     */
    boolean hasLocation = false;
    boolean locationDone = false;
    /**
     * Result of the last location lookup. publish() reads its coordinates when hasLocation is
     * true, and reads its address in either case.
     */
    LocManager.Result locationResult;
    private GridView gridView;//九宫格布局
    String locationName;

    private Bitmap photoBitmap;
    TopicInfo topicInfo;//话题
    WeatherInfo2 weather;//天气
    TopicPanel topicPicker;
    ScenePickerPanel categoryPicker;
    ToggleOptionPanel locationPicker;
    WeatherPanel weatherPicker;

    private Animation loadingAnimation;
    private LinearInterpolator interpolator;

    boolean firstLayout = true;
    /**
     * Set by loadWatermarkState: true exactly when at least one saved tag was loaded.
     */
    private boolean hasWatermarks = false;
    
    public ScenePostActivity() {
    }
    
    /**
     * The cache file is written here before the photo tap can open the prepare screen, which
     * decodes only that compressed copy. The preview shown here is decoded from the original path
     * instead.
     */
    private void initViews() {
    	// 点击水印覆盖
        photoView = (ImageView) findViewById(R.id.photo);
        photoView.setOnClickListener(this);
        // 获取传递过来的文件路径
        imagePath = getIntent().getStringExtra("path");
        // 生成guid
        this.guid = UUID.randomUUID().toString();
        // 图片缓存路径
        this.cacheFile = new File(CalendarApp.getImageCacheDir(activityContext), guid + ".jpg");
        // 压缩图片，生成指定文件路径下
        SceneManager.getInstance().compressImage(imagePath, activityContext, cacheFile.getAbsolutePath());
        this.photoBitmap = decodeSampledBitmap(imagePath);
        //显示相片
        photoView.setImageBitmap(photoBitmap);
        //发送按钮
        submitButton = (Button) findViewById(R.id.submit);
        refreshIcon = (ImageView) findViewById(R.id.refesh);
        wordCountView = (TextView) findViewById(R.id.word_count);
        wordCountView.setOnClickListener(this);
        //标题
        titleText = (TextView) findViewById(R.id.title);
        watermarkText = (TextView) findViewById(R.id.wartermark_textview);
        // The hint text follows the static showOverlays flag. onResume repeats this choice, so the
        // text updates after the prepare screen toggles the flag.
        if (ScenePostPrepareActivity.showOverlays) {
            watermarkText.setText("点图取消水印");
        } else {
            watermarkText.setText("点图添加水印");
        }

        findViewById(R.id.tapline).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.content);
        contentEdit.setOnClickListener(this);
        contentEdit.addTextChangedListener(this);

        myLocation = new MyLocation(activityContext);

        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.load_loading);
        interpolator = new LinearInterpolator();
        loadingAnimation.setInterpolator(interpolator);

        // A lookup starts at once, so publish() is blocked only until this first lookup completes.
        startLocating(findViewById(R.id.tapline));

        View mainView = findViewById(R.id.main);
        // A layout listener on the root view receives this activity and the root view.
        mainView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardLayoutListener(this, mainView));

        bottomContainer = (FrameLayout) findViewById(R.id.bottom_container);
        //选项布局
        optionGroup = (RadioGroup) findViewById(R.id.post_icon_group);
        // The option buttons are looked up by position in this group: 0 topic, 1 category, 2
        // location, 3 weather, 4 the fifth option.
        optionGroup.setOnCheckedChangeListener(new EmotionPanelCheckListener(this));
    }
    
    /**
     * Disables the given retry view and spins the refresh icon while the lookup runs. The
     * PostLocationResult callback receives the same view. locationDone is cleared so that
     * publish() waits for this new result.
     */
    private void startLocating(View refreshBtn) {
        refreshBtn.setEnabled(false);
        refreshIcon.startAnimation(loadingAnimation);
        locationDone = false;
        myLocation.getLocation(activityContext, new PostLocationResult(this, refreshBtn));
    }
    
    /**
     * Static entry point that shows the shortcut dialog for the given activity with the supplied
     * callback.
     */
    static void saveDraftThen(ScenePostActivity activity, PostCallback callback) {
        activity.showShortcutDialog(callback);
    }

    /**
     * Saves the shortcut flag before asking, so isShortcutCreated() returns true from then on and
     * later submits go straight to publish(). Both buttons share one listener that also holds the
     * callback. The method always returns false.
     */
    private boolean showShortcutDialog(PostCallback publishCallback) {
        ScenePrefs.getInstance(activityContext).saveBoolean(activityContext, "KEY_HAS_SHORTCUT", true);

        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setTitle("提示");
        builder.setMessage("添加桌面快捷相机？");
        PostDialogClickListener onClickListener = new PostDialogClickListener(this, publishCallback);
        builder.setPositiveButton(R.string.alert_dialog_ok, onClickListener);
        builder.setNegativeButton(R.string.alert_dialog_cancel, onClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        
        return false;
    }

    /**
     * Fills a new WeatherInfo2 for the current city's id. publish() reads its current weather and
     * night flag from this object, so it must be loaded before a submit.
     */
    private void loadWeather() {
        weather = new WeatherInfo2();
        ModuleController.getInstance(activityContext).getWeatherModule().getCityWeatherById(activityContext,
                ModuleController.getInstance(activityContext).getCurrentCity().getCityId(), weather);
    }

    /**
     * First decodes only the bounds to learn the size. A width or height of -1 means the file
     * could not be read, and the method returns null. The sample size is the longer side divided
     * by 200 in integer math. For example, 4000x3000 gives 20, which decodes to about 200x150.
     * Images under 200 pixels give 0, which the decoder treats as no downsampling.
     */
    private Bitmap decodeSampledBitmap(String path) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int org_width = options.outWidth;
        int org_height = options.outHeight;
        if (org_width != -1 && org_height != -1) {
            int limient = org_height > org_width ? org_height : org_width;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = limient / 200 ;
            bitmap = BitmapFactory.decodeFile(path, opts);
        }
        return bitmap;
    }
    
    /**
     * Converts 16dp to pixels and sets explicit bounds, because setCompoundDrawables draws the
     * drawable at the bounds it is given.
     */
    private void setCounterIcon() {
        Resources resources = getResources();
        int size = StrFun.dip2px(this, 16.0f);
        Drawable wordCounterImage = resources.getDrawable(R.drawable.post_c_icon);
        wordCounterImage.setBounds(0, 0, size, size);
        wordCountView.setCompoundDrawables(null, null, wordCounterImage, null);
    }

    private void loadWatermarkState() {
        ArrayList loaded = new ArrayList();
        ScenePrefs.getInstance(activityContext).loadTags(loaded);
        if (loaded.size() > 0) {
            hasWatermarks = true;
        } else {
            hasWatermarks = false;
        }
    }

    /**
     * Reads the flag that showShortcutDialog saves. It defaults to false when the flag was never
     * stored.
     */
    final boolean isShortcutCreated() {
        return ScenePrefs.getInstance(activityContext).getBoolean2(activityContext, "KEY_HAS_SHORTCUT", false);
    }

    /**
     * Shared by the close button and the back key. The OK and cancel buttons each get their own
     * listener built on this activity.
     */
    private void confirmCancel() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activityContext).setMessage("确定取消发布吗？").setTitle("提示");
        dialog.setPositiveButton(R.string.alert_dialog_ok, new PostSubmitClickListener(this));
        dialog.setNegativeButton(R.string.alert_dialog_cancel, new DismissClickListener(this));
        dialog.show();
    }
    
    /**
     * While the location lookup is still running, or when there is no network, the method shows a
     * toast and returns with the button still enabled. Otherwise it disables the button, and the
     * finally block re-enables it one second later, whether the task was handed off or a
     * JSONException stopped it.
     */
    final void publish() {
        if (!locationDone) {
            Toast.makeText(activityContext, R.string.post_location_wait, Toast.LENGTH_LONG).show();
            return;
        }
        if (!HttpToolKit.isNetworkAvailable(activityContext)) {
            Toast.makeText(activityContext, R.string.network_unavailable, Toast.LENGTH_LONG).show();
            return;
        }
        submitButton.setEnabled(false);
        try {
            // This is the same file as cacheFile, rebuilt from guid.
            File imageFile = new File(CalendarApp.getImageCacheDir(activityContext), guid + ".jpg");
            Uploading task = new Uploading();
            task.guid = guid;// guid
            task.imageUrl = "file://" + imageFile.getAbsolutePath();// 大图
            task.filePath = guid;// guid
            task.fileName = imageFile.getAbsolutePath();// 图片路径
            
            //设置定位
            if (hasLocation) {
                task.latitude = locationResult.latitude;
                task.longitude = locationResult.longitude;
            } else {
                task.latitude = 0;
                task.longitude = 0;
                task.address = locationName;
            }
            // If the lookup address contains the checked text, address is replaced by the location
            // name. If locationResult or its address is null, the exception is printed and
            // publishing continues.
            try {
            if(locationResult.address.contains("台湾")) {
            	task.address = locationName; 
            }
            }catch (Exception e) {
				e.printStackTrace();
			}
            
            WeatherInfo2 city = ModuleController.getInstance(activityContext).getCurrentCity();
            if (city != null) {
                task.cityCode = city.getCityCode();
                task.cityName = city.getCityName();
            }
            task.title = titleText.getText().toString(); // 标题
            task.description = contentEdit.getText().toString(); // 描述
            task.photoType = 1; // PhotoType
            task.uid = LoginManager.getInstance(this).getUid(); // uid
            // finished carries the watermark choice, and below it becomes the template value, 1 or
            // 0.
            task.finished = ScenePostPrepareActivity.showOverlays;
            task.startTime = System.currentTimeMillis();

            // These fields carry the option panel states: the location toggle as 1/0, the selected
            // topic index, and the weather toggle as 1/0.
            task.progress = locationPicker.getChecked() ? 1 : 0; // 是否显示位置
            task.totalBytes = topicPicker.getSelectedIndex(); // 标签
            task.uploadedCount = weatherPicker.getEnabled() ? 1 : 0; // 是否显示天气

            task.uploadTask = weather;
            task.fileInfo = weather.getCurrentWeather();
            
            
            JSONObject json = new JSONObject();
            // Weather JSON is built only when current weather exists. Otherwise extraJson is left
            // unset.
            if (task.fileInfo != null) {
                json.put("nowweather", task.fileInfo.getWeatherDesc());
                json.put("nowimg", task.fileInfo.getWeatherImage());
                json.put("temp", task.fileInfo.getTemperature());
                json.put("sd", task.fileInfo.getHumidity());
                json.put("uv", task.fileInfo.getUvIndex());
                
                json.put("night", weather.isNightTime());
                // 设置天气参数
                String windStr = "";
                String windspeedStr = "";
                String wenDesStr = weather.getCurrentWeather().getWindDescription().trim();
                // The wind text is split on the wind character. The part before it, plus that
                // character, becomes wd. Every digit in the whole text, plus the level character,
                // becomes ws. For example, text shaped like A风3级 gives wd A风 and ws 3级. Without
                // the wind character, both stay empty.
                if(wenDesStr.contains("风"))
                {
                	String[] split = wenDesStr.split("风");
                	if(split.length>0){
                		windStr=split[0]+"风";
                	}
                	String number=extractDigits(wenDesStr);
                	if(!number.equals("")){
                		windspeedStr=number+"级";
                	}
                }
                json.put("wd", windStr);
                json.put("ws", windspeedStr);//ws
                task.extraJson = json;
            }
            
            JSONObject resultJson = new JSONObject();
            resultJson.put("template", task.finished ? 1 : 0);
            task.resultJson = resultJson;
            
            gridView = categoryPicker.getGrid();
            // Tags are filled only when the category grid has an adapter and at least one scene is
            // selected. Otherwise task.tags stays unset.
            if (gridView.getAdapter() != null) {
                ArrayList<CheckedItem> selected = categoryPicker.getSelectedScenes();
                int tagsCount = selected.size();
                if (tagsCount > 0) {
                    task.tags = new String[tagsCount];
                    for (int index = 0; index < task.tags.length; index++) {
                        task.tags[index] = selected.get(index).name;
                    }
                }
            }
            
            ArrayList topicinfolist = new ArrayList();
            // The uploader receives the task together with a new empty list.
            SceneUploader.getInstance(activityContext).upload(task, topicinfolist);
            // When the screen was opened from PostButtonFragment, the user's scene list is started
            // before this screen closes.
            String classname = getIntent().getStringExtra("from");
            if (PostButtonFragment.class.getName().equals(classname)) {
                Intent intent = new Intent(this, UserSceneActivity.class);
                startActivity(intent);
            }
            setResult(RESULT_OK);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            submitButton.postDelayed(new EnableButtonRunnable(this), 1000);
        }
    }
    
    /**
     * With a titled topic, the text becomes #title# followed by co, and the prefix is colored.
     * Otherwise only co is set. For example, title T with co "hi" gives #T#hi.
     */
    protected void setTopic(TopicInfo topicInfo, String co) {
        if (topicInfo != null) {
            if (topicInfo.title != null) {
                String content = "#" + topicInfo.title + "#" + co;
                SpannableStringBuilder builder = buildTopicSpan(content);
                contentEdit.setText(builder);
            } else
                contentEdit.setText(co);
        } else
            contentEdit.setText(co);
    }
    
    @Override
    public void afterTextChanged(Editable text) {
        // Text longer than 140 is cut to 140, written back, and the cursor is restored. The
        // setText call runs this watcher again, and that second pass only updates the counter. The
        // counter shows 140 minus the length, so 25 characters display 115/140.
        if (text.length() > 140) {
            Toast toast = Toast.makeText(this, "亲，字数超出限制了", Toast.LENGTH_SHORT);
            toast.show();
            text.delete(140, text.length());
            int index = contentEdit.getSelectionStart();
            contentEdit.setText(text);
            contentEdit.setSelection(index);
        }
        
        wordCountView.setText(String.valueOf(String.valueOf(140 - text.length())) + "/140");
    }

    /**
     * Colors from the start through the last #, inclusive. For #T#hi the last # is at index 2, so
     * indexes 0 to 2 are colored.
     */
    protected SpannableStringBuilder buildTopicSpan(String co) {
        SpannableStringBuilder style = new SpannableStringBuilder(co);
        int index = co.lastIndexOf("#");
        index += 1;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff317cd3);
        style.setSpan(colorSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // When the text holds at least two # marks and an edit starts at the last one, the whole
        // topic prefix is dropped, keeping only what follows it, and the topic panel is reset to
        // item 0. As a result, editing at the closing # removes the topic in one step.
        if (contentEdit != null) {
            String cost = contentEdit.getText().toString();
            if (cost.contains("#") && cost.indexOf("#") != cost.lastIndexOf("#")) {
                if (start == cost.lastIndexOf("#")) {
                    cost = cost.substring(cost.lastIndexOf("#") + 1);
                    contentEdit.setText(cost);
                    topicPicker.selectItem(0);
                }
            }
        }
    }
    
    /**
     * Concatenates every ASCII digit 0 to 9 in order and skips everything else. Null or empty
     * input returns an empty string. For example, "a1b23" gives "123".
     */
    protected String extractDigits(String src) { 
        String digits = ""; 
        if (src == null || "".equals(src)) { 
            return digits; 
        } 
        for (int i = 0; i < src.length(); i++) { 
            if (src.charAt(i) >= 48 && src.charAt(i) <= 57) { 
                digits += src.charAt(i); 
            } 
        } 
        return digits; 
    }

    /**
     * Hides the soft keyboard before closing. If no view has focus, the call throws, the exception
     * is printed, and finish still proceeds.
     */
    @Override
    public void finish() {
        try {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    public void onClick(View v2) {
    	//关闭按钮
        switch (v2.getId()) {
            case R.id.close:
                confirmCancel();
                break;
            case R.id.submit: {
                // Until the shortcut flag is saved, submit shows the shortcut dialog with a
                // callback built on this activity instead of publishing directly.
                if (isShortcutCreated()) {
                    publish();
                } else {
                    showShortcutDialog(new ScenePostCallbackImpl(this));
                }
            }
                break;
            case R.id.photo: {
                // The prepare screen gets the compressed cache path and the guid, and it reopens
                // the same GUID-named file. 4100 is the request code for its result.
                Intent intent = new Intent(this, ScenePostPrepareActivity.class);
                intent.putExtra("path", cacheFile.getAbsolutePath());
                intent.putExtra("guid", guid);
                startActivityForResult(intent, 4100);
                break;
            }
            // 重新定位
            case R.id.tapline:
                startLocating(v2);
                break;
            case R.id.word_count:
                // Tapping the counter clears the text, and afterTextChanged then resets the
                // counter to 140/140.
                contentEdit.setText("");
                break;
            case R.id.content:
            {
            	//清除选项框勾选
            	RadioButton radiobuttom_topic = (RadioButton) optionGroup.getChildAt(0);
                RadioButton radiobuttom_tag = (RadioButton) optionGroup.getChildAt(1);
                RadioButton radiobuttom_location = (RadioButton) optionGroup.getChildAt(2);
                RadioButton radiobuttom_weather = (RadioButton) optionGroup.getChildAt(3);
                RadioButton radiobuttom_smile = (RadioButton) optionGroup.getChildAt(4);
                radiobuttom_topic.setChecked(false);
                radiobuttom_tag.setChecked(false);
                radiobuttom_location.setChecked(false);
                radiobuttom_weather.setChecked(false);
                radiobuttom_smile.setChecked(false);
                
            	bottomContainer.setVisibility(View.GONE);
                bottomContainer.removeAllViews();
            }
            	break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before the later steps, because they use contentEdit, optionGroup and
        // wordCountView. The panels are bound to option buttons 0 to 3 by position.
        super.onCreate(savedInstanceState);
        CalendarAnalytics.onEvent(activityContext, 180501);
        setContentView(R.layout.activity_scene_post);
        initViews();
        topicInfo = (TopicInfo) getIntent().getParcelableExtra("TopicInfo");
        loadWeather();
        setCounterIcon();
        ModuleController.getInstance(this).updateBackground(contentView, getWindowManager().getDefaultDisplay());
        loadWatermarkState();
        topicPicker = new TopicPanel(activityContext, (RadioButton) optionGroup.getChildAt(0));
        // A passed-in topic is preset in the panel, written into the text box as the #title#
        // prefix, and its option button is marked selected.
        if (topicInfo != null) {
        	topicPicker.setTopic(topicInfo);
            if (contentEdit != null) {
                String s = "";
                String co = "";
                if (s.contains("#") && s.indexOf("#") != s.lastIndexOf("#")) {
                    co = s.substring(s.lastIndexOf("#") + 1);
                }
                setTopic(topicInfo, co);
            }
        	((RadioButton) optionGroup.getChildAt(0)).setSelected(true);
        }
        topicPicker.setListener(new ScenePostTopicListener(this));
        categoryPicker = new ScenePickerPanel(activityContext, (RadioButton) optionGroup.getChildAt(1));
        locationPicker = new ToggleOptionPanel(activityContext, (RadioButton) optionGroup.getChildAt(2));    
        weatherPicker = new WeatherPanel(activityContext,(RadioButton) optionGroup.getChildAt(3));
        
        onStatusText("ScenePostActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放图片
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // Only the first back press, not auto-repeats, opens the cancel confirmation and is
        // consumed. Other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmCancel();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        LoginManager.getInstance(activityContext).dismissProgress();
    }

    @Override
    protected void onResume() {
        // Refreshes the watermark hint after returning from the prepare screen, which may have
        // flipped showOverlays.
        super.onResume();
        if (watermarkText != null)
            if (ScenePostPrepareActivity.showOverlays) {
                watermarkText.setText("点图取消水印");
            } else {
                watermarkText.setText("点图添加水印");
            }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
