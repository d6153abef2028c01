/*
 * Builds a date card from an inflated layout with title, lunar, detail and message text views. For
 * years 4 and later, setDateInfo fills the first three views from CalendarInfo lookups and clears
 * the message. For earlier years it blanks those views and shows a message instead. setMessage
 * clears the date fields and shows only the given text, so the two methods switch the card between
 * a date view and a message view.
 */
package com.ralrazo.UI.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.UI.R;
import com.nd.calendar.util.CalendarInfo;

/**
 * 日期卡片
 *
 */
public class DateInfoView {
	private Context context;
	/**
	 * 内容视图
	 */
	private View rootView;
	/**
	 * 显示标题用的文本框
	 */
	private TextView titleView;
	/**
	 * 显示农历用的文本框
	 */
	private TextView lunarView;
	/**
	 * 显示详细信息用的文本框
	 */
	private TextView detailView;
	/**
	 * 显示提示用的文本框
	 */
	private TextView messageView;
	
	public DateInfoView(Context context){
		this.context = context;
		initViews();
	}
	/**
	 * 创建控件
	 */
	private void initViews(){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.date_info_layout, null, false);
		titleView = (TextView)rootView.findViewById(R.id.date_info_layout_text_view);
		lunarView = (TextView)rootView.findViewById(R.id.date_info_layout_luna_text_view);
		detailView = (TextView)rootView.findViewById(R.id.date_info_layout_detail_text_view);
		messageView = (TextView)rootView.findViewById(R.id.date_info_layout_message_text_view);
	}
	/**
	 * 获取卡片视图
	 * @return 卡片视图
	 */
	public View getView(){
		return rootView;
	}
	
	/**
	 * Blanks every date field so that only the message remains visible.
	 */
	public void setMessage(String text) {
		titleView.setText("");
		lunarView.setText("");
		detailView.setText("");
		messageView.setText(text);
	}
	
	public void setDateInfo(String gregorian, DateInfo date){
		try {
			// Any exception from the calendar lookups is caught below and only printed, leaving
			// the views as far as they had been updated.
			CalendarInfo calendar = CalendarInfo.getInstance();
			// Years below 4 are refused before any lunar lookup is attempted.
			if(date.getYear() >= 4){
				messageView.setText("");
				LunarInfo lunar = calendar.GetLunarInfoByYanLi(date);
				titleView.setText(gregorian);
				
				// The lunar line is the month name, 月, then the day name, with no year.
				lunarView.setText(lunar.getMonthname() + "月" + lunar.getDayname());
				
				StringBuilder content = new StringBuilder();
				// Zero-padded date, e.g. year 988, month 3, day 7 gives 0988-03-07.
				content.append(String.format("%04d-%02d-%02d", date.getYear(), date.getMonth(), date.getDay()));
				content.append("\n" + CalendarInfo.DayOfWeek(date) + "\n");
				// The third detail line joins the GetLlGZMonth and GetLlGZDay values, suffixed 月
				// and 日 and separated by two spaces.
				content.append(calendar.GetLlGZMonth(date) + "月  ");
				content.append(calendar.GetLlGZDay(date) + "日");
				detailView.setText(content.toString());
				
			}else{
				titleView.setText("");
				lunarView.setText("");
				detailView.setText("");
				if(date.getYear() < 4)
					messageView.setText("暂不支持公元4年以前的数据！");
				else
					messageView.setText("未找到节日信息！");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
