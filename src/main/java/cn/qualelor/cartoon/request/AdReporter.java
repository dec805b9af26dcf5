/*
 * Reads stored ad exposure records of two kinds and posts each non-empty batch to its own
 * endpoint. queryAdExposures(1) feeds postFirstAds and queryAdExposures(2) feeds postSecondAds.
 * Both posts turn the records into a JSON array of product, merchant, position and number objects.
 * They sign a map of the seconds timestamp, a 4-character random string and the lower-cased device
 * id with QuickAsy.getSign. The response goes to ConfigCallback for the first kind and to
 * AutoLoginCallback for the second.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.AdPostInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class AdReporter {
    /**
     * Static and shared by every call; each of the three methods overwrites it from the context it
     * is given before using it.
     */
    static AppContext appContext;
	public static void reportAllAds(final Context ctx) {
		appContext = AppUtils.getAppContext(ctx);
		// A null or empty list skips the post for that kind, so no request is made with an empty
		// advertise_data array.
		ArrayList<AdPostInfo> adFirstShowList = appContext.getApiClient().queryAdExposures(1);
		if (null != adFirstShowList && adFirstShowList.size() > 0) {
			postFirstAds(ctx, adFirstShowList);
		}
		ArrayList<AdPostInfo> adSecondShowList = appContext.getApiClient().queryAdExposures(2);
		if (null != adSecondShowList && adSecondShowList.size() > 0) {
			postSecondAds(ctx, adSecondShowList);
		}
	}

	public static void postFirstAds(final Context ctx,
			ArrayList<AdPostInfo> adPostList) {
		appContext = AppUtils.getAppContext(ctx);
		// Each record becomes one object in this array; a record whose put throws JSONException is
		// logged and left out, and the rest are still sent.
		JSONArray param = new JSONArray();
		Iterator<AdPostInfo> it = adPostList.iterator();
		while (it.hasNext()) {
			AdPostInfo temp = it.next();
			try {
				JSONObject oneAdInfo = new JSONObject();
				oneAdInfo.put("product_id", temp.getProduct_id());
				oneAdInfo.put("merchant_id", temp.getMerchant_id());
				oneAdInfo.put("position_id", temp.getPosition_id());
				oneAdInfo.put("number", temp.getNumber());
				param.put(oneAdInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String realPost = param.toString();
		// Whole seconds since the epoch, truncated; for example 12345678 ms gives 12345.
		long time = System.currentTimeMillis() / 1000;
		String randomString = StringUtils.randomString(4);
		String eqUserId = AppUtils.getDeviceId(ctx);
		// The signed map holds time, string and device, but not advertise_data; device is signed
		// but is not itself one of the form fields.
		HashMap map = new HashMap();
		map.put("time", "" + time);
		map.put("string", randomString);
		// A null device id would throw NullPointerException here, before any request is built.
		map.put("device", eqUserId.toLowerCase());
		PostFormBuilder request = OkHttpUtils.post()
				.url(UrlConfig.advertiseShowNum292Url);
		// The same time and randomString values go into both the form and the signature, which is
		// why each is computed once above and reused.
		request.addParams("advertise_data", realPost).addParams("time", "" + time)
				.addParams("string", randomString)
				.addParams("sign", QuickAsy.getSign(map)).build()
				.execute(new ConfigCallback(ctx));
	}

	/**
	 * Same steps as postFirstAds; only the target URL and the callback that receives the response
	 * differ.
	 */
	public static void postSecondAds(final Context ctx,
                                     ArrayList<AdPostInfo> adPostList) {
		appContext = AppUtils.getAppContext(ctx);
		JSONArray param = new JSONArray();
		Iterator<AdPostInfo> it = adPostList.iterator();
		while (it.hasNext()) {
			AdPostInfo temp = it.next();
			try {
				JSONObject oneAdInfo = new JSONObject();
				oneAdInfo.put("product_id", temp.getProduct_id());
				oneAdInfo.put("merchant_id", temp.getMerchant_id());
				oneAdInfo.put("position_id", temp.getPosition_id());
				oneAdInfo.put("number", temp.getNumber());
				param.put(oneAdInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String realPost = param.toString();
		long time = System.currentTimeMillis() / 1000;
		String randomString = StringUtils.randomString(4);
		String eqUserId = AppUtils.getDeviceId(ctx);
		HashMap map = new HashMap();
		map.put("time", "" + time);
		map.put("string", randomString);
		map.put("device", eqUserId.toLowerCase());
		PostFormBuilder request = OkHttpUtils.post()
				.url(UrlConfig.clickadsNum292Url);
		request.addParams("advertise_data", realPost).addParams("time", "" + time)
				.addParams("string", randomString)
				.addParams("sign", QuickAsy.getSign(map)).build()
				.execute(new AutoLoginCallback(ctx));
	}
}
