/*
 * Lazily loaded list of comment replies. ReplyListLoader fetches pages and reports back through
 * ContentListener, and the fragment fills a RecyclerView and switches between the list and an
 * empty-state tip. The refresh and load-more listeners set loadingMore before they ask the
 * presenter for replies, and the callbacks read that flag to decide whether an empty result hides
 * the list. A ToggleStateAlt event of type 3 is posted after a fresh page or an empty
 * non-load-more result.
 */
package cn.qualelor.cartoon.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ReplyListAdapter;
import cn.qualelor.cartoon.callback.ContentListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request2.ReplyListLoader;
import cn.qualelor.cartoon.stats.ToggleStateAlt;
import cn.qualelor.cartoon.ui.base.LazyFragment;

import com.gallezo.ARecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewSquareCommentFragment extends LazyFragment implements ContentListener {

	private  SwipeRefreshLayout refreshLayout;
	private  ARecyclerView recyclerView;
	private ReplyListAdapter adapter;
	private RelativeLayout tipLayout;
	/**
	 * Backing list for the adapter: a fresh page replaces its contents and an appended page
	 * extends it.
	 */
	private List<Comment> items;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		items = new ArrayList<Comment>();
		// Created in onCreate, before any view exists, so loadData and both listeners can rely
		// on presenter being set.
		presenter = new ReplyListLoader(getContext(),this,2);
	}

	@Override
	public void loadData() {
		// The first lazy load always asks for a fresh page, and loadingMore keeps its default of
		// false.
		presenter.loadReplies(false);
	}

	@Override
	public View createContentView() {
		return null;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with a null parent, so the root layout params are not resolved against a
		// container.
		View view = inflater.inflate(R.layout.ac_newsquare_comment,null);
		initViews(view);
		return view;
	}
	private void initViews(View view)
	{
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
		recyclerView = (ARecyclerView) view.findViewById(R.id.recyclerView);
		tipLayout = (RelativeLayout) view.findViewById(R.id.tip_layout);
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));

		tipLayout = (RelativeLayout) view.findViewById(R.id.tip_layout);
		// The adapter starts empty and gets its items in onDataLoaded.
		adapter = new ReplyListAdapter(getContext(),1);

		recyclerView = (ARecyclerView) view.findViewById(R.id.recyclerView);
		recyclerView.useLinearLayout(getContext());
		recyclerView.setAdapter(adapter);
		recyclerView.setOnLoadMoreListener(new CommentLoadMoreListener(this));
	}
	ReplyListLoader presenter;
	/**
	 * True while the latest request is a load-more. It lets an empty appended page leave the list
	 * on screen and skip the event.
	 */
	boolean loadingMore;
	@Override
	public void onDataLoaded(List<Comment> list,boolean isAppend)
	{
		// Only a fresh page posts the toggle event, stops the pull spinner and brings the list
		// back into view.
		if(!isAppend)
		{
			EventBus.getDefault().post(new ToggleStateAlt(true,3));
			stopRefreshing();
			toggleTipVisibility(true);
		}

		// Example: with 10 rows shown, a refresh that returns 5 clears first and leaves 5 rows,
		// while a load-more that returns 5 leaves 15.
		if(!isAppend && items.size()>0)
		{
			items.clear();
		}

		// The list must be non-null; an empty one still leads to a full adapter rebind.
		items.addAll(list);
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onNoData() {
		// An empty load-more result posts no event but still runs the tip and spinner handling
		// below.
		if(!loadingMore)
		{
			EventBus.getDefault().post(new ToggleStateAlt(true,3));
		}
		toggleTipVisibility(false);
		stopRefreshing();
	}
	private void toggleTipVisibility(boolean visible)
	{
		if(!visible)
		{
			// keep the list visible when a load-more request came back empty
			if(!loadingMore)
			{
				if(tipLayout.getVisibility()==View.GONE)
				{
					tipLayout.setVisibility(View.VISIBLE);
				}
				if(refreshLayout.getVisibility()==View.VISIBLE)
				{
					refreshLayout.setVisibility(View.GONE);
				}
			}
		}
		else
		{
			if(tipLayout.getVisibility()==View.VISIBLE)
			{
				tipLayout.setVisibility(View.GONE);
			}
			if(refreshLayout.getVisibility()==View.GONE)
			{
				refreshLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	

	@Override
	public void onDismiss() {
		// Turns off the list's load-more progress state.
		recyclerView.setLoadMoreFreshing(false);
	}

	@Override
	public void onHide() {

	}

	@Override
	public void onShow() {
		recyclerView.setOnLoadFinish(true);
	}

	@Override
	public void onMessage(String tip) {
		AppUtils.showToast(getContext(),tip);
	}

	private void stopRefreshing() {
		// refreshLayout is null until onCreateView runs, so a callback that arrives earlier does
		// nothing here.
		if(refreshLayout!=null)
		{
			if(refreshLayout.isRefreshing())
			{
				refreshLayout.setRefreshing(false);
			}
		}
	}
}
