package cn.qualelor.cartoon.common;

/**
 * One-way encoding of what the app sends instead of the plain value (passwords, device ids,
 * upload keys): the MD5 digest in hex (EncryptMD5.md5).
 */
public class CryptoUtil {

    public static String encode(String value) {
        return EncryptMD5.md5(value);
    }

    public static String encodePassword(String password) {
        return encode(password);
    }

    public static String encrypt(String value) {
        return encode(value);
    }

    public static String hash(String value) {
        return encode(value);
    }
}
