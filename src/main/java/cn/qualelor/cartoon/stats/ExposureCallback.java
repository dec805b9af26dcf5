/*
 * Handles replies to exposure posts: the response is cast to String and printed to standard output
 * after a dashed prefix, while onError has an empty body.
 */
package cn.qualelor.cartoon.stats;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ExposureCallback extends StringCallback {
    final ReadingReporter reporter;
    ExposureCallback(ReadingReporter reporter){
        this.reporter = reporter;
    }

 @Override
 public void onResponse(Object response, int id) {
  logResponse((String) response,id);
 }

  @Override
  public void onError(Call call, Exception e, int id) {

  }

 public void logResponse(String response, int id) {

  System.out.println("------------------response:" + response);

 }

}
