/*
 * Shows a list of keyword strings and listens on the shared EventBus. Each row reuses a
 * KeywordViewHolder stored as the view's tag, and only rows whose item is a String get their text
 * set. Of the three event types it subscribes to (1, 2 and 4), only a type-4 event whose flag is
 * true makes it redraw the list.
 */
package com.telmemex.assistant.mobile.market.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.config.BaseEvent;
import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.config.EventListener;
import com.telmemex.assistant.mobile.market.config.FlaggedStringEvent;
import com.telmemex.assistant.mobile.market.config.StringEvent;
import com.telmemex.assistant.mobile.market.config.TaggedStringEvent;

import java.util.ArrayList;
import java.util.List;

public class KeywordAdapter extends ArrayAdapter implements EventListener {
    /**
     * Holds the String class name; getView compares each item's runtime class name against it.
     */
    private static final String CLASS_NAME = String.class.getName();
    private int layoutResId;
    private Context context;
    private List items;
    private ListView listView;
    private LayoutInflater inflater;

    /**
     * The adapter works on the caller's list rather than a copy, so changes the caller makes show
     * up after notifyDataSetChanged. Registers for event types 1, 2 and 4 as soon as it is
     * created.
     */
    public KeywordAdapter(Context context, int resId, List items, ListView listView) {
        super(context, resId, items);
        this.layoutResId = -1;
        this.items = new ArrayList();
        this.layoutResId = resId;
        this.context = context;
        this.items = items;
        this.listView = listView;
        EventBus.addListener(1, this);
        EventBus.addListener(2, this);
        EventBus.addListener(4, this);
        this.inflater = LayoutInflater.from(this.context);
    }

    private void bindViewHolder(KeywordViewHolder holder, View view) {
        holder.nameView = (TextView) view.findViewById(R.id.market_name_tv);
    }

    /**
     * Events 1 and 2 only read the text and leave success false, so they never refresh the list;
     * event 4 refreshes only when its flag is true. Each cast assumes the bus sends the matching
     * event class for that type.
     */
    @Override
    public void onEvent(int event, BaseEvent baseEvent) {
        boolean success = false;
        String word;
        switch (event) {
            case 1: {
                StringEvent we = (StringEvent) baseEvent;
                word = we.text;
                break;
            }

            case 2: {
                TaggedStringEvent tse = (TaggedStringEvent) baseEvent;
                word = tse.text;
                break;
            }

            case 4: {
                FlaggedStringEvent fse = (FlaggedStringEvent) baseEvent;
                success = fse.flag;
                word = fse.text;
                break;
            }

            default: {
                break;
            }
        }

        if (event == 1 || event == 2 || event == 4) {
            if (success) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Object item = getItem(position);
        String name = item.getClass().getName();
        KeywordViewHolder holder;
        // A new row inflates layoutResId without attaching it to parent and caches the label in a
        // holder set as the tag; a recycled row gets its holder back from that tag.
        if (view == null) {
            holder = new KeywordViewHolder(this);
            view = inflater.inflate(layoutResId, parent, false);
            bindViewHolder(holder, view);
            view.setTag(holder);
        } else {
            holder = (KeywordViewHolder) view.getTag();
        }

        holder.nameView.setVisibility(View.VISIBLE);
        // Items that are not Strings keep whatever text the label already had.
        if (name.equals(CLASS_NAME)) {
            String keyword = (String) item;
            holder.nameView.setText(keyword);
        }
        return view;
    }
}
