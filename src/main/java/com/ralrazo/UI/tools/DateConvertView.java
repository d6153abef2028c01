/*
 * Wraps an inflated conversion layout that holds a title, a content line and an arrow icon. The
 * constructor inflates the layout at once, so getView and setData can be used right after
 * construction. setData shows both strings. An empty title instead replaces the content with a
 * fixed unsupported-date message and hides the arrow.
 */
package com.ralrazo.UI.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.UI.R;

/**
 * 日期转换控件
 *
 */
public class DateConvertView {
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
	 * 显示详细信息用的文本框
	 */
	private TextView contentView;
	/**
	 * 箭头图标
	 */
	private ImageView arrowIcon;
	
	public DateConvertView(Context context){
		this.context = context;
		initViews();
	}
	/**
	 * 创建控件
	 */
	private void initViews(){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the caller must add getView() to its own container.
		rootView = inflater.inflate(R.layout.convert_view_layout, null, false);
		titleView = (TextView)rootView.findViewById(R.id.date_convert_view_layout_text_view);
		contentView = (TextView)rootView.findViewById(R.id.date_convert_view_layout_text_content);
		arrowIcon = (ImageView)rootView.findViewById(R.id.date_convert_view_arrow_image_view);
	}
	/**
	 * 获取转换视图
	 * @return 转换视图
	 */
	public View getView(){
		return rootView;
	}
	
	/**
	 * Fills the title and content text; the arrow is visible only when a title is present.
	 */
	public void setData(String strTitle, String strContent) {
		titleView.setText(strTitle);
		contentView.setText(strContent);
		// TextUtils.isEmpty treats null and "" the same. DateConvertRunnable leaves both texts
		// empty for dates outside 1900–2099, which lands here.
		if(TextUtils.isEmpty(strTitle)) {
			contentView.setText("暂不支持该日期转换！");
			arrowIcon.setVisibility(View.GONE);
		} else {
			arrowIcon.setVisibility(View.VISIBLE);
		}
	}
}
