/*
 * Handles the server reply to a praise toggle sent by ScoreAdapter.togglePraise. When the reply
 * parses with code 0, it sets the icon and count text from the returned type and support count. It
 * also writes both values back into the comment item, so later binds show the same state. Any
 * other reply leaves the row and the item unchanged.
 */
package cn.qualelor.cartoon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.ScoreListBean;
import cn.qualelor.cartoon.bean.ScorePraiseBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ScorePraiseCallback extends StringCallback {

    final ImageView iconView;
    final TextView countView;
    final ScoreListBean.ScoreItemDetailBean bean;
    final ScoreAdapter adapter;

    ScorePraiseCallback(ScoreAdapter adapter, ImageView iconView, TextView countView, ScoreListBean.ScoreItemDetailBean bean) {
        this.adapter = adapter;
        this.iconView = iconView;
        this.countView = countView;
        this.bean = bean;
    }

    public void handlePraiseResponse(String response, int id) {
        BaseBean entity = JsonParser2.parseBaseBeanQuietly(response, ScorePraiseBean.class);
        // A null result or a nonzero code skips every update.
        if (entity != null && entity.getCode() == 0) {
            // The data is cast to ScorePraiseBean, the class handed to the parser.
            ScorePraiseBean praiseBean = (ScorePraiseBean) entity.getData();
            int type = praiseBean.getType();
            // The server's returned type decides the icon, not the type that was requested. 0
            // gives the unpraised icon and any other value the praised one.
            if (type == 0) {
                iconView.setImageResource(R.mipmap.iv_circle_detail_item_praise);
            } else {
                iconView.setImageResource(R.mipmap.iv_circle_detail_item_praised);
            }

            // Zero support shows the fixed label; a support of 1 shows "1".
            if (praiseBean.getSupport() == 0) {
                countView.setText("赞");
            } else {
                countView.setText(praiseBean.getSupport() + "");
            }
            // Writing back keeps the item in step with the views, so the next togglePraise asks
            // for the opposite of this type.
            bean.setIs_parise(type);
            bean.setSupport(praiseBean.getSupport());
        }
    }

    @Override
    public void onResponse(Object response, int id) {
        handlePraiseResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }


}
