/*
 * Builds one fortune list item: the layout is inflated once, with five star icons for each of five
 * rating rows and four text views, and bind fills them from a FortuneInfo. Star counts come from
 * FortuneModule, the date line from the CalendarInfo singleton, and the lucky-color text gets a
 * square swatch colored from ColorMap. bind needs the views the constructor found, and
 * recycleBitmap frees the latest swatch bitmap.
 */
package com.ralrazo.UI.fortune;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.CommData.fate.FortuneInfo;
import com.ralrazo.CommData.fate.KyInfo;
import com.ralrazo.UI.R;
import com.nd.calendar.module.FortuneModule;
import com.nd.calendar.util.CalendarInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class FortuneCard {

	private Context context;

	private View rootView;

	/**
	 * Each star list holds five ImageViews in display order, so index i is the (i+1)th star that
	 * setStarRating may light.
	 */
	private ArrayList fortuneStars = new ArrayList();

	private ArrayList loveStars = new ArrayList();

	private ArrayList careerStars = new ArrayList();

	private ArrayList wealthStars = new ArrayList();

	private ArrayList healthStars = new ArrayList();

	private TextView lunarText;

	private TextView adviceText;

	private TextView titleText;

	private TextView tagText;

	private HashMap colorMap = new ColorMap(this);

	private BitmapDrawable colorDrawable = null;

	private CalendarInfo calendarInfo = null;

	public FortuneCard(Context context) {
		this.context = context;
		initViews();
		initCalendar();
	}

	private Drawable getColorDrawable(String title) {
		try {
			if (colorMap.containsKey(title)) {
				int color = (Integer) colorMap.get(title);
				// Measuring with spec 0 (UNSPECIFIED) gives the natural text height even before
				// layout. The swatch side is 65% of it, so a 40px line gives a 26px square. A side
				// of 0 makes createBitmap throw, which is caught and ends in null.
				titleText.measure(0, 0);
				int h = titleText.getMeasuredHeight();
				int size = h * 65 / 100;
				Bitmap bmp = Bitmap.createBitmap(size, size,
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bmp);
				canvas.drawColor(color);
				canvas.save();

				colorDrawable = new BitmapDrawable(bmp);
				// Compound drawables are drawn at their own bounds, so these must be set or
				// nothing shows.
				colorDrawable.setBounds(1, 1, size, size);
				return colorDrawable;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Resets every star to blank, then lights the first count of them. A count of 3 gives stars
	 * 0–2 red and 3–4 blank, 0 or less leaves all blank, and more than the list size throws
	 * IndexOutOfBoundsException.
	 */
	private void setStarRating(int count, ArrayList starArray) {
		final int noStar = R.drawable.star_blank;
		final int hasStar = R.drawable.star_red;
		Iterator it = starArray.iterator();
		while (it.hasNext()) {
			((ImageView) it.next()).setImageResource(noStar);
		}
		for (int i = 0; i < count; i++) {
			((ImageView) starArray.get(i)).setImageResource(hasStar);
		}
	}

	private void initCalendar() {
		calendarInfo = CalendarInfo.getInstance();
	}

	@SuppressWarnings("unchecked")
	private void initViews() {

		rootView = LayoutInflater.from(context).inflate(
				R.layout.common_fortune_list_item, null, false);
		fortuneStars.add(0,
				(ImageView) rootView.findViewById(R.id.iv_fortune_star_1));
		fortuneStars.add(1,
				(ImageView) rootView.findViewById(R.id.iv_fortune_star_2));
		fortuneStars.add(2,
				(ImageView) rootView.findViewById(R.id.iv_fortune_star_3));
		fortuneStars.add(3,
				(ImageView) rootView.findViewById(R.id.iv_fortune_star_4));
		fortuneStars.add(4,
				(ImageView) rootView.findViewById(R.id.iv_fortune_star_5));

		loveStars.add(0, (ImageView) rootView.findViewById(R.id.iv_love_star_1));
		loveStars.add(1, (ImageView) rootView.findViewById(R.id.iv_love_star_2));
		loveStars.add(2, (ImageView) rootView.findViewById(R.id.iv_love_star_3));
		loveStars.add(3, (ImageView) rootView.findViewById(R.id.iv_love_star_4));
		loveStars.add(4, (ImageView) rootView.findViewById(R.id.iv_love_star_5));

		careerStars.add(0,
				(ImageView) rootView.findViewById(R.id.iv_career_star_1));
		careerStars.add(1,
				(ImageView) rootView.findViewById(R.id.iv_career_star_2));
		careerStars.add(2,
				(ImageView) rootView.findViewById(R.id.iv_career_star_3));
		careerStars.add(3,
				(ImageView) rootView.findViewById(R.id.iv_career_star_4));
		careerStars.add(4,
				(ImageView) rootView.findViewById(R.id.iv_career_star_5));

		wealthStars.add(0,
				(ImageView) rootView.findViewById(R.id.iv_wealth_star_1));
		wealthStars.add(1,
				(ImageView) rootView.findViewById(R.id.iv_wealth_star_2));
		wealthStars.add(2,
				(ImageView) rootView.findViewById(R.id.iv_wealth_star_3));
		wealthStars.add(3,
				(ImageView) rootView.findViewById(R.id.iv_wealth_star_4));
		wealthStars.add(4,
				(ImageView) rootView.findViewById(R.id.iv_wealth_star_5));

		healthStars.add(0,
				(ImageView) rootView.findViewById(R.id.iv_health_star_1));
		healthStars.add(1,
				(ImageView) rootView.findViewById(R.id.iv_health_star_2));
		healthStars.add(2,
				(ImageView) rootView.findViewById(R.id.iv_health_star_3));
		healthStars.add(3,
				(ImageView) rootView.findViewById(R.id.iv_health_star_4));
		healthStars.add(4,
				(ImageView) rootView.findViewById(R.id.iv_health_star_5));

		// Field names differ from their roles in bind: lunarText shows the date line, adviceText
		// the lucky position, titleText the lucky color and tagText the lucky number.
		lunarText = (TextView) rootView.findViewById(R.id.tv_time);
		adviceText = (TextView) rootView.findViewById(R.id.tv_good_position);
		titleText = (TextView) rootView.findViewById(R.id.tv_success_color);
		tagText = (TextView) rootView.findViewById(R.id.tv_success_number);
	}

	public View getView() {
		return rootView;
	}

	public void bind(FortuneInfo fortune) {
		try {
			// The second argument picks the rating row in FortuneModule: 1 fortune, 5 love, 4
			// career, 2 wealth, 3 health. Any exception ends bind at that point, so views after it
			// keep their previous contents.
			final int star = 1;
			setStarRating(FortuneModule.getFortuneIndexRating(fortune, star),
					fortuneStars);
			setStarRating(FortuneModule.getFortuneIndexRating(fortune, 5),
					loveStars);
			setStarRating(FortuneModule.getFortuneIndexRating(fortune, 4),
					careerStars);
			setStarRating(FortuneModule.getFortuneIndexRating(fortune, 2),
					wealthStars);
			setStarRating(FortuneModule.getFortuneIndexRating(fortune, 3),
					healthStars);

			LunarInfo info = calendarInfo
					.GetLunarInfoByYanLi(fortune.dateInfo);

			StringBuilder timeBuilder = new StringBuilder();
			// Reads tiangan, dizhi and '年', then '闰' only for a leap month, the month name with
			// '月', the day name, and the solar year-month-day appended as returned, unpadded.
			timeBuilder.append(info.tiangan).append(info.dizhi).append("年 ");
			timeBuilder.append(info.isLeepMonth() ? "闰" : "")
					.append(info.monthname).append("月");
			timeBuilder.append(info.dayname).append(" ");
			timeBuilder.append(fortune.dateInfo.getYear()).append("-")
					.append(fortune.dateInfo.getMonth());
			timeBuilder.append("-").append(fortune.dateInfo.getDay());
			lunarText.setText(timeBuilder.toString());
			if (fortune.kyInfo != null) {
				KyInfo newKyInfo = fortune.kyInfo;
				// A position list longer than three characters gets a line break after each '、' so
				// every item stands on its own line; three or fewer characters are shown as is.
				if (newKyInfo.luckyPosition.length() > 3) {
					adviceText.setText(newKyInfo.luckyPosition.replace("、",
							"、\n"));
				} else {
					adviceText.setText(newKyInfo.luckyPosition);
				}
				titleText.setText(newKyInfo.luckyColor);
				tagText.setText(newKyInfo.luckyNumber);
				// A null result, for a color missing from ColorMap, clears any swatch left from an
				// earlier bind.
				Drawable color = getColorDrawable(newKyInfo.luckyColor);
				titleText.setCompoundDrawables(color, null, null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void recycleBitmap() {
		try {
			// The isRecycled check makes a second call harmless; after recycling, the swatch must
			// not be drawn again.
			if (colorDrawable != null && !colorDrawable.getBitmap().isRecycled()) {
				colorDrawable.getBitmap().recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
