/*
 * Requests the circles the user has joined, one page at a time from a start offset, and turns each
 * reply into listener callbacks. No request is sent when NetworkUtils reports no network. The
 * reply arrives through MyCircleCallback, which calls handleCircles.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.bean.MyCircleBean;
import cn.qualelor.cartoon.bean.MyJoinCircleBean;
import cn.qualelor.cartoon.callback.JoinCircleListener;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class MyCircleLoader {
	JoinCircleListener listener;

	public MyCircleLoader(JoinCircleListener listener) {
		this.listener = listener;
	}

	/**
	 * 加载我加入的圈子
	 * 
	 * @param c
	 *            上下文
	 * @param start
	 *            请求开始位置
	 * @param userid
	 *            登录后用户的ID
	 */
	public void loadMyCircles(final Context c, final int start, int userid) {
		if (NetworkUtils.checkNetwork(c)) {
			HashMap<String, String> signParams = new HashMap<String, String>();
			signParams.put("is_all", "1");
			OkHttpUtils.get().url(UrlConfig.joinCircleListUrl).addParams("userid", userid + "").addParams("start", start + "").signParams(true, signParams).sign(true, null).build()
					.execute(new MyCircleCallback(this, c, MyCircleBean.class, start));
		}
	}

	final void handleCircles(int params, MyCircleBean bean) {
		List<MyJoinCircleBean> responseBeans = bean.getData();
		int end = bean.getEnd();
		// End 0 is reported as true and any other end as false; for example, end 20 gives
		// onLoadingChanged(false).
		listener.onLoadingChanged((end == 0));
		if (responseBeans == null || responseBeans.size() == 0) {
			// Empty data on the first page (start 0) calls onLoading; empty later pages just
			// return.
			if (params == 0) {
				listener.onLoading();
			}
			return;
		} else {
			// The third argument is true for every page after the first.
			listener.onJoinLoaded(bean.getCdn(), responseBeans, (params == 0 ? false : true), end);
		}
	}
}
