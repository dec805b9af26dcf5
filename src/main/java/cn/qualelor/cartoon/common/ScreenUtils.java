/*
 * Both values come from DisplayMetrics: width in pixels, and density as the dp-to-pixel factor, so
 * 3.0 makes 14dp 42px.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;

/** The screen's width and density. */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
