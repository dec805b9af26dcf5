/*
 * Walks the novel side of the app against answers from the local AppServer: the novel home with
 * its recommended list and hot category, the rank list and three rank kinds, and a book detail
 * with its contribution rank, its author's books and the reader. Chapters are zip files the test
 * writes into the served folder, each holding 1.json with a type 2 entry carrying the chapter name
 * and type 0 entries of text. startWithThreeChapters prepares a three-chapter book for the reader
 * tests, and pick and labelsPagingOn drive the reader and its catalogue by taps alone. The h1600dp
 * qualifier makes the screen 1600dp tall, and the getChildAt calls see only the rows laid out on
 * it.
 */
package cn.qualelor.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.qcRead.ChapterActivity;
import cn.qualelor.cartoon.qcRead.ReadActivity;
import cn.qualelor.cartoon.qcRead.TextPaginator;
import cn.qualelor.cartoon.qcbean.PageBean;
import cn.qualelor.cartoon.ui.cartoon.ContributionRankActivity;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.novel.NovelFightRankActivity;
import cn.qualelor.cartoon.ui.novel.NovelHomePagerActivity;
import cn.qualelor.cartoon.ui.novel.NovelMoreListActivity;
import cn.qualelor.cartoon.ui.novel.NovelNewDetailActivity;
import cn.qualelor.cartoon.ui.novel.NovelRankActivity;
import cn.qualelor.cartoon.ui.novel.NovelRankDetailActivity;
import cn.qualelor.cartoon.ui.novel.NovelSearchResultActivity;
import cn.qualelor.cartoon.ui.novel.NovelWeekRankActivity;
import cn.qualelor.cartoon.ui.rank.RednecksRankActivity;

import com.d.http.client.support.ApacheHttpRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import server.AppServer;

/** The novel home's lists and hot categories, the novel ranks, a novel's detail, its contribution rank, its author's books and its first chapter; a next chapter read once after the text grows. */
@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "h1600dp")
public class NovelJobTest {
    /**
     * Two books by one author, so the author's list shows both. 12000 views appear as 1.2万 in the
     * week and popularity ranks, and contribute 345 in the fight rank.
     */
    static final String BOOKS = "[{\"bookid\":2001,\"title\":\"斗破星河\",\"author\":\"唐三\",\"thumb\":\"{{http}}cover1.png\",\"views\":12000,\"contribute\":345},"
            + "{\"bookid\":2002,\"title\":\"月下长歌\",\"author\":\"唐三\",\"thumb\":\"{{http}}cover2.png\",\"views\":800,\"contribute\":12}]";
    /**
     * One list answer shared by several endpoints, with more 1 and end 2 as its paging fields.
     */
    static final String LIST = "{\"code\":0,\"data\":{\"more\":1,\"end\":2,\"data\":" + BOOKS + "}}";

    @Test
    public void homeRanksDetailAndFirstChapter() throws Exception {
        // The chapter list's cdn {{http}} plus urlzip ch1.zip points at the zip written next into
        // this same folder.
        File data = JobSteps.data("LogicCommon.get_main_recommend_title.json", "{\"code\":0,\"data\":[{\"posid\":\"1\",\"name\":\"主编力推\"}]}",
                "MainRecommend.get_main_recommend.json", LIST, "MainRank.get_label_rank.json", LIST,
                "MainCategory.get_tag_book.json", LIST, "BookDetail.get_author_books.json", LIST,
                "MainRecommend.get_hot_tag.json", "{\"code\":0,\"data\":{\"src_host\":\"{{http}}\",\"data\":["
                        + "{\"label_id\":5,\"labelname\":\"玄幻\",\"pic_url_2\":\"cover1.png\"}]}}",
                "MainRank.get_label_rank_pic.json", "{\"code\":0,\"data\":{\"src_host\":\"{{http}}\",\"data\":["
                        + "{\"rank_id\":0,\"rank_name\":\"人气榜\"},{\"rank_id\":4,\"rank_name\":\"战力榜\"},{\"rank_id\":5,\"rank_name\":\"土豪榜\"}]}}",
                "PayRank.get_user_coin_rank.json", "{\"code\":0,\"data\":{\"end\":1,\"data\":[{\"nickname\":\"大土豪\",\"head\":\"{{http}}cover3.png\",\"rank_num\":999,\"user_lv_title\":{}}]}}",
                "BookDetail.get_book_coin_rank.json", "{\"code\":0,\"data\":{\"end\":1,\"rank\":[{\"userid\":7,\"nickname\":\"书迷甲\",\"contribute\":\"500\",\"head\":\"{{http}}cover3.png\",\"rank_id\":1}]}}",
                "BookDetail.get_book_info.json", "{\"code\":0,\"data\":{\"data\":{\"bookid\":2001,\"title\":\"斗破星河\"}}}",
                "BookDetail.get_chapter_list.json", "{\"code\":0,\"data\":{\"cdn\":\"{{http}}\",\"data\":[{\"bookid\":2001,\"cid\":1,\"name\":\"第一章\",\"urlzip\":\"ch1.zip\"}]}}");
        // try-with-resources closes the zip, so the entry is complete before the server can serve
        // it.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(data, "ch1.zip")))) {
            zip.putNextEntry(new ZipEntry("1.json"));
            zip.write("[{\"type\":2,\"value\":\"第一章\"},{\"type\":0,\"value\":\"少年走出了大山。\"}]".getBytes(StandardCharsets.UTF_8));
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            // The main screen's search button is what opens the novel home.
            NovelHomePagerActivity home = JobSteps.click(main, main.findViewById(R.id.main_search_btn), NovelHomePagerActivity.class);
            StartMain.run(1);
            // The recommend title's name comes first, then the first book's title.
            assertTrue(JobSteps.shown(home).contains("主编力推\n斗破星河\n"));

            JobSteps.tap(home.findViewById(R.id.topic7Img));
            // The hot category opens a result headed by its labelname, and the next assertion
            // checks that label_id 5 went out as the tag param.
            assertTrue(JobSteps.shown(JobSteps.follow(home, NovelSearchResultActivity.class)).startsWith("玄幻\n斗破星河\n"));
            assertEquals("5", server.receivedFor("get_tag_book").get(0).params.get("tag"));
            // 12000 views is shown as 1.2万.
            assertTrue(JobSteps.shown(JobSteps.click(home, home.findViewById(R.id.rankmore), NovelWeekRankActivity.class)).contains("斗破星河\n1.2万\n"));

            NovelRankActivity ranks = JobSteps.click(home, home.findViewById(R.id.tv_tab_1), NovelRankActivity.class);
            ListView rankList = ranks.findViewById(R.id.fragment_novel_rank_listview);
            // Rows 0, 1 and 2 follow get_label_rank_pic's entries, rank ids 0, 4 and 5, which open
            // three different screens.
            assertTrue(JobSteps.shown(open(ranks, rankList, 0, NovelRankDetailActivity.class)).contains("斗破星河\n1.2万\n"));
            assertTrue(JobSteps.shown(open(ranks, rankList, 1, NovelFightRankActivity.class)).contains("斗破星河\n345\n唐三\n"));
            // rank_num 999 is shown with the 虫币 suffix.
            assertTrue(JobSteps.shown(open(ranks, rankList, 2, RednecksRankActivity.class)).contains("大土豪\n999虫币"));

            GridView grid = home.findViewById(R.id.edGridView);
            // performItemClick is used because performClick on a grid child does not reach the
            // grid's item listener. tappable still checks that a user could reach the cell.
            grid.performItemClick(JobSteps.tappable(grid.getChildAt(0)), 0, 0);
            NovelNewDetailActivity detail = JobSteps.follow(home, NovelNewDetailActivity.class);
            // The contribute string "500" is shown as 500贡献.
            assertTrue(JobSteps.shown(JobSteps.click(detail, detail.findViewById(R.id.ibtn_fans), ContributionRankActivity.class)).contains("书迷甲\n500贡献\n"));
            assertTrue(JobSteps.shown(JobSteps.click(detail, detail.findViewById(R.id.iv_novel_detail_other_go), NovelMoreListActivity.class))
                    .contains("斗破星河\n唐三\n月下长歌\n"));
            JobSteps.click(detail, detail.findViewById(R.id.read_btn), ReadActivity.class);
            StartMain.run(2);
            StringBuilder text = new StringBuilder();
            // The paginator is a singleton reached through the detail context. Its pages hold the
            // text of the chapter the reader loaded.
            for (PageBean page : TextPaginator.getInstance(detail).getPageList()) {
                for (String line : page.getContent()) text.append(line);
            }
            // The gathered text is the failure message, so a miss shows what was paginated.
            assertTrue(text.toString(), text.toString().contains("少年走出了大山。"));
        } finally {
            server.stop();
        }
    }

    /** A category's list shows a book that has no cover. */
    @Test
    public void categoryListShowsBookWithoutCover() throws Exception {
        // The only book has no thumb, and its title must still follow the label.
        JobSteps.data("MainRecommend.get_hot_tag.json", "{\"code\":0,\"data\":{\"src_host\":\"{{http}}\",\"data\":["
                        + "{\"label_id\":5,\"labelname\":\"玄幻\",\"pic_url_2\":\"cover1.png\"}]}}",
                "MainCategory.get_tag_book.json", "{\"code\":0,\"data\":{\"end\":1,\"data\":[{\"bookid\":2003,\"title\":\"无名之书\",\"author\":\"唐三\"}]}}");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            NovelHomePagerActivity home = JobSteps.click(main, main.findViewById(R.id.main_search_btn), NovelHomePagerActivity.class);
            StartMain.run(1);
            JobSteps.tap(home.findViewById(R.id.topic7Img));
            assertTrue(JobSteps.shown(JobSteps.follow(home, NovelSearchResultActivity.class)).startsWith("玄幻\n无名之书\n"));
        } finally {
            server.stop();
        }
    }

    /** A book with no chapters yet: a tap on its detail's read button opens no reader, and the detail stays. */
    @Test
    public void bookWithoutChaptersOpensNoReader() throws Exception {
        // The chapter list answers with an empty data array.
        JobSteps.data("BookDetail.get_book_info.json", "{\"code\":0,\"data\":{\"data\":{\"bookid\":1000,\"title\":\"星海旅人\"}}}",
                "BookDetail.get_chapter_list.json", "{\"code\":0,\"data\":{\"cdn\":\"{{http}}\",\"data\":[]}}");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            RecyclerView novels = main.findViewById(R.id.rv_novel_zone);
            // The first row of the main screen's novel zone opens the detail, answered with book
            // 1000.
            NovelNewDetailActivity detail = JobSteps.click(main, novels.getChildAt(0).findViewById(R.id.item_linlayout), NovelNewDetailActivity.class);
            JobSteps.tap(detail.findViewById(R.id.read_btn));
            // A limit of 1 and a null result mean the read button started nothing.
            assertNull(StartMain.follow(detail, 1));
            // The title is still shown, so the detail did not close.
            assertTrue(JobSteps.shown(detail).contains("星海旅人\n"));
        } finally {
            server.stop();
        }
    }

    /** A next chapter that must be downloaded, read after the text grows: chapter 2's two pages once, then chapter 3's. */
    @Test
    public void nextChapterShownOnceAfterBiggerText() throws Exception {
        AppServer server = startWithThreeChapters();
        try {
            MainActivity main = JobSteps.start();
            RecyclerView novels = main.findViewById(R.id.rv_novel_zone);
            NovelNewDetailActivity detail = JobSteps.click(main, novels.getChildAt(0).findViewById(R.id.item_linlayout), NovelNewDetailActivity.class);
            ReadActivity reader = JobSteps.click(detail, detail.findViewById(R.id.read_btn), ReadActivity.class);
            // Three runs let chapter one download and paginate before the menu is used.
            StartMain.run(3);
            View pager = reader.findViewById(R.id.viewpager);
            ComicReadJobTest.touch(pager, 0.45f); // the page's middle shows the menu
            // The menu's next-chapter button moves on to 第二章, which has not been downloaded yet.
            JobSteps.tap(reader.findViewById(R.id.tv_nextchapter));
            StartMain.run(3);
            ComicReadJobTest.touch(pager, 0.45f);
            JobSteps.tap(reader.findViewById(R.id.btn_setting));
            // Bigger text paginates again. The expected labels show 第二章 at 0% and 100% once, then
            // 第三章, so the new pages neither repeat nor skip a chapter.
            JobSteps.tap(reader.findViewById(R.id.btn_textbig));
            StartMain.run(3);
            assertEquals("第二章  0%\n第二章  100%\n第三章  0%\n第三章  100%\n", labelsPagingOn(reader));
        } finally {
            server.stop();
        }
    }

    /** A chapter picked in the reader's catalogue (目录) opens at its first page with the loading cover gone, in the same reader: the last one from a later page, then one already on disk, twice, each paged on to the end, once after bigger text. */
    @Test
    public void catalogueOpensPickedChapterAtFirstPage() throws Exception {
        AppServer server = startWithThreeChapters();
        // Declared outside the try so finally can tear the reader down even when a step fails.
        ActivityController<ReadActivity> reader = null;
        try {
            MainActivity main = JobSteps.start();
            RecyclerView novels = main.findViewById(R.id.rv_novel_zone);
            NovelNewDetailActivity detail = JobSteps.click(main, novels.getChildAt(0).findViewById(R.id.item_linlayout), NovelNewDetailActivity.class);
            JobSteps.tap(detail.findViewById(R.id.read_btn));
            // The controller is kept, unlike with JobSteps.follow, because pick delivers the
            // catalogue's pick through newIntent on it.
            reader = Robolectric.buildActivity(ReadActivity.class, StartMain.follow(detail, 3)).setup();
            StartMain.run(3);
            View pager = reader.get().findViewById(R.id.viewpager);
            ComicReadJobTest.touch(pager, 0.9f); // 第一章's second page
            // Row 0 is the volume, so row 3 is 第三章.
            pick(reader, 3);
            String seen = labelsPagingOn(reader.get());
            pick(reader, 2); // 第二章, on disk since 第一章 preloaded it
            seen += labelsPagingOn(reader.get());
            // The third pick is followed by bigger text, so the expected run of 第二章 then 第三章
            // appears twice: once from the second pick and once after the repagination.
            pick(reader, 2);
            ComicReadJobTest.touch(pager, 0.45f);
            JobSteps.tap(reader.get().findViewById(R.id.btn_setting));
            JobSteps.tap(reader.get().findViewById(R.id.btn_textbig));
            StartMain.run(3);
            // 第三章 is last, so its labels are followed by nothing from another chapter.
            assertEquals("第三章  0%\n第三章  100%\n" + "第二章  0%\n第二章  100%\n第三章  0%\n第三章  100%\n".repeat(2), seen + labelsPagingOn(reader.get()));
        } finally {
            if (reader != null) reader.pause().stop().destroy(); // leaving the reader clears the shared paginator for the next test
            server.stop();
        }
    }

    /** Book 1000 with chapters 第一章 to 第三章, each a zip of two pages that the server serves; the server started and the app pointed at it. */
    static AppServer startWithThreeChapters() throws Exception {
        String[] names = {"第一章", "第二章", "第三章"};
        StringBuilder chapters = new StringBuilder();
        for (int c = 1; c <= 3; c++) {
            // A comma goes before every entry but the first, which keeps the array valid JSON.
            chapters.append(c > 1 ? "," : "").append("{\"bookid\":1000,\"cid\":" + c + ",\"name\":\"" + names[c - 1] + "\",\"urlzip\":\"ch" + c + ".zip\"}");
        }
        File data = JobSteps.data("BookDetail.get_book_info.json", "{\"code\":0,\"data\":{\"data\":{\"bookid\":1000,\"title\":\"星海旅人\"}}}",
                "BookDetail.get_chapter_list.json", "{\"code\":0,\"data\":{\"cdn\":\"{{http}}\",\"data\":[" + chapters + "]}}");
        for (int c = 1; c <= 3; c++) {
            StringBuilder text = new StringBuilder("[{\"type\":2,\"value\":\"" + names[c - 1] + "\"}");
            // The 15 text entries set each chapter's length, which the 0% and 100% pairs in the
            // assertions depend on.
            for (int i = 0; i < 15; i++) text.append(",{\"type\":0,\"value\":\"夜色里，船缓缓离港。\"}");
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(data, "ch" + c + ".zip")))) {
                zip.putNextEntry(new ZipEntry("1.json"));
                // The closing bracket is appended only just before writing, which completes the
                // array.
                zip.write(text.append("]").toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppServer server = AppServer.start();
        server.pointAppAt();
        return server;
    }

    /** Menu, 目录 and the catalogue's row (the volume's, then 第一章 to 第三章), whose pick goes back to this reader. */
    private static void pick(ActivityController<ReadActivity> reader, int row) throws Exception {
        // The page's middle opens the menu, as in the tests above.
        ComicReadJobTest.touch(reader.get().findViewById(R.id.viewpager), 0.45f);
        ChapterActivity catalogue = JobSteps.click(reader.get(), reader.get().findViewById(R.id.btn_menu), ChapterActivity.class);
        ExpandableListView list = catalogue.findViewById(R.id.expandlistview);
        // The sort is tapped twice in the loop below, so it ends in the same 正序 order and rows
        // still count from the volume, then 第一章.
        assertEquals("正序", ((TextView) catalogue.findViewById(R.id.tv_sort)).getText().toString()); // 第一章 first
        for (String shown : new String[] {"星海旅人\n倒序\n目录\n书签\n插图\n第三章\n第二章\n第一章\n", "星海旅人\n正序\n目录\n书签\n插图\n第一章\n第二章\n第三章\n"}) {
            JobSteps.tap(catalogue.findViewById(R.id.rl_sort)); // a tap on the word, which isn't clickable itself
            StartMain.run(1);
            assertEquals(shown, JobSteps.shown(catalogue));
        }
        // row indexes the list's laid-out children, with the volume at 0.
        list.performItemClick(JobSteps.tappable(list.getChildAt(row)), row, 0);
        // singleTask closes the catalogue above the reader and hands the pick to its onNewIntent;
        // Robolectric applies no launch mode, so that host's part is done here by hand
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, catalogue.getPackageManager().getActivityInfo(new ComponentName(catalogue, ReadActivity.class), 0).launchMode);
        // The intent the catalogue starts carries the pick for the reader.
        Intent picked = StartMain.follow(catalogue, 3);
        catalogue.finish();
        // Delivering it to the existing reader checks that the pick opens in the same activity.
        reader.newIntent(picked);
        StartMain.run(3);
        // The loading cover must be gone once the picked chapter shows.
        assertEquals(View.GONE, reader.get().findViewById(R.id.rl_loading).getVisibility());
    }

    /** The reader's chapter labels, each once, from the page shown as the right side pages on four times. */
    private static String labelsPagingOn(ReadActivity reader) throws InterruptedException {
        String seen = "";
        // Five readings of the label, the start plus four page turns, are enough to cross two
        // chapters of two pages each.
        for (int i = 0; i <= 4; i++) {
            if (i > 0) ComicReadJobTest.touch(reader.findViewById(R.id.viewpager), 0.9f); // the right side pages on
            String now = ((TextView) reader.findViewById(R.id.tv_chaptername)).getText() + "\n";
            // A label is added only when it differs from the last one. A page that stays put adds
            // nothing, but a chapter reached again after another is added again.
            if (!seen.endsWith(now)) seen += now;
        }
        return seen;
    }

    /** Taps the rank list's row and opens the rank that it starts, with window focus, on which it loads its first tab. */
    private static Activity open(Activity ranks, ListView list, int row, Class<? extends Activity> expected) throws InterruptedException {
        // getChildAt counts only laid-out rows, so the row is shifted by the first visible
        // position.
        JobSteps.tap(list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.novel_rank_item_content));
        Intent next = StartMain.follow(ranks, 3);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Focus is given after setup, so the rank has its views before it loads.
        Activity rank = Robolectric.buildActivity(expected, next).setup().windowFocusChanged(true).get();
        StartMain.run(2);
        return rank;
    }
}
