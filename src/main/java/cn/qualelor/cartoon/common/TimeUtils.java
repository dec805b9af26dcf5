/*
 * Thin wrappers over the system clock. formatRelativeWithTime hands off to
 * StringUtils.friendlyTime and never uses its context.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The current time, as a Date or in a given pattern, and time windows. */
public class TimeUtils {

    public static Date now() {
        return new Date();
    }

    /** A chat message's time as the chat shows it: "刚刚", "5分钟前", "昨天12:30", ... */
    public static String formatRelativeWithTime(long millis, Context context) {
        return StringUtils.friendlyTime(new Date(millis));
    }

    /** Whether less than period milliseconds have passed since start. */
    public static boolean isWithinPeriod(long start, long period) {
        // With period 60000, a start 59 seconds ago is within the window and one 60 seconds ago is
        // not.
        return System.currentTimeMillis() - start < period;
    }
}
