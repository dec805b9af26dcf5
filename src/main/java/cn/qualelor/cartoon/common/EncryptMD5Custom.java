/*
 * Adds a fixed byte-swap step to the base encoding. Swapping positions 1 and 13, 5 and 17, and 7
 * and 23 undoes itself, so unscramble only has to repeat scramble.
 */
package cn.qualelor.cartoon.common;

public class EncryptMD5Custom extends EncryptMD5 {
	@Override
	protected byte[] scramble(byte[] buffer) {
		if (buffer.length >= 23) {
			byte tmp = buffer[1];
			buffer[1] = buffer[13];
			buffer[13] = tmp;
			tmp = buffer[5];
			buffer[5] = buffer[17];
			buffer[17] = tmp;
			tmp = buffer[7];
			buffer[7] = buffer[23];
			buffer[23] = tmp;
		}
		return buffer;
	}

	@Override
	protected byte[] unscramble(byte[] buffer) {
		return scramble(buffer);
	}
}
