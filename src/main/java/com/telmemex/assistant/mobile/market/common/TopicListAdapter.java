package com.telmemex.assistant.mobile.market.common;

import android.content.Context;
import android.widget.ListView;

/** The apps of a topic page (TopicActivity loads the first page with the topic's head). */
public class TopicListAdapter extends SoftListAdapter {
	public TopicListAdapter(Context context, ListView listView, String url) {
		super(context, listView, url);
	}
}
