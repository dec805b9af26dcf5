package cn.qualelor.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;

import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.newsquare.ZpCommunitySearchActivity;
import cn.qualelor.cartoon.ui.novel.NovelSearchContentActivity;
import cn.qualelor.cartoon.ui.search.SearchCategoryActivity;
import cn.qualelor.cartoon.ui.search.SearchContentActivity;
import cn.qualelor.cartoon.ui.search.SearchResult;

import com.d.http.client.support.ApacheHttpRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.AppServer;

/** Search by word (comic, novel, square) and by category, from the start against the server stand-in. */
@RunWith(ApacheHttpRunner.class)
public class SearchJobTest {

    @Test
    public void wordsAndTagsFindBooksAndPosts() throws Exception {
        // JobSteps.data takes pairs of file name and content, and each content becomes the
        // server's answer for that call. The post answer is made to fit every square search tab,
        // so the posts, circles and users tabs all read the same file.
        JobSteps.data("MainRecommend.get_filter_tips.json", "{\"code\":0,\"data\":[{\"title\":\"龙珠超\"}]}",
                "MainRecommend.get_filter_list.json", "{\"code\":0,\"data\":{\"end\":0,\"data\":[{\"id\":7,\"title\":\"龙珠超\"}]}}",
                "MainCategory.get_tag_list.json", "{\"code\":0,\"data\":{\"src_host\":\"{{http}}\",\"data\":[{\"id\":3,\"name\":\"热血\",\"icon\":\"cover1.png\"}]}}",
                "get_filter.php.json", "{\"code\":0,\"data\":{\"num_found\":1,\"end\":0,\"data\":[{\"id\":8,\"title\":\"热血高校\"}]}}",
                // one answer for the posts, circles and users tabs alike
                "V3_2_0_PlazaCircle.search_circle.json", "{\"code\":0,\"data\":{\"end\":0,\"data\":[{\"id\":5,\"author\":\"小明\","
                        + "\"content\":\"龙珠的帖子\",\"nickname\":\"小明\",\"head\":\"{{http}}cover1.png\",\"user_lv_title\":{\"exp_lv_id\":1}}]}}");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            // The home tab's search button opens this screen; it is opened here as the code opens it.
            SearchContentActivity comic = open(main, SearchContentActivity.class);
            // Typing one character is enough to bring up the served tip, 龙珠超, as a suggestion on
            // the screen.
            ClearAutoCompleteTextView edit = type(comic, "龙");
            assertTrue(JobSteps.shown(comic).contains("龙珠超"));
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The results screen begins with its heading for the word, then the first served book.
            assertTrue(JobSteps.shown(JobSteps.follow(comic, SearchResult.class)).startsWith("搜 龙\n龙珠超\n"));
            // A freshly opened search screen lists 龙 under its back label, which shows that the
            // search at 129 was saved to history.
            assertEquals("back\n龙\n", JobSteps.shown(open(main, SearchContentActivity.class)));

            SearchCategoryActivity category = open(main, SearchCategoryActivity.class);
            GridView tags = category.findViewById(R.id.categoryGridView);
            // performItemClick goes through the grid's item listener. The first tag has id 3, so
            // it is the one tapped.
            tags.performItemClick(JobSteps.tappable(tags.getChildAt(0)), 0, 0);
            assertTrue(JobSteps.shown(JobSteps.follow(category, SearchResult.class)).startsWith("热血\n热血高校\n"));
            // The tag's id 3 reaches get_filter.php as classid.
            assertEquals("3", server.receivedFor("get_filter.php").get(0).params.get("classid"));

            NovelSearchContentActivity novel = open(main, NovelSearchContentActivity.class);
            type(novel, "斗罗").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // A new novel search screen is opened after the search, so the history it shows has to
            // come from storage and not from the previous screen.
            novel = open(main, NovelSearchContentActivity.class);
            assertTrue(JobSteps.shown(novel).contains("斗罗"));
            JobSteps.tap(novel.findViewById(R.id.tv_delete_history));
            StartMain.run(1);
            // Deleting history on the novel screen removes 斗罗 from the screen. The
            // StartMain.run(1) before this gives the deletion time to take effect.
            assertFalse(JobSteps.shown(novel).contains("斗罗"));
            // After the delete, loadNovelSearchHistory returns null, while the comic history still
            // starts with 龙. This shows the two histories are stored apart.
            assertNull(AppContext.getInstance().getApiClient().loadNovelSearchHistory());
            assertEquals("龙", AppContext.getInstance().getApiClient().getSearchHistory().get(0).getName());

            JobSteps.tap(main.findViewById(R.id.rbtn_square));
            StartMain.run(2);
            // The square tab's own tv_search button opens the community search, so the tab is
            // switched first and given time to load.
            ZpCommunitySearchActivity square = JobSteps.click(main, main.findViewById(R.id.tv_search), ZpCommunitySearchActivity.class);
            type(square, "龙珠").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            StartMain.run(2);
            assertTrue(JobSteps.shown(square).contains("龙珠的帖子"));
        } finally {
            server.stop();
        }
    }

    /**
     * Builds the screen from the explicit intent that startActivity would carry. It then runs 2
     * seconds so the screen's server answers arrive before the caller reads its views.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, new Intent(from, screen)).setup().get();
        StartMain.run(2);
        return activity;
    }

    /** Gives the search box focus, as a tap does (Robolectric's activity keeps its own focus), and types the word. */
    private static ClearAutoCompleteTextView type(Activity screen, String word) throws InterruptedException {
        ClearAutoCompleteTextView edit = screen.findViewById(R.id.search_edit);
        edit.requestFocus();
        shadowOf(screen).setCurrentFocus(edit);
        // Setting the text and then running lets the autocomplete filter and the tips request
        // complete before the caller checks or submits.
        edit.setText(word);
        StartMain.run(2);
        return edit;
    }
}
