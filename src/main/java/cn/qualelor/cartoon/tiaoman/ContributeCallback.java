/*
 * Handles the contribution reply from an OkHttp string request by parsing the body into a
 * CoinGiveInfo wrapper. When the code is 0, data is present and the fragment is still attached to
 * an activity, it stores the new contribute value in the book detail and refreshes the
 * contribution label. If a luck-draw listener is set, it also passes the wrapper to
 * handleLuckDraw. Network errors and bodies that fail to parse are ignored.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CoinGiveInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ContributeCallback extends StringCallback {
    final TiaomanDetailFragment3 fragment;

    ContributeCallback(TiaomanDetailFragment3 tiaomanDetailFragment3) {
        this.fragment = tiaomanDetailFragment3;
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
            BaseBean<CoinGiveInfo> bean = JsonParser2.parseBaseBeanQuietly(response, CoinGiveInfo.class);
            if (bean != null) {
                // getActivity() returns null once the fragment is detached, so the label is not
                // touched then.
                if (bean.getCode() == 0 && bean.getData() != null && this.fragment.getActivity() != null) {
                    if (this.fragment.bookDetail != null && this.fragment.bookDetail != null) {
                        this.fragment.bookDetail.setContribute(bean.getData().getContribute());
                        this.fragment.contributionPowerText.setText("贡献战力" + AppUtils.formatCount(this.fragment.bookDetail.getContribute()));
                        if (this.fragment.luckDrawListener != null) {
                            this.fragment.handleLuckDraw(bean);
                        }

                    }
                }
            }
        }
    }
}
