package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.bean.NickName;
import cn.qualelor.cartoon.bean.NickNameBean;

import com.google.gson.Gson;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Reads the nickname-change limit from a server reply and writes it into ChangeNickNameActivity's
 * hintText. A start_time of 0 produces a warning that after a change the nickname is locked for
 * formatDays(space). Otherwise the hint shows the moment formatTime(start_time + space), after
 * which the nickname may be changed. Request errors leave the hint as it is.
 */
class NickNameLimitCallback extends StringCallback {
    final ChangeNickNameActivity activity;

    NickNameLimitCallback(final ChangeNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // 服务器未返回
    }

    @Override
    public void onResponse(String response, int id) {
        // 服务器返回
        if (response != null) {
            Gson gson = new Gson();
            // Malformed JSON makes Gson's fromJson throw rather than return null.
            NickNameBean nickNameBean = gson.fromJson(response,
                    NickNameBean.class);

            if (nickNameBean != null) {
                // 设置时间
                if (nickNameBean.getCode() == 0) {
                    NickName nickName = nickNameBean.getData();
                    if (nickName != null) {

                        if (nickName.getStart_time() == 0) {
                            this.activity.hintText
                                    .setText("* 修改昵称后"
                                            + this.activity.formatDays(nickName.getSpace())
                                            + "内将不能再次修改");
                        } else {
                            // For example, start_time 1000 and space 500 show formatTime(1500).
                            this.activity.hintText
                                    .setText("* "
                                            + this.activity.formatTime(nickName
                                            .getStart_time()
                                            + nickName.getSpace())
                                            + " 后可更改昵称");
                        }
                    }
                }

            }
        }
    }
}
