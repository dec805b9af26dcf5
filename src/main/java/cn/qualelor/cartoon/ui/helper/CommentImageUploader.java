/*
 * Uploads the frames of one or more GIFs attached to a comment to OSS. uploadAll splits each GIF
 * into frame files in its own temp directory and starts one upload chain per GIF. Each chain sends
 * one frame, and its CommentUploadCallback calls uploadPage for the next, so a GIF's frames go one
 * at a time while different GIFs proceed side by side. Every chain shares one lazily built
 * OSSClient, and each request asks OSS to post a JSON description of the frame to the comment
 * callback URL.
 */
package cn.qualelor.cartoon.ui.helper;

import android.graphics.BitmapFactory;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.SendCommentInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.ImageUtils;
import cn.qualelor.cartoon.helper.GifImageUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommentImageUploader
{
  private AppContext context;
  private final SendCommentInfo commentInfo;
  private OSSCredentialProvider credentialProvider;
  /**
   * The key is the GIF's zero-based position; it becomes the 1-based page in object names and
   * callback variables.
   */
  private Map<Integer, String> images;
  private OSSClient ossClient;

  public CommentImageUploader(AppContext context, Map<Integer, String> images, SendCommentInfo commentInfo)
  {
    this.context = context;
    this.images = images;
    this.commentInfo = commentInfo;
  }

  /**
   * Set this before uploadAll, because the OSSClient is built only once, for the first GIF, with
   * whatever provider is held at that moment.
   */
  public void setCredentialProvider(OSSCredentialProvider credentialProvider)
  {
    this.credentialProvider = credentialProvider;
  }

  public void uploadAll()
  {
    Iterator<Integer> it = this.images.keySet().iterator();
    while (it.hasNext()){
      int key = it.next();
      String gifUrl = images.get(key);
      String s = "" + System.currentTimeMillis();

      List<String> list = GifImageUtils.splitGifToImages(gifUrl, 20, ImageUtils.createTempDir(this.context, s));
      uploadImages(key, list);
    }
  }

  private void uploadImages(Integer key,List<String> list)
  {
    // Later GIFs reuse this client, so they all share the first endpoint and provider.
    if (this.ossClient == null) {
      this.ossClient = new OSSClient(AppUtils.getAppContext(this.context), this.commentInfo.getEndpoint(), this.credentialProvider);
    }
    uploadPage(0,key, list);
  }

  /**
   * Uploads frame frameIndex of GIF i. An index past the end does nothing, and that ends a chain;
   * an empty frame list uploads nothing, since size minus one is -1.
   */
  final void uploadPage(int frameIndex,int i, final List<String> framePaths) {
    if (frameIndex <= framePaths.size() - 1) {
      // j is the 1-based frame number and also the zero-based index of the next frame, which the
      // callback passes back here.
      final int j=frameIndex +1;
      String path = framePaths.get(frameIndex);
      String format = ImageUtils.getImageType(path);
      BitmapFactory.Options options = ImageUtils.decodeImageBounds(path);
      // Example: with object prefix P, comment id 7, GIF key 0 and a first frame whose type is
      // png, the name is P7_1_1.png.
      PutObjectRequest request = new PutObjectRequest(this.commentInfo.getBucket(), commentInfo.getObject() + this.commentInfo.getId() + "_" + (i+1) + "_" + j + "." + format, path);
      HashMap callbackParam = new HashMap();
      callbackParam.put("callbackUrl", UrlConfig.plazaCommentCallbackV33Url);
      callbackParam.put("callbackHost", UrlConfig.apiHost);
      callbackParam.put("callbackBodyType", "application/json");
      callbackParam.put("callbackBody", "{\"bucket\":${bucket},\"object\":${object},\"etag\":${etag},\"mimeType\":${mimeType},\"size\":${size},\"height\":${x:height},\"width\":${x:width},\"format\":${x:format},\"comment_id\":${x:comment_id},\"page\":${x:page},\"status\":${x:status},\"deviceId\":${x:deviceId},\"frame\":${x:frame}}");
      request.setCallbackParam(callbackParam);
      HashMap callbackVars = new HashMap();
      callbackVars.put("x:comment_id", "" + this.commentInfo.getId());
      callbackVars.put("x:page", "" + (i + 1));
      callbackVars.put("x:frame", "" + j);
      // This is 1 only for the last frame; with 3 frames, j reaches 3 on the third upload.
      callbackVars.put("x:status", String.valueOf(j == framePaths.size() ? 1 : 0));
      callbackVars.put("x:height", String.valueOf(options.outHeight));
      callbackVars.put("x:width", String.valueOf(options.outWidth));
      callbackVars.put("x:deviceId", this.context.getIshumeiDeviceId());
      callbackVars.put("x:format", format);
      request.setCallbackVars(callbackVars);
      // The upload is asynchronous; the callback keeps j, so the end of this frame's upload starts
      // the next frame.
      this.ossClient.asyncPutObject(request, new CommentUploadCallback( this,j, framePaths, i));
    }
  }
}
