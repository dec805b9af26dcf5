/*
 * Requests details of one works item for a user through the base class's generic request path. The
 * constructor puts works_id in the shared params and sets the request mode. getRequestUrl sets the
 * address and defers to requestByMode. onResult calls the inherited callback only when the parsed
 * response reports success.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

public class WorksDetailRequest extends BaseRequestTask {
    public WorksDetailRequest(Context context, int userId, int worksId) {
        super(context);
        setUserId(userId);
        putParam("works_id", Integer.valueOf(worksId));
        setRequestMode(true);
    }

    @Override
    protected String getRequestUrl()
            throws ApiException {
        setUrl(UrlConfig.delPlazaWorkInfoAltUrl);
        return super.requestByMode();
    }

    @Override
    protected void onResult(Message message) {
        super.onResult(message);
        // The callback gets null data along with the request's params and files; the response body
        // is not passed on.
        if ((((ApiResponse.ResponseParser) message.obj).getResponse().isSuccess()) && (this.callback != null))
            this.callback.onSuccess((Object) null, this.params, this.files);
    }
}
