package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;

import java.util.ArrayList;

class ChapterInfoCallback implements ApiRequest.OnSuccessListener {

    ChapterInfoCallback(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    final TiaomanCommentDetailActivity activity;

    /**
     * Keeps the CDN prefix and the first chapter's id and name as the fallback target for the read
     * buttons. An empty chapter list leaves that fallback as it was.
     */
    @Override
    public void onSuccess(Object obj) {
        CartoonChapterObj cartoonChapterObj = (CartoonChapterObj) obj;
        if (cartoonChapterObj != null) {
            activity.cdnUrl = cartoonChapterObj.getCdn();
            ArrayList<CartoonBookChapterInfo> chapterInfos = cartoonChapterObj.getData();
            if (!chapterInfos.isEmpty()) {
                activity.chapterType = chapterInfos.get(0).getCid();
                activity.chapterTitle = chapterInfos.get(0).getName();
            }
        }
    }
}
