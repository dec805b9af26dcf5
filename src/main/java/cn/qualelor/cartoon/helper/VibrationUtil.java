/*
 * Static helpers for device vibration and for scaling design sizes to the screen width.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;
import android.os.Vibrator;

public class VibrationUtil {

	public static void vibrate(Context context, long millis) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(millis);
	}

	public static void vibratePattern(Context context, long[] pattern, boolean isRepeat) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(pattern, isRepeat ? 1 : -1);
	}

	// 将 750 宽设计稿上的尺寸按实际屏幕宽度缩放
	public static int scaleForScreen(int input, double screenWidth) {
		double scale = 750.0 / screenWidth;
		// With screenWidth 1500 the scale is 0.5, so an input of 100 gives 200. The cast truncates
		// any fraction.
		return (int) ((input / scale));
	}
}
