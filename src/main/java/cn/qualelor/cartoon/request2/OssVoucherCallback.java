package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.bean.OssVoucherInfo;
import com.zhy.http.okhttp.callback.JsonCallback;

/**
 * 获取oss token
 */
class OssVoucherCallback extends JsonCallback {

    final PlazaRequestManager owner;

    OssVoucherCallback(PlazaRequestManager manager,Context context, Class<OssVoucherInfo> voucherInfoClass) {
        super(context,voucherInfoClass);
        owner=manager;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleVoucherResponse((OssVoucherInfo)response,id);
    }

    /**
     * The base class handles the response first. The listener hears only a non-null voucher, so a
     * null result calls neither onVoucherLoaded nor onStart3.
     */
    public void handleVoucherResponse(OssVoucherInfo ossinfo, int id){
        super.onResponse(ossinfo,id);
        if(ossinfo!=null){
            owner.listener.onVoucherLoaded(ossinfo);
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        super.onError(call,e,id);
        owner.listener.onStart3();
    }
}
