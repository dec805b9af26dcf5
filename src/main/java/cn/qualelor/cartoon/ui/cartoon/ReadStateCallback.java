/*
 * Handles the history response fetched by CatalogFragment.loadReadState and stores where the user
 * last read this book. It finds the last-read chapter's one-based position and name in the book's
 * chapter list. It takes the page number from the locally stored read state only when user, book
 * and chapter match. It saves the result through ColleagueSyncState, refreshes the chapter adapter
 * and posts the chapter name on EventBus with code 3. Failed requests and responses with a
 * non-zero code or no data are ignored.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.ui.ColleagueSyncState;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import com.zhy.http.okhttp.callback.StringCallback;

class ReadStateCallback extends StringCallback {

    final CatalogFragment fragment;

    ReadStateCallback(CatalogFragment catalogFragment) {
        this.fragment = catalogFragment;
    }

    @Override
    public void onResponse(String response, int id) {
        handleReadState(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleReadState(String response, int id) {
        if (null == response) {
            return;
        }
        BaseBean<CartoonBookReadStateInfo> beanData = JsonParser2.parseBaseBeanQuietly(response,
                CartoonBookReadStateInfo.class);

        if (null == beanData || beanData.getCode() != 0 || null == beanData.getData()) {
            return;
        }

        CartoonBookReadStateInfo readStateInfo = beanData.getData();
        // A chapter id of zero or less means there is no reading history, so nothing is saved or
        // posted.
        if (readStateInfo.getCid() <= 0) {
            return;
        }
        String info = "";
        int chapterPostion = -1;
        if (beanData.getData().getCid() > 0 && fragment.bookDetail != null && fragment.bookDetail.getChapterList() != null && fragment.bookDetail.getChapterList().size() > 0) {
            int size = fragment.bookDetail.getChapterList().size();
            // The loop does not stop at a match, so if several entries share the chapter id the
            // last one wins. For example, a match at index 2 gives position 3. Without a match the
            // position stays -1 and the name stays empty.
            for (int i = 0; i < size; i++) {
                if (fragment.bookDetail.getChapterList().get(i).getCid() == beanData.getData().getCid()) {
                    chapterPostion = i + 1;
                    info = fragment.bookDetail.getChapterList().get(i).getName();
                }
            }
        }

        int type = 0;
        CartoonBookReadStateInfo bookReadingInfo = fragment.appContext.getApiClient()
                .getReadState(fragment.appContext.getUserId(),
                        fragment.bookDetail.getBookid());

        if (fragment.bookDetail != null) {
            int page = 0;
            // The stored page is reused only when the local record is for the same user, book and
            // chapter; otherwise page 0 is saved.
            if (bookReadingInfo != null
                    && bookReadingInfo.getUserId() == fragment.appContext.getUserId()
                    && fragment.bookDetail.getBookid() == bookReadingInfo.getBid()
                    && bookReadingInfo.getCid() == beanData.getData().getCid()) {

                page = bookReadingInfo.getChapterpage();
            }
            // The total chapter count is passed along, or 0 when the book has no chapter list.
            if (fragment.bookDetail.getChapterList() != null) {
                ColleagueSyncState.saveReadStateWithProgress(fragment.appContext,
                        fragment.appContext.getUserId(),
                        fragment.bookDetail.getBookid(),
                        beanData.getData().getCid(), chapterPostion,
                        fragment.bookDetail.getTitle(),
                        fragment.bookDetail.getThumb(),
                        type, info, false, page,
                        fragment.bookDetail.getChapterList().size());
            } else {
                ColleagueSyncState.saveReadStateWithProgress(fragment.appContext,
                        fragment.appContext.getUserId(),
                        fragment.bookDetail.getBookid(),
                        beanData.getData().getCid(), chapterPostion,
                        fragment.bookDetail.getTitle(),
                        fragment.bookDetail.getThumb(),
                        type, info, false, page,
                        0);
            }
        }
        fragment.chapterAdapter.refresh();
        EventBusMessage eventBusMessage = new EventBusMessage();
        eventBusMessage.setCode(3);
        eventBusMessage.setMessage(info);
        EventBus.getDefault().post(eventBusMessage);
    }
}
