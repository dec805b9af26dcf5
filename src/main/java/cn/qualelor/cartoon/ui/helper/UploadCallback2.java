/*
 * Completion callback for one OSS page upload made by OssUploader, which carries everything needed
 * to finish that page. On success, a non-GIF page with useCallback set goes to
 * addWatermarkAndDownload under the object key keyPrefix plus fileName. Every other success goes
 * to handleCallbackResult with the PutObjectResult. A failure posts NotifyFailureRunnable to the
 * UI thread, which reads owner and count from this object.
 */
package cn.qualelor.cartoon.ui.helper;

import android.app.Activity;
import android.graphics.BitmapFactory;

import cn.qualelor.cartoon.bean.UpLoadContentInfo;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;

class UploadCallback2 implements OSSCompletedCallback {
 final boolean useCallback;
 final String url;
 final String keyPrefix;
 final String fileName;
 final int pageIndex;
 final UpLoadContentInfo info;
 final int count;
 final ArrayList list;
 final BitmapFactory.Options options;
 final OssUploader owner;

 UploadCallback2( OssUploader owner,  boolean useCallback,  String url,  String keyPrefix,  String fileName,  int pageIndex,  UpLoadContentInfo info,  int count,  ArrayList list,  BitmapFactory.Options options) {
  this.owner=owner;
  this.useCallback = useCallback;
  this.url = url;
  this.keyPrefix = keyPrefix;
  this.fileName = fileName;
  this.pageIndex = pageIndex;
  this.info = info;
  this.count = count;
  this.list = list;
  this.options = options;
 }

 @Override
 public void onFailure( OSSRequest request,  ClientException clientException,  ServiceException serviceException) {
  this.onUploadFailure((PutObjectRequest)request, clientException, serviceException);
 }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
     this.onUploadSuccess((PutObjectRequest)request, (PutObjectResult)result);
 }

    public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
        // GIF paths always take the result branch, even when useCallback is true.
        if(this.useCallback && !me.nereo.multi_image_selector.MimeTypes.isGifPath(this.url)) {
            this.owner.addWatermarkAndDownload(this.keyPrefix + this.fileName, this.pageIndex, this.info, this.fileName, this.count, this.list, this.options);
        } else {
            this.owner.handleCallbackResult(result, this.count, this.pageIndex, this.list, this.info);
        }

    }

    /**
     * owner.context must be an Activity, or the cast fails; the report is posted so that the
     * listener runs on the main thread.
     */
    public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        ((Activity)this.owner.context).runOnUiThread(new NotifyFailureRunnable(this));
    }
}
