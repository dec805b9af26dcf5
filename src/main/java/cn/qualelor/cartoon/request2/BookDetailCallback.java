/*
 * Parses a book detail reply with Gson into a BaseBean holding a list of CartoonBookDetailInfo,
 * hands that list to the owner and notifies the owner's callback with onPrimary. All the work
 * happens in parseBody. The success, failure, cache, start and result hooks are empty, so the
 * owner's callback hears nothing when the request fails.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.Gson;

import java.util.List;

class BookDetailCallback extends com.d.http.client.JsonResponseHandler {

    BookRankingLoader owner;

    BookDetailCallback(BookRankingLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {

    }

    @Override
    protected com.d.a.a.core.Result parseBody(String body, com.d.a.a.core.Result response) throws Exception {
        Gson gson = new Gson();
        // BookDetailTypeToken carries the full generic type, so Gson builds the nested list of
        // beans rather than generic maps.
        BaseBean<List<CartoonBookDetailInfo>> data = gson.fromJson(body, new BookDetailTypeToken(this).getType());
        owner.setBooks(data.getData());
        // The owner's callback field is read when the reply arrives, not when the request was
        // made.
        if(owner.callback != null){
            owner.callback.onPrimary("");
        }
        return null;
    }

    @Override
    public void onFailure(com.d.a.a.core.Result response, com.d.a.a.core.RequestData requestData) {

    }

    @Override
    public void onCacheFlag(boolean isCache, com.d.a.a.core.RequestData requestData) {

    }


    @Override
    public void onStart(com.d.a.a.core.RequestData requestData) {

    }

    @Override
    public void onResult(Object obj, com.d.a.a.core.RequestData requestData) {

    }


}
