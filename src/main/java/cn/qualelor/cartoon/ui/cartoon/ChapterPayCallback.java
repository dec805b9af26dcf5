/*
 * Turns the chapter purchase reply into the payment options of the activity's coin pay dialog. All
 * the work happens in parseBody: Gson reads the body as a base bean wrapping a goods bean, the
 * option list goes to the dialog, and the dialog is shown only while the activity is not
 * finishing. The other callbacks are empty, and parseBody returns null.
 */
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
class ChapterPayCallback extends com.d.http.client.JsonResponseHandler {

    private final BookChapterActivity activity;

    ChapterPayCallback(BookChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onResult(Object object, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    protected com.d.a.a.core.Result parseBody(String responseBody, com.d.a.a.core.Result result) throws Exception {
        // A missing data object makes the chained getters throw, and the exception leaves
        // parseBody; an empty but non-null list still updates and shows the dialog.
        Gson gson = new Gson();
        TypeToken<BaseBean<ChangeGoodsBean>> token = new ChangeGoodsTypeToken(this);
        BaseBean<ChangeGoodsBean> base = gson.fromJson(responseBody, token.getType());
        ChangeGoodsBean bean = base.getData();
        ArrayList<PayBean> beans = bean.getData();
        if (beans != null) {
            activity.coinPayDialog.setPayBeans(beans);
            if (!activity.isFinishing()) {
                activity.coinPayDialog.show();
            }
        }
        return null;
    }

    @Override
    public void onCacheFlag(boolean bIsSameUrl, com.d.a.a.core.RequestData requestData) {
    }
}
