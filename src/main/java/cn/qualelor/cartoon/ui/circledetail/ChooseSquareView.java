/*
 * Shows the current user's joined circles in a load-more list and lets one be picked. inflate2
 * inflates the layout, then initViews finds the views and creates the adapter, and bindListeners
 * attaches listeners that need that adapter, so that order must hold. requestData creates a
 * MyCircleLoader with this object as its callback, and the loader then calls onLoading,
 * onJoinLoaded and onLoadingChanged. The package-level fields are shared with the helper listener
 * classes, which read page, joinPresenter, adapter, recyclerView and listener directly.
 */
package cn.qualelor.cartoon.ui.circledetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.RankCircleAdapter;
import cn.qualelor.cartoon.bean.MyJoinCircleBean;
import cn.qualelor.cartoon.callback.JoinCircleListener;
import cn.qualelor.cartoon.callback.ViewFactory;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request2.MyCircleLoader;

import com.gallezo.ARecyclerView;

import java.util.List;

public class ChooseSquareView implements ViewFactory, JoinCircleListener {

	private View rootView;
	private TextView titleText;
	private ImageView backImage;
	private Button sendButton;
	AppContext appContext;
	RankCircleAdapter adapter;
	ARecyclerView recyclerView;
	/**
	 * Page value last handed back by the loader in onJoinLoaded. LoadMoreListener sends it with
	 * the next request and skips loading while it is 0.
	 */
	int page;
	private RelativeLayout tipLayout;
	/**
	 * Index to re-mark when a fresh, non load-more result arrives; -1 means none. It must be below
	 * that result's size, or get throws.
	 */
	private int selectedPos = -1;
	/**
	 * Null until requestData runs, and LoadMoreListener calls it without a null check.
	 */
	MyCircleLoader joinPresenter;
	@Override
	public void inflate2(LayoutInflater inflater, ViewGroup parent,Context context) {
		// Inflating into parent leaves rootView as the parent itself; getView returns this value.
		rootView = inflater.inflate(R.layout.activity_choose_square, parent);// 渲染视图
		appContext = AppUtils.getAppContext(context);
		initViews(context);
		bindListeners();
	}

	private void initViews(final Context context) {
		backImage = (ImageView)rootView.findViewById(R.id.back_img);
		titleText = (TextView)rootView.findViewById(R.id.title_txt);
		sendButton = (Button)rootView.findViewById(R.id.btn_send);
		sendButton.setText(context.getResources().getString(R.string.finish));//完成
		sendButton.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
		titleText.setText(context.getResources().getString(R.string.select_square));//选择广场
		titleText.getPaint().setFakeBoldText(true);
		tipLayout = (RelativeLayout) rootView.findViewById(R.id.tip_layout);
		sendButton.setOnClickListener(new SendClickListener(this, context));

		recyclerView = (ARecyclerView)rootView.findViewById(R.id.rv_choose);
		recyclerView.setOnLoadMoreListener(new LoadMoreListener(this, context));
		// Creates the adapter that bindListeners depends on, so initViews must run before
		// bindListeners.
		setupAdapter(context);
		recyclerView.useDefaultLoadMoreView();
		
	}

	private void bindListeners() {
		backImage.setOnClickListener(new CloseClickListener(this));
		
		// Uses the adapter that setupAdapter created inside initViews.
		adapter.setSelectListener(new SelectionListener(this));

	}
	public void requestData(Context context){
		joinPresenter = new MyCircleLoader(this);
		joinPresenter.loadMyCircles(context,page, appContext.getUserId());
	}
	@Override
	public View getView() {
		return rootView;
	}

	public interface OnCloseListener {
		void finish();
	}

	/**
	 * Stays null until setListener is called; CloseClickListener checks it before calling finish.
	 */
	OnCloseListener listener;

	@Override
	public void onJoinLoaded(String h5api,List<MyJoinCircleBean> result, boolean isLoadMore,int page) {
		this.page = page;
		adapter.setBaseUrl(h5api);
		if(isLoadMore){
			adapter.addItems(result);
		}else{
			if(selectedPos!=-1){
				// For example, a selectedPos of 2 flags the third bean and tells the adapter
				// before the list is replaced.
				result.get(selectedPos).setIs_select(true);
				adapter.setSelectedPos(selectedPos);
			}
			adapter.setItems(result);
		}
	}

	@Override
	public void onLoadingChanged(boolean isLoadMore) {
		// A load-more result only stops the load-more spinner, while a first-page result marks
		// loading as finished.
		if(isLoadMore){
			recyclerView.setLoadMoreFreshing(false);
		}else{
			recyclerView.setOnLoadFinish(true);
		}
	}

	@Override
	public void onLoading() {
		tipLayout.setVisibility(View.VISIBLE);
	}

	public void setupAdapter(Context context) {
		adapter = new RankCircleAdapter(context,true);
		recyclerView.useLinearLayout(context).setAdapter(adapter);
	}
	
	public void setListener(OnCloseListener listener) {
		this.listener = listener;
	}

	/**
	 * Only records the bean's pos; the adapter sees it on the next non load-more result.
	 */
	public void selectPosition(MyJoinCircleBean obj) {
		this.selectedPos = obj.getPos();
	}
}
