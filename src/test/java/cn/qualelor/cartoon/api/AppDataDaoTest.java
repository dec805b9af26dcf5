/*
 * Exercises AppDataDao and CacheManager against the app's SQLite database under Robolectric, plus
 * CartoonDatabaseHelper's upgrade from schema 16. The reading tests save positions for two users
 * and check history order, replacement and per-user lookup. The download tests store chapters with
 * the chapter helper, then query them by book, count the complete ones and delete single rows. The
 * upgrade test builds a bare version-16 schema in memory, upgrades it, and writes to the new
 * columns and table.
 */
package cn.qualelor.cartoon.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.DownloadGroup;
import cn.qualelor.cartoon.model.DownloadTask;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDataDaoTest {

    /**
     * Maps the book id onto priority, "Book n" onto localPath, the chapter id onto taskId, 1000
     * times the chapter id onto totalSize, and the name onto url. Chapter 2 therefore has a size
     * of 2000, and the by-book queries find tasks through the priority value.
     */
    private static DownloadTask chapter(int bookId, int chapterId, String name) {
        DownloadTask task = new DownloadTask();
        task.setPriority(bookId);
        task.setLocalPath("Book " + bookId);
        task.setTaskId(chapterId);
        task.setTotalSize(1000L * chapterId);
        task.setUrl(name);
        return task;
    }

    @Test
    public void storesReadingHistoryAndDownloadGroup() {
        AppDataDao dao = new AppDataDao(RuntimeEnvironment.getApplication());
        // The fourth argument is the user: books 11 and 12 belong to user 7, and book 13 to user
        // 8.
        dao.saveQcReadPosition(11, "First", "t1.jpg", 7, 3, 40, 1000L, 3, "Ch 3");
        dao.saveQcReadPosition(12, "Second", "t2.jpg", 7, 5, 2, 2000L, 5, "Ch 5");
        dao.saveQcReadPosition(13, "Other user", "t3.jpg", 8, 1, 0, 3000L, 1, "Ch 1");
        // a second save of the same book replaces its position and makes it the newest
        dao.saveQcReadPosition(11, "First", "t1.jpg", 7, 4, 9, 2500L, 4, "Ch 4");

        // History for user 7 leaves out book 13. Book 11 comes first, carrying the values of its
        // second save.
        List<BookHistoryBean> history = dao.getReadHistory(7);
        assertEquals(2, history.size());
        assertEquals(11, history.get(0).getBid());
        assertEquals(12, history.get(1).getBid());
        assertEquals(4, history.get(0).getCid());
        assertEquals(9, history.get(0).getMindex());
        assertEquals("Ch 4", history.get(0).getChapterName());
        assertEquals("Second", dao.getReadPosition(12, 7).getBookname());
        // Book 12 was saved only for user 7, so a lookup for user 8 gives null.
        assertNull(dao.getReadPosition(12, 8));

        dao.saveDownloadChapter(chapter(21, 1, "Chapter 1"));
        dao.saveDownloadChapter(chapter(21, 2, "Chapter 2"));
        dao.saveDownloadChapter(chapter(22, 1, "Other book"));

        DownloadGroup group = dao.getDownloadTasksByBook(21);
        assertEquals(2, group.size());
        DownloadTask second = group.getTaskById(2);
        assertEquals("Chapter 2", second.getUrl());
        assertEquals("Book 21", second.getLocalPath());
        assertEquals(2000L, second.getTotalSize());
        assertTrue(second.isComplete());
        // Counts every complete download, across both books: three in all.
        assertEquals(3, dao.getCompleteDownloads().size());

        // Removes only chapter 1 of book 21, which leaves one row for that book.
        dao.deleteDownloadComplete(21, 1);
        assertEquals(1, dao.getDownloadTasksByBook(21).size());
    }

    @Test
    public void pausedChapterIsFoundByBookAndDeleted() {
        AppDataDao dao = new AppDataDao(RuntimeEnvironment.getApplication());
        // Stores one paused chapter with an empty list as the second argument.
        dao.insertDownloadPause(chapter(31, 2, "Chapter 2"), new ArrayList<>());

        DownloadGroup paused = dao.getPausedDownloadsByBook(31);
        assertEquals(1, paused.size());
        assertEquals("Chapter 2", paused.getTaskById(2).getUrl());
        dao.deleteDownloadPause(31, 2);
        assertEquals(0, dao.getPausedDownloadsByBook(31).size());
    }

    @Test
    public void aSecondSaveIsWhatTheCacheGivesBack() {
        CacheManager cache = ((AppContext) RuntimeEnvironment.getApplication()).getDataManager();
        cache.saveCache(1000, 1, "{\"title\":\"old\"}", 120L);
        // Same key of 1000 and 1, so the second save is the one read back.
        cache.saveCache(1000, 1, "{\"title\":\"new\"}", 120L);
        assertEquals("{\"title\":\"new\"}", cache.getCache(1000, 1));
    }

    @Test
    public void databaseFromVersion16Upgrades() {
        // A null path gives an in-memory database, so the test needs no file.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE qc_read_position (bid INTEGER,userid INTEGER,chapternumber INTEGER)");
        db.execSQL("CREATE TABLE read_book_state (userid INTEGER,bid INTEGER)");
        db.execSQL("CREATE TABLE guide_splash (id INTEGER)");
        db.execSQL("CREATE TABLE ad_chart (type_map INTEGER)");
        // onUpgrade from 16 to 28 is expected to add a chaptername column to qc_read_position and
        // to create ad_exposure_statistical, since both are written right after.
        new CartoonDatabaseHelper(RuntimeEnvironment.getApplication()).onUpgrade(db, 16, 28);
        db.execSQL("INSERT INTO qc_read_position (bid,chaptername) VALUES (1,'Ch 1')");
        // an ad's shown count (type 1) and click count (type 2) at one position, as saveAdExposure writes them
        db.execSQL("REPLACE INTO ad_exposure_statistical (number,product_id,merchant_id,position_id,type) VALUES (3,1,2,3,1)");
        db.execSQL("REPLACE INTO ad_exposure_statistical (number,product_id,merchant_id,position_id,type) VALUES (1,1,2,3,2)");
        // Two rows remain because the rows differ in type. A REPLACE whose values match a row in
        // every column used here but type does not overwrite it.
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "ad_exposure_statistical"));
    }
}
