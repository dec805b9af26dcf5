/*
 * Receives the outcome of a props reward confirmation request. onCancel and onData each dismiss
 * the loading dialog when one exists. onData then closes the reward screen with the bottom-out
 * animation and shows the reward tip for the author. onSuccess only shows a two-second toast that
 * ends with 打赏失败！.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.ConfirmPayInfo;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class PropsConfirmCallback implements DataRequest.ResultListener {
    final PropsRewardActivity propsRewardActivity;

    PropsConfirmCallback(final PropsRewardActivity propsRewardActivity) {
        this.propsRewardActivity = propsRewardActivity;
    }

    @Override
    public void onCancel(RequestData arg0) {
        if (propsRewardActivity.loadingDialog != null) {
            propsRewardActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onData(Object data, String arg1, int arg2, int arg3, int arg4) {
        if (propsRewardActivity.loadingDialog != null) {
            propsRewardActivity.loadingDialog.dismiss();
        }
        ConfirmPayInfo confirmPayInfo = (ConfirmPayInfo) data;
        propsRewardActivity.finish();
        propsRewardActivity.overridePendingTransition(R.anim.mine_push_bottom_out, R.anim.mine_push_bottom_out);
        AppUtils.showRewardTip(propsRewardActivity.author,propsRewardActivity
                );
    }

    @Override
    public void onSuccess(Result result) {
        // When the message is null the toast shows only the suffix, so the word null never
        // appears.
        if (result.getMessage()!=null){
            AppUtils.showToast(propsRewardActivity, result.getMessage() +" 打赏失败！",
                    2000);
        }else{
            AppUtils.showToast(propsRewardActivity,  " 打赏失败！",
                    2000);
        }


    }
}
