/*
 * Uploads a post's pictures, then submits the post's details. The constructor passes the image
 * list and the voucher to PicUploader, and onStart begins the upload. When onUploadsDone fires, it
 * posts the user id, page count, thid and tags, plus signed extra params, to the plaza-works URL.
 * UploadCallback routes the reply back into this task.
 */
package cn.qualelor.cartoon.ui.helper.upload;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.bean.UpLoadInfo;
import cn.qualelor.cartoon.ui.helper.PicUploader;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public class ImageUploadTask extends PicUploader{
	
	private AppContext appContext3;
	private UpLoadInfo uploadInfo2;

	public ImageUploadTask(Context context,OssVoucherInfo voucherInfo,UpLoadInfo uploadInfo) {
		super(null, voucherInfo, context, uploadInfo.getImgData());
		this.appContext3 = AppContext.getInstance();
		this.uploadInfo2 = uploadInfo;
	}
	@Override
	public void onStart() {
		uploadPictures(appContext3);
	}
	
	@Override
	protected void onUploadsDone() {
		// content and deviceId go only into the map passed to signParams, while arr_tag is in both
		// the map and the form. page_count is the image list size, so three images send "3".
		HashMap<String, String> params = new HashMap<String, String>();
		  String deviceId = appContext3.getIshumeiDeviceId();
		  params.put("arr_tag", uploadInfo2.getArr_tag());
		  params.put("content", uploadInfo2.getContent());
		  params.put("deviceId", deviceId);
		OkHttpUtils.post().url(UrlConfig.preparePlazaWorksUrl)
		.addParams("userid",String.valueOf(uploadInfo2.getUserid()))
		.addParams("page_count",uploadInfo2.getImgData().size()+"")
		        .addParams("thid",String.valueOf(uploadInfo2.getThid()))
		.addParams("arr_tag", uploadInfo2.getArr_tag())
		.signParams(true,params)
		.sign(true,null)
		.build()
		.execute(new UploadCallback(this));
	}
}
