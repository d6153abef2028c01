/*
 * Shows a topic page. It reads the topic and an action URL from the intent and inflates the topic
 * layout. When a topic was passed, it sets the title, finds the detail fragment, and wires the
 * close and history buttons. showSourceDialog starts a TopicLoadTask only while no topic model is
 * loaded.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.R;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.fragment.TopicDetailFragment;
import com.ralrazo.scenelib.model.HotBannerConfig;
import com.ralrazo.scenelib.model.TopicInfo;

/**
 * 话题广场
 */
public class SceneTopicActivity extends BasePostSceneActivity {
	
	TopicInfo topicInfo2;
    TopicDetailFragment topicDetail;
    HotBannerConfig topicModel;
    String actionUrl;
	/**
	 * 初始化话题标题、详情和按钮
	 */
	final void openImagePicker() {
		if (topicInfo2 != null) {
            showTopicTitle();
            topicDetail = (TopicDetailFragment) getSupportFragmentManager().findFragmentById(R.id.topic_detail_fragment);
            findViewById(R.id.close).setOnClickListener(new FinishClickListener(this));
            findViewById(R.id.open_history).setOnClickListener(new OpenHistoryClickListener(this));
		}
	}
	
	private void showTopicTitle() {
        // The title is set and the history button hidden only for a topic whose status is not 1.
        // Otherwise the layout defaults remain.
        if (topicInfo2 != null && topicInfo2.status != 1) {        
            TextView title = (TextView) findViewById(R.id.title);
            title.setText(topicInfo2.title);

            // 隐藏话题历史
            findViewById(R.id.open_history).setVisibility(View.INVISIBLE);
        }
    }

    public TopicInfo pickImageSource() {
    	return topicInfo2;
    }
    
    public void showSourceDialog() {
    	if (topicModel == null) {
            TopicLoadTask volleyTask = new TopicLoadTask(this);
            volleyTask.execute(new Void[0]);
        }
    } 

	/** 创建 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalendarAnalytics.onEvent(this, 180401);
		// The extras must be read before openImagePicker, which does nothing when no topic was
		// passed.
		topicInfo2 = (TopicInfo) getIntent().getParcelableExtra("topic");
		actionUrl = getIntent().getStringExtra("ActionUrl");
		setContentView(R.layout.activity_topic_fragment);
		openImagePicker();
	}
}
