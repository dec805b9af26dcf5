/*
 * Handles completion of one GIF frame upload started by GifUploader, and decides whether to send
 * the next frame. The SDK's generic onSuccess and onFailure cast their arguments to put types and
 * pass them to handleResult or handleError, which call uploadPage with the stored index when
 * frames remain.
 */
package cn.qualelor.cartoon.ui.helper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class GifUploadCallback implements OSSCompletedCallback{
  /**
   * This is the 1-based number of the frame just sent, which equals the zero-based index of the
   * next frame. With 3 frames, index 3 equals the list size, so the chain stops.
   */
  final int index;
  final List list;
  /**
   * This is the zero-based GIF key, passed back unchanged so that every frame of one GIF keeps the
   * same page number.
   */
  final int page;
  final GifUploader uploader;

  GifUploadCallback(GifUploader uploader,  int position,  List list,  int page) {
    this.uploader=uploader;
    this.index = position;
    this.list = list;
    this.page = page;
  }

  @Override
  public void onFailure( OSSRequest request,  ClientException e,  ServiceException serviceException) {
   handleError((PutObjectRequest)request, e, serviceException);
  }

  @Override
  public void onSuccess( OSSRequest request,  OSSResult result) {
  handleResult((PutObjectRequest)request, (PutObjectResult)result);
  }
    /**
     * Advances only when Status is present and not 201 and more frames remain; an unparsable reply
     * goes on as a failure does.
     */
    public void handleResult(PutObjectRequest request, PutObjectResult result) {
        String body = result.getServerCallbackReturnBody();


        try {
            // A null or non-JSON callback body throws JSONException and is sent to the catch
            // below.
            JSONObject json = new JSONObject(body);
            if(json.has("Status") && json.getInt("Status") != 201 && this.index != this.list.size()) {
                uploader.uploadPage(this.index, this.page, this.list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Null exceptions are passed because handleError uses only the index and list.
            handleError(request, null, null);
        }

    }

    /**
     * A failed frame is skipped, and the remaining frames of that GIF are still uploaded.
     */
    public void handleError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        if (this.index != this.list.size()) {
            uploader.uploadPage(this.index, this.page, this.list);
        }
    }
}
