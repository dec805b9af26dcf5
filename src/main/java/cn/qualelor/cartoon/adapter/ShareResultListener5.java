/*
 * Handles Umeng share results for the one work bound by showShareDialog. On success it shows a
 * toast, adds one to the work's share_count, redraws the list and reports the share through
 * recordShare. Errors and cancels only show a toast, and onStart does nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.bean.SquareDSWork;
import cn.qualelor.cartoon.common.AppUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

//umeng分享
class ShareResultListener5 implements UMShareListener {


    final SquareNewestAdapter3 adapter;
    final SquareDSWork work;

    ShareResultListener5(SquareNewestAdapter3 adapter, SquareDSWork work) {
        this.adapter = adapter;
        this.work = work;
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        AppUtils.showToast(adapter.activity, "分享成功");
        // This change is only in memory; the server is told separately by recordShare.
        work.setShare_count(work.getShare_count() + 1);
        adapter.notifyDataSetChanged();
        adapter.recordShare(share_media, work);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        AppUtils.showToast(adapter.activity, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        AppUtils.showToast(adapter.activity, "取消分享");
    }
}
