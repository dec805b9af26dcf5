package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.bean.PayBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Chapter purchase data callback.
 */
class ChapterPayCallback extends com.d.a.a.a.l {

    private final BookChapterActivity activity;

    ChapterPayCallback(BookChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.d.a.a.b.d_2 requestData) {
    }

    @Override
    public void a(Object object, com.d.a.a.b.d_2 requestData) {
    }

    @Override
    public void a(com.d.a.a.b.f result, com.d.a.a.b.d_2 requestData) {
    }

    @Override
    public void b(com.d.a.a.b.f result, com.d.a.a.b.d_2 requestData) {
    }

    /**
     * The parsed data is used here to fill and show the pay dialog; the method always returns
     * null.
     */
    @Override
    protected com.d.a.a.b.f a(String responseBody, com.d.a.a.b.f result) throws Exception {
        Gson gson = new Gson();
        TypeToken<BaseBean<ChangeGoodsBean>> token = new ChangeGoodsTypeToken(this);
        BaseBean<ChangeGoodsBean> base = gson.fromJson(responseBody, token.getType());
        ChangeGoodsBean bean = base.getData();
        ArrayList<PayBean> beans = bean.getData();
        if (beans != null) {
            // The dialog is not shown once the activity is finishing, which keeps show() from
            // running on a dying window.
            activity.coinPayDialog.setPayBeans(beans);
            if (!activity.isFinishing()) {
                activity.coinPayDialog.show();
            }
        }
        return null;
    }

    @Override
    public void a(boolean bIsSameUrl, com.d.a.a.b.d_2 requestData) {
    }
}
