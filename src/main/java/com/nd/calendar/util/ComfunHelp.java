/*
 * Static helpers shared across the calendar: screen-unit conversion, date text parsing and
 * formatting, in-place DateInfo arithmetic, time-zone shifting and package lookups. Time-zone work
 * runs through parseGmt, which turns a zone text into milliseconds; the city and server methods
 * add that offset and subtract the device's or the server's, so the returned Date, formatted in
 * the device's zone, shows the wanted clock. Every SimpleDateFormat is made per call with
 * Locale.US, so digits don't depend on the device's language and no formatter is shared between
 * threads.
 */
package com.nd.calendar.util;

import android.content.ActivityNotFoundException;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;

import com.ralrazo.CommData.DateInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date, time-zone and package helpers of the calendar; the MD5, network and line-separator
 * helpers come from the login platform's ComfunHelp.
 */
public class ComfunHelp extends com.nd.rj.common.util.ComfunHelp {

	/** The weather server gives its times in China standard time. */
	private static final int SERVER_OFFSET_MS = 8 * 3600000;

	public static Context getAppContext(Context context) {
		// Falls back to the given context itself when it has no application context.
		Context app = context.getApplicationContext();
		return app != null ? app : context;
	}

	/** Pixels of dp density-independent pixels on the device's screen. */
	public static int dip2px(float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
		// 0.5, so 5 px.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		// Same rounding, but with the density of the given context's resources rather than the
		// system's.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Today as yyyy-MM-dd. */
	public static String getSystemDate() {
		return getSystemDate("yyyy-MM-dd");
	}

	public static String getSystemDate(String format) {
		return new SimpleDateFormat(format, Locale.US).format(new Date());
	}

	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
	}

	public static String formatDateTime(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
	}

	/** Parses yyyy-MM-dd; null when the text is empty or does not parse. */
	public static Date getDate(String text) {
		return GetDate(text, "yyyy-MM-dd", false);
	}

	/** Parses yyyy-MM-dd HH:mm:ss; null when the text is empty or does not parse. */
	public static Date getTimeDate(String text) {
		return GetDate(text, "yyyy-MM-dd HH:mm:ss", false);
	}

	/**
	 * Parses text with a SimpleDateFormat pattern; lenient accepts out-of-range fields.
	 * Returns null when the text is empty or does not parse.
	 */
	public static Date GetDate(String text, String format, boolean lenient) {
		if (text == null || text.length() == 0) {
			return null;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
			// Strict parsing (lenient false) rejects fields out of range, so month 13 gives null
			// instead of rolling into the next year.
			sdf.setLenient(lenient);
			return sdf.parse(text);
		} catch (Exception e) {
			return null;
		}
	}

	/** True when text (yyyy-MM-dd…) falls on today's date. */
	public static boolean isToday(String text) {
		// The first ten characters hold yyyy-MM-dd, so a full yyyy-MM-dd HH:mm:ss text is compared
		// by its date alone; both sides are formatted the same way, so the check is string
		// equality.
		Date date = getDate(text.length() > 10 ? text.substring(0, 10) : text);
		return date != null && formatDate(date).equals(getSystemDate());
	}

	/** Moves date by days days, in place, and returns it. */
	public static DateInfo SetDateDeiff(int days, DateInfo date) {
		return SetDateDeiff_EX(days, date, Calendar.DAY_OF_MONTH);
	}

	/**
	 * Moves date in place by amount units of the Calendar field (2 month, 5 day, 1 year, 3 week)
	 * and returns it; the time of day is kept.
	 */
	public static DateInfo SetDateDeiff_EX(int amount, DateInfo date, int field) {
		Calendar c = Calendar.getInstance();
		// clear() zeroes every field, milliseconds included, so nothing of the current time leaks
		// in; DateInfo months run 1 to 12 and Calendar's 0 to 11, hence the minus one here and
		// plus one below.
		c.clear();
		c.set(date.year, date.month - 1, date.day, date.hour, date.minute, date.second);
		// Calendar carries overflow into the next field: one month after the 31st of January lands
		// on the last day of February, and 5 days after the 28th of a 30-day month give the 3rd of
		// the next month.
		c.add(field, amount);
		// Only year, month and day are written back; the hour, minute and second of date stay as
		// they were.
		date.year = c.get(Calendar.YEAR);
		date.month = c.get(Calendar.MONTH) + 1;
		date.day = c.get(Calendar.DAY_OF_MONTH);
		return date;
	}

	/** The Monday of date's week (weeks run Monday to Sunday), as a new DateInfo. */
	public static DateInfo getThisMonday(DateInfo date) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(date.year, date.month - 1, date.day);
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so Sunday, the week's last day here, goes
		// back six days; any other day moves by Monday minus dow, e.g. Wednesday (4) by -2.
		int dow = c.get(Calendar.DAY_OF_WEEK);
		c.add(Calendar.DAY_OF_MONTH, dow == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dow);
		return new DateInfo(c.getTime());
	}

	/** Same year, month and day. */
	public static boolean isSame(DateInfo a, DateInfo b) {
		return a.year == b.year && a.month == b.month && a.day == b.day;
	}

	/**
	 * A city's time-zone offset in milliseconds from a gmt text such as "8", "+8", "-5.5",
	 * "GMT+8" or "+08:00"; null when there is none.
	 */
	static Integer parseGmt(String gmt) {
		if (gmt == null) {
			return null;
		}
		// Case is folded and a GMT or UTC prefix dropped, so "gmt+8" and "UTC+8" both leave "+8";
		// a text that was only the prefix ends up empty and gives null.
		String s = gmt.trim().toUpperCase(Locale.US).replace("GMT", "").replace("UTC", "");
		if (s.length() == 0) {
			return null;
		}
		try {
			int sign = 1;
			// The sign is taken off first and applied to the whole value, so "-05:30" gives -(5 +
			// 30/60) = -5.5 hours.
			if (s.charAt(0) == '+' || s.charAt(0) == '-') {
				sign = s.charAt(0) == '-' ? -1 : 1;
				s = s.substring(1);
			}
			double hours;
			int colon = s.indexOf(':');
			if (colon >= 0) {
				hours = Integer.parseInt(s.substring(0, colon)) + Integer.parseInt(s.substring(colon + 1)) / 60.0;
			} else {
				hours = Double.parseDouble(s);
			}
			// Hours to rounded milliseconds: "+8" gives 28800000 and "-5.5" gives -19800000.
			return (int) Math.round(sign * hours * 3600000);
		} catch (NumberFormatException e) {
			// Any text that isn't a number, such as a zone name, gives null, which callers treat
			// as no zone.
			return null;
		}
	}

	private static int localOffset(long when) {
		// The device zone's offset at the given instant, daylight saving included.
		return TimeZone.getDefault().getOffset(when);
	}

	/**
	 * Now in the city whose zone gmt gives, as a Date whose local fields show the city's clock;
	 * the device's now when gmt is empty or unknown.
	 */
	public static Date getLocalCityDate(String gmt) {
		long now = System.currentTimeMillis();
		Integer offset = parseGmt(gmt);
		if (offset == null) {
			return new Date(now);
		}
		// Shifting by the city's offset minus the device's makes the Date's device-local fields
		// read the city's clock: on a device at +1 hour, a +8 city moves it forward 7 hours.
		return new Date(now + offset - localOffset(now));
	}

	/** True when gmt is unknown or names the device's own offset. */
	public static boolean isLocalTimeZome(String gmt) {
		Integer offset = parseGmt(gmt);
		// The device's offset is taken at the current instant, daylight saving included.
		return offset == null || offset == localOffset(System.currentTimeMillis());
	}

	/** A server (China standard) time as the device's clock shows it. */
	public static Date getLocalServerDate(Date serverDate) {
		if (serverDate == null) {
			return null;
		}
		long t = serverDate.getTime();
		// Adding the device's offset and taking off the server's moves the clock reading: on a
		// device at +1 hour a server 15:00 becomes 08:00.
		return new Date(t + localOffset(t) - SERVER_OFFSET_MS);
	}

	/** A server (China standard) time as the clock of the city in zone gmt shows it. */
	public static Date getCityServerDate(Date serverDate, String gmt) {
		Integer offset = parseGmt(gmt);
		if (serverDate == null || offset == null) {
			return serverDate;
		}
		// The device's own offset isn't used here: the shift is the city's offset minus the
		// server's, so a +9 city moves a server 15:00 to 16:00.
		return new Date(serverDate.getTime() + offset - SERVER_OFFSET_MS);
	}

	public static boolean checkApkExist(Context context, String packageName) {
		// A null or empty name is reported missing without asking the package manager.
		if (packageName == null || packageName.length() == 0) {
			return false;
		}
		try {
			// Flags 0 asks for no extra data; only whether the lookup succeeds matters.
			context.getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** True when some activity answers the intent. */
	/** True when the intent's activity is already on top, so its callers don't start it again. */
	public static boolean checkActivity(Context context, Intent intent) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is read, and an intent without an explicit component always gives
		// false.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		return tasks != null && !tasks.isEmpty() && intent.getComponent() != null
				&& intent.getComponent().equals(tasks.get(0).topActivity);
	}

	public static boolean isInstallOnSDCard(Context context, String packageName) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
			// FLAG_EXTERNAL_STORAGE marks an app installed on external storage; an unknown package
			// gives false.
			return (info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Opens the system's detail page of an installed app. */
	public static void showInstalledAppDetails(Context context, String packageName) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", packageName, null));
		// NEW_TASK lets a context that is not an activity start the page; when no activity
		// answers, the error is only printed.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
