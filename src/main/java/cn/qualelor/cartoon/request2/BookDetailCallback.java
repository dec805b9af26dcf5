package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Response handler for the book detail request; the parsed list is stored on the owning
 * BookRankingLoader. Only the body-parsing override does any work, the other overrides are left
 * empty.
 */
class BookDetailCallback extends com.d.a.a.a.l {

    BookRankingLoader owner;

    BookDetailCallback(BookRankingLoader owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.d.a.a.b.f result, com.d.a.a.b.d_2 requestData) {

    }

    @Override
    protected com.d.a.a.b.f a(String body, com.d.a.a.b.f response) throws Exception {
        Gson gson = new Gson();
        // The type token keeps the generic BaseBean<List<CartoonBookDetailInfo>> type so Gson can
        // build the nested list elements.
        BaseBean<List<CartoonBookDetailInfo>> data = gson.fromJson(body, new BookDetailTypeToken(this).getType());
        owner.setBooks(data.getData());
        if(owner.callback != null){
            // The callback fires only after setBooks, so a listener reading the loader sees the
            // new list.
            owner.callback.onPrimary("");
        }
        return null;
    }

    @Override
    public void b(com.d.a.a.b.f response, com.d.a.a.b.d_2 requestData) {

    }

    @Override
    public void a(boolean isCache, com.d.a.a.b.d_2 requestData) {

    }


    @Override
    public void a(com.d.a.a.b.d_2 requestData) {

    }

    @Override
    public void a(Object obj, com.d.a.a.b.d_2 requestData) {

    }


}
