/*
 * Drives the app's download screens under Robolectric against a local HTTPS and HTTP server that
 * answers each request from a data folder and records what it receives. Each test writes its
 * answers with JobSteps.data, starts the server and calls pointAppAt before JobSteps.start,
 * because the app reads its hosts when it loads. It then taps through activities, lets timers and
 * download threads progress with run, and checks server records, files under SD_ROOT_PATH, the API
 * client's download tables and the views shown. The device setup clears the download queue
 * singleton, so each test begins with an empty queue. The find and all helpers walk view trees
 * depth-first to reach rows by text or id.
 */
package cn.qualelor.cartoon.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.JobSteps;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.imagepages.ImagePagerActivity;
import cn.qualelor.cartoon.qcdownload.QcDownloadActivity;
import cn.qualelor.cartoon.qcRead.ReadActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanDownloadActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.cartoon.BookDownSelectActivity;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;
import cn.qualelor.cartoon.ui.novel.NovelNewDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import server.AppServer;

/** Chapters downloaded from a comic's detail and read from storage; a strip comic's and a novel's chapters likewise. */
@RunWith(com.d.http.client.support.ApacheHttpRunner.class)
@Config(qualifiers = "h1600dp")
public class OfflineDownloadJobTest {
    /**
     * Book 1000 with view_type 0; the server replaces {{http}} with its own HTTP base URL, so the
     * cover loads from it. Tests that set view_type to 1 expect the strip comic screens
     * (TiaomanNewDetailActivity).
     */
    static final String BOOK = "{\"code\":0,\"msg\":\"\",\"data\":{\"bookid\":1000,\"title\":\"星海旅人\",\"thumb\":\"{{http}}cover1.png\",\"view_type\":0}}";
    /**
     * Two chapters of 300 B each; the first test's offline list shows their sum as 600B.
     */
    static final String CHAPTERS = "{\"code\":0,\"msg\":\"\",\"data\":{\"cdn\":\"\",\"data\":["
            + "{\"cid\":501,\"name\":\"第1话\",\"size\":300,\"n_size\":300,\"page\":1},"
            + "{\"cid\":502,\"name\":\"第2话\",\"size\":300,\"n_size\":300,\"page\":2}]}}";
    /**
     * Two pages per chapter, so a downloaded chapter opens as a two-page reader; the server
     * answers each image by its last path segment.
     */
    static final String PAGES = "{\"code\":0,\"msg\":\"\",\"data\":{\"data\":["
            + "{\"id\":1,\"image\":\"pages/cover2.png\",\"size\":\"100\"},{\"id\":2,\"image\":\"pages/cover3.png\",\"size\":\"100\"}]}}";
    /**
     * Score answer with no ratings, for the score request the detail screens make.
     */
    static final String SCORE = "{\"code\":0,\"msg\":\"\",\"data\":{\"grade_num\":0,\"average_score\":\"0\"}}";

    /**
     * Kept so a test can later clear the active network and force reading from storage.
     */
    ConnectivityManager network;

    /** The device's part: mounted storage with room, and Wi-Fi; and a new process, with no download queue yet. */
    @Before
    public void device() {
        // Without this, a queue built in an earlier test would carry its chapters into this one.
        DownloadQueue.instance = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ShadowStatFs uses 4096-byte blocks: 100000 × 4096 = 409,600,000 B, and 409,600,000 /
        // 1,048,576 = 390.625, which the offline list shows as 390.62M.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity");
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void downloadedChaptersAreListedFinishedAndReadFromStorage() throws Exception {
        // replaceFirst changes only the first view_type 1 in the default home data, so the book
        // tapped opens CartoonDetailsActivity, as the click below expects.
        String home = new String(Files.readAllBytes(new File(AppServer.DEFAULT_DATA, "V3_5_0_MainRecommend.get_main_recommend_works.json").toPath()),
                StandardCharsets.UTF_8).replaceFirst("\"view_type\": 1", "\"view_type\": 0");
        // A third chapter, 503, is appended so one listed chapter is left undownloaded.
        JobSteps.data("V3_5_0_MainRecommend.get_main_recommend_works.json", home, "V3_2_0_BookDetail.get_book_info.json", BOOK,
                "V3_5_0_BookDetail.get_chapter_list.json", CHAPTERS.replace("]}}", ",{\"cid\":503,\"name\":\"第3话\",\"size\":300,\"page\":3}]}}"),
                "get_chapter.php.json", PAGES, "V3_4_0_BookScore.get_book_score.json", SCORE);
        // The server must start before pointAppAt, which needs its port for the host settings.
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            CartoonDetailsActivity detail = JobSteps.click(main, homeItem(main), CartoonDetailsActivity.class);
            BookDownSelectActivity select = JobSteps.click(detail, detail.findViewById(R.id.cartoon_title_download_iv), BookDownSelectActivity.class);
            // Label text, then row names in display order, which runs from the highest chapter
            // down.
            assertEquals("倒序 第3话 第2话 第1话", sortAndRows(select, R.id.sort_chapter, R.id.chapter_name_btn));
            // subList(1, 3) takes the second and third rows in display order, so 502 and 501 are
            // chosen and 503 is left out.
            for (View chapter : all(select.findViewById(R.id.chapter_grid), R.id.chapter_name_btn).subList(1, 3)) JobSteps.tap(chapter);
            // The selection mark is a sibling of the name button, so it is reached through the
            // button's parent row.
            ImageView chosen = (ImageView) ((View) JobSteps.tappable(find(select.findViewById(R.id.chapter_grid), "第2话")).getParent()).findViewById(R.id.iv_down_select);
            assertTrue(chosen.isShown() && chosen.getDrawable() != null);
            JobSteps.tap(select.findViewById(R.id.rl_start_down));
            // Ten seconds of looper time, enough for both chapters to download one after the
            // other.
            run(10);
            // One page-list request per chosen chapter.
            assertEquals(2, server.receivedFor("get_chapter.php").size());
            // Both finished, the second after waiting its turn: the queue holds neither.
            assertFalse(DownloadQueue.getInstance().contains(1000, 501) || DownloadQueue.getInstance().contains(1000, 502));
            // Pages land under SD_ROOT_PATH/ksPhone at the image path the page list gave.
            assertTrue(new File(AppSettings.SD_ROOT_PATH, "ksPhone/pages/cover3.png").isFile());
            // After a sort tap, the chapter left out looks as a new row does: no downloaded mark, the same background.
            JobSteps.tap(select.findViewById(R.id.sort_chapter));
            run(1);
            View left = (View) JobSteps.tappable(find(select.findViewById(R.id.chapter_grid), "第3话")).getParent();
            // A freshly inflated row gives the default background resource for comparison.
            View fresh = select.getLayoutInflater().inflate(R.layout.book_chapter_select_item, null).findViewById(R.id.chapter_name_btn);
            assertFalse(left.findViewById(R.id.iv_book_yet_download).isShown());
            assertEquals(shadowOf(fresh.getBackground()).getCreatedFromResId(), shadowOf(left.findViewById(R.id.chapter_name_btn).getBackground()).getCreatedFromResId());

            // The app built again from its start: the queue reads what the store kept.
            DownloadQueue.instance = null;
            MainActivity again = JobSteps.start();
            // The offline entry sits on the "mine" tab, which must be showing before it can be
            // clicked.
            JobSteps.tap(again.findViewById(R.id.rbtn_mine));
            run(1);
            OffLineDownLoadActivity offline = JobSteps.click(again, again.findViewById(R.id.ll_download_mine), OffLineDownLoadActivity.class);
            // The book shows two chapters and 600B (300 + 300), its used space, then the free
            // space worked out in the setup; chapter 503 is not counted.
            assertEquals("下载管理\nedit\n星海旅人\n2话\n600B\n" + offline.getString(R.string.usedspace) + "\n600B\n390.62M\n", JobSteps.shown(offline));
            DownloadDetailsActivity chapters = JobSteps.click(offline, all(offline.findViewById(R.id.download_recycleView), R.id.ll_item).get(0),
                    DownloadDetailsActivity.class);
            String shown = JobSteps.shown(chapters);
            // The message argument prints the whole screen text if either chapter row is missing.
            assertTrue(shown, shown.contains("第1话\n300B\n") && shown.contains("第2话\n300B\n"));

            // With the server stopped and no active network, the reader can only get its pages
            // from storage.
            server.stop();
            shadowOf(network).setActiveNetworkInfo(null);
            ImagePagerActivity reader = JobSteps.click(chapters, all(chapters.findViewById(R.id.recycle_View), R.id.ll_item).get(0),
                    ImagePagerActivity.class);
            // Two pages, matching the two entries in the page list.
            assertEquals(2, ((ViewPager) reader.findViewById(R.id.pager)).getAdapter().getCount());
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void stripComicChaptersQueueAndFinish() throws Exception {
        // The data files cover2_n.png and cover3_n.png hold short text bodies, so a saved page can
        // be told apart by its content.
        JobSteps.data("V3_2_0_BookDetail.get_book_info.json", BOOK.replace("\"view_type\":0", "\"view_type\":1"),
                "V3_5_0_BookDetail.get_chapter_list.json", CHAPTERS, "get_chapter.php.json", PAGES, "V3_4_0_BookScore.get_book_score.json", SCORE,
                "cover2_n.png", "page one", "cover3_n.png", "page two");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            TiaomanNewDetailActivity detail = JobSteps.click(main, homeItem(main), TiaomanNewDetailActivity.class);
            TiaomanDownloadActivity select = JobSteps.click(detail, detail.findViewById(R.id.cartoon_title_download_iv), TiaomanDownloadActivity.class);
            assertEquals("倒序 第2话 第1话", sortAndRows(select, R.id.sort_strip_chapter, R.id.tv_bookname));
            // Only the first row's checkbox is ticked, so a single chapter is downloaded.
            JobSteps.tap(all(select.findViewById(R.id.recycleView), R.id.cb_select).get(0));
            JobSteps.tap(select.findViewById(R.id.rl_start_down));
            run(5);
            // One download task recorded for book 1000 means the chosen chapter finished.
            assertEquals(1, AppContext.getInstance().getApiClient().getDownloadTasksByBook(1000).size());
            // The page saved as cover3.png holds the body served for cover3_n.png.
            assertEquals("page two", new String(Files.readAllBytes(new File(AppSettings.SD_ROOT_PATH, "ksPhone/pages/cover3.png").toPath())));
        } finally {
            server.stop();
        }
    }

    @Test
    public void chapterWhosePagesFindNoRoomStaysUnfinished() throws Exception {
        // 4 KB free: room for the chapter's listed 300 B, none for its 10 KB pages.
        ShadowStatFs.registerStats("/", 1, 1, 1);
        // Each page is listed as 10000 B, making the two pages larger than the single free block.
        JobSteps.data("V3_2_0_BookDetail.get_book_info.json", BOOK.replace("\"view_type\":0", "\"view_type\":1"),
                "V3_5_0_BookDetail.get_chapter_list.json", CHAPTERS, "get_chapter.php.json", PAGES.replace("\"100\"", "\"10000\""),
                "V3_4_0_BookScore.get_book_score.json", SCORE, "cover2_n.png", "page one", "cover3_n.png", "page two");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            TiaomanNewDetailActivity detail = JobSteps.click(main, homeItem(main), TiaomanNewDetailActivity.class);
            TiaomanDownloadActivity select = JobSteps.click(detail, detail.findViewById(R.id.cartoon_title_download_iv), TiaomanDownloadActivity.class);
            JobSteps.tap(all(select.findViewById(R.id.recycleView), R.id.cb_select).get(0));
            JobSteps.tap(select.findViewById(R.id.rl_start_down));
            run(5);
            // The chapter is recorded among paused downloads, not among the tasks.
            assertEquals(0, AppContext.getInstance().getApiClient().getDownloadTasksByBook(1000).size());
            assertEquals(1, AppContext.getInstance().getApiClient().getPausedDownloadsByBook(1000).size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void novelChapterOpensWithItsPages() throws Exception {
        // JobSteps.data returns the data folder, where the chapter's zip must lie so its last path
        // segment, 3001.zip, resolves to it.
        File data = JobSteps.data("BookDetail.get_book_info.json", "{\"code\":0,\"data\":{\"data\":{\"bookid\":1000,\"title\":\"夜航书\"}}}",
                "BookDetail.get_chapter_list.json", "{\"code\":0,\"data\":{\"code\":0,\"data\":[{\"bookid\":1000,\"cid\":3001,\"name\":\"第一章\","
                        + "\"sid\":1,\"size\":100,\"urlzip\":\"zip/3001.zip\"}]}}");
        // The zip's single entry, 1.json, holds the chapter as a list of typed text items.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(data, "3001.zip")))) {
            zip.putNextEntry(new ZipEntry("1.json"));
            zip.write("[{\"type\":2,\"value\":\"第一章\"},{\"type\":0,\"value\":\"夜色里，船缓缓离港。\"}]".getBytes(StandardCharsets.UTF_8));
        }
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            RecyclerView novels = (RecyclerView) main.findViewById(R.id.rv_novel_zone);
            // The first novel in the home tab's novel zone is book 1000 from the answers above.
            NovelNewDetailActivity detail = JobSteps.click(main, novels.getChildAt(0).findViewById(R.id.item_linlayout), NovelNewDetailActivity.class);
            ReadActivity reader = JobSteps.click(detail, detail.findViewById(R.id.read_btn), ReadActivity.class);
            run(3);
            // The loading view hides once the chapter has been fetched and unpacked, and the pager
            // then has pages.
            assertFalse(reader.findViewById(R.id.rl_loading).isShown());
            assertTrue(((ViewPager) reader.findViewById(R.id.viewpager)).getAdapter().getCount() > 0);
        } finally {
            server.stop();
        }
    }

    @Test
    public void novelVolumeTapCountsEachChapterOnce() throws Exception {
        // Signed in first, as the novel download screen expects a user.
        JobSteps.signIn(7, "读者", "13800000000");
        // Both chapters belong to volume sid 1, so the volume row covers exactly them.
        JobSteps.data("BookDetail.get_book_info.json", "{\"code\":0,\"data\":{\"data\":{\"bookid\":1000,\"title\":\"夜航书\"}}}",
                "BookDetail.get_chapter_list.json", "{\"code\":0,\"data\":{\"code\":0,\"cdn\":\"\",\"data\":["
                        + "{\"bookid\":1000,\"cid\":3001,\"name\":\"第一章\",\"sid\":1,\"sname\":\"第一卷\",\"spage\":1},"
                        + "{\"bookid\":1000,\"cid\":3002,\"name\":\"第二章\",\"sid\":1,\"sname\":\"第一卷\",\"spage\":1}]}}");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            RecyclerView novels = (RecyclerView) main.findViewById(R.id.rv_novel_zone);
            NovelNewDetailActivity detail = JobSteps.click(main, novels.getChildAt(0).findViewById(R.id.item_linlayout), NovelNewDetailActivity.class);
            QcDownloadActivity download = JobSteps.click(detail, detail.findViewById(R.id.cartoon_title_download_iv), QcDownloadActivity.class);
            ExpandableListView list = (ExpandableListView) download.findViewById(R.id.expandlistview);
            // The first chapter picked alone, then its whole volume: two chapters in all.
            list.performItemClick(JobSteps.tappable(list.getChildAt(1)), 1, 0);
            // Tapping the volume after its first chapter must not count that chapter twice: the
            // total stays 2.
            list.performItemClick(JobSteps.tappable(list.getChildAt(0)), 0, 0);
            assertEquals(String.format(download.getString(R.string.all_count), 2),
                    ((TextView) download.findViewById(R.id.tv_down_count)).getText().toString());
        } finally {
            // Logged out in finally so the signed-in state does not reach other tests.
            AppContext.getInstance().logout();
            server.stop();
        }
    }

    /** Lets the main looper's timers and the download threads run for the given seconds. */
    static void run(int seconds) throws InterruptedException {
        // Each step advances the main looper's clock by 100 ms, then sleeps 20 ms of real time so
        // background threads can progress; run(10) is 100 steps, 10 s of looper time and about 2 s
        // of real time.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The sort label's text, then each chapter row's name, after a space. */
    static String sortAndRows(Activity select, int sort, int name) {
        String shown = ((TextView) select.findViewById(sort)).getText().toString();
        // Walks the whole window, so rows are taken in view-tree order.
        for (View row : all(select.getWindow().getDecorView(), name)) shown += " " + ((TextView) row).getText();
        return shown;
    }

    /** The tap target of the home tab's first recommended book. */
    static View homeItem(Activity main) {
        // Climbs from the title text to the RecyclerView's direct child, the whole item, then
        // takes its tap target.
        View item = find(main.getWindow().getDecorView(), "星海旅人");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        return item.findViewById(R.id.item_linlayout);
    }

    /**
     * Depth-first, the node itself first; returns the first view whose text equals text exactly,
     * or null when none matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Depth-first and in child order, the root included; returns every view with the id, or an
     * empty list.
     */
    static List<View> all(View view, int id) {
        List<View> found = new ArrayList<View>();
        if (view.getId() == id) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) found.addAll(all(((ViewGroup) view).getChildAt(i), id));
        return found;
    }
}
