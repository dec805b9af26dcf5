/*
 * Reads the top-level "end" integer from a raw response and stores it in activity.pendingAction. A
 * missing key leaves the field unchanged, and invalid JSON is only logged.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

class ReadEndHandler implements ApiRequest.OnRawResponseListener {
    final TiaomanReadActivity activity;

    ReadEndHandler(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRawResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            if (jsonObj.has("end")) {
                // getInt also accepts a numeric string such as "1".
                int end = jsonObj.getInt("end");
                activity.pendingAction = end;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
