package cn.qualelor.cartoon.common;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class EncryptMD5 {
	private static final SecureRandom RANDOM = new SecureRandom();

	protected int randomBound = 32000;

	public String encode(String strContent, String key) {
		if (TextUtils.isEmpty(strContent))
			return "";

		// The random number lies in 1..randomBound, so the same input encodes differently on each
		// call. Its digest bytes are carried inside the output, so decode never needs them.
		return encodeBase64(xorWithKey(scramble(mixBytes(strContent, md5(String.valueOf(RANDOM.nextInt(randomBound) + 1)))), key), key);
	}

	public String decode(String strContent, String key) {
		if (TextUtils.isEmpty(strContent))
			return "";

		return unmixToString(unscramble(xorWithKey(decodeBase64(strContent, key), key)));
	}

	protected byte[] mixBytes(String strContent, String strHash) {
		byte[] MsgArray = strContent.getBytes();
		byte[] KeyArray = strHash.getBytes();

		// Each message byte becomes a pair: the digest byte, then the message byte XOR that digest
		// byte. A 2-byte message therefore gives 4 bytes.
		byte[] buffer = new byte[MsgArray.length * 2];

		int index = 0;
		for (int i = 0; i < MsgArray.length; i++) {
			if (index >= KeyArray.length)
				index = 0;

			buffer[i * 2] = KeyArray[index];
			buffer[i * 2 + 1] = (byte) (MsgArray[i] ^ KeyArray[index]);

			index++;
		}

		return buffer;
	}

	protected String unmixToString(byte[] buffer) {
		String strContent = "";
		try {
			byte[] bytes = new byte[buffer.length];

			int index = 0;
			for (int i = 0; i < buffer.length; i++) {
				// i advances twice on each pass, so XORing a pair (k, m^k) gives back m. Only the
				// first index bytes of the array hold the message.
				bytes[index] = (byte) (buffer[i++] ^ buffer[i]);
				index++;
			}

			strContent = new String(bytes, 0, index);
		} catch (Exception ex) {
		}
		return strContent;
	}

	protected byte[] scramble(byte[] buffer) {
		return buffer;
	}

	protected byte[] unscramble(byte[] buffer) {
		return buffer;
	}

	protected byte[] xorWithKey(byte[] buffer, String key) {
		if (!TextUtils.isEmpty(key)) {
			key = md5(key);
			int index = 0;
			for (int i = 0; i < buffer.length; i++) {
				if (index >= key.length())
					index = 0;
				// The key digest is normally 32 hex characters, so the mask repeats every 32
				// bytes. An empty key leaves the buffer unchanged.
				buffer[i] ^= key.charAt(index);
				index++;
			}
		}
		return buffer;
	}

	protected String encodeBase64(byte[] buffer, String key) {
		return Base64.encodeToString(buffer, Base64.NO_WRAP);
	}

	protected byte[] decodeBase64(String strContent, String key) {
		return Base64.decode(strContent, Base64.NO_WRAP);
	}

	public static String md5(String value) {
		String s = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(value.getBytes());
			s = toHex(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			// If MD5 is unavailable, the decimal hashCode is returned instead, which is still the
			// same for the same input.
			s = String.valueOf(value.hashCode());
		}
		return s;
	}

	private static String toHex(byte[] bytes) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < bytes.length; ++i) {
			String s = Integer.toHexString(0xFF & bytes[i]);
			if (s.length() == 1) {
				builder.append('0');
			}
			builder.append(s);
		}
		return builder.toString();
	}
}
