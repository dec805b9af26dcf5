package cn.qualelor.cartoon.common;

/** The debug log under the name that the deep-link router uses; see Logger. */
public class AppLog extends Logger {

    public static void log(String tag, String msg) {
        logDebugWithTag(tag, msg);
    }
}
