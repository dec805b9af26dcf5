/*
 * Pins down rules in the common helpers that the screens depend on. StringUtils decides which
 * account, password and nickname text is refused and whether two times fall on the same calendar
 * day. FileUtils writes, finds, moves, deletes and reads book folders, and formats sizes.
 * CacheManager keeps a value until its time runs out. Each test uses only its own temporary folder
 * or its own cache keys.
 */
package cn.qualelor.cartoon.common;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void accountAndPasswordRulesOfTheLoginScreens() {
		// Text made only of spaces counts as empty.
		assertTrue(StringUtils.isEmpty("  "));
		// An address made of ASCII letters, digits, underscore, at and dot passes, while a space
		// or CJK characters make the text illegal.
		assertFalse(StringUtils.hasIllegalChars("reader_01@mail.com"));
		assertTrue(StringUtils.hasIllegalChars("读者 01"));
		// Symbols are allowed in a password, but a space makes it illegal.
		assertFalse(StringUtils.isIllegalPassword("Pa$$w0rd"));
		assertTrue(StringUtils.isIllegalPassword("pass word"));
		// For nicknames a space is invalid, but CJK characters mixed with an underscore and a
		// digit pass.
		assertTrue(StringUtils.isInvalidText("nick name"));
		assertFalse(StringUtils.isInvalidText("漫画迷_7"));
	}

	@Test
	public void dailyResetSeesADayChangeOnlyAtMidnight() {
		Calendar c = Calendar.getInstance();
		c.set(2026, Calendar.MARCH, 3, 23, 59, 0);
		long late = c.getTimeInMillis();
		// 23:59 minus 23 hours is 00:59 on the same date, so it is the same day. One minute later
		// is past midnight, so the day differs. The same date a year later also differs, so the
		// year counts too.
		assertTrue(StringUtils.isSameDay(late, late - 23 * 3600 * 1000L));
		assertFalse(StringUtils.isSameDay(late, late + 60 * 1000L));
		c.set(2027, Calendar.MARCH, 3, 23, 59, 0);
		assertFalse(StringUtils.isSameDay(late, c.getTimeInMillis()));
	}

	@Test
	public void bookFolderIsWrittenFoundMovedAndDeleted() throws Exception {
		String cache = tmp.newFolder("cache").getPath();
		String root = tmp.getRoot().getPath() + "/books/42";
		// writeFile creates the missing cache/42 folder. findExistingPath returns the first
		// candidate folder that holds the file; root is checked first but does not exist yet, so
		// the cache path comes back.
		assertTrue(FileUtils.writeFile("page".getBytes(), cache + "/42", "1.jpg"));
		assertEquals("page", FileUtils.readFile(cache + "/42", "1.jpg"));
		assertEquals(cache + "/42/1.jpg", FileUtils.findExistingPath(
				new ArrayList<String>(Arrays.asList(root, cache + "/42")), "1.jpg"));
		// moveFile takes the whole folder, so afterwards nothing named 42 is left under the cache.
		assertTrue(FileUtils.moveFile(cache + "/42", root));
		assertFalse(FileUtils.fileExists(cache, "42"));
		assertTrue(FileUtils.deleteFile(new File(root)));
		// Reading from a deleted folder gives null instead of throwing.
		assertNull(FileUtils.readFile(root, "1.jpg"));
	}

	@Test
	public void cachedCatalogueIsReadUntilItsTimeRunsOut() {
		CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.application);
		// The third argument is a lifetime in seconds. A lifetime of -1 is already over, so
		// getString gives null, while a put without a lifetime keeps its value.
		cache.put("saveTiaomanCatalogue42", "{\"code\":0}", 3600);
		assertEquals("{\"code\":0}", cache.getString("saveTiaomanCatalogue42"));
		cache.put("saveTiaomanCatalogue43", "{\"code\":0}", -1);
		assertNull(cache.getString("saveTiaomanCatalogue43"));
		cache.put("plain", "kept");
		assertEquals("kept", cache.getString("plain"));
	}

	@Test
	public void sizesAndCountsAsTheListsShowThem() {
		// Below 1024 the size is shown in bytes with a B. 1536 × 1024 bytes is 1.5 MB, shown with
		// two decimals as 1.50M.
		assertEquals("512B", FileUtils.formatSize(512));
		assertEquals("1.50M", FileUtils.formatSize(1536 * 1024));
		// Counts below 10000 stay plain. 12345 is divided into the ten-thousand unit, giving
		// 1.2345, which the #.0 pattern cuts to 1.2 before the unit sign is added.
		assertEquals("9999", StringUtils.formatCount(9999, new DecimalFormat("#.0")));
		assertEquals("1.2万", StringUtils.formatCount(12345, new DecimalFormat("#.0")));
	}
}
