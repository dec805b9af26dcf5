/*
 * Reads new_work_count from the response's data object and passes it to the view's onPage. Request
 * errors are ignored.
 */
package cn.qualelor.cartoon.request2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class NewWorkCountCallback extends StringCallback {
    final TieziListPresenter owner;

    NewWorkCountCallback(TieziListPresenter owner) {
        super();
        this.owner = owner;
    }

    public void onError(Call call, Exception e, int id) {
    }

    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    public void handleResponse(String response, int id) {
        try {
            JSONObject data = new JSONObject(response);
            if (data.has("data")) {
                JSONObject json = data.getJSONObject("data");
                if (json.has("new_work_count")) {
                    // Example: {"data":{"new_work_count":null}} gives 0 and
                    // {"data":{"new_work_count":7}} gives 7. A body missing either key makes no
                    // call, and malformed JSON is only logged.
                    int newWorkNum = json.isNull("new_work_count") ? 0 : json
                            .getInt("new_work_count");
                    owner.view.onPage(newWorkNum);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
