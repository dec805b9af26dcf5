/*
 * Formats the current clock time with a caller's pattern under the default locale, or a fixed
 * date-time pattern.
 */
package cn.qualelor.cartoon.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
	
	/**
	 * 获取当前时间
	 * @param pattern
	 */
	public static String formatNow(String pattern){
		Date date=new Date();
		SimpleDateFormat format=new SimpleDateFormat(pattern,Locale.getDefault());
		return format.format(date);
	}
	
	/**
	 * 
	 * @return yyyy-MM-dd  HH:mm:ss格式的当前时间
	 */
	public static String getCurrentTime(){
		// The pattern has two spaces between date and time, and getCurrentTime's output keeps
		// both.
		return formatNow("yyyy-MM-dd  HH:mm:ss");
	}

}
