/*
 * Publishes a comment with optional images: it shows a progress dialog, checks image types,
 * shrinks large images on a background task, posts the comment text, then uploads each image in
 * turn to OSS, using the bucket, endpoint and key prefix the server returns. Uploads are chained:
 * the server callback result for one index starts the next, and the last page triggers onSuccess
 * plus a separate upload of the GIFs kept in gifMap. When watermarking applies, an image is first
 * uploaded to a temp key, fetched back through an OSS image-processing URL, and uploaded again
 * under its final key. setData must be called before start, because mData and ossInfo feed every
 * step, including the credential provider. pathList, gifMap, root, oss and publishProgress are
 * shared by all these asynchronous steps.
 */
package cn.qualelor.cartoon.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CommentUploadInfo;
import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.bean.SendCommentInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.ImageUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.dialog.PublishProgressDialog;
import cn.qualelor.cartoon.helper.BitmapDecoder;
import cn.qualelor.cartoon.helper.FileSizeUtil;
import cn.qualelor.cartoon.helper.GifImageUtils;
import cn.qualelor.cartoon.helper.WaterMarkHelper;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.ui.helper.CommentImageUploader;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MimeTypes;

import okhttp3.Call;

import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CardCommentPublishMethod {

	Context mContext;
	AppContext appContext;
	/**
	 * Set only by setData; start, checkImgType and sendComment all read it.
	 */
	private CommentUploadInfo mData;
	/**
	 * Read lazily by mCredentialProvider whenever the OSS client asks for a token, so it must be
	 * set before the first upload.
	 */
	OssVoucherInfo ossInfo;
	/**
	 * Created once in startUpImg from the endpoint of the first successful send, then reused by
	 * later uploads from this object.
	 */
	private OSS oss;

	public CardCommentPublishMethod(Context context) {
		super();
		this.mContext = context;
		appContext = AppContext.getInstance();
	}

	/**
	 * Empties the paths left by an earlier run. start only refreshes pathList when mData has
	 * images, so without this call old entries would be sent with a text-only comment.
	 */
	public void clearImg() {
		if (pathList != null) {
			pathList.clear();
		}
	}

	public void setData(CommentUploadInfo mData, OssVoucherInfo ossInfo) {
		this.mData = mData;
		this.ossInfo = ossInfo;
	}

	/**
	 * Holds the working path for each page; it starts as mData's paths, and entries are replaced
	 * in place by compressed, first-frame or watermarked files as processing goes on.
	 */
	ArrayList<String> pathList = new ArrayList<String>();
	/**
	 * These three values are mHandler message codes: delayed dialog dismissal, dismissal plus
	 * onDismiss, and the unsupported-image report.
	 */
	public int DIALOG_MISS = 1;
	public int DIALOG_SUCCESS_MISS = 2;
	public int IMAGE_TYPE_ERROR = 3;
	/**
	 * Maps a page index to the original path of a GIF of 5 MB or less. After the last page it is
	 * passed to CommentImageUploader.
	 */
	Map<Integer, String> gifMap = new HashMap<Integer, String>();

	/**
	 * Entry point. It shows the dialog and stops if checkImgType rejects an image. With no images
	 * it posts the comment at once; otherwise it prepares the files off the UI thread and posts in
	 * onPostExecute.
	 */
	public void start() {
		showProgress();
		boolean flag = checkImgType();
		if (flag){
			if(mData == null){
				//UI层封装的数据为空，退出
				return;
			}else{
				// Only a non-empty image list replaces pathList. An empty or null list leaves the
				// current contents, which decide the branch below.
				if (mData.getImgPath() != null && mData.getImgPath().size() != 0) {
					pathList.clear();
					pathList.addAll(mData.getImgPath());
				}
				
				if (pathList.size() == 0) {
					sendComment();
				} else {
					// A fresh map and a new timestamp-named temp dir are made on each run, so
					// derived files from different runs do not collide.
					gifMap = new HashMap<Integer, String>();
					root = ImageUtils
							.createTempDir(mContext, System.currentTimeMillis()
									+ "");
					new AsyncTask<Void, Void, Boolean>() {

						@Override
						protected Boolean doInBackground(Void... params) {
							for (int i = 0; i < pathList.size(); i++) {
								String mImgPath = pathList.get(i);
								// Size is in MB, rounded to 3 decimals before comparing. For
								// example, a GIF of 5.0004 MB rounds to 5.0, is not above 5, and
								// is kept whole.
								double fileSize = FileUtils.getFileSizeByUnit(FileUtils.getFileSize(mImgPath), FileSizeUtil.UNIT_MB);
								double size = FileUtils.round(fileSize, 3);
								
								// Files over 5 MB are replaced by their first frame
								// saved as a jpg. Smaller ones keep their path and are recorded in
								// gifMap by index, so they can be uploaded again after the last
								// page.
								if (MimeTypes.isGifPath(mImgPath)) {
									if (size > 5) {
										String str = GifImageUtils.saveFirstFrame(mImgPath,root, System.currentTimeMillis() + "_" + i + ".jpg");
										pathList.set(i, str);
									} else {
										if (mImgPath != null) {
											pathList.set(i, mImgPath);
										}
										gifMap.put(i, mImgPath);
									}
								} else {
									// Other images over 1 MB are decoded at about 800x800
									// and saved under root. Smaller ones are uploaded unchanged.
									if (size > 1) {
										try {
											Bitmap original;
											Bitmap bmp = BitmapDecoder
													.decodeStream(new FileInputStream(mImgPath),
															800, 800);
											if (appContext.isSaveWaterMark()) {

											}
											original = bmp;
											// Writes the decoded bitmap into root under a
											// timestamp_index name, passing 1024 as the last
											// argument. If the read fails, the IOException is
											// printed and the original path stays in pathList.
											String str = ImageUtils.compressAndSave(root,
													System.currentTimeMillis()+"_"+i+".jpg", original, 1024);

											if (!TextUtils.isEmpty(mImgPath)) {
												pathList.set(i, str);
											}
										} catch (IOException e) {
											e.printStackTrace();
										}
									} else {
										if (mImgPath != null) {
											try {
												pathList.set(i, mImgPath);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
							}
							return true;
						}

						@Override
						protected void onPostExecute(Boolean result) {
							super.onPostExecute(result);
							// Runs on the UI thread once every entry is processed. The result is
							// always true, so the comment is posted regardless of per-image
							// failures.
							sendComment();
						}
					}.execute();
				}
			}
		}

	}

	/**
	 * Posts the comment text, user id, work id and page count as a signed request. deviceId goes
	 * only into the map given to signParams. On a usable response, startUpImg takes over.
	 */
	public void sendComment() {
		String url = UrlConfig.writeCommentV32Url;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("deviceId", mData.getDeviceid());
		(OkHttpUtils.post().url(url)
				.addParams("userid", String.valueOf(appContext.getUserId()))
				// 用户id
				.addParams("work_id", String.valueOf(mData.getWork_id()))
				// 作品id
				.addParams("content", mData.getContent())// 评价内容
				.addParams("page_count", mData.getPage_count() + "")
				.signParams(true, params).sign(true, null)
				.tag(this)).build()
				.execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				if (onPublishResultListener != null) {
					onPublishResultListener.onFail();
				}
			}

			@Override
			public void onResponse(String response, int i) {
				Gson gson = new Gson();
				int code = JsonUtils.getJsonInt(response, "code");
				BaseBean<SendCommentInfo> baseBean = null;
				// Codes 0, 75 and 83 are parsed with SendCommentInfo data, since the upload steps
				// need its bucket, id and key fields. Any other code is parsed as a plain BaseBean
				// only to read its message.
				if (code == 0 || code == 75 || code == 83) {
					baseBean = gson.fromJson(response,
							new TypeToken<BaseBean<SendCommentInfo>>() {
							}.getType());
				}
				if (code == 0) {
					startUpImg(baseBean, code);
				} else if (code == 75 || code == 83) {
					AppUtils.showToast(mContext,
							baseBean.getMsg());
					startUpImg(baseBean, code);
				} else {
					BaseBean baseBean1 = gson.fromJson(response,
							new TypeToken<BaseBean>() {
							}.getType());
					// The failure toast and the delayed dismiss happen only when a listener is
					// registered.
					if (onPublishResultListener != null) {
						AppUtils.showToast(mContext,
								baseBean1.getMsg());
						dismiss();
					}
				}
			}
		});
	}

	/**
	 * Both dismiss methods post to mHandler with a 1000 ms delay, so the dialog stays up for a
	 * second after the last update.
	 */
	public void dismiss() {
		mHandler.sendEmptyMessageDelayed(DIALOG_MISS, 1000);
	}

	public void onSuccessDismiss() {
		mHandler.sendEmptyMessageDelayed(DIALOG_SUCCESS_MISS, 1000);
	}

	/**
	 * Chooses the path after a successful send. With images it creates the OSS client if needed
	 * and starts the chain at index 0; for codes 75 and 83 that happens only when a listener
	 * exists, and onDismiss is called first. With no images, code 0 sets progress to 100 and
	 * reports the ticket and comment id, while 75 and 83 show the message and call onDismiss.
	 */
	final void startUpImg(final BaseBean<SendCommentInfo> baseBean,
			final int code) {
		final SendCommentInfo sendCommentInfo = baseBean.getData();
		if (pathList.size() != 0) {
			if (null == oss) {
				oss = new OSSClient(AppUtils
						.getAppContext(mContext),
						sendCommentInfo.getEndpoint(),
						mCredentialProvider);
			}
			if (code == 75 || code == 83) {
				if (onPublishResultListener != null) {
					onPublishResultListener.onDismiss();
					upLoadImg(pathList, 0, sendCommentInfo, code);
				}
			} else {
				upLoadImg(pathList, 0, sendCommentInfo, code);
			}

		} else {
			if (code == 75 || code == 83) {
				if (onPublishResultListener != null) {
					AppUtils.showToast(mContext, baseBean.getMsg());
					onPublishResultListener.onDismiss();
				}
			} else {
				if (onPublishResultListener != null) {
					publishProgress.setProgress(100);
					onPublishResultListener.onSuccess(
							sendCommentInfo.getTicket(),
							sendCommentInfo.getId(), code);
				}
			}
		}
	}
	/**
	 * The dialog is created once and reused. Its hint and progress are reset each time, and it is
	 * shown only if the context, cast to Activity, is not finishing. Any exception, such as a
	 * non-Activity context, is printed and ignored.
	 */
	public void showProgress() {
		try {
			if (publishProgress == null) {
				publishProgress = new PublishProgressDialog(
						mContext);
				publishProgress.setRotateType(true);
			}

			publishProgress.setHint(mContext.getResources()
					.getString(R.string.sending));
			Activity activity = (Activity) mContext;
			if (!activity.isFinishing()) {
				publishProgress.show();
			}
			publishProgress.setProgress(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stops at the first image whose type is the unrecognized marker string or "webp". It sends
	 * that index through mHandler as IMAGE_TYPE_ERROR and returns false. An empty or null list
	 * passes.
	 */
	public boolean checkImgType() {
		boolean flag;
		if (mData.getImgPath() != null && mData.getImgPath().size() != 0) {
			List<String> cutimglist = mData.getImgPath();
			for (int i = 0; i < cutimglist.size(); i++) {
				String path = cutimglist.get(i);
				String type = ImageUtils.getImageType(path);
				if (!type.equals("未能识别的图片") && !type.equals("webp")) {
				} else {
					flag = false;
					Message message = mHandler.obtainMessage();
					message.what = IMAGE_TYPE_ERROR;
					message.obj = i;
					mHandler.sendMessage(message);
					return flag;
				}
			}
		}
		return true;
	}

	/**
	 * Uploads the page at imgPageCount and returns without doing anything once the index passes
	 * the end, which is how the chain ends. A success continues in getWaterImage or
	 * imageUploadSuccess, and those call back here with the next index.
	 */
	private void upLoadImg(final ArrayList<String> list, int imgPageCount,
			final SendCommentInfo sendCommentInfo, final int code) {
		if (imgPageCount <= list.size() - 1) {
			final int page = imgPageCount + 1;
			final String path = list.get(imgPageCount);
			final String type = ImageUtils.getImageType(path);

			// Checked again here because pathList may now hold derived files. An unsupported type
			// reports onFail on the UI thread and stops the chain.
			if (type.equals("未能识别的图片") || type.equals("webp")) {
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AppUtils
								.showToast(mContext,
										"不支持" + type + "格式的图片上传，请重新选择");
						
						if(onPublishResultListener != null){
							onPublishResultListener.onFail();
						}
					}
				});
				return;
			}

			// 获取图片长宽比，用以判断是否加水印
			final String plaza_pic_head = sendCommentInfo.getPlaza_pic_head();
			final BitmapFactory.Options options = ImageUtils.decodeImageBounds(path);
			int w = options.outWidth;
			int h = options.outHeight;

			final boolean isAddWaterMark;
			// w / h is integer division, so the quotient is truncated. For example, 2000x100 gives
			// 20, which is above 18, so there is no watermark; 1000x800 gives 1 and qualifies if
			// watermarking is enabled and the path is not a GIF.
			if (w / h <= 18 && w / h >= 0 && appContext.isSaveWaterMark() && !MimeTypes.isGifPath(path)) {
				isAddWaterMark = true;
			} else {
				isAddWaterMark = false;
			}
			final String bucket = sendCommentInfo.getBucket();
			final String objectKey;
			if (isAddWaterMark) {
				// A watermarked image first goes to a temp key such as "plaza/temp/.42_2.jpg" for
				// comment 42, page 2. Other images go straight to the server-given prefix plus
				// "42_2.jpg".
				objectKey = "plaza/temp/." + sendCommentInfo.getId() + "_" + page + "." + type;
			} else {
				objectKey = sendCommentInfo.getObject()
						+ sendCommentInfo.getId()
						+ "_" + page + "." + type;
			}

			PutObjectRequest put = new PutObjectRequest(bucket, objectKey, path);
			put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
				@Override
				public void onProgress(PutObjectRequest request,
						long currentSize, long totalSize) {
					// Scales this file's byte progress into the share of the whole batch; see
					// getCurrentProgress.
					int cProgress = getCurrentProgress(currentSize, totalSize,
							imgPageCount, list.size());
					publishProgress.setProgress(cProgress);
				}
			});

			final HashMap<String, String> params = new HashMap<String, String>();
			params.put("callbackUrl", UrlConfig.plazaCommentCallbackUrl);
			params.put("callbackHost", UrlConfig.apiHost);
			params.put("callbackBodyType", "application/json");
			// The temp upload's callback body carries only object metadata and page. The final
			// upload body adds size, comment id, status and device fields, filled from the x: vars
			// below.
			if (isAddWaterMark) {
				params.put(
						"callbackBody",
						"{\"bucket\":${bucket},\"object\":${object},\"etag\":${etag}," +
								"\"mimeType\":${mimeType},\"size\":${size}," +
								"\"format\":${format},\"page\":${x:page}}");
			} else {
				params.put(
						"callbackBody",
						"{\"bucket\":${bucket},\"object\":${object},\"etag\":${etag}," +
								"\"mimeType\":${mimeType},\"size\":${size},\"height\":${x:height},\"width\":${x:width}," +
								"\"format\":${format},\"comment_id\":${x:comment_id},\"page\":${x:page}," +
								"\"status\":${x:status},\"deviceId\":${x:deviceId}}");
			}

			// 设置回调参数;
			put.setCallbackParam(params);

			// 回调的自定义参数
			HashMap<String, String> callbackVars = new HashMap<String, String>();
			// For a temp upload only x:status and x:deviceId are set, since the final record is
			// written when the watermarked copy is uploaded.
			if (!isAddWaterMark) {
				callbackVars.put("x:comment_id",
						sendCommentInfo.getId() + "");// 评论id,唯一标识
				callbackVars.put("x:height",
						options.outHeight + "");
				callbackVars.put("x:width",
						options.outWidth + "");
				callbackVars
						.put("x:page", page + "");
			}
			// Status "1" marks the last page and "0" every earlier one, so the server can tell
			// when the set is complete.
			if (page == list.size()) {
				callbackVars.put("x:status", "1");// 回调状态
			} else {
				callbackVars.put("x:status", "0");// 回调状态
			}
			callbackVars.put("x:deviceId",
					appContext.getIshumeiDeviceId());// 设备ID
			put.setCallbackVars(callbackVars);

			// 异步上传
			oss.asyncPutObject(put,
					new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
						@Override
						public void onSuccess(PutObjectRequest request,
								PutObjectResult result) {
							// A watermarked upload is not counted yet; its processed copy is
							// fetched and re-uploaded first. All other uploads go straight to
							// result handling.
							if (isAddWaterMark && !MimeTypes.isGifPath(path)) {
								getWaterImage(plaza_pic_head + objectKey,
										page, sendCommentInfo, objectKey, code,
										list, options);
							} else {
								imageUploadSuccess(result, code, page, list,
										sendCommentInfo);
							}
						}

						@Override
						public void onFailure(PutObjectRequest request,
								ClientException clientExcepion,
								ServiceException serviceException) {
							((Activity) mContext).runOnUiThread(new Runnable() {
								public void run() {
									if (onPublishResultListener != null) {
										onPublishResultListener.onFail();
									}
								}
							});
						}
					});
		}
	}

	/**
	 * Reads the JSON body returned by the server callback. Status 201 reports failure and ends the
	 * chain. Any other Status advances: on the last page it reports success and starts the GIF
	 * uploader, then calls upLoadImg with page as the next index. With no Status key or a parse
	 * error, nothing follows and the chain stops.
	 */
	final void imageUploadSuccess(final PutObjectResult result,
			final int code, final int page, final ArrayList<String> list,
			final SendCommentInfo sendCommentInfo) {

		String ReturnBody = result.getServerCallbackReturnBody();
		JSONObject jsonresult;
		try {
			jsonresult = new JSONObject(ReturnBody);
			if (jsonresult.has("Status")) {
				int status = jsonresult.getInt("Status");
				if (status == 201) {
					((Activity) mContext).runOnUiThread(new Runnable() {
						public void run() {
							// Listener calls are skipped for code 75, whose caller already got
							// onDismiss in startUpImg; code 83 still gets them.
							if (onPublishResultListener != null && code != 75) {
								onPublishResultListener.onFail();
							}
						}
					});
				} else {
					if (page == list.size()) {
						((Activity) mContext).runOnUiThread(new Runnable() {
							public void run() {
								if (onPublishResultListener != null
										&& code != 75) {
									onPublishResultListener.onSuccess(
											sendCommentInfo.getTicket(),
											sendCommentInfo.getId(), code);
								}
							}
						});
						// 上传需要留存的gif图
						CommentImageUploader uploader = new CommentImageUploader(
								appContext, gifMap, sendCommentInfo);
						uploader.setCredentialProvider(mCredentialProvider);
						uploader.uploadAll();
					}
					// page equals the next zero-based index, so after the last page this call
					// finds the index out of range and returns.
					upLoadImg(list, page, sendCommentInfo, code);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取添加水印之后的图片
	 */
	final void getWaterImage(final String imgUrl, final int page,
			final SendCommentInfo sendCommentInfo, String objectKey,
			final int code, final ArrayList<String> list,
			BitmapFactory.Options options) {
		// 图片宽
		float _width = options.outWidth;
		// 图片高
		float _height = options.outHeight;
		// 水印文字大小的基准值
		float _textSize = _width / 8F / 4F;
		float _text_top = (float) (_height - _textSize - _width / 37F * 0.4);
		// 水印距离边缘的位置
		int _image_marge = (int) (_width / 37F);
		String appName = sendCommentInfo.getWater_mark();
		// 文字水印参数
		String text = ",type_d3F5LXplbmhlaQ,size_"
				+ (int) (_textSize / 96F * 72F)
				+ ",text_"
				+ Base64.encodeToString(
						("@" + appContext.getNickname()).getBytes(),
						android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP)
				+ ",color_"
				+ "FFFFFF"
				+ ",";
		String shadow = "shadow_"
				+ 40
				+ ",order_0,align_1"
				+ ",interval_"
				+ (int) (float) (_width / 125.0);
		String textMark = text + shadow;
		// 水印位置参数
		String position = ",t_90,g_sw,x_"
				+ _image_marge
				+ ",y_" + _image_marge / 2;
		String water_mark = imgUrl
				+ "?x-oss-process=image/watermark,image_"
				+ Base64.encodeToString((appName + "?x-oss-process=image/resize,P_13").getBytes(),
						android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP)
				+ textMark
				+ position;
		OkHttpUtils.get(false).url(water_mark).build()
				.execute(new FileCallBack(AppSettings.CARTOON_DIR + "示例漫画",
				System.currentTimeMillis() + "_" + page + ".jpg") {
			@Override
			public void onError(Call call, Exception e, int id) {
				((Activity) mContext).runOnUiThread(new Runnable() {
					public void run() {
						if (onPublishResultListener != null && code != 75) {
							onPublishResultListener.onFail();
						}
					}
				});
			}

			@Override
			public void onResponse(File response, int id) {
				// 读取文件成功
				list.set(page - 1, response.getPath());
				upLoadWaterImg(list, page - 1, sendCommentInfo, code);
			}
		});
	}

	/**
	 * Final upload of a watermarked copy. It always uses the full callback body and vars, and its
	 * success goes to imageUploadSuccess, which resumes the main chain at the next page.
	 */
	final void upLoadWaterImg(final ArrayList<String> list, int imgPageCount,
			final SendCommentInfo sendCommentInfo, final int code) {
		if (imgPageCount <= list.size() - 1) {
			final int page = imgPageCount + 1;
			final String path = list.get(imgPageCount);
			final String fileSuffix = ImageUtils.getImageType(path);
			// Width and height are read from the downloaded file, so the callback reports the
			// processed image's size.
			final BitmapFactory.Options options = ImageUtils.decodeImageBounds(path);
			final String objectKey = sendCommentInfo.getObject()
					+ sendCommentInfo.getId() + "_" + page
					+ "." + fileSuffix;

			PutObjectRequest put = new PutObjectRequest(
					sendCommentInfo.getBucket(), objectKey, path);

			final HashMap<String, String> params = new HashMap<String, String>();
			params.put("callbackUrl", UrlConfig.plazaCommentCallbackUrl);
			params.put("callbackHost", UrlConfig.apiHost);
			params.put("callbackBodyType", "application/json");
			params.put(
					"callbackBody",
					"{\"bucket\":${bucket},\"object\":${object},\"etag\":${etag}," +
							"\"mimeType\":${mimeType},\"size\":${size},\"height\":${x:height},\"width\":${x:width}," +
							"\"format\":${format},\"comment_id\":${x:comment_id},\"page\":${x:page}," +
							"\"status\":${x:status},\"deviceId\":${x:deviceId}}");

			// 设置回调参数;
			put.setCallbackParam(params);

			// 回调的自定义参数
			HashMap<String, String> callbackVars = new HashMap<String, String>();
			callbackVars.put("x:comment_id",
					sendCommentInfo.getId() + "");// 评论id,唯一标识
			callbackVars.put("x:page", page + "");

			if (page == list.size()) {
				callbackVars.put("x:status", "1");// 回调状态
			} else {
				callbackVars.put("x:status", "0");// 回调状态
			}

			callbackVars.put("x:height", options.outHeight + "");
			callbackVars.put("x:width", options.outWidth + "");
			callbackVars.put("x:deviceId", appContext.getIshumeiDeviceId());// 设备ID
			put.setCallbackVars(callbackVars);

			// 异步上传
			oss.asyncPutObject(put,
					new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
						@Override
						public void onSuccess(PutObjectRequest request,
								PutObjectResult result) {
							imageUploadSuccess(result, code, page, list,
									sendCommentInfo);
						}

						@Override
						public void onFailure(PutObjectRequest request,
								ClientException clientExcepion,
								ServiceException serviceException) {
							((Activity) mContext).runOnUiThread(new Runnable() {
								public void run() {
									if (onPublishResultListener != null
											&& code != 75) {
										onPublishResultListener.onFail();
									}
								}
							});
						}
					});
		}
	}

	/**
	 * 设置图片上传结果
	 */
	public void changeProgressHint(boolean isSuccess) {
		if (isSuccess) {
			publishProgress.setHint(mContext.getResources().getString(
					R.string.upload_success));
		} else {
			publishProgress.setHint(mContext.getResources().getString(
					R.string.upload_fail));
		}
	}

	/**
	 * Finished images plus this file's fraction, over the total count. For example, 50 of 100
	 * bytes on index 1 of 4 gives (0.5 + 1) / 4 * 100 = 37.5, truncated to 37.
	 */
	final int getCurrentProgress(long currentSize, long totalSize, int imageIndex,
			int allSize) {
		int currentPrecent = (int) (((double) currentSize / totalSize + imageIndex)
				/ allSize * 100);
		return currentPrecent;
	}

	PublishProgressDialog publishProgress;

	/**
	 * Callbacks into the UI layer. onSuccess receives the ticket and comment id from the send
	 * response plus the response code.
	 */
	public interface OnPublishResultListener {
		/**
		 * 图片上传失败时调用
		 */
		public void onFail();

		/**
		 * 图片上传成功时调用
		 */
		public void onSuccess(int ticket_id, int comment_id, int code);

		/**
		 * Called when the dialog's flow ends without a plain success: for codes 75 and 83, and
		 * after DIALOG_SUCCESS_MISS.
		 */
		public void onDismiss();
	}

	// 回调接口
	OnPublishResultListener onPublishResultListener;
	/**
	 * Temp dir for derived images, set anew by each start that has images.
	 */
	String root;

	public void setOnPublishResultListener(
			OnPublishResultListener onPublishResultListener) {
		this.onPublishResultListener = onPublishResultListener;
	}

	/**
	 * Uses the default Handler constructor, so it runs on the looper of the thread that builds
	 * this object. checkImgType reports through it to keep the toast and onFail on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == DIALOG_MISS) {
				if (publishProgress != null) {
					publishProgress.dismiss();
				}
			} else if (msg.what == DIALOG_SUCCESS_MISS) {
				publishProgress.dismiss();
				if (onPublishResultListener != null) {
					onPublishResultListener.onDismiss();
				}
			} else if (msg.what == IMAGE_TYPE_ERROR) {
				// msg.obj is the zero-based index from checkImgType; the toast shows it one-based.
				int position = (Integer) msg.obj;
				AppUtils.showToast(
						mContext,
						"你当前选择的第" + (position + 1)
								+ "张图片是webp格式,暂不支持该格式,请重新选择");
				if (onPublishResultListener != null) {
					onPublishResultListener.onFail();
				}
			}

		}
	};
	/**
	 * 上传图片获取凭证
	 */
	OSSCredentialProvider mCredentialProvider = new OSSFederationCredentialProvider() {
		@Override
		public OSSFederationToken getFederationToken() {
			OSSFederationToken token = null;
			try {
				token = new OSSFederationToken(
						ossInfo.getAccessKeyId(),
						ossInfo.getAccessKeySecret(),
						ossInfo.getSecurityToken(),
						ossInfo.getExpiration());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return token;
		}
	};

	/**
	 * Decodes the image at about 800x800, draws the nickname watermark and saves it under
	 * SD_ROOT_PATH/ksPhone/watermark as the index plus the original extension; for example, i = 2
	 * and "a/b.png" give "2.png". pathList is updated only when saveBitmap returns a path, and any
	 * exception is printed.
	 */
	private void addWaterMark(final String mImgPath, int i) {
		try {
			Bitmap bmp = BitmapDecoder.decodeStream(new FileInputStream(
					mImgPath), 800, 800);
			final Bitmap originBmp = bmp;
			Bitmap original = WaterMarkHelper.addWaterMark(mContext,
					appContext.getNickname(), originBmp);
			// 保存为文件
			String saveFileName = AppSettings.SD_ROOT_PATH
					+ File.separator + "ksPhone" + File.separator
					+ "watermark";
			FileUtils.createDir(saveFileName);
			String hash = i
					+ mImgPath.substring(mImgPath.lastIndexOf("."),
							mImgPath.length());
			saveFileName += File.separator + hash;
			String tmp = ImageUtils.saveBitmap(original, saveFileName);
			if (tmp != null)
				pathList.set(i, tmp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
