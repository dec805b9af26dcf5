package cn.qualelor.cartoon.common;

/** DateUtils under the name that LevelIconUtils uses. */
public class DateUtil extends DateUtils {

    public static String formatCurrentTime(String pattern) {
        return formatNow(pattern);
    }
}
