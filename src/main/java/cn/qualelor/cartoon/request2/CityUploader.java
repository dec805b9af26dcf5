/*
 * Posts the user's chosen city with OkHttpUtils and hands the reply to CityUploadCallback, which
 * reads context and appContext from this object.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public class CityUploader {

    final AppContext appContext;

    Context context;

    public CityUploader(Context context){
        this.context = context;
        appContext = AppUtils.getAppContext(context);
    }

    /**
     * city_type 1 adds the name as country_code. Type 0, or any other value, sends only userid and
     * city_type.
     */
    public void uploadCity(int city_type, String cityName) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", appContext.getUserId() + "");
        params.put("city_type", city_type + "");
        switch (city_type) {
            case 0:
                break;
            case 1:
                // Concatenating with an empty string sends the text null when cityName is null.
                params.put("country_code", cityName + "");
                break;
        }

        OkHttpUtils.post().url(UrlConfig.chooseSelfCityUrl)
                .params(params)
                .build()
                .execute(new CityUploadCallback(this));
    }
}
