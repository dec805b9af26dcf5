/*
 * Handles the lucky-draw list request. On code 0 with data it opens a LotteryDialog built from the
 * list data and the book id and author. That dialog's dismiss listener stops its countdown. Every
 * other parsed code refreshes the reward view through the detail helper, and network errors change
 * nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.LuckDrawListInfo;
import cn.qualelor.cartoon.dialog.LotteryDialog;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class LuckDrawListCallback extends StringCallback {
    final CartoonDetailsActivity activity;

    LuckDrawListCallback(CartoonDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        handleLuckDrawListResponse(response, id);
    }

    /**
     * Failures are ignored: no dialog opens and the reward view is not refreshed.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleLuckDrawListResponse(String res, int id) {
        if (res != null) {
            try {
                BaseBean<LuckDrawListInfo> baseBean = JsonParser2.parseBaseBeanQuietly(res,
                        LuckDrawListInfo.class);
                if (baseBean != null) {
                    if (baseBean.getCode() == 0) {
                        if (baseBean.getData() != null) {
                            // Unlike the single-draw callback, this dialog is built without a draw
                            // state.
                            activity.shareAlertDialog = new LotteryDialog(activity, baseBean.getData(),
                                    activity.bookInfo.getBookid(), activity.bookInfo.getAuthor());
                            activity.shareAlertDialog.setOnDismissListener(new LuckDrawListDismissListener(this));
                            activity.shareAlertDialog.show();
                        }
                    } else if (baseBean.getCode() == 70) {
                        if (activity.detailHelper != null) {
                            activity.detailHelper.updateRewardView();
                        }
                    } else {
                        if (activity.detailHelper != null) {
                            activity.detailHelper.updateRewardView();
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from parsing or from showing the dialog are only logged.
                e.printStackTrace();
            }
        }
    }
}
