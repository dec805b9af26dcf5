/*
 * Lazily loaded list of thumb-up notices. ThumbUpListLoader fetches pages and reports back through
 * CompositeListener: onList appends beans to thumbUps, which the adapter shares. onText, onShow,
 * onHide and onDismiss stop the spinner and show the tip when the list is empty. Pull-to-refresh
 * clears the list and reloads page 0, and load-more asks for page 22 unless hasLoadError is set.
 * thumbUps is dropped in onDestroyView and rebuilt when the view is created again.
 */
package cn.qualelor.cartoon.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CommentAdapter8;
import cn.qualelor.cartoon.bean.ZpThumbUpBean;
import cn.qualelor.cartoon.callback.CompositeListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.request2.ThumbUpListLoader;
import cn.qualelor.cartoon.stats.ToggleStateAlt;
import cn.qualelor.cartoon.ui.base.LazyFragment;

import com.gallezo.ARecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class ThumbUpFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener,CompositeListener {
	
	private SwipeRefreshLayout refreshLayout;
	private ARecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private CommentAdapter8 adapter;
	ThumbUpListLoader presenter;
	private  RelativeLayout tipLayout;
	/**
	 * Set once onShow (no more data) fires and never reset here. After that, load-more requests stop even
	 * when a refresh succeeds.
	 */
	boolean hasLoadError;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new ThumbUpListLoader(getContext(),this);
	}

	@Override
	public void loadData() {
		presenter.loadPage(0);
	}

	@Override
	public View createContentView() {
		return null;
	}

	/**
	 * The adapter holds this same list, so it is changed in place while a view exists.
	 */
	private List<ZpThumbUpBean> thumbUps = null;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zp_thumb_up, null);
		// A page-view event is tracked each time the view is created, including when the
		// fragment's view is recreated.
		HashMap<String, String> params = new HashMap<>();
		params.put("圈子赞消息", "圈子赞消息");
		EventSender.trackEvent(getContext(),params,"event_plaza_praise_msg_pv","event_plaza_praise_msg_uv", 275);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		tipLayout = (RelativeLayout) view.findViewById(R.id.tip_layout);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swlayout);
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		recyclerView = (ARecyclerView) view.findViewById(R.id.recycleview);
		layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);
		// thumbUps is null after onDestroyView, so a recreated view gets a new list and a new
		// adapter bound to it.
		if(thumbUps==null)
		{
			thumbUps = new ArrayList<ZpThumbUpBean>();
		}
		adapter = new CommentAdapter8(thumbUps,getContext());
		recyclerView.setAdapter(adapter);
		initListeners();
	}

	public void initListeners() {
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		refreshLayout.setOnRefreshListener(this);
		// Load-more goes through ThumbUpLoadMoreListener, which checks hasLoadError before it asks
		// for more.
		recyclerView.setOnLoadMoreListener(new ThumbUpLoadMoreListener(this));
	}

	/**
	 * Clears the list first because onList only appends.
	 */
	@Override
	public void onRefresh() {
		if(thumbUps==null)
		{
			thumbUps = new ArrayList<ZpThumbUpBean>();
		}
		// Notifying right after clearing stops the adapter from showing removed rows while the new
		// page is on its way.
		thumbUps.clear();
		adapter.notifyDataSetChanged();
		presenter.loadPage(0);
	}

	@Override
	public void onList(List<?> list) {
		refreshLayout.setRefreshing(false);
		// onList and onText both post the type-1 event; the other callbacks post none.
		EventBus.getDefault().post(new ToggleStateAlt(false,1));
		if(thumbUps==null)
		{
			thumbUps = new ArrayList<ZpThumbUpBean>();
		}
		// Unchecked cast: the loader must deliver ZpThumbUpBean items, or a ClassCastException
		// appears later when the adapter reads them.
		thumbUps.addAll((Collection<? extends ZpThumbUpBean>) list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onText(String tip) {
		EventBus.getDefault().post(new ToggleStateAlt(false,1));

		if(!TextUtils.isEmpty(tip))
		{
			AppUtils.showToast(getContext(),tip);
		}
		refreshLayout.setRefreshing(false);
		showEmptyState(true);
	}
	/**
	 * Whatever the argument, the tip replaces the list only when thumbUps is null or empty, such
	 * as after a failed first page; a non-empty list is left as it is.
	 */
	public void showEmptyState(boolean show)
	{
		if(thumbUps==null || thumbUps.size()==0)
		{
			tipLayout.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onShow() {
		// Besides setting hasLoadError, this stops both the pull spinner and the load-more
		// indicator.
		hasLoadError = true;
		refreshLayout.setRefreshing(false);
		recyclerView.setLoadMoreFreshing(false);
		showEmptyState(true);
	}

	@Override
	public void onHide() {
		refreshLayout.setRefreshing(false);
		showEmptyState(true);
	}

	@Override
	public void onDismiss() {
		refreshLayout.setRefreshing(false);
		showEmptyState(true);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing and nulling the list lets initViews build a new one the next time a view is
		// created.
		if(thumbUps!=null)
		{
			thumbUps.clear();
			thumbUps = null;
		}
		// Cancels OkHttp calls tagged with this fragment, so none of them call back after the
		// views are gone.
		OkHttpUtils.getInstance().cancelTag(this);
	}
}
