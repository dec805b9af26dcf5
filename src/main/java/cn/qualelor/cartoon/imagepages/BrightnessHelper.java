/*
 * Reads and writes the screen brightness and its auto/manual mode through Settings.System, and
 * sets a per-window brightness on an Activity. One shared instance holds the Context used for
 * every settings lookup. That instance is created by the first getInstance(Context) call, and
 * later calls ignore their argument. The no-argument getInstance returns null until that first
 * call has happened. Read methods catch lookup failures and return a default. The set-system,
 * enable and disable methods notify observers of the brightness setting's URI after writing.
 */
package cn.qualelor.cartoon.imagepages;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.Window;
import android.view.WindowManager;

/**
 * 安卓的亮度调整帮助类，提供自动或手动调节屏幕亮度的操作
 */

public class BrightnessHelper {

	/**
	 * Shared instance; stays null until getInstance(Context) runs.
	 */
	private static BrightnessHelper instance = null;

	/**
	 * Context used for every ContentResolver lookup and for file-size formatting; set once by the
	 * constructor.
	 */
	private Context context = null;

	private BrightnessHelper(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call's Context is stored; the Context argument of every later call is
	 * ignored.
	 */
	public static BrightnessHelper getInstance(Context context) {
		if (instance == null) {
			instance = new BrightnessHelper(context);
		}
		return instance;
	}

	public static BrightnessHelper getInstance() {
		return instance;
	}

	/* 判断是否开启了自动亮度调节 */
	public boolean isAutoBrightness() {
		// Stays false when the mode setting is missing, so an unknown mode reads as manual here.
		boolean automicBrightness = false;
		try {
			automicBrightness = Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return automicBrightness;
	}

	/* 设置当前窗口亮度 */
	public void setWindowBrightness(Activity activity, int brightness) {
		Window window = activity.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Maps the 0–255 scale onto the 0.0–1.0 range of screenBrightness; e.g. 128 gives about
		// 0.502 and 255 gives 1.0.
		float fBrightness = Float.valueOf(brightness) * (1f / 255f);
		params.screenBrightness = fBrightness;
		// The edited params take effect only once they are set back on the window.
		activity.getWindow().setAttributes(params);
	}

	/* 设置系统亮度 */
	public void setSystemBrightness(int value) {
		ContentResolver resolver = context.getContentResolver();
		Uri uri = android.provider.Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, value);
		// Lets observers registered on the brightness URI see the new value.
		resolver.notifyChange(uri, null);
	}

	/* 开启自动调节亮度 */
	public void enableAutoBrightness() {
		ContentResolver resolver = context.getContentResolver();
		// Only the mode changes; the stored brightness value is left as it was.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		Uri uri = android.provider.Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
		resolver.notifyChange(uri, null);
	}

	/* 关闭自动调节亮度 */
	public void disableAutoBrightness() {
		ContentResolver resolver = context.getContentResolver();
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Uri uri = android.provider.Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
		resolver.notifyChange(uri, null);
	}

	/* 获取系统的亮度 */
	public int getSystemBrightness() {
		// 0 is returned when the lookup throws.
		int nowBrightnessValue = 0;
		ContentResolver resolver = context.getContentResolver();
		try {
			nowBrightnessValue = android.provider.Settings.System.getInt(resolver,
					Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nowBrightnessValue;
	}

	/**
	 * Writes the raw mode value as given and, unlike enable/disable, sends no change notification.
	 */
	public void setBrightnessMode(int mode) {
		Settings.System.putInt(context.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
	}

	public int getBrightnessMode() {
		// Defaults to automatic when the setting is missing, the opposite default from
		// isAutoBrightness.
		int brightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		try {
			brightnessMode = Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Settings.SettingNotFoundException e) {
		}
		return brightnessMode;
	}

	/**
	 * 返回指定文件大小的格式化文本
	 */
	public String formatFileSize(long fileSize) {
		// Uses the stored Context so the size units follow the device locale.
		return Formatter.formatFileSize(context, fileSize);
	}
}
