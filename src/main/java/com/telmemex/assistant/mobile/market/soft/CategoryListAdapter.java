/*
 * Lists categories as AppStatus rows loaded from a sort-list URL. Loading starts in the
 * constructor: the first load shows a full-screen loading view, later loads show a footer spinner,
 * and results arrive through ListLoadCallback, while pull-to-refresh goes through loadMore and
 * PullListLoadCallback. setListView must run before setItemClickTarget, which sets the listener on
 * that list. Each row shows the name, with its count when non-zero, the path field as description,
 * and an icon loaded from the version field.
 */
package com.telmemex.assistant.mobile.market.soft;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.api.ApiUrls;
import com.telmemex.assistant.mobile.market.api.SortListLoader;
import com.telmemex.assistant.mobile.market.bean.AppStatus;
import com.telmemex.assistant.mobile.market.common.FooterView;
import com.telmemex.assistant.mobile.market.common.LoadingView;
import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;
import com.telmemex.assistant.mobile.market.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty; loadData treats an empty list as the first load.
     */
    List items;
    ListView listView;
    LayoutInflater inflater;
    String url;
    LoadingView loadingView;
    FooterView footerView;

    /**
     * loadData runs here, before setListView, so the loading view is reset before it is attached
     * to any list.
     */
    public CategoryListAdapter(Context context, String url) {
        this.items = new ArrayList();
        this.context = context;
        this.url = url;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.footerView = new FooterView(this.inflater);
        this.loadingView = new LoadingView(context);
        loadData(url);
    }

    /**
     * The footer is added before the adapter is set, which older Android versions require of
     * addFooterView. A PullToRefreshListView gets the adapter through attachAdapter plus a refresh
     * listener; any other ListView gets it through setAdapter.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
        this.listView.addFooterView(this.footerView.getFooterView());
        if (this.listView instanceof PullToRefreshListView) {
            PullToRefreshListView ptListView = (PullToRefreshListView) this.listView;
            ptListView.attachAdapter(this);
            ptListView.setOnRefreshListener(new PullRefreshListener(this));
        } else {
            this.listView.setAdapter(this);
        }

        this.loadingView.attachTo(listView);
    }

    /**
     * Requires setListView first, since listView is null until then.
     */
    public void setItemClickTarget(Class target, int groupId, int titleResId) {
        this.listView.setOnItemClickListener(new SoftItemClickListener(this, target, groupId, titleResId));
    }

    // Puts a game entry at the top unless the list itself is the game category (act 2111).
    public void addGameEntry(List items, String url) {
        RequestBuilder rb = new RequestBuilder(url);
        String act = rb.getParamValue("act");
        // Only the exact act value 2111 skips the entry; any other value adds it.
        if (!("2111".equals(act))) {
            AppStatus game = new AppStatus();
            // The entry is flagged with state 999; its icon is the category URL from ApiUrls and
            // its path field carries the summary text that getView shows as the description.
            game.setState(999);
            game.setName(this.context.getString(R.string.market_name_game));
            game.setIcon(ApiUrls.getAppCategoryUrl());
            game.setPath(this.context.getString(R.string.market_name_game_summary));
            if (items != null) {
                items.add(0, game);
            }
        }
    }

    /**
     * An empty list means nothing has been shown yet, so the full loading view appears; otherwise
     * the footer shows waiting below the existing rows.
     */
    void loadData(String url) {
        if (items.isEmpty()) {
            loadingView.resetToLoading();
        } else {
            footerView.showWaiting();
        }
        SortListLoader
                .loadSortList(this.context, url, new ListLoadCallback(this, url));
    }

    /**
     * A new IconLoader is made for each call, with the default icon resource.
     */
    void loadIcon(String iconLink, ImageView imageView) {
        IconLoader iconLoader =
                new IconLoader(this.context, imageView, R.drawable.market_icon_default);
        iconLoader.load(context, iconLink);
    }

    /**
     * Unlike loadData it leaves the loading and footer views alone and reports through
     * PullListLoadCallback.
     */
    protected void loadMore(String url) {
        SortListLoader.loadSortList(this.context, url, new PullListLoadCallback(this, url));
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    /**
     * Always 0; rows are not told apart by id.
     */
    @Override
    public long getItemId(int index) {
        return 0;
    }

    /**
     * Rows are reused through an ItemHolder kept in the tag; holder.position is updated on every
     * call so it matches the row now bound.
     */
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View view;
        ItemHolder holder;
        if (convertView == null) {
            view = (RelativeLayout) inflater.inflate(R.layout.market_sort_item, null);
            holder = new ItemHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.market_icon);
            holder.title = (TextView) view.findViewById(R.id.market_name);
            holder.description = (TextView) view.findViewById(R.id.market_desribe);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemHolder) view.getTag();
        }

        AppStatus status = (AppStatus) items.get(pos);
        holder.position = pos;
        // A count of 0 shows the name alone; a count of 12 for a name Tools shows Tools(12), with
        // the HTML-parsed name joined in as plain text.
        if (status.getCount() == 0) {
            holder.title.setText(Html.fromHtml(status.getName()));
        } else {
            holder.title.setText(Html.fromHtml(status.getName()) + "(" +
                    String.valueOf(status.getCount()) + ")");
        }

        holder.description.setText(status.getPath());
        // The version field holds the icon link; the default image is set first so a reused row
        // starts from the default rather than the previous row's icon.
        holder.icon.setTag(status.getVersion());
        holder.icon.setImageResource(R.drawable.market_icon_default);
        loadIcon(status.getVersion(), holder.icon);
        return view;
    }
}
