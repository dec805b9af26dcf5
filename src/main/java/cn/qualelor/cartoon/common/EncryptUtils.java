package cn.qualelor.cartoon.common;

/** CryptoUtil under the name that the login request uses. */
public class EncryptUtils extends CryptoUtil {
}
