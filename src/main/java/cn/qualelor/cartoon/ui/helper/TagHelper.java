/*
 * Turns TagInfo lists into display strings. getTagNames maps null names to empty strings, and the
 * other methods build on it, each returning a new list and leaving its input unchanged.
 */
package cn.qualelor.cartoon.ui.helper;

import cn.qualelor.cartoon.bean.TagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts that a post's tag row shows: the full names when the row fits, else each name cut to
 * six characters and "...", as the width estimates of the callers assume.
 */
public class TagHelper {

	private static final int MAX_CHARS = 6;

	public static List<String> getTagNames(List<TagInfo> tags) {
		List<String> names = new ArrayList<String>();
		for (TagInfo tag : tags) {
			names.add(tag.getTag_name() == null ? "" : tag.getTag_name());
		}
		return names;
	}

	public static List<String> getCutTagNames(List<TagInfo> tags) {
		return ellipsizeTags(getTagNames(tags));
	}

	/** Each name cut to maxChar characters, the last of them given to "...". */
	public static List<String> getLimitedTagNames(List<TagInfo> tags, int maxChar) {
		List<String> names = new ArrayList<String>();
		for (String name : getTagNames(tags)) {
			// With maxChar 4, "abcdef" becomes "abc...". Names no longer than maxChar, and every
			// name when maxChar is 1 or less, are kept whole.
			names.add(name.length() > maxChar && maxChar > 1 ? name.substring(0, maxChar - 1) + "..." : name);
		}
		return names;
	}

	public static List<String> fitTags(List<String> names) {
		return new ArrayList<String>(names);
	}

	public static List<String> ellipsizeTags(List<String> names) {
		List<String> cut = new ArrayList<String>();
		for (String name : names) {
			// The eight characters "abcdefgh" become "abcdef...", while a six-character name is
			// kept as it is.
			cut.add(name.length() > MAX_CHARS ? name.substring(0, MAX_CHARS) + "..." : name);
		}
		return cut;
	}
}
