package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.NickName;
import cn.qualelor.cartoon.bean.NickNameBean;
import cn.qualelor.cartoon.common.AppUtils;

import com.google.gson.Gson;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Handles the server's reply to a nickname save for ChangeNickNameActivity. It clears the
 * activity's saving flag whenever the user may try again; NickNameSaveClickListener checks that
 * flag to block a second submit. Success stores the new nickname, returns result code 1021 with
 * the raw response, and finishes the screen.
 */
class NickNameSaveCallback extends StringCallback {
    final ChangeNickNameActivity activity;

    NickNameSaveCallback(final ChangeNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The loading dialog closes first on every path, and clearing saving lets the user retry.
        this.activity.loadingDialog.dismiss();
        this.activity.saving = false;
    }

    @Override
    public void onResponse(String response, int id) {
        this.activity.loadingDialog.dismiss();
        AppContext ac = AppUtils.getAppContext((Context) this.activity.mThis);
        if (response != null) {
            Gson gson = new Gson();
            NickNameBean nickNameBean = gson.fromJson(response,
                    NickNameBean.class);
            if (nickNameBean != null) {
                // Code 0 means saved. The nickname goes into the AppContext only when data is
                // present, but the toast, result and finish happen either way.
                if (nickNameBean.getCode() == 0) {

                    NickName nickName = nickNameBean.getData();
                    if (nickName != null) {
                        ac.setNickName(nickName.getNickname());
                    }
                    AppUtils.showToast(ac, R.string.nick_name_OK);
                    Intent intent = new Intent();
                    intent.putExtra("response", response);
                    this.activity.setResult(1021, intent);
                    this.activity.finish();
                } else if (nickNameBean.getCode() == 83) {
                    AppUtils.showToast(this.activity, nickNameBean.getMsg(), Toast.LENGTH_LONG);
                    this.activity.finish();
                } else {
                    // Any other code keeps the screen open, shows the server message and allows
                    // another attempt.
                    this.activity.saving = false;
                    AppUtils.showToast(this.activity, nickNameBean.getMsg(), Toast.LENGTH_SHORT);
                }
            } else {
                // A JSON that parsed to null and an empty reply both toast and re-enable saving.
                AppUtils.showToast(this.activity, "解析失败", Toast.LENGTH_SHORT);
                this.activity.saving = false;
            }
        } else {
            AppUtils.showToast(this.activity, "服务器返回为空", Toast.LENGTH_SHORT);
            this.activity.saving = false;
        }
    }

    @Override
    public void getErrorCode(int code, String msg) {
        // Shows the numeric code together with the message in a short toast.
        AppUtils.showToast(this.activity, "code:" + code + "  " + msg, Toast.LENGTH_SHORT);
    }
}
