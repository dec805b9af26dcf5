/*
 * Converts between byte arrays and standard Base64 text, using the A–Z, a–z, 0–9, '+' and '/'
 * alphabet with '=' padding. The static block builds two tables once. One maps 6-bit values to
 * characters for encoding. The other maps ASCII codes back to 6-bit values and holds -1 for
 * anything outside the alphabet. encode packs every 3 bytes into 4 characters and pads the last
 * group; decode strips whitespace in place, checks that the length is a multiple of four, decodes
 * the full quartets and then resolves the padding of the last one. Both return null for null
 * input, and decode also returns null for malformed text.
 */
package cn.qualelor.cartoon.common;

public final class Base64Util {
	private static final int   BASELENGTH         = 128;
	private static final int   LOOKUPLENGTH       = 64;
	private static final int   EIGHTBIT = 8;
	private static final int   SIXTEENBIT = 16;
	private static final int   TWENTYFOURBITGROUP = 24;
	private static final int   FOURBYTE           = 4;
	private static final int SIGN                 = -128;
	private static       char  PAD                = '=';
	/**
	 * Decode table indexed by character code below 128; an entry stays -1 unless the character is
	 * in the alphabet, which is what isBase64 tests.
	 */
	private static       byte[]PEMCHUNKS = new byte[BASELENGTH];
	private static final char[]  Base64CharSet    = new char[LOOKUPLENGTH];

	//静态初始化器
	static{
		int idx;
		for (idx = 0; idx < BASELENGTH; idx++) {
			// Every code starts as invalid, so only the three ranges and the two symbols set below
			// decode to a value.
			PEMCHUNKS[idx] = -1;
		}
		for (idx = 'Z'; idx >= 'A'; idx--) {
			PEMCHUNKS[idx] = (byte) (idx - 'A');
		}
		for (idx = 'z'; idx >= 'a'; idx--) {
			PEMCHUNKS[idx] = (byte) (idx -'a'+ 26);
		}
		for (idx = '9'; idx >= '0'; idx--) {
			PEMCHUNKS[idx] = (byte) (idx - '0' + 52);
		}
		PEMCHUNKS['+'] = 62;
		PEMCHUNKS['/'] = 63;

		for (idx = 0; idx <= 25; idx++) {
			Base64CharSet[idx] = (char) ('A' + idx);
		}
		for (int i = 26, base = 0 ; i <= 51; i++, base++) {
			Base64CharSet[i] = (char) ('a' + base);
		}
		for (int i = 52, base = 0 ; i <= 61; i++, base++) {
			Base64CharSet[i] = (char) ('0' + base);
		}
		Base64CharSet[62] = '+';
		Base64CharSet[63] = '/';
	}
	
	/**
	 * 判空格
	 */
	private static boolean isWhiteSpace(final char Octect) {
		return (Octect == 0x20 || Octect == 0xd || Octect == 0xa || Octect == 0x9);
	}

	/**
	 * 判断等号
	 */
	private static boolean isPad(final char octect) {
		return (octect == PAD);
	}

	/**
	 * 判断base64位字符
	 */

	private static boolean isBase64(final char contextChar) {
		// The range check runs first, so a character of 128 or above is rejected before it can
		// index past the table.
		return ( contextChar < BASELENGTH && PEMCHUNKS[contextChar] != -1 );
	}


	/**
	 * 编码字节组为字符串
	 */
	public static String encode( final byte[] binaryData ) {
		if ( binaryData == null ) {
			return null;
		}
		int lengthDataBits = binaryData.length * EIGHTBIT;
		if ( lengthDataBits == 0 ) {
			return "";
		}

		int fewerThan24bits = lengthDataBits % TWENTYFOURBITGROUP;
		int numberTripletGroups = lengthDataBits / TWENTYFOURBITGROUP;
		// Output length is four characters per started 3-byte group; e.g. 5 bytes are 40 bits,
		// giving one full group and 16 leftover bits, so (1 + 1) * 4 = 8 characters.
		int numberQuartetGroups = ( fewerThan24bits != 0
				? numberTripletGroups + 1
				: numberTripletGroups ) * FOURBYTE;
		char encodedData[] = new char[numberQuartetGroups];
		byte k, l, b1, b2, b3;

		int encodedIndex = 0;
		int dataIndex = 0;
		for ( int i = 0; i < numberTripletGroups; i++ ) {
			b1 = binaryData[dataIndex++];
			b2 = binaryData[dataIndex++];
			b3 = binaryData[dataIndex++];

			l = (byte)(b2 & 0x0f);
			k = (byte)(b1 & 0x03);

			// Java's >> sign-extends a negative byte, so XOR with 0xc0 clears the two copied sign
			// bits before the cast and keeps the index in 0..63; e.g. b1 = -1 gives (-1 >> 2) ^
			// 0xc0, whose low byte is 0x3F = 63.
			byte val1 = ( b1 & SIGN ) == 0
					? (byte)( b1 >> 2 )
					: (byte)( ( b1 ) >> 2 ^ 0xc0 );
					byte val2 = ( b2 & SIGN ) == 0
							? (byte)( b2 >> 4 )
							: (byte)( ( b2 ) >> 4 ^ 0xf0 );
							byte val3 = ( b3 & SIGN ) == 0
									? (byte)( b3 >> 6 )
									: (byte)( ( b3 ) >> 6 ^ 0xfc );

									// Worked case "Man" (77, 97, 110): 77 >> 2 = 19 'T'; (97 >> 4)
									// | (1 << 4) = 22 'W'; (110 >> 6) | (1 << 2) = 5 'F'; 110 &
									// 0x3f = 46 'u', giving "TWFu".
									encodedData[encodedIndex++] = Base64CharSet[val1];
									encodedData[encodedIndex++] = Base64CharSet[ val2 | ( k << 4 )];
									encodedData[encodedIndex++] = Base64CharSet[ val3 | ( l << 2 )];
									encodedData[encodedIndex++] = Base64CharSet[b3 & 0x3f];
		}

		// One or two possible bytes left. ;)
		if ( fewerThan24bits == EIGHTBIT ) {
			b1 = binaryData[dataIndex];
			k = (byte) ( b1 & 0x03 );

			byte val1 = ( b1 & SIGN ) == 0
					? (byte)( b1 >> 2 )
					: (byte)( b1 >> 2 ^ 0xc0 );
					encodedData[encodedIndex++] = Base64CharSet[val1];
					encodedData[encodedIndex++] = Base64CharSet[k << 4];
					encodedData[encodedIndex++] = PAD;
					encodedData[encodedIndex++] = PAD;
		} else if ( fewerThan24bits == SIXTEENBIT ) {
			b1 = binaryData[dataIndex];
			b2 = binaryData[dataIndex + 1];
			l = (byte)( b2 & 0x0f );
			k = (byte)( b1 & 0x03 );

			byte val1 = ( b1 & SIGN ) == 0
					? (byte)( b1 >> 2 )
					: (byte)( b1 >> 2 ^ 0xc0 );
					byte val2 = ( b2 & SIGN ) == 0
							? (byte)( b2 >> 4 )
							: (byte)( b2 >> 4 ^ 0xf0 );

							encodedData[encodedIndex++] = Base64CharSet[val1];
							encodedData[encodedIndex++] = Base64CharSet[val2 | ( k << 4 )];
							encodedData[encodedIndex++] = Base64CharSet[l << 2];
							encodedData[encodedIndex++] = PAD;
		}
		return new String( encodedData );
	}

	/**
	 * 解码成字节数组
	 */
	public static byte[] decode(final String string) {
		if (string == null) {
			return null;
		}
		char[] contextChar = string.toCharArray();
		// remove all whitespace from contextChar before decoding.
		int nonWhiteLength = stripWhiteSpace(contextChar);
		if (nonWhiteLength % FOURBYTE != 0) {
			return null;// should divide evenly into FOURBYTE's.
		}
		if (nonWhiteLength == 0) {
			return new byte[0];
		}

		int reducedLength = nonWhiteLength / FOURBYTE;
		// Sized as if every quartet were full; the padded endings copy into a shorter array.
		byte[] reduced = new byte[reducedLength * 3];
		char c1, c2, c3, c4;

		int indexReduced = 0, indexcontextChar = 0;
		// Every quartet but the last is decoded here and must hold no pad, because '=' fails
		// isBase64 and returns null.
		for (int i = 0; i < reducedLength - 1; i++) {
			c1 = contextChar[indexcontextChar++];
			if (!isBase64(c1))
				return null;
			c2 = contextChar[indexcontextChar++];
			if (!isBase64(c2))
				return null;
			c3 = contextChar[indexcontextChar++];
			if (!isBase64(c3))
				return null;
			c4 = contextChar[indexcontextChar++];
			if (!isBase64(c4))
				return null;

			byte dig1 = PEMCHUNKS[c1];
			byte dig2 = PEMCHUNKS[c2];
			byte dig3 = PEMCHUNKS[c3];
			byte dig4 = PEMCHUNKS[c4];
			// Rebuilds three bytes from four 6-bit digits; the digits are 0..63, so the first
			// shift needs no sign masking.
			reduced[indexReduced++] = (byte) (dig1 << 2 | dig2 >> 4);
			reduced[indexReduced++] = (byte) ( ( ( (dig2 & 0x0f ) << 4 ) & 0xff ) | ( dig3 >> 2 & 0xf ) );
			reduced[indexReduced++] = (byte) ( dig3 << 6 | dig4 );
		}

		c1 = contextChar[indexcontextChar++];
		if (!isBase64(c1))
			return null;
		c2 = contextChar[indexcontextChar++];
		if (!isBase64(c2))
			return null;
		byte dig1 = PEMCHUNKS[c1];
		byte dig2 = PEMCHUNKS[c2];
		c3 = contextChar[indexcontextChar++];
		c4 = contextChar[indexcontextChar++];
		// The final quartet is either four alphabet characters, two characters plus "==", or three
		// characters plus "="; any other mix, such as '=' followed by a letter, reaches the last
		// return null.
		if (isBase64(c3) && isBase64(c4)) {
			byte dig3 = PEMCHUNKS[c3];
			byte dig4 = PEMCHUNKS[c4];
			reduced[indexReduced++] = (byte) (dig1 << 2 | dig2 >> 4);
			reduced[indexReduced++] = (byte) ( ( ( (dig2 & 0x0f ) << 4 ) & 0xff ) | ( dig3 >> 2 & 0xf ) );
			reduced[indexReduced++] = (byte) ( dig3 << 6 | dig4 );
			return reduced;
		}
		if (isPad(c3) && isPad(c4)) {
			// last quartet carries a single byte
			if ((dig2 & 0xf) != 0) {
				// The low four bits of dig2 lie past the single encoded byte and must be zero,
				// otherwise the text is rejected.
				return null;
			}
			byte[] ret = new byte[indexReduced + 1];
			System.arraycopy(reduced, 0, ret, 0, indexReduced);
			ret[indexReduced] = (byte) (dig1 << 2 | dig2 >> 4);
			return ret;
		}
		if (!isPad(c3) && isPad(c4)) {
			// last quartet carries two bytes
			byte dig3 = PEMCHUNKS[c3];
			// Worked case "TWE=": digits 19, 22, 4 give 76 | 1 = 77 'M' and (6 << 4) | 1 = 97 'a';
			// 4 & 3 = 0, so the unused bits pass this check.
			if ((dig3 & 0x3) != 0) {
				return null;
			}
			byte[] ret = new byte[indexReduced + 2];
			System.arraycopy(reduced, 0, ret, 0, indexReduced);
			ret[indexReduced] = (byte) (dig1 << 2 | dig2 >> 4);
			ret[indexReduced + 1] = (byte) ( ( ( (dig2 & 0x0f ) << 4 ) & 0xff ) | ( dig3 >> 2 & 0xf ) );
			return ret;
		}
		return null;
	}

	/**
	 * 清除空格
	 */
	private static int stripWhiteSpace(char[] contextChar) {
		int length = 0;
		if(contextChar!=null){
			for (int i = 0, length2 = contextChar.length; i < length2; i++) {
				if (!isWhiteSpace(contextChar[i])) {
					// Each non-whitespace char is written to the next free slot, so the write
					// index never passes the read index.
					contextChar[length++] = contextChar[i];
				}
			}
		}
		return length;
	}
}
