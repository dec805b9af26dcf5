package cn.qualelor.cartoon.common;

import android.content.Context;

/** dp to pixels on the screen's density. */
public class DensityUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float toPixelSize(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
