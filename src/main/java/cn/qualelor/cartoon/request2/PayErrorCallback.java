/*
 * Error handler for startPay's order request. It dismisses the loading dialog, tries to read
 * data.error_line from the JSON result, and shows the error message in a toast.
 */
package cn.qualelor.cartoon.request2;

import android.widget.Toast;

import cn.qualelor.cartoon.http.ApiRequest;

import com.d.a.a.core.Result;

import org.json.JSONException;
import org.json.JSONObject;

class PayErrorCallback implements ApiRequest.OnErrorListener {

    final PayPresenter owner;

    PayErrorCallback(PayPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Result result) {
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }
        String errorLine = "";
        try {
            // If the result is not a JSONObject, a ClassCastException is thrown; if data is not an
            // object, a JSONException is thrown. Both are caught, and errorLine stays empty.
            JSONObject jsonObject = (JSONObject) result.getResult();
            if (jsonObject != null && jsonObject.has("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null && data.has("error_line")) {
                    errorLine = data.getString("error_line");
                } else {
                    errorLine = "";
                }
            } else {
                errorLine = "";
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The error line follows result.getMessage() in parentheses, which are empty when none was found.
        Toast.makeText(owner.context, result.getMessage() + "(" + errorLine + ")", Toast.LENGTH_SHORT).show();
    }
}
