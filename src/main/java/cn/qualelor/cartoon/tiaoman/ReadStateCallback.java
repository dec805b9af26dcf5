/*
 * Syncs the server's reading position for this comic into local state. Only a response with code 0
 * and a positive chapter id goes further. The chapter is looked up in the book's chapter list for
 * its name and its count from the list end. The saved page is reused when the local record belongs
 * to the same user, book and chapter. Everything is then saved in one call. Finally the chapter
 * adapter is redrawn and an event bus message with code 3 is posted.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.ui.ColleagueSyncState;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ReadStateCallback extends StringCallback {
    final TiaomanDetailFragment owner;
    ReadStateCallback(TiaomanDetailFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onResponse(Object o, int id) {
        String result = (String) o;

        parseReadState(result, id);
    }


    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void parseReadState(String responseInfo, int id) {
        if(responseInfo != null){
            // The quiet parser is used, so an unparsable body is expected to yield null, which the
            // check below treats like a failed response.
            BaseBean<CartoonBookReadStateInfo> bean = JsonParser2.parseBaseBeanQuietly(responseInfo,CartoonBookReadStateInfo.class);
            if(bean != null && bean.getCode() == 0 && bean.getData() != null &&  bean.getData().getCid() > 0){
                int selectedCount = -1;
                String chapterName  = "";
                // The count runs from the list end, as in ChapterClickListener: with 5 chapters, a
                // match at index 1 gives 4. With no match, selectedCount stays -1 and the name
                // stays empty. The loop does not stop at the first match, so if a cid repeats, the
                // last one wins.
                if(bean.getData().getCid()>0 && owner.bookDetail.getChapterList() != null && owner.bookDetail.getChapterList().size() > 0){
                    int max = owner.bookDetail.getChapterList().size();
                    for(int i  = 0 ;i<max;i++){
                        if(owner.bookDetail.getChapterList().get(i).getCid() == bean.getData().getCid()){
                            selectedCount = max - i;
                            chapterName = owner.bookDetail.getChapterList().get(i).getName();
                        }
                    }
                }

                //获取当前阅读章节的当前阅读页数
                int chapterPage = 0;
                CartoonBookReadStateInfo bookHistory;
                bookHistory = owner.appContext.getApiClient().findReadState(owner.appContext.getUserId(),owner.bookDetail.getBookid());
                // The saved page is kept only if the local record matches the user, the book and
                // the chapter the server returned; otherwise 0 is saved.
                if(bookHistory != null &&
                        bookHistory.getUserId() == owner.appContext.getUserId() &&
                        owner.bookDetail.getBookid() == bookHistory.getBid() &&
                        bookHistory.getCid() == bean.getData().getCid()) {
                    chapterPage = bookHistory.getChapterpage();
                }

                // Stores the chapter id, its count from the end, its name, the page and the total
                // chapter count together in one call.
                ColleagueSyncState.saveReadStateWithProgress(owner.appContext, owner.appContext.getUserId(), owner.bookDetail.getBookid(),bean.getData().getCid(), selectedCount, owner.bookDetail.getTitle(), owner.bookDetail.getThumb(), 1, chapterName, false,chapterPage,owner.bookDetail.getChapterList().size());
                owner.detailAdapter.notifyDataSetChanged();
                EventBusMessage infoBus = new EventBusMessage();
                infoBus.setCode(3);
                org.greenrobot.eventbus.EventBus.getDefault().post(infoBus);
            }
        }
    }
}
