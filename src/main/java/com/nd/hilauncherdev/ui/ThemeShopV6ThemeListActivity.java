/*
 * Hosts a ThemeShopV6ThemeList on a screen without a title bar. It reads placeId and the
 * serialized paraObj from the launching intent and closes at once when paraObj is absent.
 * Otherwise it builds the list view, calls initView with the object and shows the object's title.
 * Destroying the activity forwards to the list so it can release its image cache.
 */
package com.nd.hilauncherdev.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.hitheme.R;

public class ThemeShopV6ThemeListActivity extends Activity {

    private FrameLayout contentFrame = null;
    private ThemeShopV6ThemeList convertView;
    private int placeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bdl_tme_list_activity);

        // 标题文字
        TextView mTitle = (TextView) findViewById(R.id.preference_activity_title_text);
        // 返回按钮
        findViewById(R.id.preference_activity_title_image).setOnClickListener(
                new ThemeListCloseClickListener(this));

        contentFrame = (FrameLayout) findViewById(R.id.contentFrame);

        // 获取placeId
        placeId = this.getIntent().getIntExtra("placeId", -1);
        // 获得传递对象
        ThemeShopV6ViewParaObj obj = (ThemeShopV6ViewParaObj) this.getIntent().getSerializableExtra(
                "paraObj");
        // Without the "paraObj" extra there is no list to load, so the activity closes.
        if (obj == null) {
            finish();
            return;
        }

        // 加载列表
        convertView = new ThemeShopV6ThemeList(this);
        convertView.setPlaceId(placeId);
        convertView.initView(obj);
        contentFrame.removeAllViews();
        contentFrame.addView(convertView);

        mTitle.setText(obj.title);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // The list is null when onCreate returned early because paraObj was missing.
        if (convertView != null) {
            convertView.onDestroy();
        }
    }
}
