/*
 * Uploads the frames of one or more GIFs belonging to a work to OSS, in the same way the comment
 * uploader does. uploadAll splits each GIF into frame files in a temp directory named after the
 * current time and starts one chain per GIF. Each frame upload's GifUploadCallback calls
 * uploadPage for the next frame, so frames within a GIF are sent one at a time. One OSSClient,
 * built on the first GIF, is shared by every chain. Each request asks OSS to post a JSON
 * description of the frame, with work id, page, frame and size, to the works callback URL.
 */
package cn.qualelor.cartoon.ui.helper;

import android.graphics.BitmapFactory;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.UpLoadContentInfo;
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

public class GifUploader {
 private AppContext context;
 private OSSCredentialProvider credentialProvider;
 /**
  * The key is the GIF's zero-based position and becomes its 1-based page.
  */
 private Map<Integer, String> images;
 private OSSClient ossClient;
 private final UpLoadContentInfo workInfo;

 public GifUploader(AppContext context,Map<Integer, String> images,UpLoadContentInfo workInfo){
  this.context=context;
  this.images=images;
  this.workInfo=workInfo;
 }

 /**
  * Set this before uploadAll, because the client is created once with the provider held at that
  * time.
  */
 public void setCredentialProvider(OSSCredentialProvider ossCredentialProvider){
  this.credentialProvider=ossCredentialProvider;
 }

 public void uploadAll(){
  Iterator<Integer> it=images.keySet().iterator();
  while (it.hasNext()){
   int key = it.next();
   String gifUrl = images.get(key);
   List<String> list=GifImageUtils.splitGifToImages(gifUrl,20,ImageUtils.createTempDir(context,System.currentTimeMillis()+""));
   uploadImages(key,list);
  }
 }

 private void uploadImages(Integer key, List<String> list){
  // The client is built only for the first GIF, so every later GIF uses the same endpoint and
  // provider.
  if (ossClient == null){
   ossClient = new OSSClient(AppUtils.getAppContext(context), workInfo.getEndpoint(), credentialProvider);
  }
  uploadPage(0,key,list);
 }

 /**
  * Uploads frame index of GIF gifPage. Any index past the end, including any index for an empty
  * list, does nothing and so ends the chain. The images parameter here is the frame path list, not
  * the field.
  */
 final void uploadPage(final int index,final int gifPage,final List<String> images){

    if(index<=images.size()-1) {
     // page is the 1-based frame number, and it is also the index the callback passes back for the
     // next frame.
     int page =index+1;
     String  image= images.get(index);
     String  format= ImageUtils.getImageType(image);
     BitmapFactory.Options options=ImageUtils.decodeImageBounds(image);
     // Example: with object prefix P, works id 12, GIF key 1 and a second frame of type jpg, the
     // name is P12_2_2.jpg.
     PutObjectRequest put = new PutObjectRequest(workInfo.getBucket(), workInfo.getObject() + workInfo.getWorks_id() + "_" + (gifPage+1) + "_" + (page) + "." + format, image);
     System.out.println("gif  bucket  "+workInfo.getBucket()+"  object"+workInfo.getObject()+"   gifPage"+gifPage+"   page"+page);

     HashMap<String, String> callbackParam = new HashMap<String, String>();
     callbackParam.put("callbackUrl", UrlConfig.plazaWorksCallbackV33Url);
     callbackParam.put("callbackHost", UrlConfig.apiHost);
     callbackParam.put("callbackBodyType", "application/json");
     callbackParam.put("callbackBody", "{\"bucket\":${bucket},\"object\":${object},\"etag\":${etag},\"mimeType\":${mimeType},\"size\":${size},\"height\":${x:height},\"width\":${x:width},\"format\":${x:format},\"work_id\":${x:work_id},\"page\":${x:page},\"status\":${x:status},\"deviceId\":${x:deviceId},\"frame\":${x:frame}}");

     put.setCallbackParam(callbackParam);
     HashMap<String, String> callbackVars = new HashMap<String, String>();
     callbackVars.put("x:work_id", workInfo.getWorks_id()+"");
     callbackVars.put("x:page",(gifPage+1)+"");
     callbackVars.put("x:frame",(page)+"");
     callbackVars.put("x:status", String.valueOf(page == images.size() ? 1 : 0));//是否最后一张
     callbackVars.put("x:height",String.valueOf(options.outHeight));
     callbackVars.put("x:width",String.valueOf(options.outWidth));
     callbackVars.put("x:deviceId",context.getIshumeiDeviceId());
     callbackVars.put("x:format",format);
     put.setCallbackVars(callbackVars);

     // 异步上传，设置callback

     ossClient.asyncPutObject(put, new GifUploadCallback(this,page, images,gifPage));
   }
  }
}
