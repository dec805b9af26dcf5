/*
 * Takes the server's last-read chapter for the book held by CartoonChapterLoader and saves it as
 * the local read state. The reply's cid is matched against the loaded chapter list to find a
 * one-based chapter index and name. The page comes from the stored read state only when that state
 * refers to the same user, book and chapter. After saving, an event with code 3 is posted on the
 * default EventBus and the loader's listener is notified.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.ui.ColleagueSyncState;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import com.zhy.http.okhttp.callback.StringCallback;

class ReadStateCallback extends StringCallback {
    final CartoonChapterLoader owner;

    ReadStateCallback(CartoonChapterLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleResponse(String response, int id) {
        if (response != null) {
            BaseBean<CartoonBookReadStateInfo> infoBase = JsonParser2.parseBaseBeanQuietly(response, CartoonBookReadStateInfo.class);
            // Nothing happens unless the reply parses, has code 0, has data and names a cid above
            // 0.
            if (infoBase != null && infoBase.getCode() == 0 && infoBase.getData() != null
                    && infoBase.getData().getCid() > 0) {

                // These defaults stay -1 and an empty name when the chapter list is missing or
                // holds no matching cid.
                int chapterindex = -1;
                String chaptername = "";

                if (infoBase.getData().getCid() > 0 && owner.bookDetail.getChapterList() != null
                        && owner.bookDetail.getChapterList().size() > 0) {

                    for (int a = 0, asize = owner.bookDetail.getChapterList().size(); a < asize; a++) {
                        if (owner.bookDetail.getChapterList().get(a).getCid() == infoBase.getData().getCid()) {
                            // The index is one-based, so a match at list position 4 stores 5; the
                            // loop does not stop at a match, so with repeated cids the last one
                            // wins.
                            chapterindex = a + 1;
                            chaptername = owner.bookDetail.getChapterList().get(a).getName();
                        }
                    }
                }

                CartoonBookReadStateInfo oldreadstate = owner.appContext.getApiClient().getReadState(owner.appContext.getUserId(),
                        owner.bookDetail.getBookid());

                int chapterpage = 0;
                // The old page is kept only when the stored state has this user, this book and the
                // same cid; a different chapter starts at page 0.
                if (oldreadstate != null && oldreadstate.getUserId() == owner.appContext.getUserId()
                        && owner.bookDetail.getBookid() == oldreadstate.getBid() &&
                        oldreadstate.getCid() == infoBase.getData().getCid()) {
                    chapterpage = oldreadstate.getChapterpage();
                } else {
                    chapterpage = 0;
                }

                // Passes the chapter list size, or 0 when the chapter list is not loaded yet.
                ColleagueSyncState.saveReadStateWithProgress(owner.appContext,
                        owner.appContext.getUserId(),
                        owner.bookDetail.getBookid(),
                        infoBase.getData().getCid(),
                        chapterindex,
                        owner.bookDetail.getTitle(),
                        owner.bookDetail.getThumb(),
                        1,
                        chaptername,
                        false,
                        chapterpage,
                        owner.bookDetail.getChapterList() != null ? owner.bookDetail.getChapterList().size() : 0
                );

                EventBusMessage<String> eventMessage = new EventBusMessage<String>();
                eventMessage.setCode(3);
                EventBus.getDefault().post(eventMessage);

                // The listener is optional and receives an empty text.
                if (owner.listener != null) {
                    owner.listener.onPrimary("");
                }

            }
        }
    }
}
