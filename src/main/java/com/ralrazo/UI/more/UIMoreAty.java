/*
 * "More" tab screen with a login and avatar header above a grouped list built from a section
 * config. onCreate registers a receiver for "com.ralrazo.action.MORE", binds the header views,
 * then applies the cached JSON config immediately and requests a fresh one, passing the device
 * location, to MoreDataCallback. A badge count for each item id is kept under "mine_right_info":
 * it is restored before the list is rebuilt and written back afterwards. onResume refreshes the
 * header from LoginManager.
 */
package com.ralrazo.UI.more;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.R;
import com.ralrazo.Ctrl.GroupListView;
import com.ralrazo.UI.setting.UISettingAccountMngAty;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.cache.SceneManager;
import com.ralrazo.scenelib.customeview.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.common.SystemVal;
import com.nd.calendar.communication.http.DefaultAsynTask;
import com.nd.rj.common.login.entity.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class UIMoreAty extends UIBaseAty {
    GroupListView groupList;
    /**
     * Created as an AdClickHandler in the constructor, so it already exists when onCreate gives it
     * to the list.
     */
    MoreListAdapter adapter;
    ImageView notifyIcon;
    TextView nameText;
    private ImageView loginIcon;
    private TextView settingText;
    LoginManager loginManager = null;
    private CircleImageView avatarView;
    private ImageView avatarFrame;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    //用户头像加载配置
    private DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.face_s)
            .showImageForEmptyUri(R.drawable.face_s)
            .showImageOnFail(R.drawable.face_s)
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public UIMoreAty() {
        adapter = new AdClickHandler(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.aty_main_more);

        //注册广播接收器
        registerMoreReceiver();

        loginManager = LoginManager.getInstance(this);
        notifyIcon = (ImageView) findViewById(R.id.btn_setting_notify);

        loginIcon = (ImageView) findViewById(R.id.icon_mine_login);
        //头像框
        avatarFrame = (ImageView) findViewById(R.id.img_setting_light);
        //用户头像
        avatarView = (CircleImageView) findViewById(R.id.img_setting_head);
        //用户名
        nameText = (TextView) findViewById(R.id.text_my_user);
        nameText.setOnClickListener(new LoginClickListener(this));
        //设置字段
        settingText = (TextView) findViewById(R.id.text_my_settings);
        settingText.setOnClickListener(new SettingClickListener(this));

        //列表
        groupList = (GroupListView) findViewById(R.id.my_setting_grp);
        groupList.setAdapter(adapter);

        loadCache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }

    MoreConfig parseConfig(JSONObject jsonObject) {
        return MoreConfig.parse(jsonObject);
    }

    /**
     * Stores the JSON text under "mine_cache_json", which loadCache reads on the next create. Any
     * exception is swallowed, so a failed write never interrupts the caller.
     */
    final void saveCache(int j, JSONObject jsonObject) {
        try {
            String s = jsonObject.toString();
            ConfigHelper configHelper = ConfigHelper.getInstance(getApplicationContext());
            configHelper.saveKey("mine_cache_json", s);
            configHelper.commit();
        }
        catch (Exception exception) {
        }
    }

    /**
     * When the config has no sections, a section holding only the life-tools entry is created.
     * Badges are loaded before the rebuild so they appear at once, and saved afterwards so the
     * store keeps only the ids now in the list, dropping ids that are gone.
     */
    void applyConfig(MoreConfig config) {
        ArrayList sections = config.sections;
        if (sections.size() == 0)
        {
            addLifeToolsItem(sections);
        }
        adapter.sections = sections;
        loadRightInfo(sections);
        groupList.rebuild();
        saveRightInfo(sections);
    }

    /**
     * When no account is logged in, a loading message is shown and loginNoGuest is started.
     * Otherwise the account management screen opens.
     */
    final void onLoginClick() {
        CalendarAnalytics.onEvent(this, 230014);
        if (!loginManager.isAccountLogin())
        {
            loginManager.showProgress(this, "正在加载，请稍候...");
            loginManager.loginNoGuest(this, new LoginProcessListener(this));
            return;
        }
        else
        {
            startActivity(new Intent(this, UISettingAccountMngAty.class));
        }
    }

    private void refreshUserInfo() {
        UserInfo userInfo = loginManager.getCurrentUser();
        // A logged-in user with a positive uap uid shows the user name, and any other logged-in
        // user shows the guest label. In both cases the avatar is loaded for that uid.
        if (userInfo != null && loginManager.isLoggedIn()) {
            long uapUid = loginManager.getUapUid();
            if (loginManager.getUapUid() > 0L) {
                nameText.setText(userInfo.getUserName());
            } else {
                nameText.setText("游客");
            }
            loginIcon.setVisibility(View.INVISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            avatarFrame.setVisibility(View.VISIBLE);
            SceneManager.loadImage(imageLoader, avatarView, uapUid, avatarOptions);
        } else {
            nameText.setText("登录");
            loginIcon.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.INVISIBLE);
            avatarFrame.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * If the stored text does not parse, the cache is reset to "{}" and parseConfig receives null.
     * The remote request is sent in every case.
     */
    private void loadCache() {
        ConfigHelper configHelper = ConfigHelper.getInstance(getApplicationContext());
        String str = configHelper.loadKey("mine_cache_json");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(str);
        } catch (Exception exception) {
            clearCache();
        }
        applyConfig(parseConfig(jsonObject));
        requestRemoteConfig();
    }

    private void clearCache() {
        ConfigHelper configHelper = ConfigHelper.getInstance(getApplicationContext());
        configHelper.saveKey("mine_cache_json", "{}");
        configHelper.commit();
    }

    private void requestRemoteConfig() {
        HashMap hashmap = new HashMap();
        // The coordinates are read from SystemVal when the request is built and sent as strings.
        hashmap.put("lat", String.valueOf(SystemVal.latitude));
        hashmap.put("lon", String.valueOf(SystemVal.longitude));
        DefaultAsynTask.requestGetTask(this, "http://weather-api.example/api/?act=101", hashmap)
            .executeWithCallback(new MoreDataCallback(this));
    }

    public void registerMoreReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralrazo.action.MORE");
        registerReceiver(receiver, filter);
    }

    /**
     * Created when the instance is constructed, so it exists before onCreate registers it.
     */
    private BroadcastReceiver receiver = new MoreBroadcastReceiver(this);

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }


    /**
     * Makes sure the list has at least one section, then inserts the life-tools item at index 0 of
     * the first section. For example, an empty list becomes one section holding one item.
     */
    public void addLifeToolsItem(ArrayList list)
    {
        if (list.size() <= 0)
        {
            MoreSection section = new MoreSection();
            section.items = new ArrayList();
            list.add(section);
        }
        MoreSection section = (MoreSection)list.get(0);
        section.items.add(0, createLifeToolsItem());
    }

    public MoreItem createLifeToolsItem()
    {
        MoreItem item = new LifeToolsItem(this);
        item.title = "生活工具";
        item.iconResId = R.drawable.ic_more_life_tools;
        return item;
    }

    public void loadRightInfo(ArrayList list) {
        ConfigHelper ch = ConfigHelper.getInstance(getApplicationContext());
        // Defaults to "{}", so on the first run no badge values are restored.
        String savedStr = ch.loadKey("mine_right_info", "{}");
        try
        {
            JSONObject saved = new JSONObject(savedStr);
            ArrayList sections = list;
            int count = sections.size();
            for(int i=0; i<count; i++)
            {
                MoreSection section = (MoreSection)sections.get(i);
                ArrayList items = section.items;
                if(items != null)
                {
                    int countItem = items.size();
                    for(int j = 0; j < countItem; j++)
                    {
                        MoreItem item = (MoreItem)items.get(j);
                        String id = item.id;
                        // Only items with a non-empty id found in the saved object get their
                        // badgeTimes replaced; all other items keep their parsed value.
                        if(!TextUtils.isEmpty(id) && saved.has(id))
                        {
                            item.badgeTimes = saved.optInt(id, 0);
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void saveRightInfo(ArrayList list)
    {
        // Built fresh from the current items, so it replaces everything previously stored under
        // "mine_right_info".
        JSONObject currentInfo = new JSONObject();
        ArrayList sections = list;
        int count = sections.size();
        for(int i=0; i<count; i++)
        {
            MoreSection section = (MoreSection)sections.get(i);
            ArrayList items = section.items;
            if(items != null)
            {
                int countItem = items.size();
                for(int j = 0; j < countItem; j++)
                {
                    MoreItem item = (MoreItem)items.get(j);
                    if(!TextUtils.isEmpty(item.id))
                    {
                        try
                        {
                            currentInfo.put(item.id, item.badgeTimes);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        String savedStr = currentInfo.toString();
        ConfigHelper ch = ConfigHelper.getInstance(getApplicationContext());
        ch.saveKey("mine_right_info", savedStr);
        ch.commit();
    }
}
