/*
 * Fetches fortune readings for a person and date, caching each reply as JSON in a local
 * FortuneDatabase under a key built from the reading type, the person and a date key. Init must
 * run first: it creates the database and people-list helpers and stores the HTTP module and config
 * helper that the other methods use. Reads go through getFortuneData, which checks the cache, then
 * asks the server using a server date cached for the current day, and saves any successful reply.
 * Composite readings combine a review, an optional short comment with lucky items, and the main
 * reading, returning null when a required piece is missing.
 */
package com.nd.calendar.module;

import android.content.Context;
import android.text.TextUtils;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.JsonConvertible;
import com.ralrazo.CommData.fate.FortuneInfo;
import com.ralrazo.CommData.fate.FortuneItem;
import com.ralrazo.CommData.fate.KyInfo;
import com.ralrazo.CommData.fate.LuckyInfo;
import com.ralrazo.CommData.fate.PersonDatePair;
import com.ralrazo.CommData.fate.PersonInfo;
import com.ralrazo.CommData.fate.SimpleRecord;
import com.ralrazo.CommData.fate.WeeklyFortune;
import com.ralrazo.CommData.fate.WeeklyFortuneRequest;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.dbrepoist.FortuneDatabase;
import com.nd.calendar.dbrepoist.IDatabaseRef;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.RandomGUID;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/*
 * 1、本地也要缓存数据，同网络一样
 * 2、使用该模块前需先调用Init
 * 
 */

public class FortuneModule {

	/**
	 * Index values accepted by getFortuneIndexRating to select one score from a FortuneInfo.
	 */
	public static class FortuneIndex {
		public static final int INDEX_SYNTH = 1;
		public static final int INDEX_MONEY = 2;
		public static final int INDEX_HEALTH = 3;
		public static final int INDEX_CAREER = 4;
		public static final int INDEX_LOVE = 5;
	}

	// 用于指定返回结果类型
	public static class FortuneType {
		/**
		 * These values also act as the stored record level and choose the date-key format in
		 * getCustomInfo.
		 */
		public static final int STREAM_DAY_REVIEW = 100; // 流日复盘
		public static final int STREAM_MONTH_REVIEW = 101;
		public static final int STREAM_DAY_FORTUNE = 102;
		public static final int STREAM_MONTH_FORTUNE = 103;
		public static final int STREAM_YEAR_FORTUNE = 104;
		public static final int STREAM_JP_AND_LUCKY = 105; // 简评和幸运物
		public static final int STREAM_WEEKLY_FORTUNE = 106;
		public static final int FORTUNE_SHENG_XIAO = 107;
		public static final int STREAM_TOM_REVIEW = 108;
		public static final int STREAM_TOM_FORTUNE = 109;
	}

	// 网络接口功能号
	public static final class NetWorkAppFunId {
		/**
		 * Passed as appid to InvokeNetWorkAppFun by the reading getters.
		 */
		public static final int ASTRO_UAP_HOSTPEOPLEINFO_RESULT = -1342177275;
		public static final int GET_FORTUNE_YEAR = 5010;
		public static final int GET_FORTUNE_MONTH = 5011;
		public static final int GET_FORTUNE_DAY = 5012;
		public static final int GET_REVIEW_MONTH = 5023;
		public static final int GET_REVIEW_DAY = 5022;
		public static final int GET_JIANPING_AND_LUCKY_RESULT = 5025;
		public static final int GET_FORTUNE_WEEKLY = 5027;
	}

	static final String TAG = "FortuneModule";
	private Context mContext = null;
	private FortuneDatabase mFortuneDatabase = null;
	private ConfigHelper mCfgHelper = null;
	private IHttpModle mHttpModle = null;
	private IPeopleListModule mPeopleListModule = null;

	// 接口初始化
	public void Init(IDatabaseRef database, IHttpModle httpModule,
			Context context) {
		// Init can be called again: the database and people-list helpers are created only once,
		// then re-initialised with the new database each time.
		mContext = ComfunHelp.getAppContext(context);
		if (mFortuneDatabase == null)
			mFortuneDatabase = new FortuneDatabase();

		// 维护网络模块
		mHttpModle = httpModule;
		mCfgHelper = ConfigHelper.getInstance(context);

		// 维护数据库指针
		mFortuneDatabase.Init(database);
		if (mPeopleListModule == null)
			mPeopleListModule = new PeopleListModule();
		mPeopleListModule.Init(database, httpModule);
	}

	/**
	 * Returns -5 when initPeopleList answers 410 and -2 for any other code except 200. On 200 it
	 * binds the user first and then returns whatever the people-list synchronisation returns.
	 */
	public int Synchronize(long userid, String fid,
			IPeopleListModule.IOnSyncProgress progress) { // 主人id
		if (progress != null)
			progress.onProgress(0, 5, "初始化用户信息...");

		int result = -5;
		int httpCode = mHttpModle.initPeopleList(fid);
		if (httpCode == 410) {
			result = -5;
		} else if (httpCode == 200) {
			mPeopleListModule.bindPersonalInfo(userid);
			result = mPeopleListModule.Synchronize(userid, fid, progress);
		} else {
			result = -2;
		}
		return result;
	}

	public void bindPersonalInfo(long userid) {
		mPeopleListModule.bindPersonalInfo(userid);
	}

	/* 获取保存在本地的结果 */
	private boolean getLocalData(int type, Object param, Date dest,
			JsonConvertible json) {
		// The lookup key goes in text and the reading type in level. On a hit, the stored JSON in
		// extra is loaded into json, and an empty extra counts as a miss.
		SimpleRecord record = new SimpleRecord();
		record.level = type;
		record.text = getCustomInfo(type, param, dest);
		if (mFortuneDatabase.getLocalData(record)) {
			if (!TextUtils.isEmpty(record.extra))
				return json.SetJsonString(record.extra);
		}
		return false;
	}

	// 先取本地缓存，没有则从服务器获取并保存到本地
	private boolean getFortuneData(int urlId, Object param, Date dest,
			int appid, JsonConvertible json) {
		// A cache hit skips the network entirely.
		if (getLocalData(urlId, param, dest, json))
			return true;
		Date date = getServerDate();
		if (date != null) {
			boolean bget = false;
			// Zodiac readings use their own request with "year" and the param's string form. All
			// other types expect a PersonInfo param, which is sent with the target date under
			// appid.
			if (urlId == FortuneType.FORTUNE_SHENG_XIAO)
				bget = mHttpModle.getShengXiaoFortune(param.toString(), "year",
						dest, getServerDate(), json);
			else {
				PersonDatePair personDate = new PersonDatePair((PersonInfo) param,
						new DateInfo(dest));
				bget = mHttpModle.InvokeNetWorkAppFun(null, appid, personDate,
						json, date);
			}
			// A server reply counts as success only if it is also saved locally.
			if (bget)
				return saveLocalData(urlId, param, dest, json);
		}
		// On any failure while the network is up, the stored server date is cleared, so the next
		// call fetches it again.
		try {
			if (HttpToolKit.isNetworkAvailable(mContext)) {
				mCfgHelper.saveKey("server_date", null);
				mCfgHelper.commit();
			}
		} catch (Exception e) {
		}
		return false;
	}

	/* 将结果更新保存到本地数据库 */
	private boolean saveLocalData(int type, Object param, Date dest,
			JsonConvertible json) {
		if (json != null) {
			JSONObject obj = json.ToJsonObject();
			if (obj != null) {
				String resultInfo = obj.toString();
				if (resultInfo != null) {
					// A null key means the type or param cannot be cached, and nothing is saved.
					String customInfo = getCustomInfo(type, param, dest);
					if (customInfo != null) {
						SimpleRecord record = new SimpleRecord();
						record.level = type;
						record.extra = resultInfo;
						record.text = customInfo;
						// note records the local time at which the entry was saved.
						record.note = ComfunHelp.formatDateTime(new Date(System
								.currentTimeMillis()));
						return mFortuneDatabase.saveLocalData(record);
					}
				}
			}
		}
		return false;
	}

	// 生成本地缓存记录的自定义标识
	private String getCustomInfo(int type, Object param, Date dest) {
		// Person keys are sex|yyyyMMdd followed by lunarHour|dateKey. The date key is the
		// formatted day for daily, weekly and lucky types, the lunar yyyy-MM for monthly types,
		// and the lunar year for the yearly type. Example: sex 1, birth 1990/5/8 and lunarHour 3
		// give "1|199005083|" plus the date key.
		String dateKey = null;
		switch (type) {
		case FortuneType.STREAM_DAY_REVIEW:
		case FortuneType.STREAM_DAY_FORTUNE:
		case FortuneType.STREAM_JP_AND_LUCKY:
		case FortuneType.STREAM_WEEKLY_FORTUNE:
		case FortuneType.STREAM_TOM_REVIEW:
		case FortuneType.STREAM_TOM_FORTUNE:
			dateKey = ComfunHelp.formatDate(dest);
			break;
		case FortuneType.STREAM_MONTH_REVIEW:
		case FortuneType.STREAM_MONTH_FORTUNE:
			DateInfo solarDate = new DateInfo(dest);
			DateInfo lunarDate = CalendarInfo.getInstance().Lunar(solarDate);
			dateKey = lunarDate.getDateTime("%04d-%02d");
			break;
		case FortuneType.STREAM_YEAR_FORTUNE:
			dateKey = String.valueOf(CalendarInfo.getInstance()
					.Lunar(new DateInfo(dest)).getYear());
			break;

		case FortuneType.FORTUNE_SHENG_XIAO:
			// Date.getYear counts from 1900, so a date in 2024 yields the param's string followed
			// by "|2024".
			return param.toString() + "|" + (dest.getYear() + 1900);

		default:
			break;
		}

		// Returns null for types not listed above or for a param that is not a PersonInfo;
		// saveLocalData then refuses to store anything.
		if (dateKey != null && param != null
				&& param instanceof PersonInfo) {
			PersonInfo info = (PersonInfo) param;
			String lunarDate = String.format("%04d%02d%02d", info.year,
					info.month, info.day);
			return info.sex + "|" + lunarDate + info.lunarHour + "|"
					+ dateKey;
		}
		return null;
	}

	/**
	 * Uses the date cached today if there is one. Otherwise it asks the server and stores both the
	 * raw reply and the local save time, so later calls that day can reuse it. Returns null when
	 * the server reply is empty.
	 */
	public synchronized Date getServerDate() {
		Date localServerDate = getLocalServerDate();
		if (localServerDate != null) {
			return localServerDate;
		} else {
			String servStr = mHttpModle.GetServerDate();
			if (!TextUtils.isEmpty(servStr)) {
				mCfgHelper.saveKey("server_date_save_time", ComfunHelp
						.formatDateTime(new Date(System.currentTimeMillis())));
				mCfgHelper.saveKey("server_date", servStr);
				mCfgHelper.commit();
				return ComfunHelp.getLocalServerDate(ComfunHelp
						.getTimeDate(servStr));
			}
		}
		return null;
	}

	public synchronized Date getLocalServerDate() {
		String time = mCfgHelper.loadKey("server_date_save_time", null);
		// A saved server date is reused only if it was stored today by the local clock.
		if (!TextUtils.isEmpty(time) && ComfunHelp.isToday(time)) {
			String savedDate = mCfgHelper.loadKey("server_date", null);
			if (!TextUtils.isEmpty(savedDate))
				return ComfunHelp.getLocalServerDate(ComfunHelp
						.getTimeDate(savedDate));
		}
		return null;
	}

	public IDatabaseRef getDatabaseRef() {
		return mFortuneDatabase != null ? mFortuneDatabase.getDatabaseRef()
				: null;
	}

	/**
	 * Returns null when neither the cache nor the server supplied a reading.
	 */
	public synchronized LuckyInfo getShengXiaoFortune(String xingZuo, Date date) {
		LuckyInfo fortune = new LuckyInfo();
		boolean res = getFortuneData(FortuneType.FORTUNE_SHENG_XIAO, xingZuo,
				date, 0, fortune);
		if (res)
			return fortune;
		return null;
	}

	public synchronized FortuneInfo getStreamDayFortune(PersonInfo info,
			Date date) {
		// The day review is required, and without it no reading is returned; the lucky info is
		// optional and is attached only when present.
		FortuneItem preview = getStreamDayReview(info, date);
		if (preview == null)
			return null;

		KyInfo kyInfo = getJianPingLuckyInfo(info, date);

		FortuneInfo forInfo = new FortuneInfo();
		boolean res = getFortuneData(FortuneType.STREAM_DAY_FORTUNE, info,
				date, NetWorkAppFunId.GET_FORTUNE_DAY, forInfo);
		if (!res)
			return null;
		// The review is appended to yunShiExps only if that list exists.
		if (forInfo.yunShiExps != null)
			forInfo.yunShiExps.add(preview);
		if (kyInfo != null)
			forInfo.kyInfo = kyInfo;
		return forInfo;
	}

	public synchronized FortuneInfo getStreamMonthFortune(PersonInfo info,
			Date date) {
		FortuneItem preview = getStreamMonthReview(info, date);
		if (preview == null)
			return null;

		FortuneInfo fortuneInfo = new FortuneInfo();
		boolean res = getFortuneData(FortuneType.STREAM_MONTH_FORTUNE, info,
						date, NetWorkAppFunId.GET_FORTUNE_MONTH, fortuneInfo);
		if (!res)
			return null;
		if (fortuneInfo.yunShiExps != null)
			fortuneInfo.yunShiExps.add(preview);
		return fortuneInfo;
	}

	public synchronized FortuneInfo getStreamYearFortune(PersonInfo info,
			Date date) {
		FortuneInfo fortune = new FortuneInfo();
		boolean res = getFortuneData(FortuneType.STREAM_YEAR_FORTUNE, info,
				date, NetWorkAppFunId.GET_FORTUNE_YEAR, fortune);
		if (res)
			return fortune;
		return null;
	}

	/**
	 * Checks the cache first, then requests only a week whose date matches the server's current
	 * Monday. Other dates get code 999 with a message instead of null. Exceptions are swallowed
	 * and yield null.
	 */
	public synchronized WeeklyFortune getStreamWeeklyFortune(PersonInfo info,
			Date dest) {
		try {
			WeeklyFortune weekInfo = new WeeklyFortune();
			if (getLocalData(FortuneType.STREAM_WEEKLY_FORTUNE, info, dest,
					weekInfo))
				return weekInfo;

			if (HttpToolKit.isNetworkAvailable(mContext)) {
				Date date = getServerDate();
				if (date != null) {
					// 获取服务器端当前周一
					DateInfo thisMonday = ComfunHelp.getThisMonday(new DateInfo(
							date));
					// 本地时间周一
					if (!ComfunHelp
							.isSame(new DateInfo(dest), thisMonday)) {
						weekInfo.code = 999;
						weekInfo.message = "本地日期超出请求范围";
						return weekInfo;
					}
					WeeklyFortuneRequest request = new WeeklyFortuneRequest(
							info, new DateInfo(dest));
					// 5027 is the value of NetWorkAppFunId.GET_FORTUNE_WEEKLY.
					boolean res = mHttpModle.InvokeNetWorkAppFun(null, 5027,
							request, weekInfo, date);
					if (res) {
						saveLocalData(FortuneType.STREAM_WEEKLY_FORTUNE,
								info, dest, weekInfo);
						return weekInfo;
					}
				}
			}

		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * 流月复盘
	 */
	public FortuneItem getStreamMonthReview(PersonInfo info, Date dest) {
		FortuneItem data = new FortuneItem();
		boolean res = getFortuneData(FortuneType.STREAM_MONTH_REVIEW, info,
						dest, NetWorkAppFunId.GET_REVIEW_MONTH, data);
		if (!res)
			return null;
		return data;
	}

	/**
	 * 流日复盘
	 */
	public FortuneItem getStreamDayReview(PersonInfo info, Date date) {
		FortuneItem preview = new FortuneItem();
		boolean res = getFortuneData(FortuneType.STREAM_DAY_REVIEW, info, date,
				NetWorkAppFunId.GET_REVIEW_DAY, preview);
		if (!res)
			return null;
		return preview;
	}

	/**
	 * 次日复盘
	 */
	public FortuneItem getStreamTomReview(PersonInfo info, Date date) {
		FortuneItem preview = new FortuneItem();
		// Uses the same network function as the day review but caches under STREAM_TOM_REVIEW,
		// which keeps its entries apart from the day review's.
		boolean res = getFortuneData(FortuneType.STREAM_TOM_REVIEW, info, date,
				NetWorkAppFunId.GET_REVIEW_DAY, preview);
		if (!res)
			return null;
		return preview;
	}

	public synchronized FortuneInfo getStreamTomFortune(PersonInfo info,
			Date date) {
		// Every part of this reading is for the day after date; Calendar rolls months over, e.g.
		// 31 January becomes 1 February.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Date tomorrow = calendar.getTime();
		FortuneItem preview = getStreamTomReview(info, tomorrow);
		if (preview == null)
			return null;

		KyInfo kyInfo = getJianPingLuckyInfo(info, tomorrow);

		FortuneInfo forInfo = new FortuneInfo();
		boolean res = getFortuneData(FortuneType.STREAM_TOM_FORTUNE, info,
				tomorrow, NetWorkAppFunId.GET_FORTUNE_DAY, forInfo);
		if (!res)
			return null;
		if (forInfo.yunShiExps != null)
			forInfo.yunShiExps.add(preview);
		if (kyInfo != null)
			forInfo.kyInfo = kyInfo;
		// Stamps the result with tomorrow's date so callers can tell which day it covers.
		forInfo.dateInfo = new DateInfo(tomorrow);
		return forInfo;
	}

	/**
	 * Checks only the local cache for tomorrow's review and makes no network call.
	 */
	public boolean hasTomPeview(PersonInfo info, Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Date tomorrow = calendar.getTime();
		SimpleRecord record = new SimpleRecord();
		record.level = FortuneType.STREAM_TOM_REVIEW;
		record.text = getCustomInfo(record.level, info, tomorrow);
		return mFortuneDatabase.getLocalData(record)
				&& !TextUtils.isEmpty(record.extra);
	}

	/**
	 * 获取简评吉速幸运物信息
	 */
	public KyInfo getJianPingLuckyInfo(PersonInfo info, Date date) {
		KyInfo kyInfo = new KyInfo();
		boolean res = getFortuneData(FortuneType.STREAM_JP_AND_LUCKY, info,
						date, NetWorkAppFunId.GET_JIANPING_AND_LUCKY_RESULT, kyInfo);
		if (!res)
			return null;
		return kyInfo;
	}

	public PersonInfo getCurrentPersonal(long id) {
		PersonInfo info = mFortuneDatabase.getHostPeopleInfo(id);
		return info;
	}

	public boolean setCurrentPersonal(String fid) {
		// A guid is stored as current only if the database already knows it.
		if (!TextUtils.isEmpty(fid)
				&& mFortuneDatabase.getPersonalInfoId(fid) != -1) {
			mCfgHelper.saveKey("current_person_guid", fid);
			return mCfgHelper.commit();
		}
		return false;
	}

	public boolean savePersonal(PersonInfo info) {
		boolean result = false;
		if (info != null) {
			// Every saved person is marked as host before being added or modified.
			info.host = true; // 本地都为主人
			// An empty guid marks a new person, who gets a random guid before Add. In both
			// branches success means the helper returned 1.
			if (TextUtils.isEmpty(info.guid)) {
				info.guid = new RandomGUID().toString();
				if (mPeopleListModule.Add(info) == 1) {
					result = true;
				}
			} else {
				if (mPeopleListModule.Modify(info.guid, info) == 1) {
					result = true;
				}
			}
		}
		return result;
	}

	public boolean deletePersonal(PersonInfo info) {
		if (info != null) {
			if (mPeopleListModule.Delete(info.guid) == 1)
				return true;
		}
		return false;
	}

	public boolean cleanFortune() {
		return mFortuneDatabase.clearLocalData();
	}

	// 获取指定索引评分
	public static int getFortuneIndexRating(FortuneInfo fortune, int index) {
		// Returns -1 for a null fortune, a missing flowInfo or an unknown index.
		if (fortune == null || fortune.flowInfo == null)
			return -1;
		switch (index) {
		case FortuneIndex.INDEX_SYNTH:
			return getStarts(fortune.flowInfo.synthScore);
		case FortuneIndex.INDEX_MONEY:
			return getStarts(fortune.flowInfo.moneyScore);
		case FortuneIndex.INDEX_HEALTH:
			return getStarts(fortune.flowInfo.healthScore);
		case FortuneIndex.INDEX_CAREER:
			return getStarts(fortune.flowInfo.careerScore);
		case FortuneIndex.INDEX_LOVE:
			return getStarts(fortune.flowInfo.loveScore);
		}
		return -1;
	}

	/**
	 * Maps a score to 1 to 5 stars in steps of 20, e.g. 75 gives 4, and anything below 20,
	 * negatives included, gives 1.
	 */
	final private static int getStarts(int value) {
		if (value >= 80)
			return 5;
		if (value >= 60)
			return 4;
		if (value >= 40)
			return 3;
		if (value >= 20)
			return 2;
		return 1;
	}

}
