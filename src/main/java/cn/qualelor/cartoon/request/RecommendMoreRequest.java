/*
 * Pages through a recommendation list chosen by a type code, caches the raw reply for some types,
 * and delivers the parsed entries through RecommendMoreCallback. The constructor puts the type,
 * the start offset and the UI tags into params, and uses categoryId as the user id. getRequestUrl
 * points at UrlConfig.mainRecommendUrl. onResult deserializes the reply with Gson through
 * RecommendMoreTypeToken and parseBean. hideLoading signals onFinish.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.bean.RecommendMoreDetialBean;
import cn.qualelor.cartoon.bean.RecommentMoreBean;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description:推荐更多接口
 * 
 */
public class RecommendMoreRequest extends BaseRequestTask {

	protected int categoryId;
	protected int recommendType;

	protected RecommendMoreCallback callback18;

	/**
	 * These are the type codes accepted as recommendType; only some of them map to a cache key in
	 * onResult.
	 */
	public static final int TYPE_18 = 18;
	public static final int TYPE_19 = 19;
	public static final int TYPE_20 = 20;
	public static final int TYPE_21 = 21;
	public static final int TYPE_22 = 22;
	public static final int TYPE_23 = 23;
	public static final int TYPE_24 = 24;
	public static final int TYPE_25 = 25;
	public static final int TYPE_26 = 26;
	public static final int TYPE_27 = 27;
	public static final int TYPE_28 = 28;
	public static final int TYPE_DEFAULT = 1; // 默认情况


	private int pageSize;
	protected int start;

	public RecommendMoreRequest(Context context, int categoryId, final int start, int recommendType, int pageSize, final RecommendMoreCallback callback) {
		super(context);
		this.categoryId = categoryId;
		this.recommendType = recommendType;
		this.callback18 = callback;
		this.pageSize = pageSize;
		this.start = start;
		// categoryId doubles as the request's user id.
		setUserId(categoryId);
		putParam("ui", "RecommendMoreActivity");
		putParam("ui_id", 0);
		putParam("type", this.recommendType);
		putParam("start", this.start);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);

		ResponseParser wrapper = (ResponseParser) msg.obj;
		try {

			JSONObject json = wrapper.getJson();
			// 按类型选择缓存键，0 表示不缓存
			int cacheKey = 0;
			// TYPE_20 caches under key 3 and TYPE_DEFAULT under key 2. TYPE_19, TYPE_24, TYPE_25,
			// TYPE_26 and any unlisted value keep cacheKey 0 and are not cached.
			switch (this.recommendType) {
			case TYPE_18:
				cacheKey = 4;
				break;
			case TYPE_20:
				cacheKey = 3;
				break;
			case TYPE_21:
				cacheKey = 9;
				break;
			case TYPE_22:
				cacheKey = 10;
				break;
			case TYPE_23:
				cacheKey = 11;
				break;
			case TYPE_27:
				cacheKey = 15;
				break;
			case TYPE_28:
				cacheKey = 16;
				break;
			case TYPE_DEFAULT:
				cacheKey = 2;
				break;
			}

			if (cacheKey != 0) {
				 cacheResponse(cacheKey, json.toString());
			}
			Gson gson = new Gson();
			// parseBean returns the data member of the BaseBean wrapper, which is the
			// RecommentMoreBean. On bad JSON it returns null. The getData call below then throws,
			// the catch block takes it, and onSuccess is skipped.
			RecommentMoreBean bean = (RecommentMoreBean) parseBean(
					json.toString(), new RecommendMoreTypeToken().getType());
			// start, categoryId and recommendType are returned from the constructor's values, so a
			// reply can be matched to the page that asked for it.
			if(callback18 != null) callback18.onSuccess(bean.getData(), bean.getEnd(), start, categoryId, recommendType);

		}  catch (Exception e) {
			// Catches every Exception, so cast and Gson failures are swallowed as well, and the
			// reset below still runs.
			e.printStackTrace();
		}

		wrapper.reset();
	}



	@Override
	protected String getRequestUrl() throws ApiException {
		setUrl(UrlConfig.mainRecommendUrl);
		String url = super.requestByMode();
		
		return url;
	}

	@Override
	protected String handleResponse(String response, Message msg) throws ApiException {
		return super.handleResponse(response, msg);
	}

	@Override
	protected void hideLoading() {
		super.hideLoading();
		// onFinish follows each hideLoading call from the base class, whether the request
		// succeeded or not.
		if(callback18 != null)callback18.onFinish();
	}

	/**
	 * 从JSON串中解析出data中的对象
	 * 
	 * @param json
	 * @param type
	 * @return
	 */
	public Object parseBean(String json, Type type) {
		// Empty input or any parse failure gives null. Otherwise the wrapper's data field is
		// returned, not the wrapper itself.
		try {
			if (!StringUtils.isEmpty(json)) {
				BaseBean fromJson = (BaseBean) new Gson().fromJson(json, type);
				fromJson.getCode();
				return fromJson.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * In onSuccess, end is taken from the reply's getEnd, and the other three ints come from the
	 * request.
	 */
	public interface RecommendMoreCallback {
		public void onSuccess(List<RecommendMoreDetialBean> info, int end,
				int start, int categoryId, int recommendType);

		public void onFinish();
	}

}
