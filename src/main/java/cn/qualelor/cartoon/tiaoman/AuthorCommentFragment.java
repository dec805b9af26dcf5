/*
 * Shows a book's author comments in a pull-to-load list. newInstance2 stores the book id in the
 * arguments, and stores the thumbnail and cartoon type in static fields shared by all instances.
 * onCreate reads the id back and creates a 2-second limiter for opening comments. The first
 * onCreateView inflates the layout, wires the adapter and listeners, and calls loadComments.
 * loadComments either shows a tap-to-reload tip when offline or sends one request whose success,
 * raw, error and finish callbacks handle the result. onDestroy releases the adapter's GIF text
 * views.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.AuthorCommentAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.RefreshListView;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import java.util.ArrayList;
import java.util.List;

public class AuthorCommentFragment extends BaseFragment {

	private AppContext appContext;
	private View rootView;
	AuthorCommentAdapter commentAdapter;
	/**
	 * Set by newInstance2 for this instance only, and kept in its arguments for a recreated
	 * fragment.
	 */
	private int bookId;
	int commentCount;
	int chapterId;
	/**
	 * Static like thumbUrl below, so the latest newInstance2 call sets both values for every
	 * instance, including ones created earlier; CommentClickListener reads them when opening a
	 * comment.
	 */
	static int cartoonType;
	static String thumbUrl; // 缩略图

	RefreshListView listView;
	RelativeLayout tipLayout;
	ImageView tipImage;
	TextView tipText;
	List<Comment> hotComments = new ArrayList<Comment>();
	List<Comment> comments = new ArrayList<Comment>();
	/**
	 * Offset sent as the start parameter of each load.
	 */
	int pageStart = 0;
	LoadingDialog loadingDialog;
	/**
	 * Throttles opening comment details; its interval is set in onCreate.
	 */
	PublishTimeLimiter commentLoader;

	public static AuthorCommentFragment newInstance2(int bookId,
			String thumbUrl, int type) {
		AuthorCommentFragment fragment = new AuthorCommentFragment();
		Bundle args = new Bundle();
		args.putInt("bookid", bookId);
		fragment.setArguments(args);
		AuthorCommentFragment.thumbUrl = thumbUrl;
		AuthorCommentFragment.cartoonType = type;

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bookId = getArguments().getInt("bookid");
		appContext = AppUtils.getAppContext(getActivity());

		commentLoader = new PublishTimeLimiter();
		// Sets the interval to 2000 ms; CommentClickListener checks the limiter through tryPost
		// before opening a comment.
		commentLoader.setIntervalMillis(2000L);

		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is cached, so a recreated fragment view returns the same root and comments
		// are not loaded again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_strip_man_author_comment,
					container, false);
			initViews(rootView);
			loadComments();
		}

		return rootView;
	}

	public void initViews(View parentView) {
		tipLayout = (RelativeLayout) parentView.findViewById(R.id.tip_layout);
		tipImage = (ImageView) parentView.findViewById(R.id.tip_img);
		tipText = (TextView) parentView.findViewById(R.id.tip_txt);
		listView = (RefreshListView) parentView
				.findViewById(R.id.refreshListview);
		// Wires three listeners: a count-change listener, a row tap that opens comment details,
		// and the load-more hook that calls loadComments again.
		commentAdapter = new AuthorCommentAdapter(getActivity(), comments, 0,
				new CommentAdapterListener(this));
		listView.setAdapter(commentAdapter);
		commentAdapter.setPositionCallback(new CommentClickListener(this));
		listView.setOnRefreshListener(new LoadMoreListener(this));

		// ReloadClickListener handles taps on the tip image that is shown when the device is
		// offline.
		tipImage.setOnClickListener(new ReloadClickListener(this));

	}

	public void loadComments() {

		// When offline, the method hides the list, shows the tip, closes any loading dialog and
		// shows a toast, and sends no request.
		if (!appContext.isNetworkConnected()) {
			listView.setVisibility(View.GONE);
			tipLayout.setVisibility(View.VISIBLE);
			tipImage.setImageResource(R.drawable.fail_img);
			tipText.setText("请点击图片重新进行加载");
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			AppUtils.showToast(getActivity(), "网络连接失败，请检查网络设置", 2000);
		} else {
			int userId = appContext.getUserId();

			// The success listener goes to the constructor, and the raw, error and finish
			// listeners are set before execute; each one gets this fragment.
			ApiRequest request = new ApiRequest(getActivity(), null,
					new LoadSuccessCallback(this));
			request.setRawListener(new PageJsonCallback(this));
			request.setErrorListener(new LoadErrorCallback(this));
			request.setFinishListener(new LoadFinishCallback(this));

			request.setUrl(UrlConfig.authorCommentUrl);
			// bid, start and userid are the request parameters, with start taken from pageStart.
			request.addParam("bid", bookId);
			request.addParam("start", pageStart);
			request.addParam("userid", userId);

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
	public void onDestroy() {
		super.onDestroy();
        // 清空并销毁自定义表情控件

        if ((commentAdapter != null) && (commentAdapter.gifViews != null)) {
            // 清空并销毁自定义表情控件
            for (GifTextView gifView: commentAdapter.gifViews) {
                if (gifView != null) {
                    gifView.destroy();
                }
            }
            commentAdapter.gifViews.clear();
            commentAdapter.gifViews = null;
        }
	}

}
