/*
 * Applies the reply to a coin gift on the detail fragment. The reply is used only when it has a
 * zero result code and data, the fragment is attached to an activity and it has a book detail. It
 * then copies the new contribution total into the book detail, shows it formatted in the power
 * label and passes the whole reply to the lucky-draw handler when a listener is set. Errors, null
 * replies, other codes and a detached fragment change nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CoinGiveInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Coin gift result callback.
 */
class CoinGiveCallback extends StringCallback {

    private final CartoonDetailFragment detailFragment;

    CoinGiveCallback(CartoonDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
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
            BaseBean<CoinGiveInfo> res = JsonParser2.parseBaseBeanQuietly(response,
                    CoinGiveInfo.class);
            if (res != null) {
                if (res.getCode() == 0) {
                    if (res.getData() != null) {
                        // getActivity returns null once the fragment is detached, so a late reply
                        // updates no views.
                        if (detailFragment.getActivity() != null) {
                            if (detailFragment.bookDetail != null) {
                                if (detailFragment.bookDetail != null) {

                                    detailFragment.bookDetail.setContribute(res.getData()
                                            .getContribute());
                                    detailFragment.powerText.setText("贡献战力"
                                            + AppUtils
                                            .formatCount(detailFragment.bookDetail.getContribute()));
                                }
                                if (detailFragment.luckDrawListener != null) {
                                    detailFragment.handleLuckDraw(res);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
