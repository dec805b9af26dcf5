/*
 * Handles the string reply of an HTTP request by recording, in the private "gdtapi" preferences, a
 * flag that the ad attribution tag was saved; failures do nothing.
 */
package cn.qualelor.cartoon;

import android.content.Context;
import android.content.SharedPreferences;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class GdtApiCallback extends StringCallback{
    private final StartApp app;

    GdtApiCallback(StartApp app) {
        this.app = app;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(Object response, int id) {
        String referClickadRes = (String) response;
        saveGdtApiTag(referClickadRes,id);
    }

    /**
     * 记录广点通对接归因活动标识
     */
    public  void saveGdtApiTag(String referClickadRes, int id){
        SharedPreferences sp = app.getSharedPreferences("gdtapi", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Only the boolean is stored, neither the reply text nor the id is written, and commit
        // writes to storage before returning.
        edit.putBoolean("gdtapi_tag", true);
        edit.commit();
    }
}
