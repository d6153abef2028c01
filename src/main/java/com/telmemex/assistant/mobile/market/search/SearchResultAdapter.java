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
   * It is always 0 when read, since it is reset whenever it is nonzero.
   */
  private static int kFrom = 0;
  private String keyword;
  private LayoutInflater inflater;
  protected boolean showIndex = false;

  public SearchResultAdapter(Context paramContext, ListView paramListView, String paramString, View paramView)
  {
    super(paramContext, paramListView, "");
    this.url = buildSearchUrl(paramString, kFrom);
    if (kFrom != 0)
      kFrom = 0;
    this.keyword = paramString;
    // Listens for install (1), removal (2) and file-deletion (4) events so button states stay
    // current.
    EventBus.addListener(1, this);
    EventBus.addListener(2, this);
    EventBus.addListener(4, this);
    this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
  }

  public static String buildSearchUrl(String paramString, int paramInt)
  {
    RequestBuilder localRequestBuilder = new RequestBuilder();
    localRequestBuilder.setUrl(MarketConfig.resSearchUrl);
    localRequestBuilder.setPath("service.ashx");
    localRequestBuilder.addParam("act", "203");
    localRequestBuilder.addParam("size", "25");
    localRequestBuilder.addIntParam("proj", 5300);
    localRequestBuilder.addParam("kfrom", String.valueOf(paramInt));
    // Uses the platform default charset for encoding.
    localRequestBuilder.addParam("keyword", URLEncoder.encode(paramString));
    localRequestBuilder.addIntParam("iv", 8);
    return localRequestBuilder.toString();
  }

  @Override
  protected Object createViewHolder(View paramView)
  {
    return createItemHolder(paramView);
  }

  @Override
  public void initAdapterViews()
  {
    this.loadingView = new LoadingView(this.context, View.inflate(this.context, R.layout.market_search_fail, null));
    this.container = new LinearLayout(this.context);
    this.container.setOrientation(1);
  }

  // Refreshes the list when an install, removal or file event concerns a listed app.
  @Override
  public void onEvent(int paramInt, BaseEvent paramBaseEvent)
  {
    String str = null;
    boolean bool = false;
    switch (paramInt)
    {
    case 1:
      str = ((StringEvent)paramBaseEvent).text;
      break;
    case 2:
      str = ((TaggedStringEvent)paramBaseEvent).text;
      break;
    case 4:
    {
      FlaggedStringEvent localFlaggedStringEvent = (FlaggedStringEvent)paramBaseEvent;
      bool = localFlaggedStringEvent.flag;
      str = localFlaggedStringEvent.text;
      break;
    }
    default:
      break;
    }
    if ((paramInt == 1) || (paramInt == 2) || (paramInt == 4))
    {
      // Without the flag, the list refreshes only if the event's package is one of the shown
      // items; with it, the list always refreshes.
      if (!bool)
      {
        Iterator localIterator = this.items.iterator();
        AppBean localAppBean;
        do
        {
          if (!localIterator.hasNext())
            return;
          localAppBean = (AppBean)localIterator.next();
        }
        while ((str == null) || (!str.equals(localAppBean.identifier)));
        notifyDataSetChanged();
        return;
      }
      notifyDataSetChanged();
    }
  }

  @Override
  protected void onItemClicked(View paramView, int paramInt)
  {
    String str = ((AppBean)this.items.get(paramInt)).detailUrl;
    RequestBuilder localRequestBuilder = new RequestBuilder();
    localRequestBuilder.setUrl(str);
    ApiUrls.addCommonParams(localRequestBuilder);
    Intent localIntent = new Intent(this.context, DetailActivity.class);
    localIntent.putExtra("URL", localRequestBuilder.toString());
    this.context.startActivity(localIntent);
  }

  protected void bindItem(SearchViewHolder paramSearchViewHolder, AppBean paramAppBean, int paramInt)
  {
    Context localContext = this.context;
    paramSearchViewHolder.appInfo = new IconLoader(this.context, paramSearchViewHolder.icon, R.drawable.market_icon_default);
    if (this.showIndex)
      paramSearchViewHolder.sizeView.setText(1 + paramInt + ". " + paramAppBean.name);
    else
      paramSearchViewHolder.sizeView.setText(paramAppBean.name);
    paramSearchViewHolder.nameView.setText(localContext.getString(R.string.market_soft_download_num, paramAppBean.downloadCount));
    BadgeHelper.showBadges(paramSearchViewHolder.badge, paramAppBean.markType);
    paramSearchViewHolder.downloadButton.setBackgroundResource(R.drawable.market_common_button_selector);
    AppButtonHelper.setVersionSizeText(localContext, paramAppBean, paramSearchViewHolder.tagView, 12);
    StarHelper.showStars(localContext, paramSearchViewHolder.container, paramAppBean.star, R.drawable.market_star_choose, R.drawable.market_star_unchoose);
    paramSearchViewHolder.downloadButton.resetPercent();
  }

  /**
   * The bind hooks are cross-wired: the data hook binds the button, and the actions hook binds the
   * texts.
   */
  @Override
  protected void bindDetailsObject(Object paramObject1, Object paramObject2, int paramInt)
  {
    bindButton((SearchViewHolder)paramObject1, (AppBean)paramObject2, paramInt);
  }

  protected SearchViewHolder createItemHolder(View paramView)
  {
    SearchViewHolder localSearchViewHolder = new SearchViewHolder(this);
    localSearchViewHolder.icon = ((ImageView)paramView.findViewById(R.id.market_icon));
    localSearchViewHolder.appInfo = new IconLoader(this.context, localSearchViewHolder.icon, R.drawable.market_icon_default);
    localSearchViewHolder.badge = ((ImageView)paramView.findViewById(R.id.market_app_type));
    // The fields are crossed: nameView shows the download count, and sizeView shows the name.
    localSearchViewHolder.nameView = ((TextView)paramView.findViewById(R.id.market_number));
    localSearchViewHolder.sizeView = ((TextView)paramView.findViewById(R.id.market_name));
    localSearchViewHolder.container = ((LinearLayout)paramView.findViewById(R.id.market_star));
    localSearchViewHolder.tagView = ((TextView)paramView.findViewById(R.id.market_version_size));
    localSearchViewHolder.downloadButton = ((ProgressButton)paramView.findViewById(R.id.market_state));
    return localSearchViewHolder;
  }

  protected void bindButton(SearchViewHolder paramSearchViewHolder, AppBean paramAppBean, int paramInt)
  {
    ProgressButton localProgressButton = paramSearchViewHolder.downloadButton;
    paramSearchViewHolder.appInfo.loadRequest(this.context, ImageRequest.forThumbnail(paramAppBean.iconUrl));
    paramSearchViewHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, paramAppBean, localProgressButton));
    paramSearchViewHolder.downloadButton.setTag(paramAppBean.resId);
    AppButtonHelper.refreshButton(this.context, paramAppBean, paramSearchViewHolder.downloadButton);
    StarHelper.bindStarView(this.starContainer, paramAppBean, this.context);
  }

  @Override
  protected void bindButtonObject(Object paramObject1, Object paramObject2, int paramInt)
  {
    bindActions((SearchViewHolder)paramObject1, (AppBean)paramObject2, paramInt);
  }

  @Override
  protected void searchApps(String paramString)
  {
    AppSearchLoader.search(this.context, paramString, new SearchResultCallback(this));
  }

  protected void bindActions(SearchViewHolder paramSearchViewHolder, AppBean paramAppBean, int paramInt)
  {
    // The tag is set again here as well as in bindButton, so the button always carries the current
    // item's id.
    paramSearchViewHolder.downloadButton.setTag(paramAppBean.resId);
    paramSearchViewHolder.appInfo.loadUrl(this.context, paramAppBean.iconUrl, true);
    AppButtonHelper.updateButton(this.context, paramAppBean, paramSearchViewHolder.downloadButton);
  }

  @Override
  protected void bindIconObject(Object paramObject1, Object paramObject2, int paramInt)
  {
    bindItem((SearchViewHolder)paramObject1, (AppBean)paramObject2, paramInt);
  }

  @Override
  protected View createItemView()
  {
    return View.inflate(this.context, R.layout.market_main_recommend_item, null);
  }
}
