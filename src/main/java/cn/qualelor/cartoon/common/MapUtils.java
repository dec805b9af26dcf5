/*
 * The copy is a TreeMap, so names come out in String order by char code, with upper-case letters
 * before lower-case ones. A null map throws.
 */
package cn.qualelor.cartoon.common;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters in the order that QuickAsy signs them: sorted by name.
 */
public class MapUtils {

	public static <V> Map<String, V> toSortedMap(Map<String, V> params) {
		return new TreeMap<String, V>(params);
	}
}
