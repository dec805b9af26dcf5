/*
 * Multiplies dp by the display density without rounding, so 16 dp at density 2.0 gives 32 pixels.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;

/** dp to pixels on the screen's density. */
public class DensityUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
