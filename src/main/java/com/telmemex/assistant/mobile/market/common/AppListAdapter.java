/*
 * Shows app search results in a list whose rows each hold two cells: items at even positions go to
 * the left cell and items at odd positions go to the right. The bind hooks from BaseListAdapter
 * cast a row to RowHolder and an item to AppBean, then use the position's parity to pick the cell
 * to fill, bind or refresh. A search goes straight to the network through a LoadMoreCallback. When
 * caching is on, it first runs a cached lookup through a RefreshCallback, which then fetches from
 * the network, and the cacheEnabled, refreshPending and lastHash fields carry that sequence
 * between calls. The adapter also listens on the EventBus for event types 1, 2 and 4 and redraws
 * when an event names one of its apps.
 */
package com.telmemex.assistant.mobile.market.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.api.AppButtonHelper;
import com.telmemex.assistant.mobile.market.api.BadgeHelper;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.config.BaseEvent;
import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.config.EventListener;
import com.telmemex.assistant.mobile.market.config.FlaggedStringEvent;
import com.telmemex.assistant.mobile.market.config.StringEvent;
import com.telmemex.assistant.mobile.market.config.TaggedStringEvent;
import com.telmemex.assistant.mobile.market.detail.DetailActivity;
import com.telmemex.assistant.mobile.market.net.AppSearchLoader;
import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.image.ImageRequest;
import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.widget.ProgressButton;

import java.text.MessageFormat;

public class AppListAdapter extends BaseListAdapter implements EventListener {
    /**
     * A value of 1 makes the size column show the download count through a string resource; any
     * other value shows the app's size text.
     */
    protected int mode = 0;
    /**
     * Read by searchApps, and cleared by LoadMoreCallback once the first network response has been
     * stored, so later searches skip the cache.
     */
    boolean cacheEnabled = false;
    /**
     * Set by RefreshCallback after cached rows are shown, so that LoadMoreCallback clears them
     * before adding the network page instead of appending to them.
     */
    boolean refreshPending = false;
    /**
     * Holds the hashCode, as a string, of the last keyword sent to the cached lookup; a repeat
     * keyword goes straight to the network.
     */
    private String lastHash = null;
    /**
     * The default pattern passes the value through unchanged; it is only used when mode is 1.
     */
    private String sizeFormat = "%1$s";
    protected boolean numbered = false;
    public AppListAdapter(Context context, ListView listView, String tag, int mode) {
        super(context, listView, tag);
        // The adapter registers for event types 1, 2 and 4, the same three that onEvent handles.
        EventBus.addListener(1, this);
        EventBus.addListener(2, this);
        EventBus.addListener(4, this);
        this.mode = mode;
        // Mode 1 swaps in the download-count pattern, which formatVersionSize fills with
        // bean.downloadCount.
        if(this.mode==1){
            sizeFormat = this.context.getString(R.string.market_soft_download_num);
        }
    }
    final void fetchFromNetwork(String keyword){
        // Each call builds a new LoadMoreCallback that carries the keyword, so that the response
        // can be stored under that key if caching is still on.
        AppSearchLoader.search(context, keyword, new LoadMoreCallback(this, keyword));
    }
    @Override
    protected Object createViewHolder(View view) {
        return createRowHolder(view);
    }

    /**
     * With numbering on, the name gets a 1-based prefix: position 0 and "Maps" give "1.Maps".
     * MessageFormat formats the number by locale, so position 999 gives "1,000.Maps" in an English
     * locale.
     */
    public String formatIndex(int position, String name) {
        if(numbered) {
            MessageFormat format = new MessageFormat("{0}.{1}");
            name = format.format(new Object[] {
                    Integer.valueOf(position + 1), name
            });
        }
        return name;
    }

    public String formatVersionSize(AppBean bean) {
        // In mode 1 the download count is put through sizeFormat; otherwise bean.size is returned
        // as it is.
        if(mode == 1) {
            return String.format(sizeFormat, bean.downloadCount);
        }
        else {
            return bean.size;
        }
    }
    
    /**
     * Views are looked up under holder.rootView rather than under the rootView parameter, so the
     * caller must set holder.rootView first. Each cell gets its own IconLoader with the default
     * icon as the placeholder.
     */
    private void initItemHolder(ItemHolder holder, View rootView){
        ImageView iconView = (ImageView) holder.rootView.findViewById(R.id.market_icon);
        holder.iconLoader = new IconLoader(context, iconView, R.drawable.market_icon_default);
        holder.typeImage = (ImageView) holder.rootView.findViewById(R.id.market_app_type);
        holder.nameText = (TextView) holder.rootView.findViewById(R.id.market_name);
        holder.starImage = (ImageView) holder.rootView.findViewById(R.id.market_star);
        holder.versionSizeText = (TextView) holder.rootView.findViewById(R.id.market_version_size);
        holder.stateButton = (ProgressButton) holder.rootView.findViewById(R.id.market_state);
    }

    @Override
    public void onEvent(int type, BaseEvent event) {
        String requestKey = null;
        boolean flag = false;
        switch (type) {
            case 1:
                requestKey = ((StringEvent) event).text;
                break;
            case 2:
                requestKey = ((TaggedStringEvent) event).text;
                break;
            case 4:
                requestKey = ((FlaggedStringEvent) event).text;
                flag = ((FlaggedStringEvent) event).flag;
                break;
        }
        // The switch leaves requestKey null for other types, and this check stops them before the
        // scan.
        if (type == 1 || type == 2 || type == 4) {
            if (flag) {
                notifyDataSetChanged();
                return;
            }
            for (Object item : items) {
                AppBean appBean = (AppBean) item;
                if(requestKey != null && requestKey.equals(appBean.identifier)) {
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected void onItemClicked(View view, int type) {
        if(type < items.size()) {
            String url = ((AppBean) items.get(type)).detailUrl;
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("URL", url);
            context.startActivity(intent);
        }
    }

    /**
     * This is the refresh path for a bound cell. It reloads the icon, passing true, then resets
     * the button's progress before AppButtonHelper redraws it, so the progress from an earlier app
     * does not show. A null detail leaves the cell as it is.
     */
    void bindItemState(ItemHolder holder, AppBean detail, int position) {
        if(detail != null) {
                   holder.iconLoader.reload(context, ImageRequest.forThumbnail(detail.iconUrl), true);
                   holder.stateButton.resetPercent();
                   AppButtonHelper.updateButton(context, detail, holder.stateButton);
        }
    }

    /**
     * fillItemView handles a null detail by hiding the cell, so an odd count of items leaves the
     * last right cell blank.
     */
    protected void renderRow(RowHolder rowHolder, AppBean detail, int position) {
        if(position % 2 == 0)
            fillItemView(rowHolder.leftHolder, detail, position);
        else
            fillItemView(rowHolder.rightHolder, detail, position);
    }

    @Override
    protected void bindDetailsObject(Object row, Object detail, int position) {
        bindRow((RowHolder) row, (AppBean) detail, position);
    }

    /**
     * One inflated row view holds both cells, found by the two layout ids. Each holder's rootView
     * is assigned before initItemHolder, which depends on it.
     */
    protected RowHolder createRowHolder(View rootView) {
        RowHolder rowHolder = new RowHolder(this);
        rowHolder.leftHolder = new ItemHolder(this);
        rowHolder.leftHolder.rootView = rootView.findViewById(R.id.market_LinearLayout00);
        initItemHolder(rowHolder.leftHolder, rootView);

        rowHolder.rightHolder = new ItemHolder(this);
        rowHolder.rightHolder.rootView = rootView.findViewById(R.id.market_LinearLayout20);
        initItemHolder(rowHolder.rightHolder, rootView);
        
        return rowHolder;
    }

    /**
     * New click listeners are made on every bind, so each cell's listeners follow the app and
     * position it shows now. ItemClickListener captures the position, and ButtonClickListener
     * captures the holder.
     */
    void bindItemInfo(ItemHolder holder, AppBean detail, int position) {
        if(detail != null) {
            holder.iconLoader.load(context, ImageRequest.forThumbnail(detail.iconUrl));
            AppButtonHelper.refreshButton(context, detail, holder.stateButton);
            StarHelper.bindButton(holder.stateButton, detail, context);
            holder.stateButton.setOnClickListener(new ButtonClickListener(this, detail, holder));
            holder.rootView.setOnClickListener(new ItemClickListener(this, position));
        }
    }

    /**
     * Unlike fillItemView, a null detail does nothing here, so the cell keeps its earlier
     * listeners.
     */
    protected void bindRow(RowHolder rowHolder, AppBean detail, int position) {
        if(detail != null) {
            if(position % 2 == 0) {
                bindItemInfo(rowHolder.leftHolder, detail, position);
                return;
            } else {
                bindItemInfo(rowHolder.rightHolder, detail, position);
                return;
            }
        }
    }

    @Override
    protected void bindButtonObject(Object row, Object detail, int position) {
        refreshRow((RowHolder) row, (AppBean) detail, position);
    }

    @Override
    protected void searchApps(String keyword) {
        if(cacheEnabled) {
            loadWithCache(keyword);
        } else {
            fetchFromNetwork(keyword);
        }
    }

    public void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    /**
     * A null detail makes the cell INVISIBLE rather than GONE, so it keeps its space and the row
     * layout does not shift. The button's tag is set to the app's resId, so a later lookup by tag
     * can find it.
     */
    void fillItemView(ItemHolder holder, AppBean detail, int position) {
        Context context = this.context;
        if(detail == null) {
            holder.rootView.setVisibility(View.INVISIBLE);
        } else {
            holder.rootView.setVisibility(View.VISIBLE);
            holder.nameText.setText(formatIndex(position, detail.name));
            holder.versionSizeText.setText(formatVersionSize(detail));
           
            // Set app type
            BadgeHelper.showBadges(holder.typeImage, detail.markType);
            
            holder.stateButton.setBackgroundResource(R.drawable.market_common_button_selector);
            StarHelper.showStar(context, holder.starImage,  detail.star);
            holder.stateButton.setTag(detail.resId);
            
        }
    }

    /**
     * This follows the same parity rule as bindRow. A null detail does nothing.
     */
    protected void refreshRow(RowHolder rowHolder, AppBean detail, int position) {
        if(detail != null) {
            if(position % 2 == 0) {
                bindItemState(rowHolder.leftHolder, detail, position);
                return;
            } else {
                bindItemState(rowHolder.rightHolder, detail, position);
                return;
            }
        }
    }

    @Override
    protected void bindIconObject(Object row, Object detail, int position) {
        renderRow((RowHolder) row, (AppBean) detail, position);
    }

    /**
     * A null or empty keyword does nothing. A new keyword starts the cached lookup, and
     * RefreshCallback then fetches from the network, while a repeat of the last keyword goes
     * straight to the network. For example, "abc" then "abc" again gives a cached lookup and then
     * a direct fetch. Two keywords with the same hashCode count as a repeat.
     */
    public void loadWithCache(String keyword) {
        
            LogUtil2.debug(logTag, "\u93c8\ue100\u6e74\u93c1\u7248\u5d41\u7487\u950b\u7730");
            if(!TextUtils.isEmpty(keyword)){
                String requestHash = String.valueOf(keyword.hashCode());
                if(lastHash == null || !lastHash.equals(requestHash)) {
                    lastHash = requestHash;
                    AppSearchLoader.searchCached(keyword, new RefreshCallback(this, keyword));
                }else
                    fetchFromNetwork(keyword);
            }
    }

    public void setNumbered(boolean index) {
        numbered = index;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view's tag is expected to be the RowHolder from createViewHolder. Any button in
        // either cell that shows the smart-upgrade label is relabelled with the update tip after
        // the base class binds the row.
        View view =super.getView(position, convertView, parent);
        RowHolder holder=(RowHolder) view.getTag();

        if (holder.leftHolder.stateButton.getText().toString().equals(context.getResources().getString(R.string.market_common_smart_upgrade))) {
            holder.leftHolder.stateButton.setText(R.string.market_soft_update_tip);
        }
        
        if (holder.rightHolder.stateButton.getText().toString().equals(context.getResources().getString(R.string.market_common_smart_upgrade))) {
            holder.rightHolder.stateButton.setText(R.string.market_soft_update_tip);
        }
        
        return view;
    }

    @Override
    protected View createItemView() {
        // The inflated layout has to contain both cell layouts that createRowHolder looks up.
        return View.inflate(context, R.layout.market_main_recommend_item2, null);
    }
    
}
