/*
 * Turns each tip message into a list row made of a title line above either a family card or a sex
 * panel. setMessages and setWidth must be called before the list asks for rows. getView parses the
 * tip text, tags it with the message's city, and picks the panel type by whether that city has
 * family members.
 */
package com.ralrazo.UI.detail.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.UI.R;
import com.ralrazo.UI.detail.tip.TipData;
import com.ralrazo.UI.detail.util.FamilyUtil;
import com.ralrazo.UI.indexliving.FamilyCardHolder;
import com.ralrazo.UI.indexliving.SexPanel;
import com.ralrazo.UI.weather.WeatherApiClient;
import com.ralrazo.UI.weather.WeatherPageData;
import com.nd.calendar.greendao.TipMessage;

import java.util.List;

public class TipMessageAdapter extends BaseAdapter {


  /**
   * The caller's list is stored as is, so sorting it beforehand sets the row order.
   */
  private List messages;
  private Context context;

  public TipMessageAdapter(Context context) {
    this.context = context;
  }

  /**
   * Screen width in pixels; each panel's height is 40 percent of it, so 1080 gives 432.
   */
  int width;
  public void setWidth(int width){
	  this.width = width;
  }
  
  
  
  public void setMessages(final List messages) {
    this.messages = messages;
  }

  public int getCount() {
    // A null list reports zero rows.
    return messages != null ? messages.size() : 0;
  }

  public Object getItem(int position) {
    // Positions at or past the end give null.
    return messages != null && position < messages.size() ? messages.get(position) : null;
  }

  public long getItemId(int position) {
    return position;
  }

  /**
   * Builds a new row on every call without reusing convertView. The family branch titles it
   * "City(names)", and the other branch titles it just "City".
   */
  public View getView(int position, View convertView, ViewGroup parent) {
	  
    TipMessage tipMessage = (TipMessage) this.getItem(position);
    WeatherPageData pageData = new WeatherPageData();
    TipData tip = WeatherApiClient.parseTip(tipMessage.getText());
    tip.setFamilyId(tipMessage.getCityId());
    tip.setName(tipMessage.getCityName());
    pageData.setTip(tip);

    // Inflated without a parent because it is added to the vertical layout below.
    View tipView = LayoutInflater.from(context).inflate(R.layout.detail_list_item2, null, false);
    TextView tvTitle = (TextView) tipView.findViewById(R.id.tv_city_name);
    View panelView;
    // cities that belong to family members get the family card
    if (FamilyUtil.hasFamily(context, tipMessage.getCityId())) {
    	FamilyCardHolder panel = new FamilyCardHolder(context);
        WeatherInfo2 weatherInfo = new WeatherInfo2();
        weatherInfo.setDistrictName(tipMessage.getCityId());
        weatherInfo.setCityName(tipMessage.getCityName());
        panel.bindData(pageData, weatherInfo);
        panel.setHeight((int)(this.width * 0.4f));
        panelView = panel.getView();
        tvTitle.setText(tipMessage.getCityName()+"("+FamilyUtil.getFamilyNames(context, tipMessage.getCityId())+")");
    }else{
    	SexPanel sexPanel = new SexPanel(context);
    	WeatherInfo2 weatherInfo = new WeatherInfo2();
        weatherInfo.setDistrictName(tipMessage.getCityId());
        weatherInfo.setCityName(tipMessage.getCityName());
    	sexPanel.update(pageData, weatherInfo );
    	sexPanel.setViewPagerHeight((int)(this.width * 0.4f));
        panelView = sexPanel.getRootView();
        tvTitle.setText(tipMessage.getCityName());
      
    }

    // Stacks the title row above the chosen panel.
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.addView(tipView);
    layout.addView(panelView);

    return layout;
  }
}
