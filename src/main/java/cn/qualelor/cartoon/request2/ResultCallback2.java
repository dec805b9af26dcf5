/*
 * Turns the response of a payment submission into one of two listener calls on the
 * PaymentSubmitter. A code of 0 in the JSON body triggers onPrimary("0"). Any other code, an empty
 * body, or a transport error triggers onSecondary("-1").
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ResultCallback2 extends StringCallback{

    final PaymentSubmitter host;

    ResultCallback2(PaymentSubmitter host) {
        this.host = host;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        host.listener.onSecondary("-1");
    }

    /**
     * An empty or null body never reaches JSON parsing and is treated the same as a non-zero code.
     */
    public void handleResponse(String response, int id){
        if(!TextUtils.isEmpty(response)){
            JsonUtils jsonUtils = new JsonUtils();
            switch (jsonUtils.getIntValue(response, "code")){

                case 0:
                    host.listener.onPrimary("0");
                    break;

                default:
                    host.listener.onSecondary("-1");
                    break;
            }
        }else{
          host.listener.onSecondary("-1");
        }
    }
}
