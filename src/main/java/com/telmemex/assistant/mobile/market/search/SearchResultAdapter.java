/*
 * Feeds a search-result list. It builds the search URL from the keyword, hands each page request
 * to AppSearchLoader, and binds each AppBean row's texts, icon, stars and download button. It also
 * listens on EventBus for events 1, 2 and 4, which PackageChangeReceiver dispatches on install,
 * removal and post-install file deletion. When one of these names an app it shows, it redraws the
 * list. Row clicks open DetailActivity with the app's detail URL.
 */
package com.telmemex.assistant.mobile.market.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.api.ApiUrls;
import com.telmemex.assistant.mobile.market.api.AppButtonHelper;
import com.telmemex.assistant.mobile.market.api.BadgeHelper;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.common.BaseListAdapter2;
import com.telmemex.assistant.mobile.market.common.LoadingView;
import com.telmemex.assistant.mobile.market.common.StarHelper;
import com.telmemex.assistant.mobile.market.config.BaseEvent;
import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.config.EventListener;
import com.telmemex.assistant.mobile.market.config.FlaggedStringEvent;
import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.config.StringEvent;
import com.telmemex.assistant.mobile.market.config.TaggedStringEvent;
import com.telmemex.assistant.mobile.market.detail.DetailActivity;
import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.image.ImageRequest;
import com.telmemex.assistant.mobile.market.net.AppSearchLoader;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;
import com.telmemex.assistant.mobile.market.widget.ProgressButton;

import java.net.URLEncoder;
import java.util.Iterator;

public class SearchResultAdapter extends BaseListAdapter2
  implements EventListener
{
  /**
   * The constructor reads this into the URL and then resets it to 0, so a nonzero value affects
   * only the next adapter built.
   */
  private static int kFrom = 0;
  private String keyword;
  private LayoutInflater inflater;
  /**
   * When true, row titles carry a 1-based rank; e.g. position 0 shows '1. Name'.
   */
  protected boolean showIndex = false;

  public SearchResultAdapter(Context context, ListView listView, String keyword, View resultView)
  {
    super(context, listView, "");
    this.url = buildSearchUrl(keyword, kFrom);
    if (kFrom != 0)
      kFrom = 0;
    this.keyword = keyword;
    // Registers for the three package-change events handled in onEvent.
    EventBus.addListener(1, this);
    EventBus.addListener(2, this);
    EventBus.addListener(4, this);
    this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
  }

  public static String buildSearchUrl(String keyword, int kfrom)
  {
    RequestBuilder builder = new RequestBuilder();
    builder.setUrl(MarketConfig.resSearchUrl);
    builder.setPath("service.ashx");
    builder.addParam("act", "203");
    builder.addParam("size", "25");
    builder.addIntParam("proj", 5300);
    builder.addParam("kfrom", String.valueOf(kfrom));
    // The keyword is URL-encoded, so 'map game' is sent as 'map+game'.
    builder.addParam("keyword", URLEncoder.encode(keyword));
    builder.addIntParam("iv", 8);
    return builder.toString();
  }

  @Override
  protected Object createViewHolder(View view)
  {
    return createItemHolder(view);
  }

  @Override
  public void initAdapterViews()
  {
    // A failed load shows the market_search_fail layout inside the loading view; rows go in a
    // vertical container.
    this.loadingView = new LoadingView(this.context, View.inflate(this.context, R.layout.market_search_fail, null));
    this.container = new LinearLayout(this.context);
    this.container.setOrientation(LinearLayout.VERTICAL);
  }

  // Refreshes the list when an install, removal or file event concerns a listed app.
  @Override
  public void onEvent(int type, BaseEvent event)
  {
    String packageName = null;
    boolean refreshAll = false;
    switch (type)
    {
    case 1:
      packageName = ((StringEvent)event).text;
      break;
    case 2:
      packageName = ((TaggedStringEvent)event).text;
      break;
    case 4:
    {
      FlaggedStringEvent flaggedEvent = (FlaggedStringEvent)event;
      refreshAll = flaggedEvent.flag;
      packageName = flaggedEvent.text;
      break;
    }
    default:
      break;
    }
    if ((type == 1) || (type == 2) || (type == 4))
    {
      // Unless the event asks for a full refresh, the list is redrawn only when an item's
      // identifier equals the package name. No match, or a null name, returns without redrawing.
      if (!refreshAll)
      {
        Iterator iterator = this.items.iterator();
        AppBean app;
        do
        {
          if (!iterator.hasNext())
            return;
          app = (AppBean)iterator.next();
        }
        while ((packageName == null) || (!packageName.equals(app.identifier)));
        notifyDataSetChanged();
        return;
      }
      notifyDataSetChanged();
    }
  }

  @Override
  protected void onItemClicked(View view, int position)
  {
    // The app's detail URL gets the common request parameters added before it is passed to
    // DetailActivity as the URL extra.
    String detailUrl = ((AppBean)this.items.get(position)).detailUrl;
    RequestBuilder builder = new RequestBuilder();
    builder.setUrl(detailUrl);
    ApiUrls.addCommonParams(builder);
    Intent intent = new Intent(this.context, DetailActivity.class);
    intent.putExtra("URL", builder.toString());
    this.context.startActivity(intent);
  }

  protected void bindItem(SearchViewHolder holder, AppBean app, int position)
  {
    Context context = this.context;
    // Each bind gives the row a fresh IconLoader for its icon view, replacing the one set by
    // createItemHolder.
    holder.appInfo = new IconLoader(this.context, holder.icon, R.drawable.market_icon_default);
    if (this.showIndex)
      holder.sizeView.setText(1 + position + ". " + app.name);
    else
      holder.sizeView.setText(app.name);
    holder.nameView.setText(context.getString(R.string.market_soft_download_num, app.downloadCount));
    BadgeHelper.showBadges(holder.badge, app.markType);
    holder.downloadButton.setBackgroundResource(R.drawable.market_common_button_selector);
    AppButtonHelper.setVersionSizeText(context, app, holder.tagView, 12);
    StarHelper.showStars(context, holder.container, app.star, R.drawable.market_star_choose, R.drawable.market_star_unchoose);
    holder.downloadButton.resetPercent();
  }

  @Override
  protected void bindDetailsObject(Object holder, Object item, int position)
  {
    // The base class's detail hook goes to bindButton, which binds the icon request and the
    // download button.
    bindButton((SearchViewHolder)holder, (AppBean)item, position);
  }

  protected SearchViewHolder createItemHolder(View view)
  {
    // Views are looked up once per row view, and the holder keeps them for later binds.
    SearchViewHolder holder = new SearchViewHolder(this);
    holder.icon = ((ImageView)view.findViewById(R.id.market_icon));
    holder.appInfo = new IconLoader(this.context, holder.icon, R.drawable.market_icon_default);
    holder.badge = ((ImageView)view.findViewById(R.id.market_app_type));
    holder.nameView = ((TextView)view.findViewById(R.id.market_number));
    holder.sizeView = ((TextView)view.findViewById(R.id.market_name));
    holder.container = ((LinearLayout)view.findViewById(R.id.market_star));
    holder.tagView = ((TextView)view.findViewById(R.id.market_version_size));
    holder.downloadButton = ((ProgressButton)view.findViewById(R.id.market_state));
    return holder;
  }

  protected void bindButton(SearchViewHolder holder, AppBean app, int position)
  {
    // Loads the thumbnail, attaches a download listener for this app, tags the button with resId,
    // and lets AppButtonHelper set the button's state.
    ProgressButton button = holder.downloadButton;
    holder.appInfo.loadRequest(this.context, ImageRequest.forThumbnail(app.iconUrl));
    holder.downloadButton.setOnClickListener(new DownloadClickListener(this, app, button));
    holder.downloadButton.setTag(app.resId);
    AppButtonHelper.refreshButton(this.context, app, holder.downloadButton);
    StarHelper.bindStarView(this.starContainer, app, this.context);
  }

  @Override
  protected void bindButtonObject(Object holder, Object item, int position)
  {
    // The button hook goes to bindActions, which re-tags the button and reloads the icon by URL
    // instead of as a thumbnail request.
    bindActions((SearchViewHolder)holder, (AppBean)item, position);
  }

  @Override
  protected void searchApps(String pageUrl)
  {
    // AppSearchLoader fetches each page URL from the base class, and SearchResultCallback receives
    // the result.
    AppSearchLoader.search(this.context, pageUrl, new SearchResultCallback(this));
  }

  protected void bindActions(SearchViewHolder holder, AppBean app, int position)
  {
    holder.downloadButton.setTag(app.resId);
    holder.appInfo.loadUrl(this.context, app.iconUrl, true);
    AppButtonHelper.updateButton(this.context, app, holder.downloadButton);
  }

  @Override
  protected void bindIconObject(Object holder, Object item, int position)
  {
    // The icon hook goes to bindItem, which sets the row's texts, badges and stars.
    bindItem((SearchViewHolder)holder, (AppBean)item, position);
  }

  @Override
  protected View createItemView()
  {
    // Rows reuse the recommend-list item layout, so its view ids must match the ones read in
    // createItemHolder.
    return View.inflate(this.context, R.layout.market_main_recommend_item, null);
  }
}
