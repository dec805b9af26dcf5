/*
 * Builds a request signature from a parameter map. The entries, in the order MapUtils.toSortedMap
 * returns them, are joined as key=value pairs separated by &. The prefix and the fixed suffix are
 * appended, and the result is hashed with MD5 and passed through StringShuffler.normalizeKey. The
 * two methods differ only in the map's value type.
 */
package cn.qualelor.cartoon.common;

import android.text.TextUtils;

import java.util.Map;

public class QuickAsy {
	private static String key_Suffix = "YOUR_SIGN_SALT";

	public static String getSign(Map<String, Object> params) {
		return getSign(params, null);
	}

	public static String getSign(Map<String, Object> params, String key_Prefix) {
		// A null prefix becomes empty, so the key is never null and is at least the suffix.
		key_Prefix = key_Prefix == null ? "" : key_Prefix;
		String key = key_Prefix + key_Suffix;
		String result = "";
		if (params != null) {
			String source = "";
			Map<String, Object> sourceMap = MapUtils.toSortedMap(params);
			for (Map.Entry<String, Object> entry : sourceMap.entrySet()) {
				source += entry.getKey() + "=" + entry.getValue() + "&";
			}
			// Removes the final &, so the pairs a=1 and b=2 in that order give a=1&b=2 before the
			// key is appended.
			source = source.substring(0, source.length() - 1);
			if (!TextUtils.isEmpty(key)) {
				source += key;
			}
			String md5 = EncryptMD5.md5(source);
			result = StringShuffler.normalizeKey(md5);
		}
		return result;
	}
	public static String getStringSign(Map<String, String> params, String key_Prefix) {
		key_Prefix = key_Prefix == null ? "" : key_Prefix;
		String key = key_Prefix + key_Suffix;
		String result = "";
		if (params != null) {
			String source = "";
			Map<String, String> sourceMap = MapUtils.toSortedMap(params);
			for (Map.Entry<String, String> entry : sourceMap.entrySet()) {
				source += entry.getKey() + "=" + entry.getValue() + "&";
			}
			source = source.substring(0, source.length() - 1);
			if (!TextUtils.isEmpty(key)) {
				source += key;
			}
			String md5 = EncryptMD5.md5(source);
			result = StringShuffler.normalizeKey(md5);
		}
		
		return result;
	}
}
