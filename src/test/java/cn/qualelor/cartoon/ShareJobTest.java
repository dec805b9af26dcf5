/*
 * Opens a comic's detail with ComicDetailJobTest's data and drives its share dialog. The WeChat
 * and QQ items each show the app's not-installed message, and the dialog stays open after both.
 * The Weibo item is recorded in ShareAction.SHARED with the expected link. The copy item puts that
 * link on the clipboard and closes the dialog. The dialog and grid found after the first tap on
 * the share button are the ones tapped throughout.
 */
package cn.qualelor.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.GridView;

import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;

import com.d.http.client.support.ApacheHttpRunner;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** Share from a comic's detail: no share app installed gives the code's message, Weibo is shared, the link is copied. */
@RunWith(ApacheHttpRunner.class)
public class ShareJobTest {

    /** Taps the share dialog's item at position (WeChat 1, QQ 3, Weibo 0, copy link 5). */
    static void tap(GridView grid, int position) {
        // The tap goes to each item's share_img view rather than to the grid cell itself.
        JobSteps.tap(grid.getChildAt(position).findViewById(R.id.share_img));
    }

    @Test
    public void comicIsSharedAndItsLinkCopied() throws Exception {
        ComicDetailJobTest.data();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            // openDetail brings up the detail screen of the book in ComicDetailJobTest's data,
            // starting from the app's main screen.
            CartoonDetailsActivity detail = ComicDetailJobTest.openDetail(JobSteps.start());
            JobSteps.tap(detail.findViewById(R.id.cartoon_title_share_tv));
            StartMain.run(1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            GridView grid = dialog.findViewById(R.id.share_grid);
            tap(grid, 1);
            assertEquals(detail.getString(R.string.uninstall_weixin), ShadowToast.getTextOfLatestToast());
            tap(grid, 3);
            assertEquals(detail.getString(R.string.uninstall_qq), ShadowToast.getTextOfLatestToast());
            // Neither not-installed case closes the dialog.
            assertTrue(dialog.isShowing());

            // The expected link is built from UrlConfig.mobileSiteUrl, so it follows whatever base
            // the app uses.
            String link = UrlConfig.mobileSiteUrl + "/book/1000/502";
            tap(grid, 0);
            // SHARED keeps share actions in order, so the last entry is the one the Weibo tap
            // made.
            ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
            assertEquals(SHARE_MEDIA.SINA, shared.platform);
            assertEquals(link, shared.media.url);
            // The share ends cancelled, and the test checks the toast the app shows for that.
            assertEquals(" 分享取消", ShadowToast.getTextOfLatestToast());

            JobSteps.tap(detail.findViewById(R.id.cartoon_title_share_tv));
            tap(grid, 5);
            ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(link, clipboard.getText().toString());
            assertEquals("复制链接成功", ShadowToast.getTextOfLatestToast());
            assertFalse(dialog.isShowing());
        } finally {
            server.stop();
        }
    }
}
