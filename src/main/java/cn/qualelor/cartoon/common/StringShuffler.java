/*
 * Uses Locale.US so the result does not depend on the device language; null gives an empty string.
 */
package cn.qualelor.cartoon.common;

import java.util.Locale;

/**
 * The form of a request's sign: the MD5 digest in lower-case hex.
 */
public class StringShuffler {

	public static String normalizeKey(String md5) {
		return md5 == null ? "" : md5.toLowerCase(Locale.US);
	}
}
