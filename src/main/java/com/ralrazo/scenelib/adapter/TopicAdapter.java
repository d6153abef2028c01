/*
 * Shows TopicInfo items one per row, each with a cover image, a title and a topic count. There is
 * no ad splicing, so a list position is also the topic index. getView builds image URLs through
 * SceneHttpApi with the size set by setImageSize, and rows are reused through a TopicViewHolder
 * stored as the row view's tag. Only trimOldItems notifies the list; after the other mutators the
 * caller must call notifyDataSetChanged.
 */
package com.ralrazo.scenelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.UI.R;
import com.ralrazo.scenelib.model.TopicInfo;
import com.ralrazo.scenelib.net.SceneHttpApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;

public class TopicAdapter extends BaseAdapter {
    private ArrayList topics;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private Context context;
    /**
     * Size passed to buildPhotoUrl; it stays 0 until setImageSize is called.
     */
    private int imageSize;
    private DisplayImageOptions displayOptions;

    public TopicAdapter(Context context, ArrayList topics, ImageLoader imageLoader,
            DisplayImageOptions displayOptions) {
        this.context = context;
        this.topics = topics;
        inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
    }

    /**
     * Replaces the list with a new one and does not notify.
     */
    public void clearTopics() {
        topics = new ArrayList();
    }

    public void setImageSize(int s) {
        imageSize = s;
    }

    public void setTopics(ArrayList topics) {
        this.topics = topics;
    }

    public TopicInfo getTopic(int position) {
        return (TopicInfo) topics.get(position);
    }

    /**
     * At 200 or more topics the first 30 are removed, so 200 becomes 170; the list is notified
     * either way.
     */
    public void trimOldItems() {
        try {
            if (topics.size() >= 200) {
                int i = 0;
                Iterator iter = topics.iterator();
                while (iter.hasNext() && i < 30) {
                    iter.next();
                    iter.remove();
                    i++;
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends without notifying.
     */
    public void addTopics(ArrayList s) {
        topics.addAll(s);
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return getTopic(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicInfo topic = getTopic(position);
        // A null entry leaves convertView exactly as it was passed in.
        if (topic != null) {
            TopicViewHolder holder;
            // Only a null convertView is inflated; a passed-in view is expected to carry a
            // TopicViewHolder tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.topic_item, null);
                holder = new TopicViewHolder(this);

                holder.image = (ImageView) convertView.findViewById(R.id.topic_image);
                holder.titleText = (TextView) convertView.findViewById(R.id.topic_title);
                holder.countText = (TextView) convertView.findViewById(R.id.topic_label);

                convertView.setTag(holder);
            } else {
                holder = (TopicViewHolder) convertView.getTag();
            }

            String url = SceneHttpApi.getInstance(context).buildPhotoUrl(topic.coverUrl,
                    imageSize);

            holder.titleText.setText(topic.title);
            // topicNum is shown as plain digits.
            holder.countText.setText(String.valueOf(topic.topicNum));
            imageLoader.displayImage(url, holder.image, displayOptions);
        }

        return convertView;
    }

}
