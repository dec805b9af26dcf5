/*
 * Handles the JSON reply of a request made for PayActivity. When the body has a "data" field, its
 * string is written into the activity's connectString, saved with the current time in private
 * preferences, and shown in the activity's secondary tip view. The other callbacks are left empty.
 */
package cn.qualelor.cartoon.ui.pay;

import android.app.Activity;
import android.content.SharedPreferences;

import org.json.JSONObject;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.http.client.JsonResponseHandler;

class ConnectStringCallback extends JsonResponseHandler {

  final PayActivity activity;

  ConnectStringCallback(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  protected Result parseBody(String body, Result result) throws Exception {
    JSONObject jsonObject = new JSONObject(body);
    if (jsonObject.has("data")) {
      activity.connectString = jsonObject.getString("data");
      // Both the preferences file and the key are named "connectString". "connecttime" stores the
      // save time in epoch milliseconds, and commit writes synchronously before the tip text is
      // updated.
      SharedPreferences spConnect = activity.getSharedPreferences("connectString", Activity.MODE_PRIVATE);
      SharedPreferences.Editor editor = spConnect.edit();
      editor.putString("connectString", activity.connectString);
      editor.putLong("connecttime", System.currentTimeMillis());
      editor.commit();
      activity.secondaryTipView.setText(activity.connectString);
    }
    return null;
  }

  @Override
  public void onStart(RequestData request) {

  }

  @Override
  public void onResult(Object object, RequestData request) {

  }

  @Override
  public void onSuccess(Result result, RequestData request) {

  }

  @Override
  public void onFailure(Result result, RequestData request) {

  }

  @Override
  public void onCacheFlag(boolean flag, RequestData request) {

  }
}
