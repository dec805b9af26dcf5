/*
 * Replaces the Base64 stage with AES. The XORed bytes are turned into a String and encrypted by
 * CryptAES under the caller's key, and decoding reverses this. If AES throws, the raw bytes are
 * passed through as text instead.
 */
package cn.qualelor.cartoon.common;

public class EncryptMD5CustomAES extends EncryptMD5Custom {

	@Override
	protected String encodeBase64(byte[] buffer, String key) {
		String result = null;
		try {
			result = CryptAES.encrypt(key, new String(buffer));
		} catch (Exception e) {
			e.printStackTrace();
			result = new String(buffer);
		}
		return result;
	}

	@Override
	public byte[] decodeBase64(String strContent, String key) {
		byte[] result = null;
		try {
			result = CryptAES.decrypt(key, strContent).getBytes();
		} catch (Exception e) {
			e.printStackTrace();
			result = strContent.getBytes();
		}
		return result;
	}
}
