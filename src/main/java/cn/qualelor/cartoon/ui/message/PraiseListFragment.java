/*
 * Lazily loaded praise list for one commentType. loadPraises builds a PraiseListRequest for the
 * current user from lastId. PraiseListCallback then writes the results back into items, adapter,
 * endId and the tip view through the fragment's package-private members. The first load and
 * pull-to-refresh ask for lastId 0 with clear true, and reaching the list's end asks from endId
 * with clear false.
 */
package cn.qualelor.cartoon.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PraiseAdapter;
import cn.qualelor.cartoon.bean.PraiseListItem;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.PraiseListRequest;
import cn.qualelor.cartoon.ui.base.LazyFragment;

import com.gallezo.ARecyclerView;

import java.util.ArrayList;

public class PraiseListFragment extends LazyFragment
{
	private  SwipeRefreshLayout refreshLayout;
	/**
	 * Package-private, like adapter, items, endId and commentType, because PraiseListCallback
	 * updates them directly.
	 */
	ARecyclerView recyclerView;
	private  AppContext appContext;
	PraiseAdapter adapter;
	private RelativeLayout tipLayout;
	ArrayList<PraiseListItem> items;
	/**
	 * Cursor for the next load-more; it starts at 0 and changes only when a response's end is
	 * non-zero.
	 */
	int endId;
	/**
	 * true shows the list and hides the tip, and false does the opposite. A view is changed only
	 * from the opposite state, so an INVISIBLE view is left as it is.
	 */
	void toggleTipVisibility(boolean visible)
	{
		if(!visible)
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
	int commentType;
	/**
	 * commentType is stored in the arguments Bundle, so it survives the framework recreating the
	 * fragment.
	 */
	public static PraiseListFragment newInstance(int commentType) {
		Bundle args = new Bundle();
		args.putInt("commentType", commentType);
		PraiseListFragment fragment = new PraiseListFragment();
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 1 when the key is absent. getArguments returns null for an instance not
		// built through newInstance, and this call would then throw.
		commentType = getArguments().getInt("commentType",1);
		appContext = AppUtils.getAppContext(getContext());

		items = new ArrayList<PraiseListItem>();
	}

	@Override
	public void loadData() {
		loadPraises(0,true);
	}

	@Override
	public View createContentView() {
		return null;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
		refreshLayout.setOnRefreshListener(new PraiseListRefreshListener(this));

		tipLayout = (RelativeLayout) view.findViewById(R.id.tip_layout);
		adapter = new PraiseAdapter(getContext(),commentType);

		recyclerView = (ARecyclerView) view.findViewById(R.id.recyclerView);
		recyclerView.useLinearLayout(getContext());
		recyclerView.setAdapter(adapter);
		recyclerView.setOnLoadMoreListener(new PraiseListLoadMoreListener(this));
	}
	final void loadPraises(int lastId,boolean clear)
	{
		// Without an app context, no request is sent and no callback ever runs.
		if (this.appContext != null) {
			int userId = this.appContext.getUserId();
			PraiseListRequest request = new PraiseListRequest(getContext(),userId,lastId);
			// lastId and clear go to the callback, which uses them to decide whether to clear
			// items and which indicator to stop.
			request.setCallback(new PraiseListCallback(this, lastId, clear));
			// The type is set before start2 so the request carries this fragment's commentType.
			request.setType(this.commentType);
			request.start2();
		}
	}

	final void stopRefreshing() {
		// Null before onCreateView, so early callbacks do nothing here.
		if(refreshLayout!=null)
		{
			if(refreshLayout.isRefreshing())
			{
				refreshLayout.setRefreshing(false);
			}
		}
	}
}
