package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.bean.PayBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Fetches the goods list and shows the buy dialog with it.
 */
class ChangeGoodsCallback extends com.d.a.a.a.l {
    final BookDownSelectActivity activity;

    ChangeGoodsCallback(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected com.d.a.a.b.f a(String body, com.d.a.a.b.f result) throws Exception {
        // A null data field throws here; the exception goes to the request framework.
        BaseBean<ChangeGoodsBean> obj = (BaseBean) new Gson().fromJson(body, new ChangeGoodsTypeToken2(this).getType());
        ArrayList<PayBean> beans = ((ChangeGoodsBean) obj.getData()).getData();
        // The dialog is shown only when the goods list is present.
        if (beans != null) {
            this.activity.buyDialog.setPayBeans(beans);
            this.activity.buyDialog.show();
        }
        // Returns null, so no result object is passed on to the data callbacks.
        return null;
    }

    @Override
    public void a(com.d.a.a.b.d_2 request) {
    }

    @Override
    public void a(Object responseData, com.d.a.a.b.d_2 request) {
    }

    @Override
    public void a(com.d.a.a.b.f result, com.d.a.a.b.d_2 request) {
    }

    @Override
    public void b(com.d.a.a.b.f result, com.d.a.a.b.d_2 request) {
    }

    @Override
    public void a(boolean fromCache, com.d.a.a.b.d_2 request) {
    }
}
