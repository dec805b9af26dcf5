/*
 * Receives the outcome of a share started from showShareDialog. On success it shows a toast,
 * raises the post's share count, refreshes the list and reports the share platform to the server.
 * Every outcome except start clears the adapter's shareDialog, so the next share builds a new
 * dialog.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.common.AppUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * @ClassName: ShareResultListener
 * @Description: 分享回调
 **/
class ShareResultListener implements UMShareListener {
    final SquareNewstAdapter adapter;
    final SquareNewstInfo news;

    ShareResultListener(SquareNewstAdapter adapter, SquareNewstInfo news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppUtils.showToast(this.adapter.activity, "分享成功");
        // The count is raised locally so the row shows the new total at once, without waiting for
        // the server report.
        this.news.setShare_count(this.news.getShare_count() + 1);
        adapter.notifyDataSetChanged();
        // The platform enum's toString value is sent as the platform parameter of the report.
        adapter.reportShare(platform.toString(), this.news);
        adapter.shareDialog = null;
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable error) {
        AppUtils.showToast(this.adapter.activity, "分享失败");
        adapter.shareDialog = null;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        AppUtils.showToast(this.adapter.activity, "取消分享");
        adapter.shareDialog = null;
    }

}
