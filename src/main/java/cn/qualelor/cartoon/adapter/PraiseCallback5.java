/*
 * Handles the reply to the praise GET sent by PraiseClickListener8. On success it updates the
 * comment's praise flag and count and redraws the clicked row's icon and number. A non-zero code
 * shows the server message, and a network error is ignored.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PraiseCallback5 extends StringCallback {
    final PraiseClickListener8 clickListener;
    final int praiseState;
    final View itemView;

    PraiseCallback5(PraiseClickListener8 clickListener, int praiseState, View itemView) {
        this.clickListener = clickListener;
        this.praiseState = praiseState;
        this.itemView = itemView;
    }

    /**
     * Errors are ignored, so the row and comment keep their previous state.
     */
    @Override
    public void onError(Call call, Exception e, int i) {

    }

    @Override
    public void onResponse(String response, int id) {
        handlePraiseResult(response, id);
    }

    /**
     * A null body or a body that fails to parse is ignored; code 0 means the change was accepted.
     */
    public void handlePraiseResult(final String str, final int id) {
        if (str != null) {
            BaseBean data = JsonParser2.parseBaseBeanQuietly(str, null);
            if (data != null) {
                if (data.getCode() == 0) {
                    clickListener.comment.setPraise(praiseState);
                    // The count is adjusted locally, not read from the server. For example,
                    // support 5 becomes 6 on praise and 4 on unpraise.
                    int support = clickListener.comment.getSupport();
                    if (praiseState == 1) {
                        // The icon and count are searched for beneath the clicked view passed in
                        // by PraiseClickListener8.
                        ImageView iv = (ImageView) itemView.findViewById(R.id.praise_num_iv);
                        iv.setImageDrawable(clickListener.adapter.activity.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praised));
                        support += 1;
                    } else {
                        ImageView iv = (ImageView) itemView.findViewById(R.id.praise_num_iv);
                        iv.setImageDrawable(clickListener.adapter.activity.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praise));
                        support -= 1;
                    }
                    clickListener.comment.setSupport(support);
                    TextView tv = (TextView) itemView.findViewById(R.id.praise_num_tv);
                    tv.setText(clickListener.comment.getSupport() + "");
                } else
                    AppUtils.showToast(clickListener.adapter.activity, data.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

}
