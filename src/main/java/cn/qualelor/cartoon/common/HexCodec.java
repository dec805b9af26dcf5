/*
 * Converts text through four swappable lookup tables and turns hex strings into bytes or UTF-8
 * text. The four tables are static and shared, so setTables must run before any translate method.
 * Each translate call pairs two tables as the search and replacement lists for Commons Lang
 * StringUtils.replaceEach. The decode methods chain a hex parser with a UTF-8 String constructor:
 * decodeSpacedHexUtf8 goes through spacedHexToBytes and hexToBytes, and decodeHexCharUtf8 goes
 * through hexCharToUtf8Bytes.
 */
package cn.qualelor.cartoon.common;

import java.io.UnsupportedEncodingException;

public class HexCodec {
    public static String[] tableA;
    public static String[] tableB;
    public static String[] tableC;
    public static String[] tableD;

    /**
     * Stores the arrays as given; replaceEach needs each pair it uses to have equal lengths.
     */
    public static void setTables(String[] set1, String[] set2, String[] set3, String[] set4) {
        tableA = set1;
        tableB = set2;
        tableC = set3;
        tableD = set4;
    }

    public static String translateAB(String input) {
        return org.apache.commons.lang.StringUtils.replaceEach(input, tableA, tableB);
    }

    public static String translateBA(String input) {
        return org.apache.commons.lang.StringUtils.replaceEach(input, tableB, tableA);
    }

    public static String translateAC(String input) {
        return org.apache.commons.lang.StringUtils.replaceEach(input, tableA, tableC);
    }

    public static String translateAD(String input) {
        return org.apache.commons.lang.StringUtils.replaceEach(input, tableA, tableD);
    }

    public static String translateDA(String input) {
        return org.apache.commons.lang.StringUtils.replaceEach(input, tableD, tableA);
    }

    public static String decodeSpacedHexUtf8(String text) throws UnsupportedEncodingException {
        byte[] rawBytes = spacedHexToBytes(text);
        return new String(rawBytes, "UTF-8");
    }

    public static String decodeHexCharUtf8(String text) throws UnsupportedEncodingException {
        byte[] rawBytes = hexCharToUtf8Bytes(text);
        return new String(rawBytes, "UTF-8");
    }

    /**
     * Splits on single spaces, and keeps only the first byte of each token, so a token like 0x4F
     * keeps 4F and becomes byte 0x4F. A token of two characters or fewer throws instead of
     * yielding a byte.
     */
    public static byte[] spacedHexToBytes(String input) {
        String[] parts = input.split(" ");
        byte[] result = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // each token has a two-character prefix before its hex digits
            result[i] = hexToBytes(parts[i].substring(2))[0];
        }
        return result;
    }

    /**
     * The parsed value is cast to char, so only its low 16 bits survive; for example 41 gives 'A',
     * which encodes to the single byte 0x41.
     */
    public static byte[] hexCharToUtf8Bytes(String unicodeHex) throws UnsupportedEncodingException {
        char ch = (char) Integer.parseInt(unicodeHex, 16);
        return new String(new char[]{ch}).getBytes("UTF-8");
    }

    /**
     * Reads pairs of uppercase hex digits, high nibble first, and ignores an odd trailing digit;
     * 4F2A gives 0x4F then 0x2A, since 4 << 4 | 15 is 0x4F.
     */
    public static byte[] hexToBytes(String hex) {
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        char[] chars = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) (hexCharToNibble(chars[i * 2]) << 4 |
                    hexCharToNibble(chars[i * 2 + 1]));
        }
        return bytes;
    }

    private static byte hexCharToNibble(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
}
