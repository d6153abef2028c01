/*
 * Host activity for the platform's panel screens. onCreate sets the orientation, checks that the
 * SDK has an app id, builds the panel and content controller, and opens the category and view
 * named in the intent extras. Key presses, activity results and configuration changes go to the
 * current content first. finish delivers pending outcomes: stored login, pay and OAuth errors from
 * LoginErrorState, a pending user-info change, and the platform-background listener. State saving
 * and restoring go through PlatformManager, and after a restore the activity closes itself if no
 * session id is found.
 */
package com.nd.commplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.login.ui.CommandConstants;
import com.nd.commplatform.login.ui.ContentController;
import com.nd.commplatform.login.ui.ContentManager;
import com.nd.commplatform.login.ui.LoginErrorState;
import com.nd.commplatform.login.ui.LoginResult;
import com.nd.commplatform.login.ui.PlatformManager;
import com.nd.commplatform.login.ui.StringRes;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdPlatformPanelHelper;

public class SNSControlCenterActivity extends Activity
{
    /**
     * Both helpers stay null when onCreate stops early, so every later use checks them for null
     * first.
     */
    protected NdPlatformPanelHelper panelHelper;
    protected ContentController contentHelper;

    /**
     * Slot 1 goes to the login listener, slot 2 to the pay listener and slot 4 to the OAuth
     * listener; each slot is read and cleared before its notify call. Example: with slots 1 and 3
     * set, the login listener gets slot 1's code, and slot 3 is discarded without any
     * notification.
     */
    private static void dispatchPendingResults()
    {
        LoginErrorState.refresh();
        
        if (LoginErrorState.hasError(1))
        {
            int errorCode = LoginErrorState.getError(1);
            LoginErrorState.clearError(1);
            
            // 附带清除其他错误
            LoginErrorState.clearError(3);
            
            NdMiscCallbackListener.notifyLoginProcess(errorCode);
        }
        
        if (LoginErrorState.hasError(2))
        {
            int errorCode = LoginErrorState.getError(2);
            LoginErrorState.clearError(2);
            NdMiscCallbackListener.notifyPayProcess(errorCode);
        }
        
        if (LoginErrorState.hasError(4))
        {
            int errorCode = LoginErrorState.getError(4);
            LoginErrorState.clearError(4);
            NdMiscCallbackListener.notifyOAuth(errorCode, LoginErrorState.oauthInfo);
        }
    }
    
    /**
     * Initialises the platform with app id 0 and an NdAppInfo whose only content is this activity
     * as its context.
     */
    private void initSdk(Bundle bundle)
    {
        NdAppInfo appInfo = new NdAppInfo();
        appInfo.setCtx(this);
        NdCommplatform.getInstance().initial(0, appInfo);
    }
    
    /**
     * Called before super.onCreate, so the orientation is requested before the window is created.
     * Example: a stored value of 2 falls to the default branch and becomes sensor rotation.
     */
    private void applyOrientation()
    {
        switch (CommandConstants.screenOrientation)
        {
        case NdCommplatform.SCREEN_ORIENTATION_PORTRAIT:
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            break;
        case NdCommplatform.SCREEN_ORIENTATION_LANDSCAPE:
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            break;
        default:
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            break;
        }
    }
    

    /**
     * super.finish runs first, then the panel is released and pending results are delivered.
     * Because this happens inside finish, the failed-init path in onCreate also notifies
     * listeners.
     */
    public void finish()
    {
        super.finish();
        if (panelHelper != null)
        {
            panelHelper.release();
            panelHelper = null;
        }
        
        dispatchPendingResults();
        
        // 待通知的用户信息变化
        if (LoginErrorState.pendingUserInfoChange != 0)
        {
            int change = LoginErrorState.pendingUserInfoChange;
            LoginErrorState.pendingUserInfoChange = 0;
            NdMiscCallbackListener.notifyUserInfoChanged(change);
        }
        
        // When set, the background listener runs on every call to finish.
        if (CommandConstants.platformBackgroundListener != null)
        {
            CommandConstants.platformBackgroundListener.onPlatformBackground();
        }
    }


    /**
     * Results go to whichever content is current when they arrive.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (contentHelper != null)
        {
            NdFrameInnerContent content = contentHelper.getCurrentContent();
            if (content != null)
            {
                content.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        
        if (contentHelper != null)
        {
            contentHelper.onConfigurationChanged(newConfig);
        }
    }


    protected void onCreate(Bundle savedInstanceState)
    {
        applyOrientation();
        
        super.onCreate(savedInstanceState);

        // With no positive app id, the SDK is initialised from here with id 0, the failure message
        // is shown and the activity closes, so the panel is never built.
        int appId = NdCommplatform.getInstance().getAppId();
        if (appId <= 0)
        {
            initSdk(savedInstanceState);
            
            Toast.makeText(this, StringRes.initFailedMessage, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        panelHelper = new NdPlatformPanelHelper();
        panelHelper.attach(this);
        setContentView(panelHelper.getContentView());
        
        // The controller is registered with ContentManager here and again in onResume, so
        // ContentManager's static calls act on this activity's controller whenever it comes back
        // to the front.
        contentHelper = new ContentController(this, panelHelper);
        ContentManager.setController(contentHelper);

        // 入口
        int category = getIntent().getIntExtra("intent_category", -1);
        // When an extra is missing, its value is -1, and it is passed on unchanged to
        // selectCategory and open.
        int viewType = getIntent().getIntExtra("intent_view", -1);
        
        panelHelper.selectCategory(category);
        ContentManager.open(category, viewType, null);
    }



    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * The current content sees the key first. If it does not consume it, Back goes to
     * ContentManager.goBack and is consumed, so the default Back handling does not run while a
     * controller exists.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (contentHelper != null)
        {
            NdFrameInnerContent content = contentHelper.getCurrentContent();
            if (content != null)
            {
                if (content.onKeyDown(keyCode, event))
                {
                    return true;
                }
            }
            
            switch (keyCode)
            {
            case KeyEvent.KEYCODE_BACK:
            {
                ContentManager.goBack((LoginResult) null);
                return true;
            }
            }
        }
        
        return super.onKeyDown(keyCode, event);
    }

    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }


    /**
     * Manager state is restored and the SDK initialised before super; afterwards, a null session
     * id closes the activity.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        PlatformManager.getInstance().restoreState(savedInstanceState);
        
        initSdk(savedInstanceState);
        
        super.onRestoreInstanceState(savedInstanceState);
        
        if (PlatformManager.getInstance().getSessionId() == null)
        {
            finish();
        }
    }

    protected void onResume()
    {
        super.onResume();
        
        ContentManager.setController(contentHelper);
        
        boolean isLogined = PlatformManager.getInstance().isLoggedIn();
        // updateLoginState is only reached with true; a logged-out manager state shows the
        // logged-out view instead.
        if (isLogined)
        {
            ContentManager.updateLoginState(isLogined);
        }
        else
        {
            ContentManager.showLoggedOut();
        }
        
        
    }

    protected void onSaveInstanceState(Bundle outState)
    {
        // Manager state is written before super, into the same bundle that onRestoreInstanceState
        // reads back.
        PlatformManager.getInstance().saveState(outState);
        
        super.onSaveInstanceState(outState);
    }

}
