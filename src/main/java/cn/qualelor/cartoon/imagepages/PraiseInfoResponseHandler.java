/*
 * Refreshes the praise state of the chapter that is open now. A reply with code 0 and data is
 * applied to the chapter entry matching activity.chapterId. Its praise status becomes the text
 * form of is_praise, its count becomes praise_num, and the praise view is redrawn from that entry.
 * No matching chapter, no data, a non-zero code or a transport error leaves everything unchanged.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonPraiseInfo;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PraiseInfoResponseHandler extends StringCallback {
    final ImagePagerActivity activity;

    PraiseInfoResponseHandler(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handlePraiseInfo((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void handlePraiseInfo(String response, int requestId) {
        if (response == null)
            return;

        BaseBean<CartoonPraiseInfo> baseBean = JsonParser2
                .parseBaseBeanQuietly(response,
                        CartoonPraiseInfo.class);
        if (baseBean == null)
            return;
        if (baseBean.getCode() == 0) {
            if (baseBean.getData() != null) {
                CartoonBookChapterInfo chapterEntry = activity
                        .getChapterInfoByCid(
                                activity.chapterId);
                if (chapterEntry != null) {
                    // String.valueOf stores the status as text, the form
                    // PraiseToggleResponseHandler later reads back with Integer.parseInt.
                    chapterEntry.setPraise_status(String.valueOf(baseBean
                            .getData().getIs_praise()));
                    chapterEntry.setPraise(baseBean.getData()
                            .getPraise_num());
                    activity.setPraiseView(
                            activity.praiseText,
                            chapterEntry);
                }
            }

        }
    }
}
