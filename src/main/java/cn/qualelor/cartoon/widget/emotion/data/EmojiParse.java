/*
 * Static helpers only: two of them turn a code point or a char into a String, and
 * SimpleCommonUtils compiles the pattern string.
 */
package cn.qualelor.cartoon.widget.emotion.data;

/**
 * Emoji text: the string of a code point, and the pattern that finds emoji in text.
 */
public class EmojiParse {

    public static String fromCodePoint(int codePoint) {
        // Character.toChars yields two chars, a surrogate pair, for code points above U+FFFF.
        return new String(Character.toChars(codePoint));
    }

    public static String fromChar(char ch) {
        return Character.toString(ch);
    }

    /** A regular expression matching one emoji: the pictographs above U+1F000, and U+2600 to U+27BF. */
    public static String getRegularStr() {
        return "(?:[\\x{1F000}-\\x{1FAFF}]|[\\u2600-\\u27BF])";
    }
}
