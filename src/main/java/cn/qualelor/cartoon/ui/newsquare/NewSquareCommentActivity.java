/*
 * Shows the signed-in user's circle comment messages in a pull-to-refresh list that can also load
 * more. onCreate records a view event, wires the refresh, load-more and back listeners, each built
 * with this activity, and then calls loadComments. loadComments sends a GET with the user id and
 * the pageStart offset, and CommentCallback receives the response. loadComments and
 * updateEmptyState are package-private, so those classes in the same package can call them, and
 * updateEmptyState uses the size of commentList to choose between the tip layout and the list.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CommentListAdapter2;
import cn.qualelor.cartoon.bean.MyCommentItemBean;
import cn.qualelor.cartoon.bean.NewSquareMyCommentBean;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.gallezo.ARecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class NewSquareCommentActivity extends BaseActivity {

	SwipeRefreshLayout refreshLayout;
	ARecyclerView recyclerView;
	CommentListAdapter2 commentAdapter;
	/**
	 * Offset sent as the "start" parameter of every request. It begins at 0, so the first load
	 * fetches from the start of the list.
	 */
	int pageStart = 0;
	/**
	 * Holds the loaded comments; updateEmptyState reads only its size.
	 */
	ArrayList<MyCommentItemBean> commentList;
	AppContext appContext;
	int unusedCount;
	RelativeLayout backLayout;
	TextView titleText;
	RelativeLayout tipLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_newsquare_comment);
		
		// Created before the first request, so the list exists before any response arrives.
		commentList = new ArrayList<MyCommentItemBean>();
		
		HashMap<String, String> event = new HashMap<>();
		event.put("圈子评论消息", "圈子评论消息");
		EventSender.trackEvent(this, event, "event_plaza_comment_msg_pv",
				"event_plaza_comment_msg_uv", 274);
		
		// Cast to AppContext because loadComments reads the user id from it.
		appContext = (AppContext)getApplicationContext();
		refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swiperefreshlayout);
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
		commentAdapter = new CommentListAdapter2(this);
		recyclerView = (ARecyclerView)findViewById(R.id.recyclerView);
		recyclerView.useLinearLayout(this);
		recyclerView.setAdapter(commentAdapter);
		recyclerView.setOnLoadMoreListener(new CommentLoadMoreListener(this));
		
		tipLayout = (RelativeLayout)findViewById(R.id.tip_layout);
		
		backLayout = (RelativeLayout)findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new CommentBackClickListener(this));
		titleText = (TextView)findViewById(R.id.title_txt);
		titleText.setText("评论");
		loadComments();
	}

	final void loadComments() {
		
		// The query is built from the current user id and pageStart, so the page that is fetched
		// depends on pageStart at the moment of the call.
		GetBuilder builder = OkHttpUtils.get().url(UrlConfig.plazaCommentReplyUserUrl);
		builder.addParams("userid", appContext.getUserId() + "")
		.addParams("start", "" + pageStart)
		.tag(this)
		.build().execute(new CommentCallback(this, this, NewSquareMyCommentBean.class));
	}

    final void updateEmptyState() {
        // Example: with 0 items, the tip becomes visible and the refresh layout is hidden; with 3
        // items, the reverse happens.
        if (commentList.size() != 0) {
            tipLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every request that loadComments tagged with this activity, so the callback is
		// not run for a destroyed screen.
		OkHttpUtils.getInstance().cancelTag(this);
	}
}
