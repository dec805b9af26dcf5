/*
 * Shows a book's comment preview inside its host activity. When the view is created, it reads the
 * book id from the host activity's intent and requests author and regular comments.
 * AuthorCommentsCallback fills commentList, which the adapter shares, and then calls
 * updateEmptyState to switch between the list and the empty view. Adapter callbacks route replies
 * to the detail screen, deletions back to loadAuthorAndComments, and author or all-comments taps
 * to openAllComments. onDestroy releases the GIF views the adapter created.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CommentListAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.CommentListLoader;
import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.http.RequestManager;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.collect.CollectManager;
import cn.qualelor.cartoon.ui.comment.BookAllCommentActivity;
import cn.qualelor.cartoon.widget.HugeListView;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelCommentFragment extends BaseFragment {

    /**
     * Intent extra key for the book id; it is read from the host intent and reused when opening
     * the full list.
     */
    public static final String BOOK_ID_KEY = "bookid";
    private AppContext appContext;
    /**
     * Book id as a string from the host intent; it is null if the extra is absent and is sent
     * unchanged as bid.
     */
    String bookId;
    /**
     * Passed to commentAdapter as the same instance, so callbacks change it and then notify the
     * adapter.
     */
    List<Comment> commentList = new ArrayList<Comment>();
    CommentListAdapter commentAdapter;
    /**
     * Gate checked before a reply can open the detail screen.
     */
    PublishTimeLimiter userHelper;
    private TextView commentTipView;
    private NestedScrollView commentScrollView;
    private NestedScrollView noCommentView;
    private TextView enterCommentView;
    private TextView allCommentButton;
    private NovelDetailInfo novelDetail;
    /**
     * Author comment count from the last load, sent along by openAllComments.
     */
    int authorNum;
    /**
     * Filled by HotCommentsCallback with at most one comment.
     */
    List<Comment> hotCommentList = new ArrayList<>();

    public NovelCommentFragment() {
    }

    /**
     * Creates the fragment with an empty arguments bundle, since the book id comes from the host
     * activity's intent rather than from arguments.
     */
    public static NovelCommentFragment newInstance24() {
        NovelCommentFragment fragment = new NovelCommentFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {}
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CollectManager.clearFlags();
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.tiaoman_square_fragment, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
       appContext =  AppUtils.getAppContext(getContext());
        // getActivity is expected to be non-null here, which holds while the fragment is attached
        // during onCreateView.
        bookId = getActivity().getIntent().getStringExtra(BOOK_ID_KEY);
        userHelper = new PublishTimeLimiter();
        HugeListView commentsList = (HugeListView) view.findViewById(R.id.comments_list);
        commentTipView = (TextView) view.findViewById(R.id.commene_tip);
        commentScrollView = (NestedScrollView) view.findViewById(R.id.sc_comment);
        noCommentView = (NestedScrollView) view.findViewById(R.id.ll_no_comment);
        enterCommentView = (TextView) view.findViewById(R.id.tv_enter_comment_list);
        allCommentButton = (TextView) view.findViewById(R.id.all_comment_btn);
        // The load starts before commentAdapter is assigned below, and AuthorCommentsCallback uses
        // the adapter, so the response has to arrive after this method returns.
        loadAuthorAndComments(bookId,0);
        // CommentReloadCallback makes any deletion reload the author and regular comments.
        commentAdapter = new CommentListAdapter(getActivity(), commentList, 1, new CommentReloadCallback(this));
        commentAdapter.setReplyListener(new CommentItemClickListener4(this));
        commentsList.setAdapter(commentAdapter);
        commentsList.setOnItemClickListener(new EmptyItemClickListener2(this));
        allCommentButton.setOnClickListener(new AllCommentsClickListener(this));
        enterCommentView.setOnClickListener(new CommentsTipClickListener(this));
        commentAdapter.setAuthorListener(new MoreCommentsCallback(this));
    }

    /**
     * Builds the intent for the all-comments screen; authorPage true adds pagetype 2, while false
     * leaves pagetype out.
     */
    protected void openAllComments(boolean authorPage) {
        Intent intent = new Intent(getActivity(), BookAllCommentActivity.class);
        // bookId goes through StringUtils.toInt so the extra is sent as a number.
        intent.putExtra(BOOK_ID_KEY, StringUtils.toInt((Object) bookId));
        intent.putExtra("type", 1);
        // The cast succeeds only when the host is NovelNewDetailActivity; otherwise the exception
        // is swallowed and novelDetail keeps its earlier value, which is null on first use.
        try {
        	novelDetail = ((NovelNewDetailActivity) getActivity()).mNovelDetail;
		} catch (Exception e) {
		}
        if(novelDetail!=null){
        	// Only the id, thumbnail and title are copied into a fresh NovelDetailInfo for the
        	// extra.
        	NovelDetailInfo info = new NovelDetailInfo();
        	info.setBookid(novelDetail.getBookid());
        	info.setThumb(novelDetail.getThumb());
        	info.setTitile(novelDetail.getTitle());
        	intent.putExtra("novelbookinfo", info);
        }
        intent.putExtra("authorNum", authorNum);
        if (authorPage) {
            intent.putExtra("pagetype", 2);
        }
        startActivity(intent);
    }

    /**
     * Requests the hot comment list from AUTHOR_COMMENT_URL, always starting at 0;
     * HotCommentsCallback keeps the first result.
     */
    public void loadHotComments(String bookId, int pageNumber) {
        Map<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("ui", "NovelDetailActivity");
        mParams.put("ui_id", "NovelDetailActivity");
        mParams.put("bid",bookId);
        // A user who is not logged in is sent as user id 0.
        mParams.put("userid",appContext.isUserLoggedInFlag()?appContext.getUserId():0);
        mParams.put("start", 0);
        new CommentListRequest(RequestManager.getInstance(getContext()).getClient(),
                getContext(), ApiUrls.AUTHOR_COMMENT_URL,
                mParams, null, false, new HotCommentsCallback(this));
    }

    /**
     * Requests author and regular comments for one book; the answer arrives in
     * AuthorCommentsCallback, which adds to commentList.
     */
    public void loadAuthorAndComments(String bookId, int pageNumber){
        Map<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("ui", "NovelDetailActivity");
        mParams.put("ui_id", "NovelDetailActivity");
        mParams.put("bid", bookId);
        mParams.put("userid",appContext.isUserLoggedInFlag()?appContext.getUserId():0);
        new CommentListLoader(RequestManager.getInstance(getContext()).getClient(),
                getContext(), ApiUrls.COMMENT_LIST_300_URL,
                mParams, null, false, new AuthorCommentsCallback(this));
    }

    //更新评论界面
    protected void updateEmptyState() {
        // In the empty case the tip and the all-comments button keep their current visibility, and
        // only the two scroll views swap.
        if (commentList == null || commentList.size() == 0) {
            commentScrollView.setVisibility(View.GONE);
            noCommentView.setVisibility(View.VISIBLE);
        } else {
            commentTipView.setVisibility(View.GONE);
            allCommentButton.setVisibility(View.VISIBLE);
            commentScrollView.setVisibility(View.VISIBLE);
            noCommentView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each GIF view the adapter tracked is destroyed, then the list is cleared and set to
        // null, so a repeated call hits the null check and skips.
        if (commentAdapter != null && commentAdapter.gifTexts != null) {
            for (GifTextView gif : commentAdapter.gifTexts) {
                if (gif != null) {
                    gif.destroy();
                }
            }
            commentAdapter.gifTexts.clear();
            commentAdapter.gifTexts = null;
        }
    }
}
