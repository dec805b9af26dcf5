/*
 * Handles the lucky-draw response for the detail activity. Code 0 with data builds and shows a
 * LotteryDialog whose dismissal cancels its countdown. Code 84 sets the draw state to "2", swaps
 * in the end icon and requests again. Any other code reports status 0 with no info to the chapter
 * listener, if one is set. Both onResponse and onError clear the activity's request flag.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.LuckDrawInfo;
import cn.qualelor.cartoon.dialog.LotteryDialog;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class LuckDrawCallback extends StringCallback {
    final TiaomanNewDetailActivity activity;

    LuckDrawCallback(TiaomanNewDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        // Cleared first, so a new request can be made whatever the parse outcome.
        activity.luckyDrawRequested = false;
        if (response != null) {

            try {

                BaseBean<LuckDrawInfo> baseBean =
                        JsonParser2.parseBaseBeanQuietly(response, LuckDrawInfo.class);
                if (baseBean != null) {
                    if (baseBean.getCode() == 0) {
                        if (baseBean.getData() != null) {
                            // bookDetail must already be loaded, because its id and author go into
                            // the dialog along with the current draw state.
                            activity.buyDialog = new LotteryDialog(activity, baseBean.getData(), activity.bookDetail.getBookid(), activity.bookDetail.getAuthor(), activity.luckyDrawState);
                            activity.buyDialog.setOnDismissListener(new LuckDrawDismissListener2(this));
                            activity.buyDialog.show();

                        }
                    } else if (baseBean.getCode() == 84) {
                        // State "2" matches the end icon, as in LuckDrawListener, where any value
                        // other than "1" shows that icon.
                        activity.luckyDrawState = "2";
                        activity.luckyDrawImage.setImageResource(R.mipmap.icon_lucky_draw_end);
                        activity.requestLuckyDraw();
                    } else {
                        if (activity.chapterListener != null) {
                            activity.chapterListener.onLuckDraw(0, null);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.luckyDrawRequested = false;
    }
}
