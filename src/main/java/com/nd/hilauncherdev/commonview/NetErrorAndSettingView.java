/*
 * Error view whose inflated layout shows a tips text; tapping that text opens the system Wi-Fi
 * settings through WifiSettingsClickListener.
 */
package com.nd.hilauncherdev.commonview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.hitheme.R;

public class NetErrorAndSettingView extends LinearLayout {
    TextView netSettingBtn;
    
    /**
     * Inflates nothing, so netSettingBtn stays null on this path.
     */
    public NetErrorAndSettingView(Context context) {
        super(context);
    }

    public NetErrorAndSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.bdl_tme_neterror, this, true);
        initView(context);
    }
    
    private void initView(Context context){
        netSettingBtn = (TextView) findViewById(R.id.framework_viewfactory_err_btn);
        // The tip string is parsed as HTML, so markup in the resource is rendered as styled text.
        netSettingBtn.setText(Html.fromHtml(context.getString(R.string.common_neterror_tips)));  
        netSettingBtn.setOnClickListener(new WifiSettingsClickListener(this));
    }
}
