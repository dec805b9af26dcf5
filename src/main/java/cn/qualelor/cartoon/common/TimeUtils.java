package cn.qualelor.cartoon.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The current time, as a Date or in a given pattern, and time windows. */
public class TimeUtils {

    public static Date now() {
        return new Date();
    }

    public static String getTime(String pattern) {
        return new SimpleDateFormat(pattern).format(now());
    }

    /** Whether less than period milliseconds have passed since start. */
    public static boolean isWithinPeriod(long start, long period) {
        return System.currentTimeMillis() - start < period;
    }
}
