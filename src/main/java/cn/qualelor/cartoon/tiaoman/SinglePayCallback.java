package cn.qualelor.cartoon.tiaoman;

import java.util.ArrayList;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.bean.PayBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.Gson;

class SinglePayCallback extends com.d.a.a.a.l {
    final DownloadChapterFragment fragment;
    SinglePayCallback(DownloadChapterFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void a(com.d.a.a.b.d_2 requestData) {

    }

    @Override
    protected com.d.a.a.b.f a(String s, com.d.a.a.b.f result) throws Exception {
        BaseBean<ChangeGoodsBean> data = new Gson().fromJson(s, new SinglePayListType(this).getType());
        ChangeGoodsBean c = data.getData();
        ArrayList<PayBean> pays = c.getData();
        if (pays != null) {
            fragment.singlePayDialog.setPayBeans(pays);
            fragment.singlePayDialog.show();
        }
        return null;
    }

    @Override
    public void a(Object o, com.d.a.a.b.d_2 requestData) {

    }

    @Override
    public void a(com.d.a.a.b.f result, com.d.a.a.b.d_2 requestData) {

    }

    @Override
    public void b(com.d.a.a.b.f result, com.d.a.a.b.d_2 requestData) {

    }

    @Override
    public void a(boolean b, com.d.a.a.b.d_2 requestData) {

    }
}
