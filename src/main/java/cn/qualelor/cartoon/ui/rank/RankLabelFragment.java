/*
 * Shows the rank categories in a vertical RecyclerView and opens the matching rank screen when one
 * is tapped. Data comes from a RankListRequest started in loadRankLabels, both when LazyFragment
 * calls loadData and whenever connectivity changes. RankLabelDataCallback puts the result into the
 * shared adapter. Taps go from the adapter to RankLabelItemListener, which calls back into one of
 * the open methods here; each open method builds an Intent carrying rank_label, plus rank_type for
 * RankListActivity.
 */
package cn.qualelor.cartoon.ui.rank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.RankLabelAdapter;
import cn.qualelor.cartoon.api.NetBroadcastReceiver;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.RankListRequest;
import cn.qualelor.cartoon.ui.base.LazyFragment;

/**
 * 排行榜主页面
 */
public class RankLabelFragment extends LazyFragment implements NetBroadcastReceiver.ConnectivityListener{
	/**
	 * Stored in onAttach and used to build the layout manager and adapter, so onAttach has to run
	 * before onCreateView, as the fragment lifecycle provides.
	 */
	private Activity activity;
	private RecyclerView recyclerView;
	/**
	 * Package-visible so that RankLabelDataCallback can set data on it; it is created in initView.
	 */
	RankLabelAdapter adapter;


	@Override
	public View createContentView() {
		return null;
	}

	@Override
	public void onConnectivityChanged() {
		// Each connectivity change sends a fresh label request.
		loadRankLabels();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setPageName("FragementRankLabel");
		View mView = inflater.inflate(R.layout.fragment_ranklable,container, false);
		initView(mView);
		return mView;
	}
	
	private void initView(View v){
		recyclerView = (RecyclerView) v.findViewById(R.id.rv_rank_pic);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		adapter = new RankLabelAdapter(activity, new RankLabelItemListener(this));
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Only RankListActivity receives rank_type; the other open methods pass just rank_label.
	 */
	protected void openRankList(int labelId,int rankType){
		Intent intent = new Intent(getActivity(), RankListActivity.class);
		intent.putExtra("rank_type", rankType);
		intent.putExtra("rank_label", labelId);
		// The Intent goes to AppUtils.startActivity together with the target class instead of
		// being started directly.
		AppUtils.startActivity(getActivity(), RankListActivity.class,intent);
	}

	protected void openPopularRank(int labelId){
		Intent intent = new Intent(getActivity(), PopularRankActivity.class);
		intent.putExtra("rank_label", labelId);
		AppUtils.startActivity(getActivity(), PopularRankActivity.class,intent);
	}

	final void openFightRank(int labelId){
		Intent intent = new Intent(getActivity(), FightRankActivity.class);
		intent.putExtra("rank_label", labelId);
		AppUtils.startActivity(getActivity(), FightRankActivity.class,intent);
	}

	void openRednecksRank(int labelId){
		Intent intent = new Intent(getActivity(), RednecksRankActivity.class);
		intent.putExtra("rank_label", labelId);
		AppUtils.startActivity(getActivity(), RednecksRankActivity.class,intent);
	}

	@Override
	public void loadData() {
		loadRankLabels();
	}

	protected void loadRankLabels(){
		// The request carries the current user id from the application context, and it is started
		// with start2 so that this fragment's callback gets the result.
		AppContext appContext = AppUtils.getAppContext((Context) getActivity());
		new RankListRequest(getActivity(), 0, appContext.getUserId(),new RankLabelDataCallback(this)).start2();
	}

}
