/*
 * The comic-detail tests share one set of server answers. data makes the home tab's first work a
 * comic and supplies its book info, chapters and score, and each test appends answers of its own.
 * The helpers find views by id, open the first work's detail, and send a four-star score. Together
 * the tests cover the detail with collecting and scoring, the home banner, the contributor rank,
 * and a score whose text the check refuses.
 */
package cn.qualelor.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;
import cn.qualelor.cartoon.ui.cartoon.ContributionRankActivity;
import cn.qualelor.cartoon.ui.cartoon.ScoreSendActivity;

import com.d.http.client.support.ApacheHttpRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** A rated comic from the home tab: its detail, the collect button signed in, and a score of 4 stars sent. */
@RunWith(ApacheHttpRunner.class)
public class ComicDetailJobTest {
    /**
     * BOOK carries an average_score of its own. The figure the detail test checks comes from SCORE
     * instead.
     */
    static final String BOOK = "{\"code\":0,\"msg\":\"\",\"data\":{\"bookid\":1000,\"title\":\"星海旅人\",\"author\":\"林舟\","
            + "\"thumb\":\"{{http}}cover1.png\",\"view_type\":0,\"average_score\":\"8.6\"}}";
    /**
     * Two chapters, and the detail's catalogue must hold both of them.
     */
    static final String CHAPTERS = "{\"code\":0,\"msg\":\"\",\"data\":{\"cdn\":\"\",\"lock_type\":0,\"data\":["
            + "{\"cid\":501,\"name\":\"第一话 启程\",\"page\":1},{\"cid\":502,\"name\":\"第二话 星门\",\"page\":2}]}}";
    /**
     * SCORE's 4.26 and 37 are what the detail must show, as 4.3 and 37.
     */
    static final String SCORE = "{\"code\":0,\"msg\":\"\",\"data\":{\"grade_num\":37,\"average_score\":\"4.26\",\"is_grade\":0}}";

    /** The server's data with the home tab's first book a comic (view_type 0) and its detail, chapters and score; Wi-Fi on. */
    static void data(String... more) throws Exception {
        // The home tab's default answer, read from the server's data directory.
        String home = new String(Files.readAllBytes(new File(AppServer.DEFAULT_DATA,
                "V3_5_0_MainRecommend.get_main_recommend_works.json").toPath()), StandardCharsets.UTF_8);
        // replaceFirst takes a regex and needs the file's exact spacing, "view_type": 1. Only the
        // first work, the one the tests open, becomes a comic (0); the others keep their type.
        String[] files = {"V3_5_0_MainRecommend.get_main_recommend_works.json", home.replaceFirst("\"view_type\": 1", "\"view_type\": 0"),
                "V3_2_0_BookDetail.get_book_info.json", BOOK, "V3_5_0_BookDetail.get_chapter_list.json", CHAPTERS,
                "V3_4_0_BookScore.get_book_score.json", SCORE};
        // The defaults come first and the test's pairs after them. The contributor test passes
        // get_book_info a second time to replace BOOK, which relies on a later pair for the same
        // name winning.
        String[] all = new String[files.length + more.length];
        System.arraycopy(files, 0, all, 0, files.length);
        System.arraycopy(more, 0, all, files.length, more.length);
        JobSteps.data(all);
        JobSteps.wifi();
    }

    /** The first view with the id under view. */
    static View find(View view, int id) {
        // Searches depth-first, a view before its children and children in index order. The first
        // match wins, and null means no view under it has the id.
        if (view.getId() == id) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the home tab's first book. */
    static CartoonDetailsActivity openDetail(MainActivity main) throws Exception {
        // The first item_linlayout in the decor view is the home tab's first work.
        return JobSteps.click(main, find(main.getWindow().getDecorView(), R.id.item_linlayout), CartoonDetailsActivity.class);
    }

    /** Signed in with a bound phone, the detail of the home tab's first book. */
    static CartoonDetailsActivity signedInDetail() throws Exception {
        // User 77, this time with a phone number bound.
        JobSteps.signIn(77, null, "13800000000");
        return openDetail(JobSteps.start());
    }

    /** Sends a score with 4 stars and a text from the detail's score button. */
    static ScoreSendActivity scoreFourStars(CartoonDetailsActivity detail) throws Exception {
        ScoreSendActivity send = JobSteps.click(detail, find(detail.getWindow().getDecorView(), R.id.tv_score_to_send), ScoreSendActivity.class);
        ((RatingBar) send.findViewById(R.id.rb_score_cartoon_starbar)).setRating(4);
        ((TextView) send.findViewById(R.id.et_score_content)).setText("好看");
        // The text check runs before any write_book_score request, as the refused-text test shows.
        // The run lets both answers arrive.
        JobSteps.tap(send.findViewById(R.id.tv_score_submit));
        StartMain.run(3);
        return send;
    }

    @Test
    public void ratedComicOpensAndFourStarsAreSent() throws Exception {
        data("V3_3_0_Collect.add_collect.json", "{\"code\":0,\"msg\":\"\",\"data\":{\"bid\":1000,\"title\":\"星海旅人\"}}");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            CartoonDetailsActivity detail = signedInDetail();
            String shown = JobSteps.shown(detail);
            // SCORE's 4.26 shows rounded to one decimal place as 4.3, with the 37 scores under it.
            // Both chapter names must show as well.
            assertTrue(shown, shown.contains("4.3\n37\n") && shown.contains("第二话 星门") && shown.contains("第一话 启程"));
            TextView collect = detail.findViewById(R.id.cartoon_details_collect_tv);
            JobSteps.tap(collect);
            StartMain.run(1);
            // The earlier run lets add_collect's answer arrive before the label is read.
            assertEquals("已收藏", collect.getText().toString());
            // The request must name the book by its bookid, 1000.
            assertEquals("1000", server.receivedFor("add_collect").get(0).params.get("bid"));
            assertEquals(2, ((RecyclerView) detail.findViewById(R.id.catalog_rv)).getAdapter().getItemCount());

            ScoreSendActivity send = scoreFourStars(detail);
            // The rating bar's 4 stars go out as the score parameter 4, and the send screen then
            // finishes.
            assertEquals("4", server.receivedFor("write_book_score").get(0).params.get("score"));
            assertTrue(send.isFinishing());
        } finally {
            AppContext.getInstance().logout();
            server.stop();
        }
    }

    @Test
    public void theHomeBannerOpensTheComicItShows() throws Exception {
        // The first ad has no picture, so the banner shows only the second one.
        data("App_3_0_MainRecommend.get_main_advertise.json", "{\"code\":0,\"msg\":\"\",\"data\":{\"1\":["
                + "{\"title\":\"旧作\",\"thumb\":\"\",\"type\":2,\"value\":\"999\"},"
                + "{\"title\":\"星海旅人\",\"thumb\":\"{{http}}banner1.png\",\"type\":2,\"value\":\"1000\"}],\"2\":[],\"3\":[],\"4\":[],\"5\":[]}}");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            // banner is looked up inside layout_banner, so no other view with that id can be
            // picked.
            ViewGroup banner = (ViewGroup) find(find(main.getWindow().getDecorView(), R.id.layout_banner), R.id.banner);
            View picture = ((ViewGroup) banner.getChildAt(0)).getChildAt(0); // the pager's one page
            CartoonDetailsActivity detail = JobSteps.click(main, picture, CartoonDetailsActivity.class);
            // The ad's value, 1000, becomes the BookId extra of the detail it opens.
            assertEquals(1000, detail.getIntent().getIntExtra("BookId", 0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aContributorWithoutAvatarIsListedOnTheDetailAndTheRank() throws Exception {
        // The book answer gains get_coin 1, and the rank lists one contributor whose entry has no
        // avatar field.
        data("V3_2_0_BookDetail.get_book_info.json", BOOK.replace("\"view_type\":0", "\"view_type\":0,\"get_coin\":1"),
                "BookDetail.get_book_coin_rank.json", "{\"code\":0,\"msg\":\"\",\"data\":{\"end\":1,\"rank\":"
                        + "[{\"nickname\":\"阿青\",\"userid\":5,\"contribute\":\"120\",\"rank_id\":1}]}}");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            CartoonDetailsActivity detail = openDetail(JobSteps.start());
            View avatar = find(detail.getWindow().getDecorView(), R.id.head_sdv);
            // The avatar view is present even without an avatar. Its tap opens the rank, which
            // lists the contributor by nickname.
            ContributionRankActivity rank = JobSteps.click(detail, avatar, ContributionRankActivity.class);
            assertTrue(JobSteps.shown(rank), JobSteps.shown(rank).contains("阿青"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aRefusedTextSendsNoScore() throws Exception {
        // The text check answers with code 1100 and riskLevel REJECT.
        data("text.json", "{\"code\":1100,\"riskLevel\":\"REJECT\",\"detail\":\"\"}");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            ScoreSendActivity send = scoreFourStars(signedInDetail());
            // The refusal shows as a toast, no score request goes out, and the send screen stays
            // open.
            assertEquals("内容涉嫌违规，发送失败", ShadowToast.getTextOfLatestToast());
            assertTrue(server.receivedFor("write_book_score").isEmpty());
            assertTrue(!send.isFinishing());
        } finally {
            AppContext.getInstance().logout();
            server.stop();
        }
    }
}
