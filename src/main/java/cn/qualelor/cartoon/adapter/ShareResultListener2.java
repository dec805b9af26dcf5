/*
 * Receives the Umeng share SDK's result for one post. Result, error and cancel each show a toast
 * and clear the adapter's shareDialog, so the next share builds a new dialog bound to that post.
 * On success it also raises the post's share count, redraws the list and reports the platform to
 * the server through recordShare.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.common.AppUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener2 implements UMShareListener {
	final SquareNewstAdapter2 adapter;
    final SquareNewstInfo info;
    ShareResultListener2(SquareNewstAdapter2 adapter, SquareNewstInfo info){
    	this.adapter=adapter;
    	this.info=info;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppUtils.showToast(adapter.activity, "分享成功");
        adapter.shareDialog=null;
        info.setShare_count((info.getShare_count()+1));
        adapter.notifyDataSetChanged();
        adapter.recordShare(platform.toString(), info);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        AppUtils.showToast(adapter.activity, "分享失败");
        adapter.shareDialog=null;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        AppUtils.showToast(adapter.activity, "取消分享");
        adapter.shareDialog=null;
    }
}
