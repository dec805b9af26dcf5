/*
 * Caches the application context and package info on first use, then answers app name, version
 * code, manifest channel and device id from them. Every getter calls init first, so any Context
 * passed in will do. The stream helpers read a stream to its end into memory and close it, so a
 * parser can read a response after its connection is gone.
 */
package com.d.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * App facts for the client's User-Agent, and stream helpers for its parsers.
 */
public class AppUtils {

	/**
	 * Set once by init; every later init call returns at once, whatever context it is given.
	 */
	private static Context appContext;
	/**
	 * Stays null if the package lookup failed; getVersionCode then returns 0.
	 */
	private static PackageInfo packageInfo;

	/**
	 * Keeps the application context and reads the package info once.
	 */
	public static void init(Context context) {
		if (appContext != null) return;
		// Prefers the application context, so a passed Activity is not held in a static field.
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		try {
			packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// A failed lookup is only logged; appContext is still set, so later init calls never
			// retry it.
			e.printStackTrace();
		}
	}

	public static String getAppName(Context context) {
		init(context);
		CharSequence label = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager());
		// A null label becomes an empty string rather than a null return.
		return label == null ? "" : label.toString();
	}

	public static int getVersionCode(Context context) {
		init(context);
		return packageInfo == null ? 0 : packageInfo.versionCode;
	}

	/**
	 * The channel that the manifest names in its UMENG_CHANNEL meta-data; empty without one.
	 */
	public static String getChannel(Context context) {
		init(context);
		try {
			// GET_META_DATA is needed for metaData to be filled in; without that flag the bundle
			// is null.
			ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			// No bundle or no such key gives an empty string; get() rather than getString() means
			// a numeric value is also turned into text.
			Object channel = meta == null ? null : meta.get("UMENG_CHANNEL");
			return channel == null ? "" : channel.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getDeviceId(Context context) {
		init(context);
		String id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null id becomes an empty string.
		return id == null ? "" : id;
	}

	/**
	 * Reads the stream to its end and closes it.
	 */
	public static ByteArrayOutputStream readToBuffer(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// Reads in 4 KB chunks; read returns -1 only at the end of the stream.
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			// Closes the input even when a read throws, so callers never close it themselves.
			in.close();
		}
		return out;
	}

	/**
	 * An in-memory copy of the stream, readable after its connection is closed.
	 */
	public static InputStream bufferStream(InputStream in) throws IOException {
		// The whole body is held in memory at once.
		return new ByteArrayInputStream(readToBuffer(in).toByteArray());
	}
}
