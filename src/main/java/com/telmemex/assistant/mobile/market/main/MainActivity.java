/*
 * Hosts a stack of embedded pages inside one screen and starts the startup work. Each tab id maps
 * to a stack of page ids, and each page id maps to the Intent that launched it. openPage pushes a
 * page and closePage pops one; each then starts or resumes that page through the local activity
 * manager and shows its window's decor view in contentLayout. onCreate reads launch extras, builds
 * the root page and schedules StartupHandler, which runs the network-dependent StartupTask half a
 * second later.
 */
package com.telmemex.assistant.mobile.market.main;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.api.ApiUrls;
import com.telmemex.assistant.mobile.market.config.AppFlags;
import com.telmemex.assistant.mobile.market.config.BaseEvent;
import com.telmemex.assistant.mobile.market.config.DeviceInfo;
import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.config.EventListener;
import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.download.DownloadMgr;
import com.telmemex.assistant.mobile.market.focus.FocusActivity;
import com.telmemex.assistant.mobile.market.login.data.LoginFlusher;
import com.telmemex.assistant.mobile.market.soft.GameActivity;
import com.telmemex.assistant.mobile.market.util.FileUtil2;
import com.telmemex.assistant.mobile.market.install.DeviceUtils;
import com.telmemex.assistant.mobile.market.install.LocalActivityRemover;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class MainActivity extends ActivityGroup implements EventListener {
    /**
     * Set in onCreate; StartupHandler reads it to build SpeedUploadTask.
     */
    Context context;
    /**
     * Container for the page decor views; it must be found before any openPage call.
     */
    private LinearLayout contentLayout = null;
    /**
     * Tab id to Stack of Integer page ids; only tab 9999 is ever created here, so openPage and
     * closePage do nothing for any other tab.
     */
    private Map stacksByTab = new HashMap();
    /**
     * Keyed by page id alone, so the same page id on two tabs would share one stored Intent.
     */
    private Map intentsByPage = new HashMap();
    private Handler handler = null;
    protected View currentView = null;

    /**
     * Ignores pageId: every page opened without an explicit intent becomes a FocusActivity.
     */
    private Intent createFocusIntent(int pageId) {
        return new Intent(this, FocusActivity.class);
    }

    /**
     * Runs on StartupTask's background thread and deletes files in the image directory older than
     * ten times MarketConfig.dayMillis.
     */
    static void startTimer() {
        FileUtil2.deleteOldFiles(MarketConfig.imageDir, MarketConfig.dayMillis * 10L);
    }

    /**
     * Handler() binds to the looper of the calling thread, here the main thread, so handleMessage
     * can show a toast; the 500 ms delay lets the first page appear first.
     */
    private void scheduleDelayedCheck() {
        handler = new StartupHandler(this);
        handler.sendEmptyMessageDelayed(0, 500L);
    }

    private void registerStatusHub() {
        LoginFlusher.flush(this);
    }

    /**
     * Replaces any existing stack for tab 9999, so calling resetTabs again drops its page history
     * (intentsByPage entries stay).
     */
    private void initRootStack() {
        Stack stack = new Stack();
        stacksByTab.put(9999, stack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any failure during setup is only printed, leaving the screen partly built rather than
        // crashing.
        try {
            super.onCreate(savedInstanceState);
            // Window features have to be requested before setContentView, which is why this comes
            // first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            context = this;
            // Copied into static DeviceInfo fields so code elsewhere can read them; either is null
            // when the extra is absent.
            DeviceInfo.cuid = getIntent().getStringExtra("baidu_launcher_cuid");
            DeviceInfo.tag = getIntent().getStringExtra("act_id");
            setContentView(R.layout.market_main);
            DownloadMgr.onAppActive(context);
            initialize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initialize() {
        // findViews has to precede initTabs, because initTabs opens the first page into
        // contentLayout.
        findViews();
        initTabs();
        // DownloadActivity and TitleClickListener read this flag to decide whether leaving them
        // must restart the app.
        AppFlags.mainLaunched = true;
        registerStatusHub();
        scheduleDelayedCheck();
        registerEventListeners();
        // Extra act 1001 opens the game category list in a new task on top of the main screen.
        if (getIntent().getIntExtra("act", 0) == 1001) {
            Intent intent = new Intent(this, GameActivity.class);
            intent.putExtra("URL", ApiUrls.getAppCategoryUrl());
            intent.putExtra("TITLE", getString(R.string.market_name_game));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void registerEventListeners() {
        EventBus.addListener(5, this);
        EventBus.addListener(4, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    void initTabs() {
        resetTabs();
    }

    void findViews() {
        contentLayout = (LinearLayout) findViewById(R.id.market_content);
    }

    void resetTabs() {
        initRootStack();
        // Opens the root page with no intent, so it becomes the FocusActivity from
        // createFocusIntent.
        openPage(9999, 9999);
    }

    public void openPage(int tabId, int pageId) {
        openPage(tabId, pageId, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(int type, BaseEvent baseEvent) {
    }

    /**
     * Pushes page pageId onto tab tabId's stack and shows its view. A null intent falls back to
     * createFocusIntent. If pageId is already on the stack, the stack is left unchanged and the page
     * on top is shown again.
     */
    public void openPage(int tabId, int pageId, Intent intent) {
        Intent pageIntent;
        if (intent == null) {
            intent = createFocusIntent(pageId);
        }
        // A tab with no stack ignores the request entirely, including the intent just built.
        Stack stack = (Stack) stacksByTab.get(tabId);
        if (stack != null) {
            // A page already on the stack brings back the current top page instead
            if (stack.empty() || !stack.contains(pageId)) {
                stack.push(pageId);
                intentsByPage.put(pageId, intent);
                pageIntent = intent;
            } else {
                // Example: stack [9999, 5], openPage(9999, 9999) leaves the stack alone and shows
                // page 5 with its stored intent.
                pageId = ((Integer) stack.peek()).intValue();
                pageIntent = (Intent) intentsByPage.get(pageId);
            }
            if (pageIntent != null) {
                try {
                    // The page id as a string is the local activity id; startActivity with an id
                    // already running resumes that activity instead of creating a second one.
                    Window window = getLocalActivityManager().startActivity("" + pageId, pageIntent);
                    View decorView = window.getDecorView();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.weight = 1.0f;
                    // On API 11+ the page views are kept and only the shown one is visible
                    if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
                        int childCount = contentLayout.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            View childAt = contentLayout.getChildAt(index);
                            if (childAt != null) {
                                childAt.setVisibility(View.GONE);
                            }
                        }
                        if (contentLayout.indexOfChild(decorView) == -1) {
                            contentLayout.addView(decorView, layoutParams);
                        } else {
                            contentLayout.bringChildToFront(decorView);
                        }
                        decorView.setVisibility(View.VISIBLE);
                    } else {
                        contentLayout.removeAllViews();
                        contentLayout.addView(decorView, layoutParams);
                    }
                    // Making the decor view focusable lets it take key events such as Back after
                    // being shown.
                    decorView.setFocusable(true);
                    decorView.setFocusableInTouchMode(true);
                    decorView.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Closes page pageId only when it is on top of tab tabId's stack; otherwise nothing happens. When removeActivity is
     * true the local activity is also removed. The page below is then shown again from its stored
     * intent.
     */
    public void closePage(int tabId, int pageId, boolean removeActivity) {
        Stack stack = (Stack) stacksByTab.get(tabId);
        // Example: stack [9999, 5]; closePage(9999, 9999, ...) does nothing, closePage(9999, 5,
        // ...) pops 5 and shows 9999 again.
        if (stack != null && !stack.empty() && ((Integer) stack.peek()).intValue() == pageId) {
            int poppedId = ((Integer) stack.pop()).intValue();
            // The intent is dropped even if the activity is kept, so reopening this page later
            // uses whatever intent openPage is given.
            intentsByPage.remove(Integer.valueOf(poppedId));
            if (removeActivity) {
                LocalActivityRemover.removeLocalActivity(this, "" + poppedId);
            }
            // When the last page is popped nothing new is shown and contentLayout keeps its
            // current children.
            if (!stack.empty()) {
                int topId = ((Integer) stack.peek()).intValue();
                Intent intent = (Intent) intentsByPage.get(topId);
                Window window = getLocalActivityManager().startActivity("" + topId, intent);
                View decorView = window.getDecorView();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1.0f;
                if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
                    int childCount = contentLayout.getChildCount();
                    // This reuses poppedId as the loop counter, so after this point it no longer
                    // holds the popped page id.
                    for (poppedId = 0; poppedId < childCount; poppedId++) {
                        View childAt = contentLayout.getChildAt(poppedId);
                        if (childAt != null) {
                            childAt.setVisibility(View.GONE);
                        }
                    }
                    if (contentLayout.indexOfChild(decorView) == -1) {
                        contentLayout.addView(decorView, layoutParams);
                    } else {
                        contentLayout.bringChildToFront(decorView);
                    }
                    decorView.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.removeAllViews();
                    contentLayout.addView(decorView, layoutParams);
                }
                decorView.requestFocus();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Asks the VM for a collection each time the screen leaves the foreground.
        System.gc();
    }
}
