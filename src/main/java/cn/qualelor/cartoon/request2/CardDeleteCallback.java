/*
 * Passes the reply to the delete-reason request from CardReportHelper.submitDeleteReason back to
 * the helper, together with the list position fixed when the request was built; network errors are
 * ignored.
 */
package cn.qualelor.cartoon.request2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class CardDeleteCallback extends StringCallback {

    CardReportHelper owner;
    /**
     * The list row the delete applies to; it is handed to the listener on success.
     */
    final int position;

    CardDeleteCallback(CardReportHelper owner, int position) {
        this.owner = owner;
        this.position = position;
    }


    @Override
    public void onResponse(Object o, int id) {
        handleDeleteResponse((String) o, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void handleDeleteResponse(String body, int id){
        owner.onCardDeleted(body, position);
    }

}
