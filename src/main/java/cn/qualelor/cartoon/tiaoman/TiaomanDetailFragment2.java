/*
 * Shows the comment preview section of the vertical comic detail page. onCreateView restores the
 * book from the arguments when needed, creates the comment lists, and builds a ListView with
 * CommentAdapter3 and a comment-button footer; loadComments then sends the request.
 * CommentResponseHandler fills commentList and the count texts from the raw JSON, and
 * CommentLoadCallback turns the list into a preview of up to three comments. The listener classes
 * of this package read bookId, bookInfo, the lists and the adapter directly through
 * package-private fields. The host must implement DataCallback and be a TiaomanNewDetailActivity.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CommentAdapter3;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TiaomanDetailFragment2 extends BaseFragment {

private ListView chapterListView;

    TiaomanNewDetailActivity detailActivity;
    /**
     * The host activity as a DataCallback, set in onAttach.
     */
    private DataCallback listener;
    /**
     * Comments shown in the preview, at most three per load, filled by CommentLoadCallback.
     */
    List<Comment> previewList=null;
    /**
     * All comments parsed from the last response, author comments first.
     */
    List<Comment> commentList=null;
    CommentAdapter3 adapter;

    int bookId;
    CartoonBookDetailInfo bookInfo;
    private View  commentFooterView;
    private TextView commentButton;
    private AppContext appContext;
    private RelativeLayout enterLayout;
    /**
     * Formatted author comment count from author_comment_num, later passed to the adapter; it
     * stays empty until a response supplies it.
     */
    String commentCountText="";
    /**
     * Empty constructor for system recreation, which depends on the arguments stored by the other
     * constructor.
     */
    public TiaomanDetailFragment2() {
    }


    /**
     * Stores the book id and info, also in the arguments, from which onCreateView takes them back
     * when the system recreates the fragment with its empty constructor.
     */
    public TiaomanDetailFragment2(int bookId, CartoonBookDetailInfo bookInfo){
        Bundle args = new Bundle();
        args.putInt("bookid", bookId);
        args.putSerializable("bookInfo", bookInfo);
        setArguments(args);
        this.bookId = bookId;
        this.bookInfo = bookInfo;
    }
    /**
     * Requires the host to implement DataCallback and throws RuntimeException otherwise, so a
     * wrong host fails when the fragment attaches.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DataCallback) {
            listener = (DataCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tiaoman_content_fragment, null);
        // The restore runs only when the fields are unset, as after the system recreates the
        // fragment through the empty constructor.
        if (bookInfo == null && getArguments() != null) {
            bookId = getArguments().getInt("bookid");
            bookInfo = (CartoonBookDetailInfo) getArguments().getSerializable("bookInfo");
        }
        // New lists are created each time the view is built, dropping any comments from an earlier
        // view.
        previewList=new ArrayList<>();
        commentList=new ArrayList<>();
        initViews(root);
        return root;
    }

    /**
     * Builds the list, the adapter and the footer, and wires the button and adapter listeners.
     * Loading starts only after that, so the response callbacks find the adapter and the lists
     * ready.
     */
    private void initViews(View root) {
       appContext  = AppUtils.getAppContext(getContext());
        chapterListView = (ListView)root.findViewById(R.id.chapter_listview);
        adapter  = new CommentAdapter3(getActivity());
        chapterListView.setAdapter(adapter);

        commentFooterView = LayoutInflater.from(getActivity()).inflate(
                R.layout.strip_man_comment_btn_layout, null);
        enterLayout = (RelativeLayout)commentFooterView.findViewById(R.id.enter_layout);
        addFooterView();


       commentButton = (TextView)commentFooterView.findViewById(R.id.commnet_btn);
        commentButton.setOnClickListener(new CommentButtonListener(this));


        adapter.setReplyListener( new CommentItemClickListener3(this));
        adapter.setAuthorZoneListener(new CommentMoreClickListener(this));

        // The cast throws ClassCastException unless the host is a TiaomanNewDetailActivity, whose
        // tab badge the response handler updates.
        detailActivity = (TiaomanNewDetailActivity)getActivity();
        loadComments();
    }


    /**
     * Requests the comments for bookId and the current user. CommentResponseHandler parses the raw
     * body and CommentLoadCallback builds the preview, while errors and the finish event are
     * ignored.
     */
    public void loadComments() {
        int uid = appContext.getUserId();
        ApiRequest apiRequest  = new ApiRequest(appContext, null,	new CommentLoadCallback(this));
        apiRequest.setRawListener(new CommentResponseHandler(this));
        apiRequest.setErrorListener(new EmptyErrorCallback2(this));
        apiRequest.setFinishListener(new EmptyCompleteCallback(this));
        apiRequest.setUrl(UrlConfig.commentSimpleUrl);
        apiRequest.addParam("bid", bookId);
        apiRequest.addParam("userid", uid);
        apiRequest.execute();
    }



    /**
     * Counts above 9999 are shown in units of ten thousand, rounded half up to one decimal, with
     * the 万 suffix; smaller counts stay plain. For example, 12345 gives 1.2345 and then 1.2万,
     * 15550 gives 1.555 and then 1.6万, and 100000 gives 10.0万, while 9999 stays 9999. The quotient
     * goes through its float string, so BigDecimal rounds the digits printed for the float.
     */
    String formatCount(int count){
        String num="";
        if(count>9999){
            num=String.valueOf(count/10000f);
            num=String.valueOf(new BigDecimal(num).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue())+"万";
        }else if(count>99999999){
            num=String.valueOf(count/100000000f);
            num=String.valueOf(new BigDecimal(num).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue())+"亿";
        }else{
            num=String.valueOf(count);
        }
        return num;
    }


    /**
     * Redraws the list, and is skipped once onDestroy has dropped the adapter.
     */
    public void refreshAdapter(){
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Adds the comment-button footer as a non-selectable item when the list view exists.
     */
    public void addFooterView() {
        if(chapterListView!=null) {
            chapterListView.addFooterView(commentFooterView, null, false);
        }
    }

    /**
     * Removes the comment footer when the list holds at least one footer.
     */
    public void removeFooterView() {
        if(chapterListView.getFooterViewsCount() >0 && chapterListView!=null){
            chapterListView.removeFooterView(commentFooterView);
        }
    }

    /**
     * Empties and drops both comment lists and the adapter reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(previewList!=null){
            for(int i=0;i<previewList.size();i++){
            }
            previewList.clear();
            previewList=null;
        }

        if(commentList!=null){
            commentList.clear();
            commentList=null;
        }
        if(adapter!=null){
            adapter=null;
        }
    }
}
