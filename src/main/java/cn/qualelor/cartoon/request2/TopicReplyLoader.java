/*
 * Requests a page of a circle's report list with the user id, circle id and a start offset, and
 * turns each ZpReportDataBead reply into FullListener calls. TopicReplyLoaderCallback delivers the
 * reply, and the start field carries the next offset from handleData to the following loadReplies
 * call.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.ZpReportDataBead;
import cn.qualelor.cartoon.callback.FullListener;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

/**
 * 圈子举报列表加载器，listType 为 0 或 1 时请求不同的列表地址
 * 第一次加载数据和下拉刷新时都使用同一个调用
 */
public class TopicReplyLoader {

	FullListener listener;
	private Context context;
	private int circleId = 0;
	private int listType = 0;// 默认为0
	private int start = 0;

	public TopicReplyLoader(FullListener listener, int circleId, int listType) {
		super();
		this.listener = listener;
		this.circleId = circleId;
		this.listType = listType;
	}

	/**
	 * 加载列表数据
	 * 
	 * @param i
	 *            为0时从头开始加载
	 */
	public void loadReplies(Context c, int i) {
		if (listener != null) {
			start = i == 0 ? 0 : start;
			context = c;
			AppContext ac = (AppContext) context.getApplicationContext();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("userid", ac.getUserId() + "");
			params.put("start", start + "");
			params.put("circleid", circleId + "");
			// A listType other than 0 or 1 leaves the address empty.
			String url = "";
			if (listType == 0) {
				url = UrlConfig.reportWaitListUrl;
			} else if (listType == 1) {
				url = UrlConfig.reportDelListUrl;
			}
			// With no network, only a first-page request (start 0) calls onText(""); later pages
			// return silently.
			if (!NetworkUtils.checkNetwork(context)) {
				if (start == 0) {
					listener.onText("");
				}
				return;
			}
			OkHttpUtils.get().params(params).url(url).sign(true, null).build().execute(new TopicReplyLoaderCallback(this, c, ZpReportDataBead.class));
		}
	}
	/**处理列表数据*/
	public void handleData(ZpReportDataBead response) {
		// Non-empty data with a nonzero end calls onHide; otherwise start resets to 0 and onShow
		// fires, and the end check below calls onShow or onHide again.
		if (response.getData() != null && response.getData().size() > 0 && response.getEnd() != 0) {
			listener.onHide();
		} else {
			start = 0;
			listener.onShow();
		}
		if (response.getData() != null && response.getData().size() > 0) {
			listener.onList(response.getData());

		}
		if (response.getEnd() == 0) {
			listener.onShow();
		} else {
			listener.onHide();
			// A nonzero end becomes the next offset; for example, end 40 makes the next non-reset
			// call send start=40.
			start = response.getEnd();
		}
		listener.onToggle(true);
	}
}
