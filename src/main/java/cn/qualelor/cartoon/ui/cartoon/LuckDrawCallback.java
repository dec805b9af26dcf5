/*
 * Handles the lucky-draw request for the details activity. Every outcome clears
 * luckyDrawRequested. Code 0 with data opens a LotteryDialog built from the draw data, the book id
 * and author, and the current draw state. Code 84 switches the draw to state "2" and requests
 * again. Any other parsed code reports state 0 to the detail listener.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.LuckDrawInfo;
import cn.qualelor.cartoon.dialog.LotteryDialog;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class LuckDrawCallback extends StringCallback {
    final CartoonDetailsActivity activity;

    LuckDrawCallback(CartoonDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        handleLuckDrawResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failed request also clears the flag, so it never stays set after an error.
        activity.luckyDrawRequested = false;
    }

    public void handleLuckDrawResponse(String res, int id) {
        activity.luckyDrawRequested = false;
        if (res != null) {
            try {
                BaseBean<LuckDrawInfo> baseBean = JsonParser2.parseBaseBeanQuietly(res,
                        LuckDrawInfo.class);
                if (baseBean != null) {
                    if (baseBean.getCode() == 0) {
                        if (baseBean.getData() != null) {
                            activity.shareAlertDialog = new LotteryDialog(activity, baseBean.getData(),
                                    activity.bookInfo.getBookid(), activity.bookInfo.getAuthor(),
                                    activity.luckyDrawState);
                            // The dismiss listener stops the dialog's countdown once the dialog
                            // closes.
                            activity.shareAlertDialog.setOnDismissListener(new LuckDrawDismissListener(this));
                            activity.shareAlertDialog.show();
                        }
                    } else if (baseBean.getCode() == 84) {
                        // State "2" swaps the image to the ended icon before requestLuckyDraw is
                        // called again, so the next request carries the new state.
                        activity.luckyDrawState = "2";
                        activity.luckyDrawImage.setImageResource(R.mipmap.icon_lucky_draw_end);
                        activity.requestLuckyDraw();
                    } else {
                        if (activity.detailListener != null) {
                            // State 0 with null info is the value LuckDrawStateListener treats as
                            // no active draw.
                            activity.detailListener.onLuckDraw(0, null);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception here, including one from building or showing the dialog, is only
                // logged.
                e.printStackTrace();
            }
        }
    }
}
