package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.bean.PayBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.Gson;

import java.util.ArrayList;

/** 支付商品信息响应回调 */
class PayGoodsCallback extends com.d.a.a.a.l {
    final TiaomanChapterActivity activity;

    PayGoodsCallback(TiaomanChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected com.d.a.a.b.f a(String body, com.d.a.a.b.f result) throws Exception {
        // Parsed inside the response step; the dialog opens only when a pay list is present.
        Gson gson = new Gson();
        BaseBean<ChangeGoodsBean> baseBean = gson.fromJson(
                body, new PayGoodsTypeToken(this).getType()
        );
        ChangeGoodsBean changeGoodsBean = baseBean.getData();
        // A reply without data throws here, and the dialog is not shown.
        ArrayList<PayBean> payBeans = changeGoodsBean.getData();
        if (payBeans != null) {
            activity.chapterBuyDialog.setPayBeans(payBeans);
            activity.chapterBuyDialog.show();
        }
        // Returns null, so later handlers get no result.
        return null;
    }

    @Override
    public void a(com.d.a.a.b.d_2 requestData) {
    }

    @Override
    public void a(Object result, com.d.a.a.b.d_2 requestData) {
    }

    @Override
    public void a(com.d.a.a.b.f result, com.d.a.a.b.d_2 requestData) {
    }

    @Override
    public void b(com.d.a.a.b.f result, com.d.a.a.b.d_2 requestData) {
    }

    @Override
    public void a(boolean hasCache, com.d.a.a.b.d_2 requestData) {
    }
}
