/*
 * Round-trips a query string through CryptAES with DEFAULT_KEY: the encrypted text differs from
 * the input, and decrypting it gives the input back.
 */
package cn.qualelor.cartoon.common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class CryptAESTest {
	@Test
	public void encryptThenDecryptGivesTheSourceBack() {
		String secret = CryptAES.encrypt(CryptAES.DEFAULT_KEY, "book_id=42&chapter=7");
		assertNotEquals("book_id=42&chapter=7", secret);
		assertEquals("book_id=42&chapter=7", CryptAES.decrypt(CryptAES.DEFAULT_KEY, secret));
	}
}
