/*
 * Offers a list of topics to attach, loaded by a TopicLoadTask that the constructor starts. The
 * task, the adapter and the click listener share this panel's package fields. items holds the
 * rows, topic holds the preset topic, and selectedIndex holds the chosen topic id, or 0 for no
 * topic. Taps go through selectItem, which redraws via the adapter.
 */
package com.ralrazo.scenelib.activity.selector;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralrazo.scenelib.R;
import com.ralrazo.scenelib.activity.TopicSelectListener;
import com.ralrazo.scenelib.model.TopicInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class TopicPanel {
	private View view;

	private ImageView image;
	private TextView title;
	/**
	 * Despite its name, this holds a topic id, not a list position.
	 */
	private int selectedIndex = 0;
	protected AsyncTask loadTask;
	ArrayList items = new ArrayList();
	Context context;

	TopicInfo topic;
	ListView listView;
	RadioButton button;

	TopicSelectListener listener;

	TopicListAdapter adapter;

	protected boolean loading;

	public TopicPanel(Context context, RadioButton button) {
		this.context = context;
		this.button = button;
		initView();

		loadTask = new TopicLoadTask(this);
		loadTask.execute(new Void[0]);
	}

	private void initView() {
		view = LayoutInflater.from(context).inflate(R.layout.topic_panel, null, false);
		image = (ImageView) view.findViewById(R.id.img);
		title = (TextView) view.findViewById(R.id.topic_title);
		listView = (ListView) view.findViewById(R.id.topic_list);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setListener(TopicSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Items built after this call mark the matching topic selected; rows already loaded are not
	 * changed.
	 */
	public void setTopic(TopicInfo topic) {
		this.selectedIndex = topic.topicId;
		this.topic = topic;
	}

	public boolean selectItem(int position) {
		Iterator iter = items.iterator();

		while (iter.hasNext()) {
			((TopicItem) iter.next()).selected = false;
		}

		// the first entry stands for "no topic"
		if (position == 0) {
			selectedIndex = 0;
		} else {
			selectedIndex = ((TopicItem) items.get(position)).topic.topicId;
		}

		((TopicItem) items.get(position)).selected = true;

		// adapter is set only after a successful load, which is also when the click listener is
		// attached.
		adapter.notifyDataSetChanged();
		return true;
	}

	public View getView() {
		return view;
	}
}
