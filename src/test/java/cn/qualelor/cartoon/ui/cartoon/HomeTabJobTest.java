/*
 * Drives MainActivity's home tab against a local AppServer, with canned answers seeded before each
 * start and wifi set on. Tests open lists, details, ranks and categories with JobSteps.click or
 * follow, then check the shown texts, adapter counts or recorded requests. Each test stops the
 * server in a finally block. showTab switches the home pager's pages by tapping a tab and drawing
 * the whole window on each step, so the pager's scroll can move forward.
 */
package cn.qualelor.cartoon.ui.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import cn.qualelor.cartoon.JobSteps;
import cn.qualelor.cartoon.StartMain;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.novel.NovelNewDetailActivity;
import cn.qualelor.cartoon.ui.rank.FightRankActivity;
import cn.qualelor.cartoon.ui.search.CategorySearchActivity;

import com.d.http.client.support.ApacheHttpRunner;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.AppServer;

/**
 * The home tab: the splash ad asked for, a list's "more" opens the whole list, a novel opens the novel detail and a
 * book its detail, all with the shipped data; the fight rank shows each book's fight; a category opens its books,
 * and the recommend page shows again. A recommend answer without groups 1 and 3 shows the rest once, and the
 * rank asks for the period picked while another loads.
 */
@RunWith(ApacheHttpRunner.class)
public class HomeTabJobTest {

    @Test
    public void homeTabOpensTheWeekListAndANovel() throws Exception {
        // One ranked book with a contribute value of 345. The label list has two entries, and the
        // second (index 1) is the one tapped to open the fight rank.
        JobSteps.data("get_rank.php.json", "{\"code\":0,\"data\":{\"total\":1,\"data\":[{\"bookid\":1000,\"title\":\"星海旅人\",\"contribute\":345}]}}",
                "MainRank.get_label_rank_pic.json", "{\"code\":0,\"data\":{\"data\":[{\"rank_id\":0,\"rank_name\":\"人气榜\"},{\"rank_id\":4,\"rank_name\":\"战力榜\"}]}}");
        JobSteps.wifi();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            // The failure message lists every request received, to show what was asked instead.
            assertTrue(server.received.toString(), server.received.toString().contains("a=get_main_guide"));

            PopularityRankingActivity week = JobSteps.click(main, main.findViewById(R.id.tv_week_more), PopularityRankingActivity.class);
            assertTrue(JobSteps.shown(week).contains("一周人气"));
            assertEquals(3, week.adapter.getCount());

            RecyclerView novels = (RecyclerView) main.findViewById(R.id.rv_novel_zone);
            JobSteps.click(main, novels.getChildAt(0).findViewById(R.id.item_linlayout), NovelNewDetailActivity.class);

            View book = main.findViewById(R.id.ll_area_container).findViewById(R.id.item_linlayout);
            String detail = JobSteps.shown(JobSteps.click(main, book, TiaomanNewDetailActivity.class));
            assertTrue(detail, detail.contains("星海旅人") && detail.contains("第一话"));

            // The rank tab, its pages scrolled into view, and the fight rank.
            JobSteps.tappable(main.findViewById(R.id.pagerSc));
            showTab(main, R.id.txtRank);
            RecyclerView ranks = (RecyclerView) main.findViewById(R.id.rv_rank_pic);
            FightRankActivity fight = JobSteps.click(main, ranks.getChildAt(1).findViewById(R.id.ll_rank_item), FightRankActivity.class);
            // Expects the book's title and its value of 345 as consecutive texts, each ended by a
            // newline in JobSteps.shown's output.
            assertTrue(JobSteps.shown(fight).contains("星海旅人\n345\n"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCategoryOpensItsBooksAndTheRecommendPageShowsAgain() throws Exception {
        // One category tag with id 3, and a filter answer of one book with end 0.
        JobSteps.data("MainCategory.get_tag_list.json", "{\"code\":0,\"data\":{\"src_host\":\"{{http}}\",\"data\":[{\"id\":3,\"name\":\"热血\",\"icon\":\"cover1.png\"}]}}",
                "get_filter.php.json", "{\"code\":0,\"data\":{\"num_found\":1,\"end\":0,\"data\":[{\"id\":8,\"title\":\"热血高校\"}]}}");
        JobSteps.wifi();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            showTab(main, R.id.txtCategory);
            GridView tags = main.findViewById(R.id.categoryGridView);
            tags.performItemClick(JobSteps.tappable(tags.getChildAt(0)), 0, 0);
            String books = JobSteps.shown(JobSteps.follow(main, CategorySearchActivity.class));
            // The category screen's first shown text must be the tag's name, followed later by the
            // book's title.
            assertTrue(books, books.startsWith("热血\n") && books.contains("\n热血高校\n"));

            showTab(main, R.id.txtRecommend);
            // The recommend page sits at index 1 of pagerSc.
            assertEquals(1, ((ViewPager) main.findViewById(R.id.pagerSc)).getCurrentItem());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aRecommendWithoutGroupsOneAndThreeShowsTheOthersOnce() throws Exception {
        // The answer holds only group "2", with no groups 1 or 3.
        JobSteps.data("V3_5_0_MainRecommend.get_main_recommend_works.json",
                "{\"code\":0,\"data\":{\"2\":{\"is_count\":0,\"area_title\":\"分类导航\",\"area_data\":[{\"bookid\":1000,\"title\":\"星海旅人\"}]}}}");
        JobSteps.wifi();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            JobSteps.start();
            MainActivity main = JobSteps.start(); // the cached answer first, then the server's
            String home = JobSteps.shown(main);
            // Splitting the shown text on the area title gives exactly 2 pieces only when the
            // title appears once.
            assertEquals(home, 2, home.split("分类导航").length);
            View batch = main.findViewById(R.id.tv_batch_more);
            JobSteps.tap(batch);
            StartMain.run(2);
            // After the tap and 2 seconds of running, the batch control must be clickable again.
            assertTrue(batch.isClickable());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aRankPeriodPickedWhileAnotherLoadsIsAskedFor() throws Exception {
        JobSteps.data("MainRank.get_label_rank_pic.json", "{\"code\":0,\"data\":{\"data\":[{\"rank_id\":0,\"rank_name\":\"人气榜\"}]}}");
        JobSteps.wifi();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            RankingActivity ranking = JobSteps.click(main, main.findViewById(R.id.tv_home_ranking), RankingActivity.class);
            View month = JobSteps.tappable(ranking.findViewById(R.id.ranking_month_iv));
            View all = JobSteps.tappable(ranking.findViewById(R.id.ranking_all_iv));
            // Both taps happen with no looper run in between. The last get_label_rank request must
            // therefore be for the period tapped last, carrying get_type 6, and the first page's
            // adapter is expected to hold 3 entries.
            month.performClick();
            all.performClick(); // before the month's list has come
            StartMain.run(2);
            List<AppServer.Request> asked = server.receivedFor("get_label_rank");
            assertEquals(asked.toString(), "6", asked.get(asked.size() - 1).params.get("get_type"));
            assertEquals(3, ((RankingFragment) ranking.pagerAdapter.getItem(0)).adapter.getCount());
        } finally {
            server.stop();
        }
    }

    /** Taps the home pager's tab and lets the screen run and draw, as the pager scrolls on each frame. */
    private static void showTab(MainActivity main, int tab) throws InterruptedException {
        JobSteps.tap(main.findViewById(tab));
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the window must already be laid out: a zero
        // width or height makes createBitmap throw.
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 20 rounds, each idling the main looper for 100 ms, sleeping 20 ms, then drawing a frame
        // that lets the pager's scroll step forward.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            screen.draw(frame);
        }
    }
}
