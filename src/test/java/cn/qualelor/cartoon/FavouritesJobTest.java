package cn.qualelor.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;

import com.d.http.client.support.ApacheHttpRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/** A guest collects a comic from its detail; it is listed on the collect tab, and removed there it goes. */
@RunWith(ApacheHttpRunner.class)
public class FavouritesJobTest {

    @Test
    public void guestFavouriteIsListedAndRemoved() throws Exception {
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
            BookCacheEntry saved = AppContext.getInstance().getApiClient().getCollectBooks(0, 0).get(0);
            assertEquals("星海旅人", saved.getTitle());
            assertEquals(server.httpBase() + "cover1.png", saved.getThumbUrl());
            detail.finish();

            JobSteps.tap(main.findViewById(R.id.rbtn_collect));
            StartMain.run(2);
            GridView grid = main.findViewById(R.id.favorGridView);
            View item = grid.getChildAt(0);
            assertEquals("星海旅人", ((TextView) item.findViewById(R.id.item_favorname)).getText().toString());
            grid.getOnItemLongClickListener().onItemLongClick(grid, item, 0, 0);
            JobSteps.tap(main.findViewById(R.id.fav_delbtn));
            JobSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_txt));
            StartMain.run(1);
            assertEquals(0, grid.getCount());
            assertNull(AppContext.getInstance().getApiClient().getCollectBooks(0, 0));
        } finally {
            server.stop();
        }
    }
}
