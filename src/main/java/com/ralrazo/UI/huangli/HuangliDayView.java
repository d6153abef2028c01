/*
 * Drives one day page of the almanac: it inflates a layout into the host's flipper, binds its
 * widgets once, and repaints them whenever a new day is set. setDate fills the header, ad slots,
 * the good/bad activity grids, the five almanac rows and the hour-luck circle from an AlmanacInfo.
 * onDayChanged separately decides whether the personal fortune block is shown and starts loading
 * it. currentDate is the state shared by all of this, and by the click listeners that read it
 * through this object to open detail screens. The panels that need the date (the hour picker, the
 * today-luck line) must be bound after currentDate is replaced.
 */
package com.ralrazo.UI.huangli;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.CommData.fate.FortuneInfo;
import com.ralrazo.CommData.fate.FortuneItem;
import com.ralrazo.CommData.fate.KyInfo;
import com.ralrazo.CommData.fate.PersonInfo;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.R;
import com.ralrazo.UI.AD.AdManager;
import com.ralrazo.UI.AD.AdViewable;
import com.ralrazo.UI.fortune.UIFortuneMainAty;
import com.ralrazo.UI.fortune.UIPersonalInfoAty;
import com.ralrazo.UI.huangli.hlAll.UICalendarHuLiAllAty;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.module.CalendarModule;
import com.nd.calendar.module.FortuneModule;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.StringHelp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HuangliDayView implements View.OnClickListener,PanelListener
{
	ItemSelectCallback yiJiListener;
	private ShiChenPicker yiJiPanel;
	private TaskListPanel listBinder;
	public DateInfo currentDate;
	
	
	public View contentRoot;
	
	
	
	
	/**
	 * Twelve flags, one per two-hour block of the day; an entry is true when that block's extra
	 * info contains the character 吉.
	 */
	private boolean[] luckFlags;
	/**
	 * 顶部日期
	 */
	private TextView dayNumberText, ganZhiText, zodiacText, dayLuckText, dayTermText;
	TextView festivalText, jieQiText;
	View festivalRow;
	

	private View actionOne, actionTwo, actionThree;
	private GridView yiGrid, jiGrid;
	
	
	View rootView;
	private TextView almanacLabelOne, almanacLabelTwo, almanacLabelThree, almanacLabelFour, almanacLabelFive;
	private ImageView almanacIconOne, almanacIconTwo, almanacIconThree, almanacIconFour, almanacIconFive;

	private android.widget.TextView todayLuckTitle;
	private android.widget.TextView todayLuckDetail;
	public AlmCircleView luckCircleView;
	private LinearLayout adContainer;
	private AdViewable detailAdView;
	private LinearLayout bannerContainer;
	private AdViewable bannerAdView;
	//运势界面
	private View fortuneContentView;
	private TextView fortuneAdvice;
	private ArrayList<ImageView>luckStarsGeneral,luckStarsWealth,luckStarsLove,luckStarsCareer,luckStarsHealth;
	private TextView fortuneHeadline;
	private TextView fortuneSubtitle;
	private TextView fortuneTagOne;
	private TextView fortuneTagTwo;
	
	private DayDetailData dayFortune;
	LoginManager timeProvider;
	
	private SparseArray<View>viewCache;
	
	/**
	 * Read from the host config key "fortune_enable" (default true); when false the fortune block
	 * stays hidden and onDayChanged does nothing.
	 */
	private Boolean fortuneEnabled=false;
	private View fortuneEntryView;
	private View noPersonalInfoHint;
	private TextView personalInfoButton;
	private View wealthDirectionView;
	
	public View fortuneContainer;
	/** The date header, the fortune block and the content root, for layout offsets and the guide. */
	View headerView, gridView, titleView;
	final FlipGestureListener host;
	
	int selectedIndex=0;
	private CalendarModule calendarModule;
	
	/**
	 * The layout is inflated and added to the flipper here, so each instance owns exactly one page
	 * of the host's flipper.
	 */
	public HuangliDayView(final FlipGestureListener host) {
		this.host=host;
		luckFlags=new boolean[12];
		luckStarsGeneral=new ArrayList<ImageView>();
		luckStarsWealth=new ArrayList<ImageView>();
		luckStarsLove=new ArrayList<ImageView>();
		luckStarsCareer=new ArrayList<ImageView>();
		luckStarsHealth=new ArrayList<ImageView>();
		viewCache= new SparseArray<View>();
		
		yiJiListener = new YiJiClickListener(this);
		currentDate = new DateInfo();
		rootView = host.inflater.inflate(R.layout.hl_day, null, false);
		
		host.flipper.addView(rootView);
		timeProvider=LoginManager.getInstance(host.activity);
		calendarModule = ModuleController.getInstance(host.activity).getCalendarModule();
		// bindViews must run before refreshLuckCircle, since luckCircleView is only looked up
		// there.
		bindViews();

		refreshLuckCircle();

		
	}
	
	/**
	 * When the host is UICalendarHuLiInfoAty it is started for a result with request code 6 so
	 * that activity can react on return; otherwise it is a plain start.
	 */
	void startHuLiAllAty(int hlType) {
		Intent intent = new Intent(host.activity, UICalendarHuLiAllAty.class);
		intent.putExtra("dateInfo", currentDate);
		intent.putExtra("hlType", hlType);
		if ((host.activity instanceof UICalendarHuLiInfoAty)) {
			host.activity.startActivityForResult(intent, 6);
		} else {
			host.activity.startActivity(intent);
		}
	}
	/**
	 * 设置星数
	 */
	private void setRatingStars(int number,ArrayList<ImageView>startImages){
		// All stars are reset to dark first, then the first number turn light; number is expected
		// between 0 and the list size, e.g. 3 of the five bound stars gives three light and two
		// dark.
		for (ImageView imageView : startImages) {
			imageView.setImageResource(R.drawable.calendar_star_dark);
		}
		for(int i=0;i<number;i++){
			startImages.get(i).setImageResource(R.drawable.calendar_star_light);
		}
	}
	
	/**
	 * A new picker is built on every call and replaces the previous one; hours are selectable only
	 * when the date is today.
	 */
	private void bindYiJi(DateInfo date,AlmanacInfo almanac) {
		yiJiPanel = new ShiChenPicker(host.activity, rootView);
		ArrayList<String> extrasInfo = almanac.getExtraList();
		yiJiPanel.setSelectable(date.isToday());
		yiJiPanel.setData(extrasInfo, almanac.getTags());
		yiJiPanel.setListener(yiJiListener);
	}
	/**
	 * A null fortune clears every star and text and swaps the content view for the
	 * no-personal-info hint; a non-null one fills ratings for indices 1 to 5 in the order general,
	 * career, health, love, wealth.
	 */
	void bindFortune(FortuneInfo fortuneInfo) {
		if(fortuneInfo!=null){
			setRatingStars(FortuneModule.getFortuneIndexRating(
					fortuneInfo, 1), luckStarsGeneral);
			setRatingStars(FortuneModule.getFortuneIndexRating(
					fortuneInfo, 5), luckStarsWealth);
			setRatingStars(FortuneModule.getFortuneIndexRating(
					fortuneInfo, 4), luckStarsLove);
			setRatingStars(FortuneModule.getFortuneIndexRating(
					fortuneInfo, 2), luckStarsCareer);
			setRatingStars(FortuneModule.getFortuneIndexRating(
					fortuneInfo, 3), luckStarsHealth);
			if(fortuneInfo.kyInfo!=null){
				KyInfo kyInfo=fortuneInfo.kyInfo;
				// luckyPosition holds values separated by 、; the first goes to tag one and the
				// second, if present, to tag two.
				String [] arrs=kyInfo.luckyPosition.split("、");
				if(arrs!=null){
					fortuneTagOne.setText(arrs[0]);
					if(arrs.length>1){
						fortuneTagTwo.setText(arrs[1]);
					}
					
				}else{
					fortuneTagOne.setText("");
					fortuneTagTwo.setText("");
				}
				// Two two-character tags sit closer (2dp left margin); any other lengths get 14dp.
				if(fortuneTagOne.getText().length()==2&&fortuneTagTwo.getText().length()==2){
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fortuneTagOne.getLayoutParams();
					params.leftMargin=ComfunHelp.dip2px(2);
					fortuneTagOne.setLayoutParams(params);
				}else{
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fortuneTagOne.getLayoutParams();
					params.leftMargin=ComfunHelp.dip2px(14);
					fortuneTagOne.setLayoutParams(params);
				}
				
				fortuneHeadline.setText(kyInfo.luckyColor);
				fortuneSubtitle.setText(kyInfo.luckyNumber);
			}else{
				fortuneHeadline.setText("");
				fortuneSubtitle.setText("");
				fortuneTagOne.setText("");
				fortuneTagTwo.setText("");
			}
			FortuneItem fortuneItem=fortuneInfo.getYunShiExp(-1);
			
			if(fortuneItem!=null){
				fortuneAdvice.setText(fortuneItem.content);
			}else{
				fortuneAdvice.setText("");
			}
			
		}
		else{
			setRatingStars(0, luckStarsGeneral);
			setRatingStars(0, luckStarsWealth);
			setRatingStars(0, luckStarsLove);
			setRatingStars(0, luckStarsCareer);
			setRatingStars(0, luckStarsHealth);
			
			fortuneHeadline.setText("");
			fortuneSubtitle.setText("");
			fortuneTagOne.setText("");
			fortuneTagTwo.setText("");
			fortuneAdvice.setText("");
			
			fortuneContentView.setVisibility(View.GONE);
			noPersonalInfoHint.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Fills the date header, the detail ad slot and the festival row; the second parameter is
	 * spliced into the gan-zhi text, and setDate passes the week-day string into it.
	 */
	@SuppressLint("NewApi")
	private void bindDayInfo(AlmanacInfo almanac, String festival) {
		
		Calendar calendar=Calendar.getInstance();
		calendar.set(Calendar.YEAR, currentDate.year);
		// DateInfo months are 1-based while Calendar months are 0-based, hence month-1; the same
		// conversion is used in loadBannerAd.
		calendar.set(Calendar.MONTH, currentDate.month-1);
		calendar.set(Calendar.DAY_OF_MONTH, currentDate.day);
		// Slot "201" is the detail ad shown inside adContainer; the banner uses slot "202".
		ScheduleBlock ad = AdManager.getInstance().findActiveAd(
				rootView.getContext(), "201",
				calendar.getTime());
		
		contentRoot.setVisibility(View.VISIBLE);
		
		if(currentDate!=null&&currentDate.getDay()>0){
			dayNumberText.setText(String.valueOf(currentDate.getDay()));
		}
		// Only the first 年 is replaced, so the value is inserted in full-width parentheses right
		// before it, e.g. "X年" with value "Y" becomes "X（Y）年".
		String ganZhi = almanac.getGanZhiDate().replaceFirst("年", "（" + festival
				+ "）年");
		ganZhiText.setText(ganZhi);
		dayLuckText.setText(almanac.getLunarInfo());
		dayTermText.setText(almanac.getSunInfo());
		zodiacText.setText(almanac.getClash());
		// 顶部的日期时间
		host.activity.setTitleText(almanac.getRawDate().replaceAll(" ", "\n"));

		if (ad == null) {
			adContainer.setVisibility(View.GONE);
		} else {
			adContainer.setVisibility(View.VISIBLE);
			adContainer.removeAllViews();
			// The container is shown even when create returns null, in which case it stays empty
			// after removeAllViews.
			detailAdView = AdManager.create(host.activity, ad);
			if (detailAdView != null) {
				CalendarAnalytics
						.onEvent(host.activity,
								460008,
								ad.id
										+ "_"
										+ ad.name);
				adContainer.addView(detailAdView.getView());
			}
		}
		
		// Festival text is the date's AD-calendar entry followed by ",", then the formatted
		// festival info; with no AD entry it is just the festival info. The row is hidden when the
		// result is empty.
		String juqi = CalendarInfo.getInstance().GetBefOrAferJieQi(currentDate);
		juqi = StringHelp.getJieQiFormat(juqi, currentDate, true);
		String calstr = CalendarInfo.getInstance().GetFestivalInfoFormat(currentDate);
		String festivualStr = "";
		String adStr = CalendarModule.getADFromDate(currentDate);
		if (adStr != null) {
			festivualStr += adStr;
			if (calstr != null && calstr.length() > 0) {
				festivualStr += "," + calstr;
			}
		} else {
			festivualStr = calstr;
		}
		jieQiText.setText(juqi);
		if(festivualStr.isEmpty()){
			festivalRow.setVisibility(View.GONE);
		}
		else{
			festivalRow.setVisibility(View.VISIBLE);
		}
		festivalText.setText(festivualStr);
	}

	/**
	 * Copies at most 12 entries, the shorter of the two lengths; flags past the list end or with
	 * null entries keep the value they had before.
	 */
	private void setLuckFlags(ArrayList<String> extrasInfo) {
		if (extrasInfo != null) {
			int exeraCount = extrasInfo.size();
			int flagCount = luckFlags.length;
			for (int i = 0; (i < flagCount) && (i < exeraCount); i++) {
				String info = extrasInfo.get(i);
				if (info != null) {
					luckFlags[i] = info.contains("吉");
				}
			}
		}
		luckCircleView.setHourFlagsAndShow(luckFlags, currentDate.isToday());
		// A new one-shot pre-draw listener is added on each call so the circle is resized to the
		// page width before it draws.
		luckCircleView.getViewTreeObserver().addOnPreDrawListener(new CircleLayoutPreDrawListener(this));
	}
	/**
	 * 获取星星标志
	 */
	private int iconForType(int type) {
		// Maps types 1 to 7 to the direction drawables in turn; 0 and any other value fall back to
		// the north drawable.
		int result = R.drawable.calendar_direction_north;
		switch(type)
		{
		case 1:
			result = R.drawable.calendar_direction_northeast;
			break;
			
		case 2:
			result = R.drawable.calendar_direction_east;
			break;
		case 3:
			result = R.drawable.calendar_direction_southeast;
			break;
		case 4:
			result = R.drawable.calendar_direction_south;
			break;
		case 5:
			result = R.drawable.calendar_direction_southweast;
			break;
		case 6:
			result = R.drawable.calendar_direction_weast;
			break;
		case 7:
			result = R.drawable.calendar_direction_northweast;
			break;
		}
		return result;
	}
	/**
	 * Builds both activity grids so the good (yi) and bad (ji) columns end up with the same number
	 * of cells, then fills the five almanac rows.
	 */
	private void bindDetails(AlmanacInfo almanac, String weekDay) {
		bindDayInfo(almanac, weekDay);
		loadBannerAd();

		//代表中间所放置的文字内容
		ArrayList<DisplayItem> items1 = new ArrayList<DisplayItem>();
		ArrayList<DisplayItem> items2 = new ArrayList<DisplayItem>();
		ArrayList<String> yi = almanac.getYiList();
		ArrayList<String> ji = almanac.getJiList();
		int yiCount = 0;
		int jiCount = 0;
		int yiMoreCount = 0;
		int jiMoreCount = 0;
		int yiSpace = 0;
		int jiSpace = 0;
		
		// Up to 8 entries are shown in full; beyond that only 7 are shown and the eighth cell
		// becomes a "..." marker.
		if ((yi != null) && (yi.size() > 0))
        {
          if (yi.size() <= 8) {
            yiCount = yi.size();
            yiMoreCount = 0;
          }
          else
          {
            yiCount = 7;
            yiMoreCount = 1;
          }
          // Counts 1 to 4 are padded to 4 cells, 5 and 6 to 8 cells, and 7 or 8 get no padding.
          if (yiCount < 5)
            yiSpace = 4 - yiCount;
          else if ((5 <= yiCount) && (yiCount < 7))
            yiSpace = 8 - yiCount;
          else {
            yiSpace = 0;
          }
        }
		if ((ji != null) && (ji.size() > 0))
        {
          if (ji.size() <= 8) {
            jiCount = ji.size();
            jiMoreCount = 0;
          }
          else
          {
            jiCount = 7;
            jiMoreCount = 1;
          }
          if (jiCount < 5)
            jiSpace = 4 - jiCount;
          else if ((5 <= jiCount) && (jiCount < 7))
            jiSpace = 8 - jiCount;
          else {
            jiSpace = 0;
          }
        }
		 // The shorter column is padded up to the longer total. Example: 3 yi items give 3+1+0=4;
		 // 12 ji items give 7+0+1=8, so yiSpace becomes 8-3-0=5 and both columns hold 8 cells.
		 if (jiCount + jiSpace + jiMoreCount > yiCount + yiSpace + yiMoreCount) {
	            yiSpace = jiCount + jiSpace + jiMoreCount - yiCount - yiMoreCount;
	          } 
		 else {
		      jiSpace = (yiCount + yiSpace + yiMoreCount - jiCount - jiMoreCount);
		 }
		 
		 for (int i = 0; i < yiCount; ++i) {
	            DisplayItem item = new DisplayItem();
	            if (yi.size() <= i) break;
	            item.setPrimaryName(yi.get(i));
	            item.setLevel(1);
	            items1.add(item);
	      }

	      // Padding cells are invisible, blank and marked selected so they only hold the grid
	      // shape.
	      for (int i = 0; i < yiSpace; ++i) {
	            DisplayItem item = new DisplayItem();
	            item.setSelected(true);
	            item.setVisible(false);
	            item.setPrimaryName("");
	            item.setLevel(1);
	            items1.add(item);
	      }

	      // The "..." cell is visible and selected, placed after the padding so it is always last.
	      if (yiMoreCount > 0) {
	            DisplayItem item = new DisplayItem();
	            item.setSelected(true);
	            item.setPrimaryName("...");
	            item.setLevel(1);
	            items1.add(item);
	      }
	      HuangliItemAdapter adapter = new HuangliItemAdapter(this
		                , rootView.getContext(), R.layout.calendar_grid_yiji_item,
		                items1);
		    yiGrid.setAdapter(adapter);
		    for (int i = 0; i < jiCount; ++i) {
	            DisplayItem item = new DisplayItem();
	            if (ji.size() <= i) break;
	            item.setPrimaryName(ji.get(i));
	            item.setLevel(2);
	            items2.add(item);
	          }
	        for (int i = 0; i < jiSpace; ++i) {
	            DisplayItem item = new DisplayItem();
	            item.setSelected(true);
	            item.setVisible(false);
	            item.setPrimaryName("");
	            item.setLevel(2);
	            items2.add(item);
	          }

	        if (jiMoreCount > 0) {
	            DisplayItem item = new DisplayItem();
	            item.setSelected(true);
	            item.setPrimaryName("...");
	            item.setLevel(2);
	            items2.add(item);
	          }
	        HuangliItemAdapter adapter2 = new HuangliItemAdapter(this
	                , rootView.getContext(), R.layout.calendar_grid_yiji_item,
	                items2);
	        jiGrid.setAdapter(adapter2);
	        
	        // Each of the five rows pairs a text from the almanac with an icon picked by a number
	        // through iconForType.
	        almanacLabelOne.setText(almanac.getDayOfWeekCn());
	        almanacIconOne.setImageResource(iconForType(almanac.getDayQuality()));
	    	
	        almanacLabelTwo.setText(almanac.getHourYi());
			almanacIconTwo.setImageResource(iconForType(almanac.getScore()));

			almanacLabelThree.setText(almanac.getDayRecommend());
			almanacIconThree.setImageResource(iconForType(almanac.getTimeScore()));

			almanacLabelFour.setText(almanac.getDetail());
			almanacIconFour.setImageResource(iconForType(almanac.getDayRate()));
			
			almanacLabelFive.setText(almanac.getShortName());
			almanacIconFive.setImageResource(iconForType(almanac.getKind()));
	}
	/**
	 * Folds hours 0–23 into 12 two-hour blocks: 23 and 0 give 0, 1–2 give 1, 3–4 give 2, up to
	 * 21–22 giving 11, matching the luckFlags indices.
	 */
	private int toShichenIndex(int index) {
		return ((((index == 23) ? 0 : index) + 1) / 2);
	}
	/**
	 * Only repaints with the existing flags; unlike setLuckFlags it adds no resize listener.
	 */
	private void refreshLuckCircle() {
		//底部圈圈
		luckCircleView.setHourFlagsAndShow(luckFlags, currentDate.isToday());
	}
	
	/**
	 * Looks up every widget once and wires the listeners; the star lists are filled here in order
	 * 1 to 5, which setRatingStars relies on to light stars from the left.
	 */
	private void bindViews()
	  {
	    this.dayNumberText = ((TextView)this.rootView.findViewById(R.id.dayNumberText));
	    this.ganZhiText = ((TextView)this.rootView.findViewById(R.id.ganZhiText));
	    this.zodiacText = ((TextView)this.rootView.findViewById(R.id.zodiacText));
	    this.dayLuckText = ((TextView)this.rootView.findViewById(R.id.dayLuckText));
	    this.dayTermText = ((TextView)this.rootView.findViewById(R.id.dayTermText));
	    this.adContainer = ((LinearLayout)this.rootView.findViewById(R.id.huangli_ad_container));
	    this.contentRoot = this.rootView.findViewById(R.id.content);
	    this.headerView = this.rootView.findViewById(R.id.hl_day_header);
	    this.titleView = this.contentRoot;
	    this.festivalRow = this.rootView.findViewById(R.id.festivalRow);
	    this.festivalRow.setOnClickListener(this);
	    this.rootView.findViewById(R.id.almanacScrollView).setOnClickListener(this);
	    this.jieQiText = ((TextView)this.rootView.findViewById(R.id.jieQiText));
	    this.festivalText = ((TextView)this.rootView.findViewById(R.id.festivalText));
	    this.bannerContainer = ((LinearLayout)this.rootView.findViewById(R.id.huangli_banner));
	    this.actionOne = this.rootView.findViewById(R.id.tabOne);
	    // The three tabs get ActionClickListener, TabOneClickListener and TabTwoClickListener in
	    // that order, so the listener names are shifted by one against the tab ids.
	    this.actionOne.setOnClickListener(new ActionClickListener(this));
	    this.actionTwo = this.rootView.findViewById(R.id.tabTwo);
	    this.actionTwo.setOnClickListener(new TabOneClickListener(this));
	    this.actionThree = this.rootView.findViewById(R.id.tabThree);
	    this.actionThree.setOnClickListener(new TabTwoClickListener(this));
	    this.yiGrid=(GridView)this.rootView.findViewById(R.id.gView3);
	    this.yiGrid.setOnTouchListener(new OuterMoveTouchListener(this));
	    this.jiGrid=(GridView)this.rootView.findViewById(R.id.gView4);
	    this.jiGrid.setOnTouchListener(new InnerMoveTouchListener(this));
	    
	    this.fortuneContainer=this.rootView.findViewById(R.id.huangliFlyerContainer);
	    this.gridView=this.fortuneContainer;
	    // Only the container's visibility is changed here; the fortune widgets are still bound so
	    // later calls can touch them.
	    fortuneEnabled=host.config.loadBooleanKey("fortune_enable",true);
	    if(!fortuneEnabled){
	    	this.fortuneContainer.setVisibility(View.GONE);
	    }
	    this.fortuneEntryView=this.rootView.findViewById(R.id.fortuneEntryView);
	    this.fortuneEntryView.setOnClickListener(new OpenPersonalInfoClickListener(this));
	    
	    this.fortuneContentView=this.rootView.findViewById(R.id.fortuneContentView);
	    luckStarsGeneral.add(0,(ImageView)this.rootView.findViewById(R.id.generalLuckStar1));
	    luckStarsGeneral.add(1,(ImageView)this.rootView.findViewById(R.id.generalLuckStar2));
	    luckStarsGeneral.add(2,(ImageView)this.rootView.findViewById(R.id.generalLuckStar3));
	    luckStarsGeneral.add(3,(ImageView)this.rootView.findViewById(R.id.generalLuckStar4));
	    luckStarsGeneral.add(4,(ImageView)this.rootView.findViewById(R.id.generalLuckStar5));
	    luckStarsWealth.add(0,(ImageView)this.rootView.findViewById(R.id.wealthLuckStar1));
	    luckStarsWealth.add(1,(ImageView)this.rootView.findViewById(R.id.wealthLuckStar2));
	    luckStarsWealth.add(2,(ImageView)this.rootView.findViewById(R.id.wealthLuckStar3));
	    luckStarsWealth.add(3,(ImageView)this.rootView.findViewById(R.id.wealthLuckStar4));
	    luckStarsWealth.add(4,(ImageView)this.rootView.findViewById(R.id.wealthLuckStar5));
	    luckStarsLove.add(0,(ImageView)this.rootView.findViewById(R.id.loveLuckStar1));
	    luckStarsLove.add(1,(ImageView)this.rootView.findViewById(R.id.loveLuckStar2));
	    luckStarsLove.add(2,(ImageView)this.rootView.findViewById(R.id.loveLuckStar3));
	    luckStarsLove.add(3,(ImageView)this.rootView.findViewById(R.id.loveLuckStar4));
	    luckStarsLove.add(4,(ImageView)this.rootView.findViewById(R.id.loveLuckStar5));
	    luckStarsCareer.add(0,(ImageView)this.rootView.findViewById(R.id.keepLuckStar1));
	    luckStarsCareer.add(1,(ImageView)this.rootView.findViewById(R.id.keepLuckStar2));
	    luckStarsCareer.add(2,(ImageView)this.rootView.findViewById(R.id.keepLuckStar3));
	    luckStarsCareer.add(3,(ImageView)this.rootView.findViewById(R.id.keepLuckStar4));
	    luckStarsCareer.add(4,(ImageView)this.rootView.findViewById(R.id.keepLuckStar5));
	    luckStarsHealth.add(0,(ImageView)this.rootView.findViewById(R.id.healthLuckStar1));
	    luckStarsHealth.add(1,(ImageView)this.rootView.findViewById(R.id.healthLuckStar2));
	    luckStarsHealth.add(2,(ImageView)this.rootView.findViewById(R.id.healthLuckStar3));
	    luckStarsHealth.add(3,(ImageView)this.rootView.findViewById(R.id.healthLuckStar4));
	    luckStarsHealth.add(4,(ImageView)this.rootView.findViewById(R.id.healthLuckStar5));
	    
	    
	    fortuneHeadline=(TextView)this.rootView.findViewById(R.id.goodLuckColor);
	    fortuneSubtitle=(TextView)this.rootView.findViewById(R.id.goodLuckNumber);
	    fortuneTagOne=(TextView)this.rootView.findViewById(R.id.goodLuckTagOne);
	    fortuneTagTwo=(TextView)this.rootView.findViewById(R.id.goodLuckTagTwo);
	    this.noPersonalInfoHint=this.rootView.findViewById(R.id.noPersonalInfoHint);
	    this.personalInfoButton=(TextView)this.rootView.findViewById(R.id.personalInfoButton);
	    this.personalInfoButton.setOnClickListener(new PersonalCheckClickListener(this));
	    fortuneContentView.setOnClickListener(new ReloadClickListener(this));
	    fortuneAdvice=(TextView)this.rootView.findViewById(R.id.fortuneAdviceText);
	    this.wealthDirectionView=this.rootView.findViewById(R.id.wealthDirectionView);
	    this.wealthDirectionView.setOnClickListener(new WealthDirectionClickListener(this));
	    
	    this.almanacLabelOne = ((TextView)this.rootView.findViewById(R.id.almanacLabelOne));
		this.almanacLabelTwo = ((TextView)this.rootView.findViewById(R.id.almanacLabelTwo));
		this.almanacLabelThree = ((TextView)this.rootView.findViewById(R.id.almanacLabelThree));
		this.almanacLabelFour = ((TextView)this.rootView.findViewById(R.id.almanacLabelFour));
		this.almanacLabelFive = ((TextView)this.rootView.findViewById(R.id.almanacLabelFive));
		this.almanacIconOne = ((ImageView)this.rootView.findViewById(R.id.almanacIconOne));
		this.almanacIconTwo = ((ImageView)this.rootView.findViewById(R.id.almanacIconTwo));
		this.almanacIconThree = ((ImageView)this.rootView.findViewById(R.id.almanacIconThree));
	    this.almanacIconFour = ((ImageView)this.rootView.findViewById(R.id.almanacIconFour));
	    this.almanacIconFive = ((ImageView)this.rootView.findViewById(R.id.almanacIconFive));
		
	    
	    this.luckCircleView = ((AlmCircleView)this.rootView.findViewById(R.id.luck_circle_view));
	    this.todayLuckDetail = ((TextView)this.rootView.findViewById(R.id.todayLuckToast));
	    this.todayLuckTitle = ((TextView)this.rootView.findViewById(R.id.todayLuckTitle));
	    
	    // The task list panel receives this object as its listener, and setYiJiList forwards data
	    // to it.
	    this.listBinder=new TaskListPanel(this.host.activity,this.rootView,this);
	    
	  }
	/**
	 * 当前用户当天的运势
	 */
	final synchronized FortuneInfo getPersonalFortune() {
		// Returns null when the logged-in uid has no personal record; otherwise it asks the
		// fortune module for the fortune on the module's server date, not on currentDate.
		FortuneInfo info = null;
		long uapuid = this.timeProvider.getUapUid();
		ModuleController mc = ModuleController.getInstance(this.host.activity);
		Date currentDate = mc.getFortuneModule().getServerDate();

		FortuneModule fm = mc.getFortuneModule();
		
		PersonInfo pi = fm.getCurrentPersonal(uapuid);

		if (pi != null) {
			info = fm.getStreamDayFortune(pi, currentDate);
		}
		return info;

	}
	/**
	 * Looks up the banner ad for slot "202" on currentDate; the container is hidden when none is
	 * active and shown only once a view was created.
	 */
	private void loadBannerAd() {
		

		Calendar calendar=Calendar.getInstance();
		calendar.set(Calendar.YEAR, currentDate.year);
		calendar.set(Calendar.MONTH, currentDate.month-1);
		calendar.set(Calendar.DAY_OF_MONTH, currentDate.day);
		ScheduleBlock ad = AdManager.getInstance().findActiveAd(host.activity,
				"202",
				calendar.getTime());

		if (ad == null) {
			bannerContainer.setVisibility(View.GONE);
		} else {
			bannerContainer.removeAllViews();
			bannerAdView = AdManager.create(host.activity, ad);
			// The impression event is logged before the created view is checked, while the detail
			// slot in bindDayInfo logs only after a view exists.
			CalendarAnalytics
					.onEvent(host.activity,
							460008,
							ad.id
									+ "_"
									+ ad.name);
			if (bannerAdView != null) {
				bannerContainer.addView(bannerAdView.getView());
				bannerContainer.setVisibility(View.VISIBLE);
			}
		}

	}
	/**
	 * Shows the current block's name and detail from the hour picker only while today is
	 * displayed; otherwise both texts are hidden.
	 */
	private void updateTodayLuck() {
		  boolean viewingToday = isViewingToday();
		  if (viewingToday)
		  {
		    this.todayLuckTitle.setVisibility(View.VISIBLE);
		    this.todayLuckDetail.setVisibility(View.VISIBLE);
		    if (this.yiJiPanel != null)
		    {
			      // The circle's current hour is folded to a block index; an index of 12 or more
			      // returns early, leaving the texts visible with their old contents.
			      int hour = toShichenIndex(this.luckCircleView.getCurrentHour());
			      if (hour >= this.luckFlags.length) {
			        return;
			      }
			      String title = this.yiJiPanel.getTimeName(hour);
			      String detail = this.yiJiPanel.getJiName(hour);
			      // A title containing 吉 gets one colour and one containing 凶 another; any other
			      // title keeps its previous colour.
			      if (title.contains("吉")) {
			        this.todayLuckTitle.setTextColor(-623770);
			      } else if (title.contains("凶")) {
			        this.todayLuckTitle.setTextColor(-10977337);
			      }
			      this.todayLuckTitle.setText(title);
			      this.todayLuckDetail.setText(detail);
		    }
		   
		  }
		  else
		  {
		    this.todayLuckTitle.setVisibility(View.GONE);
		    this.todayLuckDetail.setVisibility(View.GONE);
		  }
		}
	/**
	 * Order matters: currentDate is copied first because bindDetails and its ad lookups read it,
	 * and bindYiJi must run before updateTodayLuck, which reads the picker it creates.
	 */
	public void setDate(DateInfo date, AlmanacInfo almanacInfo, String weekDay, boolean isHighLight) {
		currentDate = new DateInfo(date);
		if (!isHighLight) {
			dayNumberText.setTextColor(host.activity.getResources().getColor(R.color.calendar_workday));
		} else {
			dayNumberText.setTextColor(host.activity.getResources().getColor(R.color.calendar_holiday));
		}
		bindDetails(almanacInfo,weekDay);
		// 底部圈圈数据
		ArrayList<String> extrasInfo = almanacInfo.getExtraList();
		// The same extra list feeds both the circle flags and, in bindYiJi, the hour picker, so
		// index i refers to the same block in both.
		setLuckFlags(extrasInfo);
		// 吉凶显示
		bindYiJi(date,almanacInfo);
		//刷新吉凶
		updateTodayLuck();
		
	}

	/**
	 * Passes the date and list straight to the task list panel; no date check or copy is done
	 * here.
	 */
	public void setYiJiList(DateInfo date, ArrayList list) {
		listBinder.setData(date, list);

	}
	/**
	 * Stores the data for openFortune, then shows the fortune block only when the page's date
	 * equals the calendar day of data.date; any other day hides it.
	 */
	public void onDayChanged(DayDetailData data) {
		if(!fortuneEnabled){
			return;
		}
		this.dayFortune=data;
		FortuneModule fm = ModuleController.getInstance(host.activity)
				.getFortuneModule();
		Calendar today=Calendar.getInstance();
		today.setTime(data.date);
		if(data.dateInfo.year==today.get(Calendar.YEAR)
				&&data.dateInfo.month==today.get(Calendar.MONTH)+1
				&&data.dateInfo.day==today.get(Calendar.DAY_OF_MONTH)){
			
			PersonInfo pinfo = fm.getCurrentPersonal(timeProvider
					.getUapUid());
			// Without a personal record the hint replaces the content; with one the content is
			// shown and a LoadDataTask started on this object fills it.
			if (pinfo == null) {
				
				fortuneContentView.setVisibility(View.GONE);
				noPersonalInfoHint.setVisibility(View.VISIBLE);
			}
			else{
				noPersonalInfoHint.setVisibility(View.GONE);
				fortuneContentView.setVisibility(View.VISIBLE);
				LoadDataTask loadDataTask = new LoadDataTask(this);
				loadDataTask.execute();

			}
			fortuneContainer.setVisibility(View.VISIBLE);
		}
		else{
			fortuneContainer.setVisibility(View.GONE);
		}
		
	}

	/**
	 * True when either ad view reports it is scrolling; false when neither view exists.
	 */
	public boolean hasPendingAd() {
		boolean shouldShowDialog = false;

		if (detailAdView != null) {
			shouldShowDialog |= detailAdView.isScrolling();
		}

		if (bannerAdView != null) {
			shouldShowDialog |= bannerAdView.isScrolling();
		}

		return shouldShowDialog;
	}
	protected boolean isViewingToday() {
		if (currentDate != null) {
			return currentDate.isToday();
		} else {
			return false;
		}
	}
	/**
	 * 跳转到个人信息界面或运势界面
	 */
	public void openFortune() {
		// Without a personal record it opens the personal-info screen, passing the fortune
		// screen's class name under "finish_start_cls" and forcing a refresh of
		// UICalendarHuLiInfoAty; with one it opens the fortune screen, adding the day's state as
		// "type" when onDayChanged stored data.
		try {
			long uID = this.timeProvider.getUapUid();

			PersonInfo pinfo = ModuleController.getInstance(host.activity)
					.getFortuneModule().getCurrentPersonal(uID);
			Intent intent = null;
			if (pinfo == null) {
				
				CalendarAnalytics.onEvent(host.activity,
						400001);
				UICalendarHuLiInfoAty.setForceRefresh(true);
				

				intent = new Intent(host.activity, UIPersonalInfoAty.class);
				intent.putExtra("finish_start_cls", UIFortuneMainAty.class.getName());
			} else {
				
				CalendarAnalytics.onEvent(host.activity,
						400002);
				intent = new Intent(host.activity, UIFortuneMainAty.class);
				if(dayFortune!=null)
				intent.putExtra("type", dayFortune.state);
			}
			// Both intents carry FLAG_ACTIVITY_NEW_TASK, and any exception while building or
			// starting them is ignored.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			host.activity.startActivity(intent);
		} catch (Exception ex) {

		}

	}


	/**
	 * Handles taps on the festival row and the almanac scroll view; all other ids do nothing.
	 */
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			// No break here, so the festival row falls through and behaves exactly like the
			// almanac scroll view: it opens explanation type 9 with the solar term and festival
			// text.
			case R.id.festivalRow:
				
			case R.id.almanacScrollView: {
		        String juqi = CalendarInfo.getInstance().GetBefOrAferJieQi(currentDate);
		        juqi = StringHelp.getJieQiFormat(juqi, currentDate, true);
		        String calstr = CalendarInfo.getInstance().GetFestivalInfoFormat(currentDate);
		        DisplayItem item = new DisplayItem();
		        //节气/节日
		        item.setPrimaryName("节气/节日");
		        item.setSecondaryName(juqi + " " + calstr);
		        UIHLiExplainAty.startWithDate(host.activity, 9, item, currentDate);
		        CalendarAnalytics.onEvent(this.host.activity, 170203);
		        break;
			}	
				
			default:
				break;
			}
		} catch (Exception ex) {

		}

	}
	
	

}
