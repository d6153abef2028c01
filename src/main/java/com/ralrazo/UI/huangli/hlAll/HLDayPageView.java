/*
 * Inflates and fills one day's almanac page. The constructor inflates the layout, looks up widgets
 * and wires click listeners, then draws the hour dial and builds the era image list. loadDate
 * records the date and starts HuLiLoadInfoTask on a new thread; bindData then fills the pillar
 * texts and icons, the clash explanation, the yi/ji category panel, the hour picker and the
 * current-hour hint, in that order. Scroll events reach the hosting activity only while
 * setFocused(true) has attached this page as the scroll listener.
 */
package com.ralrazo.UI.huangli.hlAll;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.CommData.ItemData;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Ctrl.MainScrollView;
import com.ralrazo.Ctrl.ScrollListener;
import com.ralrazo.UI.R;
import com.ralrazo.UI.huangli.AlmCircleView;
import com.ralrazo.UI.huangli.ItemSelectCallback;
import com.ralrazo.UI.huangli.ShiChenPicker;
import com.ralrazo.UI.huangli.UIHLiExplainAty;
import com.ralrazo.UI.huangli.YiJiCategoryPanel;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.ComDataDef;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.module.CalendarModule;
import com.nd.calendar.util.CalendarInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 当日的黄历信息视图
 *
 */
public class HLDayPageView implements View.OnClickListener, ScrollListener{

	//整体UI
	private ImageView yearPillarIcon;			//年柱icon
	private TextView yearPillarText;			//年柱文本
	private ImageView monthPillarIcon;			//月柱icon
	private TextView monthPillarText;			//月柱文本
	private ImageView dayPillarIcon;			//日柱icon
	private TextView dayPillarText;				//日柱文本

	private ImageView hourPillarIcon;			//时柱icon
	private TextView hourPillarText;			//时柱文本
	private ImageView extraPillarIcon;			//额外
	private TextView extraPillarText;			//额外文本

	private TextView yiText;					//宜文本框
	private TextView shengXiaoText;				//生肖信息文本框
	private TextView clashText;					//相冲文本框
	private TextView conflictText;
	private TextView jiText;					//忌文本框

	private TextView fortuneTextA;
	private TextView fortuneTextB;

	private TextView fortuneTextC;
	private TextView fortuneTextD;

	private MainScrollView scrollView;
	private View prevDayButton;					// 前一天按钮
	private View nextDayButton;					// 后一天按钮
	private View detailButton;					// 详细信息按钮

	//灰色区域
	AlmCircleView circleView;

	private ImageView zodiacIcon1;
	private ImageView zodiacIcon2;

	//解释对应的控件
	private ShiChenPicker shiChenPicker;					//时辰
	private YiJiCategoryPanel yiJiAdapter;							//宜忌

	private TextView loadingHintA;
	private TextView loadingHintB;

	//旋转区域
	private boolean[] sectionChecked = new boolean[12];

	public static final String[] sectionKeys = new String[]{"", "", "", "", "", "", "", ""};

	//对应关系表
	private final int [][] eraImageTable = new int[][]{};
	private ArrayList eraImageList;
	/**
	 * Reused by every groupYiJi call: it is cleared first, and the same map instance is returned.
	 */
	private HashMap yiJiMap = new HashMap();

	//seek, time, index
	final int [][] clickTable = new int[][] {};

	/**
	 * Row into clickTable used by onClick.
	 */
	int currentIndex = 1;			//当前的选中索引


	/***数据相关**/
	Context context = null;						//上下文
	/**
	 * Rebuilt by buildClashExplain on each bind and handed to UIHLiExplainAty when a clash or
	 * zodiac view is clicked.
	 */
	StringBuilder explainText = null;			//解释文本
	ItemSelectCallback explainListener = new HuLiExplainCallback(this);
	private int explainMode = 1;				//解释面板模式
	Handler handler = new HuLiHandler(this);	//处理器
	public ModuleController controller = null;	//API控制器
	private CalendarModule calendarModule;
	private View.OnClickListener sectionClickListener = new HuLiItemClickListener(this);

	View rootView;								//根视图
	AlmanacInfo almanacInfo;					//黄历信息
	DateInfo dateInfo;							//日期信息
	boolean visible = true;						//是否为可视页面
	ConfigHelper configHelper;
	private int scrollY = 0;

	public HLDayPageView(Context context) {
		this.context = context;
		configHelper = ConfigHelper.getInstance(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.huli_page_view, null, false);

		// Created before initEraList runs, because that method calls dateInfo.isToday() when it
		// sets up the dial.
		dateInfo = new DateInfo();
		calendarModule = ModuleController.getInstance(context)
			.getCalendarModule();
		controller = ModuleController.getInstance(context);

		// findViews must come first, since initEraList uses circleView and clickTable view ids
		// from the inflated layout.
		findViews();
		initEraList();
	}

	@Override
	public void onScrollStopped() {

	}

	@Override
	public void onScrolled(int index) {
		((UICalendarHuLiAllAty) context).setHlType(index);
	}

	public void loadDate(DateInfo dateInfo) {
		// Stored immediately, so getDateInfo reports the new date even before the background load
		// has bound its data.
		this.dateInfo = dateInfo;
		new Thread(new HuLiLoadInfoTask(this, dateInfo)).start();
	}

	void bindData(DateInfo dateTime, AlmanacInfo almanacInfo) {
		this.dateInfo = dateTime;
		this.almanacInfo = almanacInfo;

		bindAlmanac(almanacInfo);
		bindSectionChecks(almanacInfo.getExtraList());
		bindExplain(dateTime, almanacInfo);

		updateExplainView();
	}

	private void bindAlmanac(AlmanacInfo almanac) {

		//宜忌列表
		bindYiJiList(almanac, explainMode);

		//年月日时名称
		yearPillarText.setText(almanac.getDayOfWeekCn());
		yearPillarIcon.setImageResource(getSectionIconRes(almanac.getDayQuality()));

		monthPillarText.setText(almanac.getHourYi());
		monthPillarIcon.setImageResource(getSectionIconRes(almanac.getScore()));

		dayPillarText.setText(almanac.getDayRecommend());
		dayPillarIcon.setImageResource(getSectionIconRes(almanac.getTimeScore()));

		hourPillarText.setText(almanac.getDetail());
		hourPillarIcon.setImageResource(getSectionIconRes(almanac.getDayRate()));

		extraPillarText.setText(almanac.getShortName());
		extraPillarIcon.setImageResource(getSectionIconRes(almanac.getKind()));

		//顶部公历文本
		String gregDateText = CalendarInfo.getInstance().GetFestivalInfoFormat(dateInfo);
		String gregDateText2 = CalendarModule.getADFromDate(dateInfo);

		if (gregDateText2 != null && gregDateText != null && gregDateText.length() > 0) {
			gregDateText2 += "," + gregDateText;
		}

		//冲属性
		String chongDesc = almanac.getChongDesc();

		//标题属性
		yiText.setText(formatWrapped(almanac.getAlmanacDate(), "", 2));
		shengXiaoText.setText(getZodiacName(almanac.getLunarText()) + "\n" + getLunarHourText(almanac.getLunarText()));

		//冲属性
		CalendarInfo calendarInfo = CalendarInfo.getInstance();
		// Takes characters 0-1 and 10-11 of the ganzhi string, so that string must be at least 12
		// characters long.
		calendarInfo.setGanZhiYear(almanac.getGanzhi().substring(0, 2), almanac.getGanzhi().substring(10, 12));

		int clashedAge = calendarInfo.getClashedAge();
		String clashYear = calendarInfo.getClashYear();

		// 年龄处理.
		StringBuilder age = new StringBuilder();
		age.append(clashedAge);

		// For ages of 30 or less, the age 60 years older is listed too, e.g. 25 becomes "25,85".
		if (clashedAge <= 30) {
			age.append("," + (clashedAge + 60));
		}

		if(age.length() > 0)
			age.append("");

		clashText.setText(age);
		buildClashExplain(almanac, clashedAge, clashYear);

		conflictText.setText(almanac.getFestival());
		jiText.setText(formatWrapped(almanac.getWeekday(), "", 2));
		fortuneTextC.setText(almanac.getCycleName());
		fortuneTextD.setText(almanac.getSolarTerm());
		fortuneTextA.setText(almanac.getHoliday());
		fortuneTextB.setText(almanac.getWeekText());

		//星座图标
		bindZodiacIcons(almanac);
	}

	/**
	 * 生成相冲的解释文本
	 */
	private void buildClashExplain(AlmanacInfo almanac, int clashedAge, String clashYear) {
		String lunarText = almanac.getLunarText();

		// The builder is reused across binds and emptied first, so each day's explanation starts
		// fresh.
		if (explainText == null) {
			explainText = new StringBuilder();
		}

		if (explainText.length() > 0) {
			explainText.delete(0, explainText.length());
		}

		//解析出冲的文本
		explainText.append(
				lunarText.substring(0, 2) +
						"日将冲到所有的" +
						lunarText.substring(1,2)
						+ "");

		explainText.append( "" + clashedAge);

		if (clashedAge <= 30) {
			explainText.append( "" + (clashedAge + 60));
		}

		//获取当前的年数
		int currYear = CalendarInfo.getInstance().Lunar(dateInfo).getYear();
		// Birth year of the clashed age in lunar-year terms: for a lunar year of 2024 and an age
		// of 25 this gives 2000, and 1940 is also appended because 25 ≤ 30.
		int age2 = currYear - clashedAge + 1;
		explainText.append("" + "" + age2);

		if (clashedAge <= 30) {
			explainText.append( "" + (age2 - 60));
		}

		explainText.append(clashYear + "" + "是更厉害的正冲——即”天克地冲“（天干受克，地支受冲）" + "\n\n");
	}

	/**
	 * Groups the day's items by label, then collects the groups in sectionKeys order, skipping
	 * missing or empty ones, into a new YiJiCategoryPanel.
	 */
	void bindYiJiList(AlmanacInfo almanac, int itemMode) {
		//宜忌
		HashMap yiJiTagMap = groupYiJi(almanac, itemMode);

		ArrayList itemGroup = new ArrayList();
		ArrayList hashMap2 = new ArrayList();

		for (int i = 0; i < sectionKeys.length; i++) {

			ArrayList itemList = (ArrayList)yiJiTagMap.get(sectionKeys[i]);
			if (itemList == null || itemList.size() <= 0)
				continue;

			itemGroup.add(itemList);
		}

		yiJiAdapter = new YiJiCategoryPanel(context, rootView);
		yiJiAdapter.setData(itemGroup, dateInfo);

		// Mode 1 shows the yi view; any other mode shows the ji view. Each choice logs its own
		// analytics event.
		if (itemMode == 1) {
			rootView.findViewById(R.id.id_yi_view_id).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.id_ji_view_id).setVisibility(View.GONE);

			CalendarAnalytics.onEvent(context, 160201);
		} else {
			rootView.findViewById(R.id.id_yi_view_id).setVisibility(View.GONE);
			rootView.findViewById(R.id.id_ji_view_id).setVisibility(View.VISIBLE);

			CalendarAnalytics.onEvent(context, 160202);
		}
	}

	private void bindSectionChecks(ArrayList extraList) {
		// A null list leaves every flag as it was, but the dial is still redrawn.
		if (extraList != null) {
			int len = extraList.size();
			int checkedLen = sectionChecked.length;

			for (int i = 0; i < checkedLen && i < len; i++) {
				String text = (String)extraList.get(i);
				if(text == null)
					continue;

				if (text.contains("")) {
					sectionChecked[i] = true;
				} else {
					sectionChecked[i] = false;
				}
			}
		}

		//设置表盘
		circleView.setHourFlagsAndShow(sectionChecked, dateInfo.isToday());
		ViewTreeObserver observer = circleView.getViewTreeObserver();

		//view树状布局监听器
		observer.addOnPreDrawListener(new HuLiSquareLayoutListener(this));
	}

	private String getZodiacName(String lunarText) {
		//获取生肖
		String zodiacName = "";
		int index01 = lunarText.lastIndexOf("(");

		if (index01 != -1) {
			// Requires at least four characters after the last "(" before any substring is taken.
			if (index01 + 4 < lunarText.length()) {
				String currMonth = lunarText.substring(1, 2);
				int position = indexOfShengXiao(currMonth);

				//获得日干支
				String dayZhi = lunarText.substring(index01 + 2,index01 + 3);				//日支
				// Month positions above 5 take the character right after "("; otherwise the next
				// one is used. That character is then matched against the earthly-branch table.
				if (position > 5) {
					dayZhi = lunarText.substring(index01 + 1,index01 + 2);					//日干
				}
				for (int i=0; i<CalendarInfo.sdizhi.length; i++) {
					// The loop does not break, so the last matching branch decides the zodiac
					// name.
					if (CalendarInfo.sdizhi[i].equals(dayZhi)) {
						zodiacName = CalendarInfo.shengxiao[i];
					}
				}
			}
		}

		String finalText = "";
		if (!zodiacName.equals("")) {
			finalText = zodiacName + "";
		}
		// The zodiac prefix is followed by the text before the last "(", or by the whole text when
		// there is none.
		finalText += index01 == -1 ? lunarText : lunarText.substring(0, index01);

		return finalText;
	}

	private HashMap groupYiJi(AlmanacInfo almInfo, int type) {
		yiJiMap.clear();

		ArrayList itemList = null;

		// Type 1 reads the yi list and type 2 the ji list; any other type yields an empty map.
		if (type == 1)  {
			itemList = almInfo.getYiList();
		}

		if (type == 2) {
			itemList = almInfo.getJiList();
		}

		if (itemList != null && itemList.size() > 0) {
			int itemSize = itemList.size();
			for (int i=0; i<itemSize; i++) {

				String primaryName = (String) itemList.get(i);

				DisplayItem item = new DisplayItem();
				item.setPrimaryName(primaryName);
				item.setLevel(type);

				//获取宜忌事件说明
				ItemData data = new ItemData();
				// Each item's label, tag and title come from the custom module's explanation
				// lookup; items are then bucketed under their label.
				controller.getCoustoModule().GetHuangLiYiJiExplanation(0, item.getPrimaryName(), data);

				item.setIconText(data.getLabel());		//获取事件标签
				item.setSummary(data.getTag());			//获取概要
				item.setSubtitle(data.getTitle());

				ArrayList tempList = (ArrayList) yiJiMap.get(data.getLabel());
				if (tempList == null)
					tempList = new ArrayList();
				tempList.add(item);																//将事件添加到指定标签中
				yiJiMap.put(data.getLabel(), tempList);											//保存标签对应的事件集合
			}
		}


		return yiJiMap;
	}

	private void bindExplain(DateInfo dateInfo2, AlmanacInfo almInfo2) {

		//时辰的解释
		shiChenPicker = new ShiChenPicker(context, rootView);
		ArrayList tagList = almInfo2.getExtraList();
		shiChenPicker.setSelectable(dateInfo2.isToday());
		shiChenPicker.setData(tagList, almInfo2.getTags());					//列表、讲解
		shiChenPicker.setListener(explainListener);
	}

	private void bindZodiacIcons(AlmanacInfo almInfo2) {
		String lunarText = almInfo2.getLunarText();
		int index01 = lunarText.lastIndexOf("(");

		if (index01 != -1) {
			if (index01 + 4 < lunarText.length()) {
				String currMonth = lunarText.substring(1, 2);
				int position = indexOfShengXiao(currMonth);

				//获得日干支
				String dayGanZhi01 = lunarText.substring(index01 + 1,index01 + 2);			//日干
				String dayGanZhi02 = lunarText.substring(index01 + 2,index01 + 3);			//日支
				// Same month rule as getZodiacName: for positions above 5 the stem and branch
				// characters swap roles before their images are looked up.
				if (position > 5) {
					dayGanZhi02 = lunarText.substring(index01 + 1,index01 + 2);				//日干
					dayGanZhi01 = lunarText.substring(index01 + 2,index01 + 3);				//日支
				}

				//first ganzhi
				int temp = getEraImage(dayGanZhi01, 0);
				if (temp != -1)
					zodiacIcon1.setImageResource(temp);

				temp = getEraImage(dayGanZhi02, 1);
				if (temp != -1)
					zodiacIcon2.setImageResource(temp);
			}
		}
	}

	/**
	 * 获取时辰的图标
	 * @param levelIndex		吉祥指数
	 * @return					对应的图标资源
	 */
	private int getSectionIconRes(int levelIndex) {
		int resources = R.drawable.ic_lev_c;
		// Quality levels 1..7 map to their own icons; any other value keeps ic_lev_c.
		switch (levelIndex) {
			case 1:
				resources = R.drawable.ic_lev_ab;
				break;
			case 2:
				resources = R.drawable.ic_lev_da;
				break;
			case 3:
				resources = R.drawable.ic_lev_se;
				break;
			case 4:
				resources = R.drawable.ic_lev_s;
				break;
			case 5:
				resources = R.drawable.ic_lev_xio;
				break;
			case 6:
				resources = R.drawable.ic_lev_fux;
				break;
			case 7:
				resources = R.drawable.ic_lev_bx;
				break;
		}

		return resources;
	}

	private int indexOfShengXiao(String month) {
		for (int i=0; i<12; i++) {
			if (ComDataDef.CoustomData.SHEXIAO[i].equals(month))  {
				return i;
			}
		}

		// -1 means no match; since -1 is not above 5, callers then use the default character
		// order.
		return -1;
	}

	/**
	 * Returns the image for the first era entry whose branch matches; codeType 0 reads EraImage0
	 * and any other value reads EraImage1. It returns 0 when nothing matches.
	 */
	private int getEraImage(String ganZhi, int codeType) {
		int resourceCode = 0;

		for (int j=0; j<eraImageList.size(); j++) {
			if (ganZhi.equals(((HashMap)eraImageList.get(j)).get(""))) {
				if (codeType == 0) {
					resourceCode = ((Integer) ((HashMap) eraImageList.get(j)).get("EraImage0")).intValue();
				} else {
					resourceCode = ((Integer) ((HashMap) eraImageList.get(j)).get("EraImage1")).intValue();
				}
				break;
			}
		}

		return resourceCode;
	}

	//获取黄历对应的时辰文本
	private String getLunarHourText(String lunarText) {
		String lunarText2 = "";

		int index01 = lunarText.lastIndexOf("(");
		if (index01 != -1) {

			if (index01 + 4 < lunarText.length()) {
				// Returns the suffix from the last "(" inclusive, e.g. "abc(defgh)" gives
				// "(defgh)"; shorter suffixes yield an empty string.
				lunarText2 = lunarText.substring(index01);
			}
		}

		return lunarText2;
	}
	/**
	 * 根据小时获取时辰索引
	 * @param hour
	 * @return
	 */
	private int getHourIndex(int hour) {

		// Two-hour periods start at odd hours, and 23:00 belongs to the first one: 0→0, 1→1, 2→1,
		// 3→2, 22→11.
		if (hour == 23) {
			hour = 0;
		}

		int index = (hour + 1) / 2;
		return index;
	}

	private void initEraList() {
		//设置表盘
		circleView.setHourFlagsAndShow(sectionChecked, dateInfo.isToday());
		setupSectionClicks();

		eraImageList = new ArrayList();
		// One map per eraImageTable row, pairing that row's two image ids with the earthly branch
		// at the same index.
		for(int i = 0; i < eraImageTable.length; i ++) {
			HashMap hashTemp = new HashMap();
			hashTemp.put("", CalendarInfo.sdizhi[i]);	//地支
			hashTemp.put("EraImage0", eraImageTable[i][0]);
			hashTemp.put("EraImage1", eraImageTable[i][1]);
			eraImageList.add(hashTemp);
		}
	}

	private void findViews() {
		//整体视图
		scrollView = (MainScrollView) rootView.findViewById(R.id.id_huli_main_scroller);
		prevDayButton = rootView.findViewById(R.id.id_prev_anchor);
		prevDayButton.setOnClickListener(new HuLiModeOneClickListener(this));
		nextDayButton = rootView.findViewById(R.id.id_next_anchor);
		nextDayButton.setOnClickListener(new HuLiModeTwoClickListener(this));
		detailButton = rootView.findViewById(R.id.id_detail_anchor);
		detailButton.setOnClickListener(new HuLiWealthyDirectionClickListener(this));

		yearPillarText = (TextView) rootView.findViewById(R.id.id_year_name);
		monthPillarText = (TextView) rootView.findViewById(R.id.id_month_name);
		dayPillarText = (TextView) rootView.findViewById(R.id.id_day_name);
		hourPillarText = (TextView) rootView.findViewById(R.id.id_hour_name);
		extraPillarText = (TextView) rootView.findViewById(R.id.id_extra_name);

		yearPillarIcon = (ImageView) rootView.findViewById(R.id.id_year_icon);
		monthPillarIcon = (ImageView) rootView.findViewById(R.id.id_month_icon);
		dayPillarIcon = (ImageView) rootView.findViewById(R.id.id_day_icon);
		hourPillarIcon = (ImageView) rootView.findViewById(R.id.id_hour_icon);
		extraPillarIcon = (ImageView) rootView.findViewById(R.id.id_extra_icon);

		//细节内容
		yiText = (TextView) rootView.findViewById(R.id.id_yi_item);
		shengXiaoText = (TextView) rootView.findViewById(R.id.id_shengxiao_item);
		clashText = (TextView) rootView.findViewById(R.id.id_chong_item);
		conflictText = (TextView) rootView.findViewById(R.id.id_sha_item);
		jiText = (TextView) rootView.findViewById(R.id.id_ji_item);

		fortuneTextC = (TextView) rootView.findViewById(R.id.id_huli_wuxing_item);
		fortuneTextD = (TextView) rootView.findViewById(R.id.id_bafang_item);
		fortuneTextA = (TextView) rootView.findViewById(R.id.id_qi_item);
		fortuneTextB = (TextView) rootView.findViewById(R.id.id_liuyao_item);

		//中间灰色
		zodiacIcon1 = (ImageView) rootView.findViewById(R.id.id_zodiac_view_01);
		zodiacIcon2 = (ImageView) rootView.findViewById(R.id.id_zodiac_view_02);

		// These three views route through onClick to open the explanation screen.
		zodiacIcon1.setOnClickListener(this);
		zodiacIcon2.setOnClickListener(this);
		clashText.setOnClickListener(this);

		//旋转区域
		circleView = (AlmCircleView) rootView.findViewById(R.id.id_circle_view);										//时辰
		loadingHintB = (TextView) rootView.findViewById(R.id.id_loading_tag);
		loadingHintA = (TextView) rootView.findViewById(R.id.id_loading_txt);
	}
	/**
	 * 时辰点击处理
	 */
	private void setupSectionClicks() {

		for (int i = 0; i < clickTable.length; i++) {
			int[] config = clickTable[i];

			// Columns 0 and 1 of each row are view ids; 0 means that row has no view in that
			// column.
			if (config[0] != 0) {
				rootView.findViewById(config[0]).setOnClickListener(sectionClickListener);
			}

			if (config[1] != 0) {
				rootView.findViewById(config[1]).setOnClickListener(sectionClickListener);
			}
		}
	}

	private void updateExplainView() {

	    // Hints are shown only for today's page and are hidden for every other date.
	    if (isToday()) {
	        loadingHintA.setVisibility(View.VISIBLE);
	        loadingHintB.setVisibility(View.VISIBLE);

            if (shiChenPicker != null) {
                int hourRaw = circleView.getCurrentHour();
                int currIndex = getHourIndex(hourRaw);
                // The index must be below 12, which getHourIndex guarantees for hours 0..23.
                if (currIndex < sectionChecked.length) {
                    //获取当前时辰的文本
                    String timeText = shiChenPicker.getTimeName(currIndex);
                    String jiText = shiChenPicker.getJiName(currIndex);

                    // Colour depends on the time text; if neither test matches, the previous
                    // colour is kept.
                    if (timeText.contains("")) {
                        loadingHintA.setTextColor(0xFFF67B66);
                    } else if (timeText.contains("")) {
                        loadingHintA.setTextColor(0xFF587FC7);
                    }

                    loadingHintA.setText(timeText);
                    loadingHintB.setText(jiText);
                }
	        }
		} else {
		    loadingHintA.setVisibility(View.GONE);
		    loadingHintB.setVisibility(View.GONE);
		}
	}

	public void setExplainMode(int explainMode) {
		this.explainMode = explainMode;
	}

	@Override
	public void onClick(View view) {
		// Every exception is swallowed, so a failed lookup does nothing instead of crashing the
		// page.
		try {
			switch (view.getId()) {
				case R.id.id_zodiac_view_01:
				case R.id.id_chong_item:
				case R.id.id_zodiac_view_02:

					int index = currentIndex;
					String explainText = null;
					int tagIndex = ComDataDef.CoustomData.HL_TYPE_INDEX[clickTable[index][2]];
					// A type index of -1 means this entry has no explanation page.
					if (tagIndex != -1) {
						explainText = ((TextView) rootView.findViewById(clickTable[index][1])).getText().toString();
						explainText = normalizeSpaces(explainText);
						// Drops the first two characters of the clicked row's text, then removes
						// all spaces.
						explainText = explainText.substring(2);
						explainText = explainText.replaceAll(" ", "");

						//点击的组合描述
						DisplayItem item = new DisplayItem();
						item.setPrimaryName(ComDataDef.CoustomData.HL_TITLE_LIST[clickTable[index][2]]);
						item.setSecondaryName(explainText);
						item.setLevel(3);

						if (this.explainText != null) {
							UIHLiExplainAty.setExplainDate(this.explainText.toString());
						}

						CalendarAnalytics.onEvent(context, 160214, item.getPrimaryName());
						UIHLiExplainAty.startWithDate(context, tagIndex, item, dateInfo);
					}

					break;
			}
		} catch (Exception e) {
		}
	}

	public String normalizeSpaces(String original) {
		Pattern p = Pattern.compile("");
		Matcher matcher = p.matcher(original);
		String converted = matcher.replaceAll(" ");

		return converted;
	}

	/**
	 * Splits on ch and sorts pieces shortest first. Two-character pieces share a line separated by
	 * two spaces, with a break before every piece whose position is a multiple of index; longer
	 * pieces always start a new line. With index 2, pieces "aa","bb","cc","dddd" give "aa
	 * bb\ncc\ndddd". Empty text or a null ch returns an empty string.
	 */
	public String formatWrapped(String text, String ch, int index) {
		String reasultText = "";

		if (TextUtils.isEmpty(text) || ch == null) {
			return reasultText;
		}

		StringBuilder resultBuilder = new StringBuilder();
		String[] textArray = text.split(ch);

		//按长度排序
		String tempText = "";
		int len = textArray.length;
		for (int i=0; i<len; i++) {
			for (int j=len-1; j>i; j--) {
				if (textArray[i].length() > textArray[j].length()) {
					tempText = textArray[i];
					textArray[i] = textArray[j];
					textArray[j] = tempText;
				}
			}
		}

		//自定义的组合
		if (textArray.length > 0) {
			resultBuilder.append(textArray[0]);
		}

		for (int i=1; i<textArray.length; i++) {
			if (textArray[i].length() == 2) {
				if (i % index == 0) {
					resultBuilder.append("\n");
					resultBuilder.append(textArray[i]);
				} else {
					resultBuilder.append("  ");
					resultBuilder.append(textArray[i]);
				}
			} else {
				resultBuilder.append("\n");
				resultBuilder.append(textArray[i]);
			}
		}
		reasultText = resultBuilder.toString();

		return reasultText;
	}

	public View getView() {
		return rootView;
	}

	public void setFocused(boolean focused) {
		// Only the focused page forwards scroll events to the activity; the other pages detach
		// their listener.
		if (focused) {
			scrollView.setScrollListener(this);
		} else {
			scrollView.setScrollListener(null);
		}
	}

	/**
	 * 滚动到指定Y坐标
	 * @param scrollY			Y坐标
	 */
	public void scrollToY(int scrollY) {
		this.scrollY = scrollY;
		scrollView.scrollTo(0, scrollY);
	}

	protected boolean isToday() {
	    // Returns false when no date has been set.
	    return this.dateInfo != null ? this.dateInfo.isToday() : false;
	}

	public DateInfo getDateInfo() {
		return this.dateInfo;
	}
}
