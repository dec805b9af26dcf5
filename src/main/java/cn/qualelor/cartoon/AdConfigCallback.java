/*
 * Receives the parsed ad exposure configuration, copies its six counts into static AppConstants
 * fields, and then lets StartApp record the splash exposure.
 */
package cn.qualelor.cartoon;

import android.content.Context;

import cn.qualelor.cartoon.bean.AdExposureTimes;
import cn.qualelor.cartoon.helper.AppConstants;

import com.zhy.http.okhttp.callback.JsonCallback;

import okhttp3.Call;

class AdConfigCallback extends JsonCallback {

    final StartApp startApp;

    /**
     * cls must be AdExposureTimes or a subclass of it, because onResponse casts the response to
     * that type and would otherwise throw ClassCastException.
     */
    AdConfigCallback(StartApp startApp, Context context, Class cls) {
        super(context, cls);
        this.startApp = startApp;
    }

    @Override
    public void onResponse(Object response, int id) {
        applyAdConfig((AdExposureTimes) response, id);
    }

    /**
     * On failure the AppConstants fields keep their earlier values, and recordSplashExposure is
     * not called from this callback.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void applyAdConfig(AdExposureTimes adExposureTimes, int id) {
        AppConstants.splashScreenTimes = adExposureTimes.getSplash_screen();
        AppConstants.bannerTimes = adExposureTimes.getBanner();
        AppConstants.subjectTimes = adExposureTimes.getSubject();
        AppConstants.caricatureContentTimes = adExposureTimes.getCaricature_content();
        AppConstants.caricatureBottomTimes = adExposureTimes.getCaricature_bottom();
        AppConstants.stripCaricatureBottomTimes = adExposureTimes.getStrip_caricature_bottom();
        this.startApp.recordSplashExposure();
    }
}
