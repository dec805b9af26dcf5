package cn.qualelor.cartoon.ui.mine;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.SquareCommentInfo;
import cn.qualelor.cartoon.qcbean.SquareCommentInfoObj;

import java.util.List;

/**
 * The second page of the square comments: replies to the user's own comments. It lists them as
 * MyWorkCommentFragment lists the comments on the user's works, from the reply list instead, and
 * tells its unread state to the host as a ReadStateCallback.
 */
public class MyCommentReplyFragment extends MyWorkCommentFragment {
	ReadStateCallback readStateCallback;

	public static MyCommentReplyFragment newInstance(String title) {
		return new MyCommentReplyFragment();
	}

	public interface ReadStateCallback {
		void onReadStateChanged(boolean hasUnread);
	}

	/**
	 * The host context must implement ReadStateCallback, otherwise this cast throws.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		readStateCallback = (ReadStateCallback) context;
	}

	/**
	 * Reports unread as soon as any reply has read_state 0.
	 */
	@Override
	public void updateReadState(List<SquareCommentInfo> comments) {
		if (comments == null || comments.isEmpty() || readStateCallback == null) {
			return;
		}
		boolean unread = false;
		for (SquareCommentInfo info : comments) {
			if (info.getRead_state() == 0) {
				unread = true;
				break;
			}
		}
		readStateCallback.onReadStateChanged(unread);
	}

	@Override
	public void loadComments() {
		AppContext app = AppUtils.getAppContext(getActivity());
		if (!app.isNetworkConnected()) {
			AppUtils.showToast(getActivity(), "网络连接失败，请检查网络设置");
			if (pullDown) {
				listView.onPullDownRefreshComplete();
			} else {
				listView.onPullUpRefreshComplete();
			}
		} else {
			ApiRequest request = new ApiRequest(getActivity(), SquareCommentInfoObj.class,
					new SquareCommentSuccessHandler(this));
			request.setErrorListener(new SquareCommentFailureHandler(this));
			request.setUrl(UrlConfig.plazaReplyUserUrl);
			request.addParam("userid", app.getUserId());
			request.addParam("start", start);
			request.setCacheable(false);
			request.execute();
		}
	}
}
