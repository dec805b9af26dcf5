/*
 * Checks collecting comics in Robolectric against a local AppServer. Each test first prepares its
 * stub data, then starts the server and points the app at it, and stops the server in a finally
 * block. Guest tests log out first, and their store calls pass 0 as the second argument. Tests
 * that may leave collected books behind remove those ids in finally, so the next test does not
 * find them in the store. The two strip-reader tests share stripReaderCollect, which walks from
 * the home to the strip detail, then to its reader, and returns the collect box of the reader's
 * menu.
 */
package cn.qualelor.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import cn.qualelor.cartoon.api.AppDataDao;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanReadActivity;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;

import com.d.http.client.support.ApacheHttpRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.AppServer;

/**
 * A guest collects a comic from its detail; it is listed on the collect tab, and removed there it goes. A tap without
 * a network leaves the button working for the next. A guest at the limit of 100 collects can still remove a strip
 * comic from its reader, and one who collects it there is told so.
 */
@RunWith(ApacheHttpRunner.class)
public class FavouritesJobTest {

    /**
     * A guest collects from the detail, sees the book on the collect tab, and deletes it there
     * with a long press, the delete button and the dialog's confirm.
     */
    @Test
    public void guestFavouriteIsListedAndRemoved() throws Exception {
        // Every test prepares its data before AppServer.start and calls pointAppAt only after
        // start.
        ComicDetailJobTest.data();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            AppContext.getInstance().logout();
            MainActivity main = JobSteps.start();
            CartoonDetailsActivity detail = ComicDetailJobTest.openDetail(main);
            TextView collect = detail.findViewById(R.id.cartoon_details_collect_tv);
            JobSteps.tap(collect);
            assertEquals("已收藏", collect.getText().toString());
            // getCollectBooks(0, 0) reads the guest store directly. The thumbnail is compared with
            // server.httpBase() plus the file name, so the saved cover must be the full address of
            // this server's image.
            BookCacheEntry saved = AppContext.getInstance().getApiClient().getCollectBooks(0, 0).get(0);
            assertEquals("星海旅人", saved.getTitle());
            assertEquals(server.httpBase() + "cover1.png", saved.getThumbUrl());
            // The detail is finished so that the main activity is the one whose tab is tapped
            // next.
            detail.finish();

            JobSteps.tap(main.findViewById(R.id.rbtn_collect));
            StartMain.run(2);
            GridView grid = main.findViewById(R.id.favorGridView);
            View item = grid.getChildAt(0);
            assertEquals("星海旅人", ((TextView) item.findViewById(R.id.item_favorname)).getText().toString());
            // The long press is simulated by calling the grid's listener directly with position 0
            // and id 0. Only then are fav_delbtn and the dialog's confirm_txt tapped, in that
            // order.
            grid.getOnItemLongClickListener().onItemLongClick(grid, item, 0, 0);
            JobSteps.tap(main.findViewById(R.id.fav_delbtn));
            JobSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_txt));
            StartMain.run(1);
            assertEquals(0, grid.getCount());
            // Once the last book is deleted, the store gives null rather than an empty list.
            assertNull(AppContext.getInstance().getApiClient().getCollectBooks(0, 0));
        } finally {
            server.stop();
        }
    }

    /**
     * A tap with no active network must leave the label at "收藏". A second tap after JobSteps.wifi
     * must then succeed.
     */
    @Test
    public void aGuestCollectsOnceTheNetworkIsBack() throws Exception {
        ComicDetailJobTest.data();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            AppContext.getInstance().logout();
            CartoonDetailsActivity detail = ComicDetailJobTest.openDetail(JobSteps.start());
            TextView collect = detail.findViewById(R.id.cartoon_details_collect_tv);
            ConnectivityManager network = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Setting the active network info to null is how the first tap gets run without a
            // connection.
            shadowOf(network).setActiveNetworkInfo(null);
            JobSteps.tap(collect);
            assertEquals("收藏", collect.getText().toString());
            JobSteps.wifi();
            JobSteps.tap(collect);
            assertEquals("已收藏", collect.getText().toString());
        } finally {
            // Book 1000 for user 0 is removed even when an assertion failed, so later guest tests
            // start without it.
            AppContext.getInstance().getApiClient().removeCollectBook(1000, 0);
            server.stop();
        }
    }

    @Test
    public void aCollectThatTheServerRefusesCanBeTappedAgain() throws Exception {
        // The add_collect stub answers code 1 with msg busy, so every collect is refused.
        // signedInDetail is used so the collect reaches the server and can be counted.
        ComicDetailJobTest.data("V3_3_0_Collect.add_collect.json", "{\"code\": 1, \"msg\": \"busy\"}");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            CartoonDetailsActivity detail = ComicDetailJobTest.signedInDetail();
            TextView collect = detail.findViewById(R.id.cartoon_details_collect_tv);
            JobSteps.tap(collect);
            StartMain.run(2);
            assertEquals("收藏", collect.getText().toString());
            JobSteps.tap(collect);
            StartMain.run(2);
            // Two add_collect requests show that the refused first tap left the button usable.
            // finally logs out because signedInDetail left a user signed in.
            assertEquals(2, server.receivedFor("add_collect").size());
        } finally {
            AppContext.getInstance().logout();
            server.stop();
        }
    }

    /**
     * With 100 books already collected, unchecking the reader's box must still remove the strip
     * comic.
     */
    @Test
    public void aGuestAtTheLimitRemovesAStripComicInItsReader() throws Exception {
        ComicReadJobTest.book(ComicReadJobTest.home(), "p/cover1.png", "p/cover2.png");
        AppServer server = AppServer.start();
        server.pointAppAt();
        AppDataDao store = AppContext.getInstance().getApiClient();
        try {
            AppContext.getInstance().logout();
            // Ids 1000 to 1099 give exactly 100 guest entries of collect type 1. Id 1000 is the
            // one the next asserts check in the store, and the box starts checked, matching the
            // entry already saved.
            for (int id = 1000; id < 1100; id++) {
                BookCacheEntry entry = new BookCacheEntry();
                entry.setBookId(id);
                entry.setTitle("book " + id);
                entry.setCollectType(1);
                store.saveCollectBook(entry, 0);
            }
            CheckBox collect = stripReaderCollect();
            assertTrue(collect.isChecked());
            JobSteps.tap(collect);
            assertFalse(collect.isChecked());
            // The uncheck is confirmed in the store, not only on the box.
            assertFalse(store.isBookCollected(1000, 0));
        } finally {
            // All 100 ids are removed, including 1000, which the test may already have removed.
            for (int id = 1000; id < 1100; id++) {
                store.removeCollectBook(id, 0);
            }
            server.stop();
        }
    }

    /**
     * With no guest entries the box starts unchecked, and a tap both saves book 1000 and shows the
     * "收藏成功" toast.
     */
    @Test
    public void aGuestCollectsAStripComicInItsReaderAndIsTold() throws Exception {
        ComicReadJobTest.book(ComicReadJobTest.home(), "p/cover1.png", "p/cover2.png");
        AppServer server = AppServer.start();
        server.pointAppAt();
        AppDataDao store = AppContext.getInstance().getApiClient();
        try {
            AppContext.getInstance().logout();
            CheckBox collect = stripReaderCollect();
            assertFalse(collect.isChecked());
            JobSteps.tap(collect);
            assertTrue(store.isBookCollected(1000, 0));
            assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        } finally {
            store.removeCollectBook(1000, 0);
            server.stop();
        }
    }

    /** Opens the home's strip comic in its reader and its menu, and gives the menu's collect box. */
    static CheckBox stripReaderCollect() throws Exception {
        // The first item_linlayout found under the main window's decor view is the strip comic
        // that is opened.
        MainActivity main = ComicReadJobTest.startOnWifi(RuntimeEnvironment.getApplication());
        View book = ComicReadJobTest.withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0);
        TiaomanNewDetailActivity detail = JobSteps.click(main, book, TiaomanNewDetailActivity.class);
        TiaomanReadActivity reader = JobSteps.click(detail, detail.findViewById(R.id.read_btn), TiaomanReadActivity.class);
        // Tapping the first all_theme_img inside the reader's recycler view comes before ll_bottom
        // is searched for its box.
        JobSteps.tap(ComicReadJobTest.withId(reader.findViewById(R.id.tiaomanRecyclerView), R.id.all_theme_img, new ArrayList<View>()).get(0));
        return reader.findViewById(R.id.ll_bottom).findViewById(R.id.cb_collect); // the menu's, not the chapter end's
    }
}
