package cn.qualelor.cartoon.helper;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * Utility class for title bar / status bar styling.
 */
public class TitleBarStyler {

    /**
     * Get the status bar height via reflection.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        if (context != null) {
            try {
                // The platform's internal dimen class is read by reflection. Any failure leaves
                // the result at 0, which callers treat as unknown height.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                String temp = field.get(obj).toString();
                int x = Integer.parseInt(temp);
                result = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Set the height of a view to the status bar height.
     * Only applies on API 19+ when status bar height is positive.
     */
    public void applyStatusBarHeight(Context context, View view) {
        // The LinearLayout cast throws ClassCastException unless the view's parent is a
        // LinearLayout. The height is looked up twice, once for the check and once to set it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && view != null && getStatusBarHeight(context) > 0) {
            LinearLayout.LayoutParams sView = (LinearLayout.LayoutParams) view.getLayoutParams();
            sView.height = getStatusBarHeight(context);
            view.setLayoutParams(sView);
        }
    }

    /**
     * Check if status bar tinting is supported on this device.
     */
    public boolean supportsStatusBarTint() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

}
