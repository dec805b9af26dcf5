/*
 * Encrypts strings with DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * upper-case hex; decrypt reverses this. Both methods build the key from the password bytes and
 * use the same constant IV, so a value decrypts only with the password it was encrypted with.
 */
package cn.qualelor.cartoon.common;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtils   {

	public static final String	TRANSFORMATION	= "DES/CBC/PKCS5Padding";

	public static String encrypt(String password,String text){
		try {
			if (text == null) {
				return null;
			}
			// DESKeySpec reads the first 8 bytes of the password and throws for a shorter one,
			// which lands in the catch below.
			DESKeySpec desKeySpec = new DESKeySpec(password.getBytes());
			SecretKeyFactory keyFacotry = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFacotry.generateSecret(desKeySpec);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec("12345678".getBytes()));
			// getBytes here and new String in decrypt both use the platform default charset, so
			// both ends must share it.
			byte[] encryptBytes = cipher.doFinal(text.getBytes());
			return toHexString(encryptBytes);
		} catch (Exception e) {
			e.printStackTrace();
			// on failure the input is returned unchanged
			return text;
		}
	}
	public static String decrypt(String password,String text) {
		try {
			if (text == null) {
				return null;
			}
			DESKeySpec desKeySpec = new DESKeySpec(password.getBytes());
			SecretKeyFactory keyFacotry = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFacotry.generateSecret(desKeySpec);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec("12345678".getBytes()));
			byte[] resultBytes = cipher.doFinal(fromHexString(text.getBytes()));
			return new String(resultBytes);
		} catch (Exception e) {
			e.printStackTrace();
			// on failure the input is returned unchanged
			return text;
		}
	}
	
	private static String toHexString(byte[] data) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; data != null && i < data.length; i++) {
			// Masking with 0xFF turns a negative byte into 0..255; a single digit gets a leading
			// zero, e.g. 10 gives "0a", which is later upper-cased to "0A".
			String hex = Integer.toHexString(data[i] & 0xFF);
			if (hex.length() == 1) {
				builder.append('0');
			}
			builder.append(hex);
		}
		return  builder.toString().toUpperCase();
	}

	private static byte[] fromHexString(byte[] data) {
		// Each byte needs two hex characters; decrypt catches this exception.
		if (data.length % 2 != 0) {
			throw new IllegalArgumentException();
		}
		byte[] hexData = new byte[data.length / 2];
		for (int i = 0; i < data.length; i +=2) {
			String b = new String(data, i, 2);
			// parseInt gives 0..255 and the cast wraps the upper half, e.g. "FF" becomes -1.
			hexData[i / 2] = (byte) Integer.parseInt(b, 16);
		}
		return hexData;
	}
}
