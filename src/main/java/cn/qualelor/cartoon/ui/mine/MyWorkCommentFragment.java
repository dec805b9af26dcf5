/*
 * Shows the signed-in user's comments in a pull-to-refresh list and reports unread state to the
 * host activity. onCreateView sets up the HTTP dispatcher and list, and initListView starts an
 * initial pull refresh. Refreshes go through SquareCommentRefreshListener, and loadComments posts
 * a request whose reply goes to SquareCommentSuccessHandler or SquareCommentFailureHandler.
 * updateReadState tells the host through UnreadListener whether any comment is unread; this runs
 * again on every resume.
 */
package cn.qualelor.cartoon.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SquareCommentListAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.SquareCommentInfo;
import cn.qualelor.cartoon.qcbean.SquareCommentInfoObj;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.d.a.a.volley.VolleyDispatcher;

import java.util.ArrayList;
import java.util.List;

public class MyWorkCommentFragment extends BaseFragment {
	/**
	 * Passed to setPageName when the view is created.
	 */
	private String pageName = "MyWorkCommentFragment";
	PullToRefreshListView listView;
	SquareCommentListAdapter adapter;
	List<SquareCommentInfo> comments = new ArrayList();
	/**
	 * Offset sent as the "start" request parameter.
	 */
	int start;
	/**
	 * Chooses which refresh indicator loadComments closes when there is no network: pull-down if
	 * true, pull-up otherwise.
	 */
	boolean pullDown;
	int pageCount;
	private VolleyDispatcher httpClient;
	/**
	 * Set in onAttach(Context) from the host.
	 */
	public UnreadListener listener;

	public static MyWorkCommentFragment newInstance(String title) {
		return new MyWorkCommentFragment();
	}

	public MyWorkCommentFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setPageName(pageName);
		View rootView = inflater.inflate(R.layout.fragment_my_work_comment,
				container, false);
		httpClient = new VolleyDispatcher(getActivity());
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.comment_pullToRefreshListView);
		initListView(rootView);
		return rootView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host context must implement UnreadListener, or attaching throws ClassCastException.
		listener = (UnreadListener) context;
	}

	public interface UnreadListener {

		void onUnreadChanged(boolean unread);

	}

	public void initListView(View rootView) {
		adapter = new SquareCommentListAdapter(this.getActivity(), 0, comments);
		listView.setLastUpdateTime();
		listView.setScrollLoadEnabled(true);

		ListView list = listView.getRefreshableView();
		list.setAdapter(adapter);

		// Starts a pull-down refresh right away, so the list begins loading as soon as it is
		// created.
		listView.doPullRefreshing(true, 0);
		listView.setPullLoadEnabled(true);

		list.setCacheColorHint(Color.TRANSPARENT);
		final int margin10 = (int) getResources().getDimension(
				R.dimen.space_10);
		list.setDivider(getResources().getDrawable(R.drawable.item_div_bg));
		list.setDividerHeight((int) getResources()
				.getDimension(R.dimen.space_2));
		list.setSelector(R.drawable.sel_background);
		list.setOnItemClickListener(new SquareCommentItemClickListener(this));
		listView.setOnRefreshListener(new SquareCommentRefreshListener(this));
	}

	/**
	 * Walks the comments in order. Each read one reports false, and the first unread one reports
	 * true and stops. For read states 1, 1, 0, 1 the host gets false, false, true. Null or empty
	 * input reports nothing.
	 */
	public void updateReadState(List<SquareCommentInfo> comments) {
		if (comments != null && comments.size() != 0) {
			for (SquareCommentInfo info : comments) {
				if (info.getRead_state() == 0) {
					if (listener != null) {
						listener.onUnreadChanged(true);
						break;
					}
				} else {
					if (listener != null) {
						listener.onUnreadChanged(false);
					}
				}

			}

		}

	}

	public void loadComments() {
		AppContext app = AppUtils.getAppContext(getActivity());
		// Offline, the open refresh indicator is closed so the list does not stay in the
		// refreshing state.
		if (!app.isNetworkConnected()) {
			AppUtils.showToast(getActivity(), "网络连接失败，请检查网络设置");
			if (pullDown) {
				listView.onPullDownRefreshComplete();
			} else {
				listView.onPullUpRefreshComplete();
			}
		} else {
			// The reply is parsed as SquareCommentInfoObj and handed to the success handler;
			// failures go to the error listener.
			ApiRequest request = new ApiRequest(getActivity(),
					SquareCommentInfoObj.class,
					new SquareCommentSuccessHandler(this));
			request.setErrorListener(new SquareCommentFailureHandler(this));
			 request.setUrl(UrlConfig.plazaCommentUserUrl);
			 request.addParam("userid", app.getUserId());
			 request.addParam("start", start);
			 // Caching is turned off for this request.
			 request.setCacheable(false);
			 request.execute();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reports read state on each resume, using the comments already loaded.
		updateReadState(comments);
	}
}
