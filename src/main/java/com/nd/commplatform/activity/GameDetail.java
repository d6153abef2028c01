/*
 * Activity showing one app's detail page, started through start with an id and an NdAppEntry in
 * the intent. onCreate initialises the SDK and checks both the layout resource and the id. It then
 * builds the title bar and content views, and loadDetail shows any cached detail from
 * GameDatabaseManager before sending an AppDetailRequest that carries the cached modified value as
 * sessionKey. Static accessors let code outside the activity read and set sessionKey, appId and
 * detail, and replace the content through applyDetail. A full wake lock is acquired in onResume
 * and released in onPause, and finishing sends a broadcast limited to this app's package.
 */
package com.nd.commplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nd.analytics.NdAnalytics;
import com.nd.commplatform.promot_obf.AppDetail;
import com.nd.commplatform.promot_obf.AppDetailRequest;
import com.nd.commplatform.promot_obf.AppInfoView;
import com.nd.commplatform.promot_obf.ApiConfig;
import com.nd.commplatform.promot_obf.BaseRequest;
import com.nd.commplatform.promot_obf.CommPlatformSdk;
import com.nd.commplatform.promot_obf.GameDatabaseManager;
import com.nd.commplatform.promot_obf.GameDetail2;
import com.nd.commplatform.promot_obf.GameDetailListener;
import com.nd.commplatform.promot_obf.LayoutIds2;
import com.nd.commplatform.promot_obf.StringIds;
import com.nd.commplatform.promot_obf.TitleBarViews;
import com.nd.commplatform.promot_obf.ViewIds;
import com.nd.gamecommunity.protocol.entity.NdAppEntry;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDetail extends BaseActivity implements View.OnClickListener
{
    /**
     * Intent extra keys written by start and read in onCreate; EXTRA_ID is also looked up in the
     * saved-state bundle.
     */
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_DATA = "data";
    
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    
    private TitleBarViews titleBar;
    private ProgressBar progressBar;
    private ViewGroup contentContainer;
    
    private AppInfoView detailPanel;
    private NdAppEntry appEntry;
    /**
     * 0 means no app; onCreate finishes when both the intent and the saved state give 0.
     */
    private long appId = 0;
    /**
     * Set to the cached detail's modified value and sent with each request; a cached JSON parse
     * failure resets it to empty, the same value sent when nothing is cached.
     */
    private String sessionKey = "";
    /**
     * The detail currently shown, or null while only the progress bar is displayed.
     */
    private AppDetail detail = null;
    
    /**
     * Builds an explicit intent to this activity; the entry goes in as a Parcelable extra, and
     * onCreate reads it back with getParcelableExtra.
     */
    public static void start(Context context, long id, NdAppEntry data)
    {
        Intent intent = new Intent();
        intent.setClass(context, GameDetail.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    /**
     * The title comes from the entry's name, or is empty when the name is empty; with no entry,
     * the layout's title is left as is. The right button is INVISIBLE, so it still takes its
     * space, and a first AppInfoView is added to the container here.
     */
    private void initViews()
    {
        titleBar = new TitleBarViews(findViewById(ViewIds.titleBar));
        if (appEntry != null)
        {
            String name = appEntry.getName();
            if (!TextUtils.isEmpty(name))
            {
                titleBar.setTitle(name);
            }
            else
            {
                titleBar.setTitle("");
            }
        }
        titleBar.getLeftButton().setText(StringIds.back);
        titleBar.getLeftButton().setOnClickListener(this);
        titleBar.getRightButton().setVisibility(View.INVISIBLE);

        contentContainer = (ViewGroup) findViewById(ViewIds.content);
        progressBar = (ProgressBar) findViewById(ViewIds.progress);
        detailPanel = new AppInfoView(this);
        contentContainer.addView(detailPanel.getRootView()); 
    }
    
    /**
     * If the stored JSON parses, the cached detail is shown at once; otherwise the progress bar is
     * shown. The network request is sent in both cases.
     */
    private void loadDetail()
    {
        AppDetail detail = null;
        GameDetail2 gameDetail2 = GameDatabaseManager.getGameDetail(this.appId);
        if (gameDetail2 != null)
        {
            sessionKey = gameDetail2.getModified();
            
            try
            {
                JSONObject jsonObj = new JSONObject(gameDetail2.getContent());
                detail = new AppDetail(jsonObj);
            }
            catch (JSONException e)
            {
                sessionKey = "";
                e.printStackTrace();
            }
            
        }
        
        if (detail != null)
        {
            showContent(detail);
        }
        else
        {
            showLoading();
        }
        
        this.detail = detail;
        
        requestDetail();
    }
    
    private void requestDetail()
    {
        // Registering the request lets BaseActivity cancel it when the activity finishes or is
        // destroyed.
        BaseRequest request = AppDetailRequest.create(this, 
                appId, ApiConfig.apiKey, sessionKey, new GameDetailListener(this));
        registerReleasable(request);
    }
    
    /**
     * Recreates the panel when releaseContent or replaceContent has cleared it, then binds the
     * detail together with the intent's entry, which may be null.
     */
    private void showContent(AppDetail detail)
    {
        if (detailPanel == null)
        {
            detailPanel = new AppInfoView(this);  
            contentContainer.addView(detailPanel.getRootView());
        }
        
        detailPanel.bind(detail, appEntry); 
    }
    
    protected void showLoading()
    {
        progressBar.setVisibility(View.VISIBLE);
    }
    
    /**
     * Called both from onPause while finishing and from onDestroy; the second call does nothing
     * because the field is already null.
     */
    private void releaseContent()
    {
        if ( detailPanel != null)
        {  
            detailPanel.onPause();
            detailPanel = null;
        }
    }
    
    /**
     * Public, unlike showContent, so code outside the activity can hide the progress bar.
     */
    public void hideLoading()
    {
        progressBar.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Only the title bar's left button registers this activity as its listener, so every click
     * here means back: the panel is recycled, then finish runs.
     */
    public void onClick(View view)
    {
        detailPanel.recycle();
        
        finish();
    }
    
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The game centre's setup (client, resource ids, game database) runs once per process.
        CommPlatformSdk.getInstance().initialize(this);
        // A zero layout id cannot be inflated, so the activity shows a short message and finishes
        // before setContentView is ever called.
        if (LayoutIds2.gameDetail == 0)
        {
            Toast.makeText(this, "未找到资源，退出游戏中心", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(LayoutIds2.gameDetail);
        
        // 设置appId
        appId = getIntent().getLongExtra(EXTRA_ID, 0);
        appEntry = (NdAppEntry) getIntent().getParcelableExtra(EXTRA_DATA);
        // The saved state is read only as a fallback when the intent gives 0.
        if (appId == 0 && savedInstanceState != null)
        {
            appId = savedInstanceState.getLong(EXTRA_ID, 0);
        }
        
        if (appId == 0)
        {
            finish();
            return;
        }
        
        initViews();
        loadDetail();
        
        // Records an accumulated analytics event, passing 1001 and the app id as a string.
        NdAnalytics.onAccumulatedEvent(this, 1001, String.valueOf(appId));
    }
    
    protected void onDestroy()
    {
        super.onDestroy();
        releaseContent();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back recycles the panel before the default handling; every key event is still passed on
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (detailPanel != null)
            {
                detailPanel.recycle();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onPause()
    {
        super.onPause();
        
        // onPause and onResume both create the PowerManager and the full wake lock lazily,
        // whichever runs first, so both fields are set before the lock is used.
        if (powerManager == null)
        {
            powerManager = (PowerManager)getSystemService(
                    Context.POWER_SERVICE);
        } 
        if (wakeLock == null)
        {
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, 
                "My Lock");
        }
        if (wakeLock != null)
        {
            wakeLock.release();
        }     
        
        // Finishing releases the panel and sends the broadcast; otherwise the panel is kept.
        if (isFinishing())
        {
            releaseContent();
            sendGameDetailBroadcast();
        }
        else
        {
            if (detailPanel != null)
            {
                detailPanel.onResume();
            }
        }
        
    }

    protected void onResume()
    {
        super.onResume();
        
        if (powerManager == null)
        {
            powerManager = (PowerManager)getSystemService(
                    Context.POWER_SERVICE);
        } 
        if (wakeLock == null)
        {
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, 
                "My Lock");
        }
        if (wakeLock != null)
        {
            wakeLock.acquire();
        }  
        
        // Refreshes the panel's state button each time the activity returns to the front.
        if (detailPanel != null)
        {
            detailPanel.refreshStateButton();
        }
    }
    
    private void sendGameDetailBroadcast()
    {
        Intent intent = new Intent();
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(getPackageName());
        intent.setAction("com.nd.commplatform.gamedetail");
        sendBroadcast(intent);
    }
    
    
    /**
     * The static accessors here and below give code outside the activity access to private fields;
     * setSessionKey and setDetail return the value they store.
     */
    public static String getSessionKey(GameDetail 
            gameDetail)
    {
        return gameDetail.sessionKey;
    }
    
    public static String setSessionKey(GameDetail gameDetail, String string)
    {
        gameDetail.sessionKey = string;
        return string;
    }


    public static long getAppId(GameDetail 
            gameDetail)
    {
        return gameDetail.appId;
    }
   
    
    public static AppDetail setDetail(GameDetail 
            gameDetail, AppDetail detail)
    {
        gameDetail.detail = detail;
        return detail;
    }
    
    public static AppDetail getDetail(GameDetail 
            gameDetail)
    {
        return gameDetail.detail;
    }
    
    public static void applyDetail(GameDetail 
            gameDetail, AppDetail detail)
    {
        gameDetail.replaceContent(detail);
    }
    
    /**
     * Clears the container and pauses the old panel so that showContent builds and adds a fresh
     * AppInfoView; the detail field is not changed here, because setDetail does that separately.
     */
    private void replaceContent(AppDetail 
            detail)
    {
        contentContainer.removeAllViews();
        if (detailPanel != null)
        {
            detailPanel.onPause();
            detailPanel = null;
        }
        
        showContent(detail);
    }
}
