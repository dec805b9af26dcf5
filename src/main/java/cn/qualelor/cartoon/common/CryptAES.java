/*
 * Encrypts and decrypts strings with AES, using the raw bytes of a key string as the key, and
 * carries the ciphertext as unwrapped Base64 text. Each call builds a fresh key and Cipher, so no
 * state is shared between calls, and decrypt gives back the plaintext only when it gets the same
 * key string that encrypt used.
 */
package cn.qualelor.cartoon.common;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptAES {
	public static final String ENCRYPT_DEFAULT = "YOUR_AES_KEY_001";
	public static final String DEFAULT_KEY = "YOUR_AES_KEY_002";

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	public static String encrypt(String key, String source) {
		byte[] encode = null;
		Key secretKey;
		try {
			secretKey = buildKey(key);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			// The plaintext is read in the platform default charset, and PKCS5 padding rounds the
			// output up to whole 16-byte blocks, so 5 input bytes give 16 cipher bytes.
			encode = cipher.doFinal(source.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new String(Base64.encodeToString(encode, Base64.NO_WRAP));
	}

	public static String decrypt(String key, String original) {
		byte[] encode = null;
		Key secretKey;
		try {
			secretKey = buildKey(key);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			encode = cipher.doFinal(Base64.decode(original, Base64.NO_WRAP));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new String(encode);
	}

	private static Key buildKey(String key) throws Exception {
		Key secretKey;
		try {
			// AES accepts only 16, 24 or 32 key bytes; any other length fails when the cipher is
			// initialised, not when the spec is built here.
			secretKey = new SecretKeySpec(key.getBytes(), "AES");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return secretKey;
	}

}
