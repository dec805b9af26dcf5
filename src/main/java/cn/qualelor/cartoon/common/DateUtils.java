/*
 * Turns second or millisecond timestamps and pattern-formatted strings into display text, mostly
 * Chinese relative labels computed against the current clock, and does day arithmetic for schedule
 * beads. Most methods build a fresh SimpleDateFormat per call, while addDays reuses the shared
 * static shortDateFormat and dateFormat instances. formatRelativeTimestamp and
 * formatShortTimestamp first render seconds in defaultPattern and then parse that string back
 * inside formatTimeAgo or formatDateTimeShort. The bead builders go through getDateBefore or
 * getDateAfter into addDays, then getWeekdayName. Parse failures are mostly caught, printed, and
 * surface as null, an empty string or a fallback value.
 */
package cn.qualelor.cartoon.common;

import android.text.TextUtils;

import cn.qualelor.cartoon.bean.ZpScheduleTimeBead;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 处理时间戳工具类<br>
 */
public class DateUtils {
	/** 日期格式化，只有年月日 */
	public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat(
			"yy-MM-dd");

	/**
	 * Used whenever a format argument is empty (or, in formatMillisObject, null); it is a public
	 * non-final static, so reassigning it changes the default for every method here.
	 */
	public static String defaultPattern = "yyyy-MM-dd HH:mm:ss";

	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * 格式化时间戳
	 * 
	 * @param timestamp
	 *            秒级时间戳
	 * @param format
	 *            时间格式，为空时使用默认格式
	 */
	public static String formatTimestamp(String timestamp, String format) {
		// An empty format falls back to defaultPattern; an empty or null timestamp returns null
		// before any parsing.
		format = TextUtils.isEmpty(format) ? defaultPattern : format;
		if (TextUtils.isEmpty(timestamp)) {
			return null;
		}

		SimpleDateFormat time = new SimpleDateFormat(format);
		// Seconds are scaled to milliseconds, e.g. "1600000000" becomes 1600000000000; non-numeric
		// text throws NumberFormatException, which is not caught here.
		Long t = Long.parseLong(timestamp) * 1000;
		return time.format(new Date(t));
	}

	/**
	 * 这里获取到的时长是距离1970年1月1日 00:00:00的毫秒数
	 * 
	 * @param millis
	 */
	public static String formatMillis(long millis, String pattern) {
		try {
			// toDate truncates to the pattern's fields before the date is formatted again; any
			// failure is printed and null is returned.
			Date d = DateUtils.toDate(millis, pattern);
			return formatDate(d, pattern);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 这里获取到的时长是距离1970年1月1日 00:00:00的毫秒数
	 * 
	 * @param millis
	 * @throws ParseException
	 */
	public static Date toDate(long millis, String pattern) throws ParseException {
		// Formatting and reparsing with the same pattern drops every field the pattern lacks, so
		// "yyyy-MM-dd" yields local midnight of that day.
		String d = formatDate(new Date(millis), pattern);
		return parseDate(d, pattern);
	}

	public static Date parseDate(String date, String pattern)
			throws ParseException {
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		return dateFormat.parse(date);
	}

	public static String formatDate(Date date, String pattern) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		return dateFormat.format(date);
	}

	/**
	 * @param timestamp
	 *            秒级时间戳
	 * @return 相对时间，如3小时前
	 */
	public static String formatRelativeTimestamp(long timestamp) {
		// The seconds value round-trips through a defaultPattern string, which is the format
		// formatTimeAgo expects when its own format is null.
		return formatTimeAgo(formatTimestamp(String.valueOf(timestamp), null),
				null);
	}

	public static String formatShortTimestamp(long timestamp) {
		return formatDateTimeShort(
				formatTimestamp(String.valueOf(timestamp), null), null);
	}

	/**
	 * 格式化时间，显示几小时前
	 * 
	 * @param age
	 *            需要的時間
	 * @param format
	 *            傳入的時間格式
	 */
	public static String formatTimeAgo(String age, String format) {
		String time = null;
		// An age string that does not match the format makes parse throw; the catch leaves time
		// null.
		format = TextUtils.isEmpty(format) ? defaultPattern : format;
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			Date passTime = sdf.parse(age);
			Date now = new Date(System.currentTimeMillis());
			String passDay = formatDateWith(passTime, "dd");
			String nowDay = formatDateWith(now, "dd");
			// 相差的秒数
			long diff = (now.getTime() - passTime.getTime()) / 1000;
			// Calendar fields are compared, not elapsed time, so a post from late yesterday in the
			// previous month falls through to the "MM-dd HH:mm" branch rather than "昨天".
			if (Integer.parseInt(formatDateWith(now, "yyyy")) == Integer
					.parseInt(formatDateWith(passTime, "yyyy"))) {
				if (Integer.parseInt(formatDateWith(now, "MM")) == Integer
						.parseInt(formatDateWith(passTime, "MM"))) {
					long ds = (Integer.parseInt(nowDay))
							- (Integer.parseInt(passDay));
					if (ds == 0) {
						// Same calendar day: posted 10:00 and now 13:25 gives diff 12300 s, hours
						// 3, "3小时前"; under 60 s of age gives "刚刚", and a future time (negative
						// diff) also lands on "刚刚".
						long hours = (diff % (24 * 3600)) / (3600);
						long minutes = (diff % (3600)) / (60);
						long seconds = (diff % (60)) / (60);
						if (hours > 0) {
							time = hours + "小时前";
						} else if (minutes > 0) {
							time = minutes + "分钟前";
						} else {
							time = "刚刚";
						}
					} else {
						if (Integer.parseInt(nowDay) != Integer
								.parseInt(passDay)) {
							// ds is a day-of-month difference: 1 gives "昨天HH:mm", 2 gives
							// "前天HH:mm", and anything else, including a negative ds for a later
							// day, gives "MM-dd HH:mm".
							if (ds > 0 && ds < 2) {
								time = "昨天"
										+ formatDateWith(passTime, "HH:mm");
							} else if (ds > 1 && ds < 3) {
								time = "前天"
										+ formatDateWith(passTime, "HH:mm");
							} else {
								time = formatDateWith(passTime, "MM-dd HH:mm");
							}
						}
					}
				} else {
					time = formatDateWith(passTime, "MM-dd HH:mm");
				}
			} else {
				time = formatDateWith(passTime, "yyyy-MM-dd");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 格式化时间，显示时间
	 * 
	 * @param age
	 *            需要的時間
	 * @param format
	 *            傳入的時間格式
	 */
	public static String formatDateTimeShort(String age, String format) {
		String time = null;
		format = TextUtils.isEmpty(format) ? defaultPattern : format;
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			Date passTime = sdf.parse(age);
			Date now = new Date(System.currentTimeMillis());
			String passDay = formatDateWith(passTime, "dd");
			String nowDay = formatDateWith(now, "dd");
			long diff = now.getTime() - passTime.getTime();
			// Only the year decides the output: the same year gives "MM-dd HH:mm", another year
			// gives "yyyy-MM-dd HH:mm"; a parse failure returns null.
			if (Integer.parseInt(formatDateWith(now, "yyyy")) == Integer
					.parseInt(formatDateWith(passTime, "yyyy"))) {
				time = formatDateWith(passTime, "MM-dd HH:mm");
			} else {
				time = formatDateWith(passTime, "yyyy-MM-dd HH:mm");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 格式化剩余时间为过期提示
	 * 
	 * @param coutdown
	 *            剩余秒数
	 */
	public static String formatExpiryCountdown(long coutdown) {
		String str = "";
		try {
			// Thresholds use whole days, then whole hours, and Math.round rounds half up, so
			// 129600 s (1.5 days) gives "2天后过期", 5400 s gives "2小时后过期", 30 s gives "1分钟后过期" and 29
			// s gives "0分钟后过期".
			if (coutdown / 60d / 60d / 24d >= 1) {
				str = Math.round((coutdown / 60d / 60d / 24d)) + "天后过期";
			} else if (coutdown / 60d / 60d >= 1) {
				str = Math.round((coutdown / 60d / 60d)) + "小时后过期";
			} else {
				// Zero or negative seconds also land here, e.g. -120 gives "-2分钟后过期".
				str = Math.round((coutdown / 60d)) + "分钟后过期";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 格式化时间，显示时间
	 * 
	 * @param age
	 *            需要的時間
	 * @param format
	 *            傳入的時間格式
	 */
	public static String formatDateOrTime(String age, String format) {
		// Shows HH:mm when the year, month and day-of-month match. Otherwise it shows MM-dd for the same
		// year and yyyy-MM-dd for other years. It returns null on a parse failure.
		String time = null;
		format = TextUtils.isEmpty(format) ? defaultPattern : format;
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			// A parse failure skips every branch and returns null.
			Date passTime = sdf.parse(age);
			Date now = new Date(System.currentTimeMillis());
			String passDay = formatDateWith(passTime, "dd");
			String nowDay = formatDateWith(now, "dd");
			long diff = now.getTime() - passTime.getTime();
			// ds compares only day-of-month, so the check below must also match year and month
			// before choosing "HH:mm".
			long ds = (Integer.parseInt(nowDay)) - (Integer.parseInt(passDay));
			if (ds == 0 && formatDateWith(now, "yyyyMM").equals(
					formatDateWith(passTime, "yyyyMM"))) {
				time = formatDateWith(passTime, "HH:mm");
			} else {
				if (Integer.parseInt(formatDateWith(now, "yyyy")) == Integer
						.parseInt(formatDateWith(passTime, "yyyy"))) {
					if (Integer.parseInt(formatDateWith(now, "MM")) == Integer
							.parseInt(formatDateWith(passTime, "MM"))) {
						if (Integer.parseInt(nowDay) != Integer
								.parseInt(passDay)) {
							time = formatDateWith(passTime, "MM-dd");
						}
					} else {
						time = formatDateWith(passTime, "MM-dd");
					}
				} else {
					time = formatDateWith(passTime, "yyyy-MM-dd");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 根據millis格式化时间
	 * 
	 * @param millis
	 * @param format
	 */
	public static String formatMillisObject(Long millis, String format) {
		// Only null falls back to defaultPattern, unlike the TextUtils.isEmpty checks elsewhere; a
		// null millis throws NullPointerException when it is unboxed.
		format = format == null ? defaultPattern : format;
		SimpleDateFormat time = new SimpleDateFormat(format);
		return time.format(new Date(millis));
	}

	/**
	 * 将指定时间转换为UTC时间（距1970-01-01 00:00:00的秒数）
	 * 
	 * @param date
	 *            指定的某日期
	 * @param pattern
	 * @throws Exception
	 */
	public static String toEpochSeconds(Date date, String pattern)
			throws Exception {
		// The date is formatted and reparsed with a fixed pattern, then divided by 1000, so the
		// result is whole epoch seconds as a decimal string.
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		String str = format.format(date);
		Date dt = format.parse(str);
		long ldt = dt.getTime() / 1000;

		return "" + ldt;
	}

	/**
	 * 獲取當前時間
	 * 
	 * @param pattern
	 */
	public static String formatNow(String pattern) {
		// A null pattern makes the SimpleDateFormat constructor throw NullPointerException.
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		return dateFormat.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 獲取當前時間
	 */
	public static Date now() {
		return new Date(System.currentTimeMillis());
	}

	public static String formatDateWith(Date date, String pattern) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		return dateFormat.format(date);
	}

	public static String formatCurrentTime(Date date, String pattern) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		return dateFormat.format(new Date(System.currentTimeMillis()));
	}

	public static Date parseDateObject(String date, String pattern)
			throws Exception {
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		// parseObject returns Object, so the cast is needed; unparseable text throws
		// ParseException.
		return (Date) dateFormat.parseObject(date);
	}

	/**
	 * 这里获取到的时长是距离1970年1月1日 00:00:00的毫秒数
	 * 
	 * @param millis
	 * @throws ParseException
	 */
	public static Date fromMillis(long millis) throws ParseException {
		return new Date(millis);
	}

	/***
	 * 返回两个日期之间的天数
	 * 
	 * @param begin
	 * @param end
	 * @throws Exception
	 */
	public static long daysBetween(String begin, String end) throws Exception {
		// Both strings are read as yyyy-MM-dd and any trailing text is ignored, so time of day
		// does not count.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		long between_days = 0;

		try {
			Date beginDate = dateFormat.parse(begin);
			Date endDate = dateFormat.parse(end);
			long time1 = beginDate.getTime();
			long time2 = endDate.getTime();

			// The difference is absolute, so argument order does not matter; whole days are
			// truncated, e.g. a begin two days before end gives 2, and a parse failure returns 0.
			long between_daySrcond = (time1 < time2) ? (time2 - time1)
					: (time1 - time2);
			between_days = between_daySrcond / (24 * 3600 * 1000);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return between_days;
	}

	/**
	 * 返回两个日期之间相差的分钟部分（不含整天和整小时）
	 * 
	 * @param begin
	 * @param end
	 * @throws Exception
	 */
	public static String minuteDifference(String begin, String end)
			throws Exception {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date beginDate = dateFormat.parse(begin);
		Date endDate = dateFormat.parse(end);
		// The order here is begin minus end, so a begin earlier than end yields negative parts.
		long diff = (beginDate.getTime() - endDate.getTime());// 这样得到的差值是毫秒级别
		long days = diff / (1000 * 60 * 60 * 24);

		long hours = (diff / (1000 * 60 * 60)) - (days * 24);
		// With begin 1 day, 2 hours and 35 minutes after end, days is 1, hours 2, minutes 35, and
		// "35" is returned; unparseable input throws ParseException to the caller.
		long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
		long seconds = (diff / (1000)) - (days * 24 * 60 * 60)
				- (hours * 60 * 60) - (minutes * 60);
		return "" + minutes;
	}

	public static Boolean isToday(String date) {
		try {
			if (TextUtils.isEmpty(date))
				return false;
			String now = formatNow("yyyy-MM-dd");
			// Only month and day are compared and the year is ignored; the text must match
			// exactly, so "5" does not match "05", and fewer than three dash parts returns false.
			String[] ds = date.split("-");
			String[] nowDs = now.split("-");
			if (ds.length > 2 && nowDs.length > 2
					&& !TextUtils.isEmpty(ds[1])
					&& !TextUtils.isEmpty(nowDs[1])
					&& !TextUtils.isEmpty(ds[1])
					&& !TextUtils.isEmpty(nowDs[1]) && ds[1].equals(nowDs[1])
					&& ds[2].equals(nowDs[2]))
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * @return 返回當前日期為一年中的第幾週
	 */
	public static int getWeekOfYear() {
		// The week number follows the default locale's rules for the first day of the week and the
		// minimal days in the first week.
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}

	/**
	 * now must be in shortDateFormat's "yy-MM-dd" form; the bead shows the date dif days earlier
	 * and stores -dif as its number.
	 */
	public static ZpScheduleTimeBead createScheduleBead(String now, int dif) {
		ZpScheduleTimeBead bead = null;
		try {
			// The bead is created before the date work, so if addDays returns null, format throws,
			// the catch runs, and an empty bead is returned rather than null.
			bead = new ZpScheduleTimeBead();
			Date dt = DateUtils.getDateBefore(now, dif);
			SimpleDateFormat sdf = new SimpleDateFormat("M.d");
			String md = sdf.format(dt);
			Logger.logErrorWithTag(null, md);
			bead.setMyDay(md);
			bead.setMyWeek(DateUtils.getWeekdayName(dt));
			bead.setMyNumber(-dif);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bead;
	}

	public static ZpScheduleTimeBead createDayBead(String now, int dif) {
		ZpScheduleTimeBead bead = null;
		try {
			bead = new ZpScheduleTimeBead();
			Date dt = DateUtils.getDateAfter(now, dif);
			SimpleDateFormat sdf = new SimpleDateFormat("M.d");
			String md = sdf.format(dt);
			bead.setMyDay(md);
			// An offset of zero is labelled "今天" instead of a weekday name; other offsets,
			// negative ones included, get the weekday.
			if (dif == 0) {
				bead.setMyWeek("今天");
			} else {
				bead.setMyWeek(DateUtils.getWeekdayName(dt));
			}
			bead.setMyNumber(dif);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bead;
	}

	/**
	 * 获取向前的时间
	 * 
	 * @param strDate
	 */
	public static Date getDateBefore(String strDate, int days) {
		return addDays(strDate, -days);
	}

	/**
	 * 获取向后的时间
	 * 
	 * @param strDate
	 */
	public static Date getDateAfter(String strDate, int days) {
		return addDays(strDate, days);
	}

	public static Date addDays(String strDate, int days) {
		Calendar c = Calendar.getInstance();
		Date date = null;
		try {
			// "yy" reads a two-digit year inside a window around the current date, and trailing
			// text after the day is ignored.
			date = shortDateFormat.parse(strDate); // 将字符串按照指定的格式转化成日期
			c.setTime(date); // 把解析出的日期赋值给日历
			// Calendar is lenient by default, so a day beyond the month rolls over, e.g. day 30
			// plus 5 in a 31-day month becomes day 4 of the next month.
			c.set(Calendar.DATE, c.get(Calendar.DATE) + days);
			// Formatting and reparsing through yyyy-MM-dd resets the time to local midnight; a
			// parse failure yields null.
			date = dateFormat.parse(dateFormat.format(c.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
			date = null;
		}

		return date;
	}

	public static String getWeekdayName(Date date) {
		try {

			String mWay = "周一";
			String[] weekDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			// DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekDays
			// directly.
			int w = c.get(Calendar.DAY_OF_WEEK) - 1;
			if (w < 0 || w >= weekDays.length) {
				w = 0;
			}
			mWay = weekDays[w];
			return mWay;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "周一";
	}
}
