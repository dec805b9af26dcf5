/*
 * Handles the reply to a prop pay request. onData takes the Payinfo result, decodes its pay_ident
 * with the EncryptMD5CustomAES passed in, and hands the decoded string to a() on the activity.
 * onSuccess dismisses the loading dialog and toasts the result message, and onCancel does nothing.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class PropsPayCallback implements DataRequest.ResultListener {
    final PropsRewardActivity propsRewardActivity;
    final EncryptMD5CustomAES encryptor;

    PropsPayCallback(final PropsRewardActivity propsRewardActivity, final EncryptMD5CustomAES encryptor) {
        this.propsRewardActivity = propsRewardActivity;
        this.encryptor = encryptor;
    }

    @Override
    public void onCancel(RequestData arg0) {
    }

    @Override
    public void onData(Object data, String arg1, int arg2, int arg3, int arg4) {
        Payinfo result = (Payinfo) data;
        String str = encryptor.decode(
                result.getPay_ident(), "YOUR_AES_KEY");
        propsRewardActivity.a(str);
    }

    @Override
    public void onSuccess(Result result) {
        if (propsRewardActivity.loadingDialog != null) {
            propsRewardActivity.loadingDialog.dismiss();
        }
        // The message is shown as it is, for two seconds.
        AppUtils.showToast(propsRewardActivity, result.getMessage(),
                2000);
    }
}
