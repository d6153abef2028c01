/*
 * Two-tab screen for voice packs. Tab 0 shows the paged online list in voiceList through
 * voiceAdapter, and tab 1 shows the local packs in downloadedList through downloadAdapter. Online
 * pages are fetched by LoadVoiceListThread under the loading flag, and onScroll asks for the next
 * page when the grid reaches its end. fillList and refreshList rebuild and merge the local list
 * inside blocks synchronized on downloadedList, and signal the handler with message 3. The chosen
 * tab is saved under "VoiceTab" in onStop and restored in initData, and the receiver registered in
 * initViews is unregistered in onDestroy.
 */
package com.ralrazo.UI.Alarm;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.R;
import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpToolKit;

/**
 * 语音包管理列表 Activity
 * 
 * 显示本地已下载的语音包和在线语音包列表
 */
public class UIVoiceMgrListAty extends UIBaseAty implements OnClickListener,
        OnScrollListener, OnItemClickListener {

    /** 在线语音包列表 */
    VoiceInfoList voiceList;
    /** 本地已下载语音包列表 */
    private VoiceInfoList downloadedList;
    /** 在线列表适配器 */
    VoiceListAdapter voiceAdapter;
    /** 本地列表适配器 */
    VoiceListAdapter downloadAdapter;
    /** 当前页码 */
    int pageIndex;
    /** 刷新按钮 */
    private Button refreshButton;
    /** 语音列表 GridView */
    private GridView voiceGrid;
    /** 加载状态文本 */
    TextView statusText;
    /** 加载进度条 */
    ProgressBar loadingBar;
    /** 是否正在加载 */
    boolean loading;
    /** 加载中底部布局 */
    LinearLayout footerLayout;
    /** 首次加载标志 */
    boolean initialLoad = true;
    /** 事件处理器 */
    Handler handler = new VoiceMgrHandler(this);
    /** 刷新线程 */
    RefreshThread downloadTask;
    /** 日志标签 */
    String logTag = "UIVoiceMgrAty";
    /** 当前滚动状态 */
    int scrollState;
    /** 当前标签页索引 */
    int currentTab;
    /** Tab 指示器 */
    private View tabIndicator;
    /** Tab 点击区域 */
    private View[] tabViews = new View[2];
    /** 加载线程 */
    Thread loadThread = null;
    /** 空状态提示 */
    private TextView emptyText;

    /** Visibility.GONE 常量 */
    private final int visibilityGone = View.GONE;

    // ==================== Tab 索引常量 ====================
    private final int tabLocal = 0;
    /**
     * Tab indices double as slots in tabViews and as the views' tags, which onClick reads back to
     * pick the tab.
     */
    private final int tabOnline = 1;

    private final int typeLocal = 1;
    private final int typeSystem = 3;
    private final int typeCustom = 4;

    /** 是否有新语音包 */
    Boolean hasNewItem = false;
    private VoiceManager voiceManager;
    private ConfigHelper configHelper;

    /**
     * 语音包下载、删除及存储卡挂载广播接收器
     */
    private BroadcastReceiver mediaReceiver = new MediaReceiver(this);

    /**
     * 加载语音列表
     * 
     * @param pageIndex 页码
     */
    private void loadVoices(int pageIndex) {
        // Only one page load runs at a time. The flag is set before the network check and is
        // cleared again on the offline path.
        if (loading) {
            return;
        }

        loading = true;

        // The parameter shadows the field, so clamping a negative page to 0 changes only the value
        // passed to the thread.
        if (pageIndex < 0) {
            pageIndex = 0;
        }

        footerLayout.setVisibility(View.VISIBLE);

        // A null active network name counts as offline: the footer shows the offline text and
        // loading is cleared so a later call can retry. On the online path the flag is still set
        // when this method returns.
        if (HttpToolKit.getActiveNetWorkName(getApplicationContext()) == null) {
            statusText.setText("当前处于离线状态");
            loading = false;
            statusText.setCompoundDrawables(null, null, null, null);
            loadingBar.setVisibility(View.INVISIBLE);
        } else {
            loadingBar.setVisibility(View.VISIBLE);
            statusText.setText(getString(R.string.voice_download_loading));
            statusText.setCompoundDrawables(null, null, null, null);
            new LoadVoiceListThread(this, pageIndex).start();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        voiceManager = VoiceManager.getInstance(getApplicationContext());
        configHelper = ConfigHelper.getInstance(getApplicationContext());
        voiceList = new VoiceInfoList();
        downloadedList = new VoiceInfoList();
        voiceAdapter = new VoiceListAdapter(this);
        downloadAdapter = new VoiceListAdapter(this);
        // Only voiceAdapter is bound to voiceList itself; downloadAdapter gets its list in
        // fillList.
        voiceAdapter.setVoices(voiceList);
        voiceAdapter.setHideSize(false);
        downloadAdapter.setHideSize(true);

        if (hasNewItem) {
            findViewById(R.id.HasUpdate).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.HasUpdate).setVisibility(View.GONE);
        }

        // Any saved value other than 0 opens tab 1.
        int savedTabIndex = configHelper.loadIntKey("VoiceTab", 0);
        setTab(savedTabIndex != 0 ? 1 : 0);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        loadVoices(pageIndex + 1);
    }

    /**
     * 初始化视图
     */
    void initViews() {
        adjustViewLayout(R.id.contentlayout);

        footerLayout = (LinearLayout) findViewById(R.id.footerLayout);
        refreshButton = (Button) findViewById(R.id.RefreshList);
        voiceGrid = (GridView) findViewById(R.id.VoiceGrid);
        statusText = (TextView) findViewById(R.id.StatusText);
        loadingBar = (ProgressBar) findViewById(R.id.LoadProgress);
        emptyText = (TextView) findViewById(R.id.EmptyText);

        tabIndicator = findViewById(R.id.SlideIndicator);
        tabViews[tabLocal] = findViewById(R.id.VoiceLocalTab);
        tabViews[tabOnline] = findViewById(R.id.VoiceOnlineTab);
        tabViews[tabLocal].setTag(tabLocal);
        tabViews[tabOnline].setTag(tabOnline);

        tabViews[tabLocal].setOnClickListener(this);
        tabViews[tabOnline].setOnClickListener(this);

        voiceGrid.setOnItemClickListener(this);
        voiceGrid.setOnScrollListener(this);

        refreshButton.setOnClickListener(this);
        findViewById(R.id.Cancel).setOnClickListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralrazo.voice.downloaded");
        filter.addAction("com.ralrazo.voice.delete");
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addDataScheme("file");
        // This registration is paired with unregisterReceiver in onDestroy.
        registerReceiver(mediaReceiver, filter);
    }

    // ==================== Tab管理 ====================

    /**
     * 设置标签页
     * 
     * @param tabIndex 标签页索引
     */
    void setTab(int tabIndex) {
        if (tabIndex == 0) {
            showLocalList();
        } else {
            showOnlineList();
        }
    }

    // ==================== 列表数据管理 ====================

    /**
     * 更新列表项状态
     * 
     * @param item 语音项
     * @param list 本地语音列表
     */
    final void updateItemState(VoiceInfo item, VoiceInfoList list) {
        // Matches by id. If the pack is in the given list, its installed flag is copied and it is
        // marked in use; otherwise it is marked not in use.
        for (VoiceInfo voice : list) {
            if (item.getId() == voice.getId()) {
                item.setInstalled(voice.isInstalled());
                item.setUsing(true);
                return;
            }
        }

        item.setUsing(false);
    }

    /**
     * 刷新列表
     * 
     * @param forceRefresh 是否强制刷新
     * @param list 列表
     */
    final void refreshList(Boolean forceRefresh, VoiceInfoList list) {
        // The local list is filled first without messaging; then each item of list is matched
        // against it under the same lock that fillList uses.
        fillList(forceRefresh, false, -1);

        synchronized (downloadedList) {
            for (VoiceInfo item : list) {
                updateItemState(item, downloadedList);
            }
        }
    }

    /**
     * 填充下载列表
     * 
     * @param forceRefresh 是否强制刷新
     * @param sendMessage 是否发送消息
     * @param whatMsg 消息参数 arg1
     */
    void fillList(Boolean forceRefresh, boolean sendMessage, int whatMsg) {
        Boolean listEmpty = false;

        synchronized (downloadedList) {
            // Forcing clears the list so that the check below reloads it through loadLocalVoices;
            // without force, a non-empty list is kept as it is.
            if (forceRefresh) {
                downloadedList.clear();
            }

            if (downloadedList.size() == 0) {
                VoiceManager.loadLocalVoices(downloadedList);
                // The adapter gets a new VoiceInfoList built from the loaded items, and listEmpty
                // records that a reload happened.
                downloadAdapter.setVoices(new VoiceInfoList(downloadedList));
                listEmpty = true;
            }
        }

        // Message 3 carries whatMsg as arg1. It can be sent twice: here, and again below when a
        // reload produced items.
        if (sendMessage) {
            handler.sendMessage(handler.obtainMessage(3, whatMsg, 0));
        }

        voiceManager.mergeVoiceLists(downloadedList, voiceList);

        // hasNewItem becomes true as soon as any local item is not installed; nothing here sets it
        // back to false.
        for (VoiceInfo item : downloadedList) {
            if (!item.isInstalled()) {
                hasNewItem = true;
                break;
            }
        }

        if (listEmpty && downloadedList.size() > 0 && sendMessage) {
            handler.sendMessage(handler.obtainMessage(3, whatMsg, 0));
        }
    }

    // ==================== 显示状态 ====================

    /**
     * 切换到标签 0，显示在线语音包列表
     */
    void showLocalList() {
        // With a network, existing data is refreshed by a RefreshThread and an empty list reloads
        // from page 0; offline, only the empty text is shown.
        currentTab = 0;
        voiceGrid.setAdapter(voiceAdapter);

        if (HttpToolKit.getActiveNetWorkName(getApplicationContext()) != null) {
            if (voiceList.size() > 0) {
                new RefreshThread(this).start();
            } else {
                reloadFromStart();
            }
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }

        // The footer reappears only after a reload from the start has happened.
        if (!initialLoad) {
            footerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换到标签 1，显示本地已下载语音包列表
     */
    void showOnlineList() {
        // Tab 1 starts a RefreshThread and hides the empty text and the footer, which tab 0 uses.
        currentTab = 1;
        voiceGrid.setAdapter(downloadAdapter);
        loadThread = new RefreshThread(this);
        loadThread.start();
        emptyText.setVisibility(View.GONE);
        footerLayout.setVisibility(visibilityGone);
    }

    /**
     * 从头加载列表
     */
    void reloadFromStart() {
        voiceList.clear();
        pageIndex = 0;
        // Clearing initialLoad enables the scroll-triggered paging in onScroll.
        initialLoad = false;
        emptyText.setVisibility(View.GONE);
        loadVoices(pageIndex);
    }

    /*
     * ================ 以下方法为事件处理 ================
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.VoiceLocalTab:
        case R.id.VoiceOnlineTab:
            // The tag holds the index set in initViews, which is handed to SlideAnimListener.
            int tabIndex = (Integer) v.getTag();
            AppUiHelper.slideToTab(tabIndicator, tabViews, tabIndex,
                    new SlideAnimListener(this, tabIndex));
            break;

        case R.id.RefreshList:
            // On tab 0, a refresh is refused with a toast while a page load runs; otherwise the
            // footer is shown and loading restarts from page 0. Tab 1 instead starts a
            // RefreshThread marked as refreshing.
            if (currentTab == 0) {
                if (loading) {
                    Toast.makeText(this, "正在读取数据，请稍后再刷新", Toast.LENGTH_SHORT).show();
                } else {
                    footerLayout.setVisibility(View.VISIBLE);
                    reloadFromStart();
                }
            } else {
                downloadTask = new RefreshThread(this);
                downloadTask.setRefreshing();
                downloadTask.start();
            }
            break;

        case R.id.Cancel:
            // finish is followed by the default case's break.
            finish();

        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_mgr_list);

        initViews();
        initData();
        showMessage("UIVoiceMgrListAty");
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mediaReceiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        switch (parent.getId()) {
        case R.id.VoiceGrid:
            Object tagData = view.getTag();

            if (tagData != null) {
                boolean isVoiceItem = tagData instanceof VoiceInfo;
            }

        default:
            break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Loads the next page when the last item is visible, for example 10 first plus 6 visible
        // equals a total of 16. This happens only on tab 0, after the first reload, and while no
        // load runs.
        if (currentTab == 0 && totalItemCount > 0
                && firstVisibleItem + visibleItemCount == totalItemCount
                && !initialLoad && !loading) {
            loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Maps the current tab to 0 or 1 for the key that initData reads.
        int tabIndex = 0;

        if (currentTab == 0) {
            tabIndex = 0;
        } else {
            tabIndex = 1;
        }

        configHelper.saveIntKey("VoiceTab", tabIndex);
        configHelper.commit();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            try {
                LayoutParams layoutParams = tabIndicator.getLayoutParams();
                // The indicator is set to two thirds of tab 0's measured width; for example, 300
                // px gives 200.
                layoutParams.width = tabViews[0].getMeasuredWidth() * 2 / 3;
                tabIndicator.setLayoutParams(layoutParams);
            } catch (Exception e) {
                // 忽略异常
            }

            // Moves the indicator to the current tab without an animation listener.
            AppUiHelper.slideToTab(tabIndicator, tabViews, currentTab, null);
        }
    }
}
