/*
 * Handles the connection callbacks of an HMS HuaweiApiClient and offers an update check.
 * checkHuaweiUpdate returns quietly unless the context is non-null and the client exists and is
 * connected; the context must be an Activity because it is cast to one. When a connection fails,
 * the error code is logged. If HMS reports the error as user-resolvable, the activity on top of
 * the app's stack is asked to resolve it with request code 1000.
 */
package cn.qualelor.cartoon.ui.pay;

import android.app.Activity;
import android.content.Context;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.common.Logger;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;

public class HuaweiApiManager implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {
    private HuaweiApiClient apiClient;

    public static HuaweiApiManager instance = null;
    private static final int REQUEST_RESOLVE_ERROR = 1000;
    private Context context;

    private HuaweiApiManager(){

    }

    public void checkHuaweiUpdate(Context context){
        if (context == null || apiClient == null || !apiClient.isConnected()) {
            return;
        }
        apiClient.checkUpdate((Activity)context);
    }

    @Override
    public void onConnected() {
        Logger.logErrorWithTag(HuaweiApiManager.class.getSimpleName(), "HuaweiApiClient连接失败，错误码：" + "成功");

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Logger.logErrorWithTag(HuaweiApiManager.class.getSimpleName(), "HuaweiApiClient连接失败，错误码：" + result.getErrorCode());
        if(HuaweiApiAvailability.getInstance().isUserResolvableError(result.getErrorCode())) {
            Activity activity = ActivityStackManager.getInstance().peek();
            if (activity != null) {
                HuaweiApiAvailability.getInstance().resolveError(activity, result.getErrorCode(), REQUEST_RESOLVE_ERROR);
            }
        }
    }

}
