/*
 * Shows a book's comments in a pull-to-refresh list and pages through them, fetching the hot list
 * or the full list depending on the static sortType. Each load builds an ApiRequest with four
 * listener objects that write back into this fragment: the raw listener fills newComments and
 * nextEnd, the success listener merges them into comments and advances startIndex, the error
 * listener shows the retry tip, and the finish listener closes the dialog and stops the indicator
 * that pullDown names. Results from BookCommentDetailsActivity remove or update single rows in
 * place.
 */
package cn.qualelor.cartoon.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CommentListAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BookHotCommentFragment extends BaseFragment {

	/**
	 * Offset from the last parsed response's end; the success listeners copy it into startIndex
	 * only when rows arrived.
	 */
	int nextEnd = 0;
	/**
	 * Kept per instance in its arguments; sortType stays static, so every instance shares the
	 * last value given to newInstance11.
	 */
	private int chapterId;
	protected int bookId;

	/**
	 * 0 selects loadHotComments plus the parent's chapter comments, any other value
	 * loadAllComments plus author comments; it is also given to the adapter and sent as pagetype.
	 */
	static int sortType = 0;
	/**
	 * The adapter receives this same list object, so rows are changed in place and the field is
	 * never reassigned.
	 */
	List<Comment> comments = new ArrayList<Comment>();
	/**
	 * Buffer for the most recent response, cleared and filled by the data listeners and read by
	 * the success listeners.
	 */
	List<Comment> newComments = new ArrayList<Comment>();
	protected CommentListAdapter adapter;

	protected LoadingDialog loadingDialog;

	/**
	 * Sent as start; while it is 0 the success listeners replace comments instead of appending.
	 */
	protected int startIndex;
	PullToRefreshListView refreshListView;
	RelativeLayout tipLayout;
	ImageView tipImage;
	TextView tipText;

	AppContext appContext;
	/**
	 * True for a pull-down or retry and false for a pull-up; it decides which indicator the finish
	 * listeners and the offline path stop.
	 */
	boolean pullDown;
	PublishTimeLimiter loginChecker;
	/**
	 * Cast in onAttach(Activity), so a host other than BookAllCommentActivity throws
	 * ClassCastException there.
	 */
	BookAllCommentActivity parentActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		parentActivity = (BookAllCommentActivity) activity;
	}

	/**
	 * Puts the book and chapter ids into fragment arguments and sortType into the shared static
	 * field, so a recreated fragment keeps only the sortType that the last call left.
	 */
	public static BookHotCommentFragment newInstance11(int bid, int sort,
			int chapterid) {
		BookHotCommentFragment fragment = new BookHotCommentFragment();
		Bundle args = new Bundle();
		args.putInt("bookid", bid);
		args.putInt("chapterid", chapterid);
		fragment.setArguments(args);
		sortType = sort;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the arguments that newInstance11 sets; a fragment created without arguments fails
		// here with NullPointerException.
		bookId = getArguments().getInt("bookid");
		chapterId = getArguments().getInt("chapterid");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_book_hot_comment,
				container, false);

		appContext = AppUtils.getAppContext((Context) getActivity());
		loginChecker = new PublishTimeLimiter();
		loadingDialog = new LoadingDialog(getActivity());

		initViews(rootView);

		return rootView;
	}

	private void initViews(View view) {
		tipLayout = (RelativeLayout) view.findViewById(R.id.tip_layout);
		tipImage = (ImageView) view.findViewById(R.id.tip_img);
		tipText = (TextView) view.findViewById(R.id.tip_txt);

		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.comments_list);
		refreshListView.setScrollLoadEnabled(true);
		final ListView listView = refreshListView.getRefreshableView();
		refreshListView.doPullRefreshing(true, 0);
		refreshListView.setPullLoadEnabled(true);
		listView.setSelector(R.drawable.sel_background);
		listView.setCacheColorHint(Color.TRANSPARENT);
		// The adapter gets the comments list itself and the sortType in effect when the view is
		// created.
		adapter = new CommentListAdapter(getActivity(), true, comments,
				sortType, new BookHotCommentAdapterEmptyListener(this));

		refreshListView
				.setOnRefreshListener(new BookHotCommentRefreshListener(this));
		listView.setAdapter(adapter);
		adapter.setReplyListener(new BookHotCommentItemClickListener(this));
		// A tap on the tip image reloads only while the failure text is shown.
		tipImage.setOnClickListener(new BookHotCommentRetryClickListener(this));
	}

	/**
	 * Requests one page of hot comments at startIndex for bookId, the user and chapterId; when
	 * offline it shows the failure tip, stops the active indicator, closes the dialog and shows a
	 * toast instead of sending a request.
	 */
	public void loadHotComments() {
		boolean isConnected = appContext.isNetworkConnected();
		if (!isConnected) {
			tipLayout.setVisibility(View.VISIBLE);
			if (pullDown)
				refreshListView.onPullDownRefreshComplete();
			else
				refreshListView.onPullUpRefreshComplete();
			tipImage.setImageResource(R.drawable.fail_img);
			tipText.setText("\u8bf7\u70b9\u51fb\u56fe\u7247\u91cd\u65b0\u8fdb\u884c\u52a0\u8f7d");

			if (loadingDialog != null)
				loadingDialog.dismiss();

			AppUtils.showToast(getActivity(), "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e", 2000);
		} else {

			final int userId = appContext.getUserId();
			ApiRequest apiRequest = new ApiRequest(getActivity(), null,
					new BookHotCommentSuccessListener(this));
			apiRequest.setRawListener(new BookHotCommentDataListener(this));
			apiRequest.setErrorListener(new BookHotCommentErrorListener(this));
			apiRequest
					.setFinishListener(new BookHotCommentCompleteListener(this));
			apiRequest.setUrl(UrlConfig.hotCommentList260Url);
			apiRequest.addParam("bid", bookId);
			apiRequest.addParam("start", startIndex);
			apiRequest.addParam("userid", userId);
			apiRequest.addParam("chapterid", chapterId);
			apiRequest.execute();
		}
	}

	/**
	 * Same flow as loadHotComments, but against ApiUrls.HOT_COMMENT_URL with the BookAll listeners
	 * and no chapterid parameter.
	 */
	public void loadAllComments() {
		boolean isConnected = appContext.isNetworkConnected();
		if (!isConnected) {
			tipLayout.setVisibility(View.VISIBLE);
			if (pullDown)
				refreshListView.onPullDownRefreshComplete();
			else
				refreshListView.onPullUpRefreshComplete();
			tipImage.setImageResource(R.drawable.fail_img);
			tipText.setText("\u8bf7\u70b9\u51fb\u56fe\u7247\u91cd\u65b0\u8fdb\u884c\u52a0\u8f7d");

			if (loadingDialog != null)
				loadingDialog.dismiss();

			AppUtils.showToast(getActivity(), "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e", 2000);
		} else {

			final int userId = appContext.getUserId();
			ApiRequest apiRequest = new ApiRequest(getActivity(), null,
					new BookAllCommentSuccessListener(this));
			apiRequest.setRawListener(new BookAllCommentDataListener(this));
			apiRequest.setErrorListener(new BookAllCommentErrorListener(this));
			apiRequest
					.setFinishListener(new BookAllCommentCompleteListener(this));
			apiRequest.setUrl(ApiUrls.HOT_COMMENT_URL);
			apiRequest.addParam("bid", bookId);
			apiRequest.addParam("start", startIndex);

			apiRequest.addParam("userid", userId);

			apiRequest.execute();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Handles a return from BookCommentDetailsActivity: a positive del_id removes that row,
	 * otherwise a positive id updates its reply count, praise count and praised flag. A null
	 * intent, a result other than RESULT_OK, or a zero id changes nothing.
	 */
	@Override
	public void onActivityResult(int reqeust, int result, Intent intent) {
		super.onActivityResult(reqeust, result, intent);

		if (reqeust == BookCommentDetailsActivity.REQUEST_REPLY) {
			if (intent != null && result == Activity.RESULT_OK) {

				int deleteId = intent.getIntExtra("del_id", 0);
				if (deleteId > 0) {
					removeComment(deleteId);
				} else {
					int commentId = intent.getIntExtra("id", 0);
					if (commentId > 0) {
						int replyCount = intent.getIntExtra("reply_count", 0);
						int praiseCount = intent.getIntExtra("praise_count", 0);
						int isPraise = intent.getIntExtra("is_praise", 0);
						updateComment(commentId, isPraise, praiseCount,
								replyCount);
					}
				}

			}
		}
	}

	/**
	 * Removes the first row with this id and redraws; an id that is not present changes nothing.
	 * The break right after remove keeps the stale count and the shifted indices from being read.
	 */
	protected void removeComment(int commentId) {
		int count = comments.size();
		for (int i = 0; i < count; ++i) {
			Comment comment = comments.get(i);
			if (comment.getCommentId() == commentId) {
				comments.remove(i);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Updates the first matching row in place: isPraise goes to setPraise and the praise count
	 * goes to setSupport.
	 */
	protected void updateComment(int commentId, int isPraise, int praise,
			int replyCount) {
		int count = comments.size();
		for (int i = 0; i < count; ++i) {
			Comment comment = comments.get(i);
			if (comment.getCommentId() == commentId) {
				comment.setReplyCount(replyCount);
				comment.setPraise(isPraise);
				comment.setSupport(praise);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Destroys every non-null GifTextView the adapter collected; the adapter check covers a
	 * fragment whose view was never created.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (adapter != null && adapter.gifTexts != null) {
			for (GifTextView gifText : adapter.gifTexts) {
				if (gifText != null) {
					gifText.destroy();
				}
			}
		}
	}

}
