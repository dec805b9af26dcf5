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

/**
 * Drives the frame chain for comment images: a successful server reply triggers the next frame's
 * upload.
 */
class CommentUploadCallback implements OSSCompletedCallback {
 final int index;
 final List list;
 final int page;
 final CommentImageUploader uploader;

 CommentUploadCallback( CommentImageUploader uploader,  int index,  List list,  int page) {
  this.uploader=uploader;
  this.index = index;
  this.list = list;
  this.page = page;
 }

 @Override
 public void onFailure( OSSRequest request,  ClientException clientException,  ServiceException serviceException) {
  this.handleError((PutObjectRequest)request, clientException, serviceException);
 }

 @Override
 public void onSuccess( OSSRequest request,  OSSResult result) {
  this.handleResult((PutObjectRequest)request, (PutObjectResult)result);
 }
    /**
     * The next frame is sent only if the reply has a Status other than 201 and frames remain; a
     * 201 or a missing Status stops the chain. An unparsable reply goes on as a failure does.
     */
    public void handleResult(PutObjectRequest request, PutObjectResult result) {
        String body = result.getServerCallbackReturnBody();

        try {
            JSONObject json = new JSONObject(body);
            if(json.has("Status") && json.getInt("Status") != 201 && this.index != this.list.size()) {
                this.uploader.uploadPage(this.index, this.page, this.list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.handleError(request, null, null);
        }

    }

    /**
     * A failed frame is skipped, and the remaining frames of that GIF are still uploaded.
     */
    public void handleError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        if (this.index != this.list.size()) {
            this.uploader.uploadPage(this.index, this.page, this.list);
        }
    }
}
