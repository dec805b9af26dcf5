/*
 * Parses the book-detail reply into CartoonBookDetailInfo, stores it on the activity, and then
 * picks the starting page from the user's saved read state for that book. The saved page is reused
 * only when it belongs to the chapter that is open now; otherwise reading starts at the first
 * page. A null reply, a failed parse, a non-zero code or a transport error changes nothing.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class BookDetailResponseHandler extends StringCallback {
    final ImagePagerActivity activity;

    BookDetailResponseHandler(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleBookDetail((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void handleBookDetail(String response, int requestId) {
        if (response == null)
            return;
        BaseBean<CartoonBookDetailInfo> baseBean = JsonParser2
                .parseBaseBeanQuietly(response,
                        CartoonBookDetailInfo.class);
        if (baseBean == null)
            return;
        if (baseBean.getCode() == 0 && baseBean.getData() != null) {
            // getBookid is read from this data right away, so code 0 with null data is skipped.
            activity.bookDetail = baseBean.getData();
            // Read state is looked up by the current user id and the book id just received, so
            // bookDetail must be assigned first.
            CartoonBookReadStateInfo readStateInfo = activity.appContext
                    .getApiClient()
                    .findReadState(
                            activity.appContext.getUserId(),
                            activity.bookDetail.getBookid());
            // The saved chapterpage is 1-based and currentPage is 0-based. A saved page 5 in the
            // open chapter gives currentPage 4. A page below 1, a cid of 0 or less, or a different
            // chapter all fall through to page 0.
            if (readStateInfo != null && readStateInfo.getCid() > 0
                    && readStateInfo.getCid() == activity.chapterId
                    && readStateInfo.getChapterpage() >= 1) {
                activity.currentPage = readStateInfo.getChapterpage() - 1;
            } else {
                activity.currentPage = 0;
            }
        }
    }
}
