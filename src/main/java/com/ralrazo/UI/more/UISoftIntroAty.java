/*
 * Shows details of one software entry passed as a Serializable "data" extra and lets the user
 * queue its download. onCreate inflates the layout, then initViews looks up the widgets and
 * registers this activity as click listener, and only then does loadSoftInfo fill them; reversing
 * the last two would write to null views. The cancel button returns RESULT_OK and closes, and the
 * download button hands a task to DownloadService when the network is available.
 */
package com.ralrazo.UI.more;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.CommData.SoftTypeInfo;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.share.IconLoader;
import com.nd.android.update.DowningTaskItem;
import com.nd.android.update.DownloadService;
import com.nd.calendar.communication.http.HttpToolKit;

/**
 * 软件/游戏介绍
 */
public class UISoftIntroAty extends UIBaseAty implements View.OnClickListener {

    private SoftTypeInfo softInfo;

    private TextView titleView = null;
    private TextView subtitleView = null;
    private TextView descriptionView = null;
    private TextView ratingCountView = null;
    private Button cancelButton = null;
    private Button downloadButton = null;
    private RatingBar ratingBar = null;
    private ImageView iconView = null;

    private IconLoader imageLoader = null;

    /**
     * 初始化界面
     */
    void initViews() {
        // 初始化标题
        adjustViewLayout(R.id.viewbkId);

        // 初始化下载面板界面
        titleView = (TextView) findViewById(R.id.titile);
        subtitleView = (TextView) findViewById(R.id.descrip);
        descriptionView = (TextView) findViewById(R.id.app_des);
        iconView = (ImageView) findViewById(R.id.imgIcon);
        ratingBar = (RatingBar) findViewById(R.id.app_score);
        cancelButton = (Button) findViewById(R.id.btnCancle);
        downloadButton = (Button) findViewById(R.id.download);
        ratingCountView = (TextView) findViewById(R.id.rating_count);

        // Lets a long introduction scroll inside its TextView.
        descriptionView.setMovementMethod(ScrollingMovementMethod.getInstance());
        cancelButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    /**
     * 加载软件信息，更新界面
     */
    void loadSoftInfo() {
        // getExtras() is used directly, so the activity expects to be started with extras; a null
        // softInfo leaves the views empty and makes download do nothing.
        softInfo = (SoftTypeInfo) getIntent().getExtras().getSerializable("data");
        if (softInfo != null) {
            imageLoader = new IconLoader(this);
            Drawable drawable = imageLoader.loadLocalIcon(softInfo);

            titleView.setText(softInfo.getName());
            subtitleView.setText(softInfo.getSummary());
            ratingBar.setRating(softInfo.getRating());

            String desc = softInfo.getIntroduction();
            // Turns each literal backslash-n pair in the text into a real line break, so the typed
            // characters a\nb display on two lines.
            desc = desc.replaceAll("\\\\n", "\\\n");
            descriptionView.setText(desc);
            // The rating count is wrapped in parentheses, e.g. 35 shows as (35).
            ratingCountView.setText("(" + softInfo.getRatingCount() + ")");

            iconView.setImageDrawable(drawable);
            showMessage("AdSoftInfo");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnCancle:
            setResult(RESULT_OK, null);
            finish();
            break;
        case R.id.download:
            if (softInfo != null) {
                if (HttpToolKit.isNetworkAvailable(this)) {
                    DowningTaskItem mTaskItem = new DowningTaskItem();
                    mTaskItem.setSoftName(softInfo.getName());
                    mTaskItem.setDownloadDirPath("/91Calendar/soft");
                    // The saved file is named after the software, e.g. Notes becomes Notes.apk.
                    mTaskItem.setDownloadFileName(softInfo.getName() + ".apk");
                    mTaskItem.setSoftUrl(softInfo.getDownloadUrl());
                    // The task uid is the software id plus 4000, e.g. id 12 gives 4012.
                    mTaskItem.setSoftUid(softInfo.getSoftId() + 4000);
                    DownloadService.addDownTask(this, mTaskItem);
                } else {
                    // Without a network the user only sees a short toast and nothing is queued.
                    Toast.makeText(this, "请连接网络后再尝试！", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soft_introduction);
        initViews();
        loadSoftInfo();
    }

}
