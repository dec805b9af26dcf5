/*
 * Shows the reading history with an edit mode for selecting and deleting rows. Each resume reloads
 * stored read states through ColleagueSyncState and, for a logged-in user, fetches the server
 * history; the callbacks replace displayList and pass it to the adapter through applyList.
 * displayList, selectedMap and the adapter are shared with the listener classes of this package,
 * which read and change them directly. The keys of selectedMap are positions in the current
 * displayList, so they lose meaning whenever that list is replaced. Deleting goes through a
 * confirm dialog, then to the server for logged-in users or to local storage otherwise.
 */
package cn.qualelor.cartoon.ui.collect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookHistoryAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.Navigator;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.stats.ReadingReporter;
import cn.qualelor.cartoon.ui.ColleagueSyncState;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.download.DownloadQueue;
import cn.qualelor.cartoon.widget.DeleteTipDialog;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

public class HistoryFragment extends BaseFragment {

	private RecyclerView recyclerView;

	/**
	 * This is the shared download queue; ContinueReadClickListener uses it to look up downloaded
	 * chapters.
	 */
	protected DownloadQueue downloadManager;
	/**
	 * Holds the download record of the book last resumed, as set by ContinueReadClickListener.
	 */
	protected CartoonDownloadData bookDao;

	/**
	 * When true, a row tap toggles its selection instead of opening the book.
	 */
	boolean editMode = false;
	RelativeLayout tipLayout;
	private LinearLayout funcLayout = null;
	TextView selectAllView = null;
	private TextView deleteView = null;
	TextView emptyTipView = null;
	BookHistoryAdapter adapter = null;

	/**
	 * The single instance handed out by newInstance9.
	 */
	public static HistoryFragment instance = null;
	AppContext appContext;

	protected LoadingDialog loadingDialog = null;
	/**
	 * Maps a display position to the book id of each checked row. The adapter receives this same
	 * map through setCheckedStates, so changes show after notifyDataSetChanged.
	 */
	HashMap<Integer, Integer> selectedMap = new HashMap<Integer, Integer>();
	/**
	 * The current user's stored read states, as set by LocalLoadCallback.
	 */
	List<CartoonBookReadStateInfo> localHistory = null;
	/**
	 * The list uploaded for merging when the header's clear action fires.
	 */
	List<CartoonBookReadStateInfo> pendingList = null;
	/**
	 * The rows currently shown. Each load callback replaces the whole list, so a held reference
	 * can go stale after the next load.
	 */
	List<CartoonBookReadStateInfo> displayList = null;
	/**
	 * The user id 0 history sorted by insert time, as set by LocalHistoryCallback.
	 */
	List<CartoonBookReadStateInfo> sortedList = null;

	protected DeleteTipDialog deleteDialog;

	/**
	 * Receives false after a deletion that leaves at least one row.
	 */
	SelectionListener selectionListener = null;
	/**
	 * Receives whether the list counts as empty, meaning an adapter count of 1 or less.
	 */
	EmptyStateListener emptyListener = null;
	private ReloadListener reloadListener;

	ReadingReporter eventTracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setPageName("FragmentHistory");
		View v = inflater.inflate(R.layout.fragmenthistory, container, false);

		eventTracker = new ReadingReporter(getContext());
		this.recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
		this.funcLayout = (LinearLayout) v.findViewById(R.id.history_funbtn_layout);

		this.selectAllView = (TextView) v.findViewById(R.id.history_allsel);
		this.deleteView = (TextView) v.findViewById(R.id.history_delbtn);
		this.emptyTipView = (TextView) v.findViewById(R.id.no_history_txt);
		tipLayout = (RelativeLayout) v.findViewById(R.id.tip_layout);

		// The lists start empty so listeners find non-null lists before the first load returns.
		downloadManager = DownloadQueue.getInstance();
		localHistory = new ArrayList<CartoonBookReadStateInfo>();
		pendingList = new ArrayList<CartoonBookReadStateInfo>();
		displayList = new ArrayList<CartoonBookReadStateInfo>();
		sortedList = new ArrayList<CartoonBookReadStateInfo>();

		// This must follow the findViewById calls because bindListeners dereferences recyclerView,
		// selectAllView and deleteView.
		bindListeners();
		resetSelection();
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();

		// loadHistory assigns appContext, which loadRemoteHistory reads next, so this order is
		// required.
		loadHistory();
		this.loadRemoteHistory();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			if (loadingDialog.isShowing())
				loadingDialog.dismiss();
			loadingDialog = null;
		}

		if (deleteDialog != null) {
			if (deleteDialog.isShowing())
				deleteDialog.dismiss();
			deleteDialog = null;
		}
	}

	/**
	 * Shows the loading dialog and requests stored read states. A logged-in user first gets the
	 * user id 0 list through LocalHistoryCallback. Every user then gets their own list through
	 * LocalLoadCallback, which applies it and dismisses the dialog. The method always returns
	 * false.
	 */
	public boolean loadHistory() {
		appContext = AppUtils.getAppContext(getActivity());
		if (appContext != null) {
			if (loadingDialog == null)
				loadingDialog = new LoadingDialog(getActivity(), true);
			loadingDialog.show();
			if(appContext.getUserId() > 0){
				ColleagueSyncState.loadReadStates(appContext, 0, -1, new LocalHistoryCallback(this));
			}
			ColleagueSyncState.loadReadStates(appContext, appContext.getUserId(), -1, new LocalLoadCallback(this));
		}
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Entering edit mode clears the selection and shows the button bar. Leaving it hides the bar
	 * but keeps selectedMap as it is. The empty tip follows the same count rule as
	 * updateEmptyState.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		if (this.editMode) {
			resetSelection();
			if (this.funcLayout != null)
				this.funcLayout.setVisibility(View.VISIBLE);
		} else {
			if (this.funcLayout != null)
				this.funcLayout.setVisibility(View.GONE);
		}
		if (this.adapter != null) {
			adapter.setEditMode(editMode);
			adapter.notifyDataSetChanged();
			if(adapter.getItemCount() <= 1){
				tipLayout.setVisibility(View.VISIBLE);
				emptyTipView.setText(R.string.you_not_have_colleagues_tip);
				if(emptyListener != null)
					emptyListener.onEmptyChanged(true);
			}else{
				tipLayout.setVisibility(View.GONE);
				emptyTipView.setText("");
				if(emptyListener != null)
					emptyListener.onEmptyChanged(false);
			}
		}
	}

	/**
	 * Restores the select-all and delete labels, greys out and disables delete, and clears
	 * selectedMap. Select-all is enabled only when displayList has rows, for example disabled for
	 * a null or empty list.
	 */
	public void resetSelection() {
		if (selectAllView != null)
			selectAllView.setText(getActivity().getResources().getString(R.string.bsAllSel));
		if (deleteView != null) {
			deleteView.setText(getActivity().getResources().getString(R.string.bsDel));
			int color = getActivity().getResources().getColor(R.color.comment_txt_color);
			deleteView.setTextColor(color);
			deleteView.setClickable(false);
		}
		if (selectedMap != null) {
			selectedMap.clear();
		}
		if (displayList != null) {
			if (displayList.size() > 0) {
				if(selectAllView != null){
					selectAllView.setEnabled(true);
				}
			} else {
				if(selectAllView != null){
					selectAllView.setEnabled(false);
				}
			}
		} else {
			if(selectAllView != null){
				selectAllView.setEnabled(false);
			}
		}
	}

	/**
	 * Unlike resetSelection, this dereferences deleteView and selectAllView without null checks,
	 * so call it only after onCreateView. Delete is enabled and coloured only while at least one
	 * row is selected.
	 */
	public void refreshSelection() {
		if (adapter != null) {
			updateEmptyState();
			adapter.notifyDataSetChanged();
		}
		if (selectedMap.size() > 0) {
			deleteView.setClickable(true);
			deleteView.setText("删除");
			int color = getActivity().getResources().getColor(R.color.collect_delete_color);
			deleteView.setTextColor(color);
		} else {
			deleteView.setClickable(false);
			deleteView.setText("删除");
			int color = getActivity().getResources().getColor(R.color.comment_txt_color);
			deleteView.setTextColor(color);
		}

		if (displayList != null) {
			if (displayList.size() > 0) {
				selectAllView.setEnabled(true);
			} else {
				selectAllView.setEnabled(false);
			}
		} else {
			selectAllView.setEnabled(false);
		}
	}

	/**
	 * View type 0 opens the regular detail page; any other value opens the scroll-comic detail
	 * page. position is passed on as the id argument.
	 */
	public void openBook(int position, CartoonBookReadStateInfo bookInfo) {
		if(bookInfo.getView_type() == 0){
			Navigator.openCartoonDetailById(getActivity(),position);
		}else{
			CartoonApiUtils.openTiaomanDetail(getActivity(),position);
		}
	}

	public void bindListeners() {
		this.selectAllView.setOnClickListener(new ToggleAllClickListener(this));
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		this.recyclerView.setLayoutManager(layoutManager);

		this.adapter = new BookHistoryAdapter(getActivity(), R.layout.item_cartoon_history);
		// The adapter shares selectedMap, so the selection listeners change what the rows show as
		// checked.
		this.adapter.setCheckedStates(this.selectedMap);
		this.recyclerView.setAdapter(adapter);
		this.adapter.setHeaderListener(new HistoryAdapterListener(this));

		this.deleteView.setOnClickListener(new DeleteButtonClickListener(this));
		adapter.setItemClickListener(new HistoryItemSelectListener(this));
		adapter.setContinueListener(new ContinueReadClickListener(this));

	}

	/**
	 * The dialog is created on first use and reused afterwards with the same listener.
	 */
	public void showDeleteDialog() {
		if (deleteDialog == null) {
			deleteDialog = new DeleteTipDialog(getActivity(), true);
			deleteDialog.setmListener(new DeleteDialogListener(this));
		}
		deleteDialog.show();
	}

	/**
	 * Returns at once when checkNetworkAndAlert reports true. Otherwise it collects the book ids
	 * of checked rows in display order; for example, with rows 0 and 2 checked, bids holds those
	 * two rows' ids.
	 */
	public void deleteSelected() {
		AppContext appContext = AppUtils.getAppContext(getActivity());
		if (appContext.checkNetworkAndAlert()) {
			return;
		}
		if (displayList == null) {
			return;
		}
		List<Integer> bids = new ArrayList<Integer>();
		bids.clear();
		for (int i = 0; i < displayList.size(); i++) {
			// 勾选了处理
			if (selectedMap.get(i) != null) {
				bids.add(displayList.get(i).getBid());
			}
		}
		// A user id above 0 deletes on the server; a guest deletes only local records.
		if (appContext.getUserId() > 0) {
			deleteRemoteBooks(bids);
		} else {
			deleteLocalBooks(bids);
		}
	}

	/**
	 * Depends on appContext already set by loadHistory. Offline, it shows a toast and stops. Only
	 * logged-in users post the request, and CollectHistoryCallback handles the reply.
	 */
	private void loadRemoteHistory() {
		if(!appContext.isNetworkConnected()){
			AppUtils.showToast(getContext(), "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT);
			return;
		}
		if (appContext.getUserId() > 0) {
			OkHttpUtils.post()
					.url(UrlConfig.allHistoryUrl)
					.addParams("userid", String.valueOf(appContext.getUserId()))
					.sign(true, "history")
					.build()
					.execute(new CollectHistoryCallback(this));
		}
	}

	/**
	 * Sends the given list as JSON in cid_arr. It silently does nothing when offline.
	 * RemoteHistoryCallback handles the reply and replaces displayList on success.
	 */
	public void uploadHistory(List<CartoonBookReadStateInfo> displayList) {
		if(!appContext.isNetworkConnected()){
			return;
		}
		OkHttpUtils.post()
				.url(UrlConfig.mergeBookHistoryUrl)
				.addParams("userid", String.valueOf(appContext.getUserId()))
				.addParams("cid_arr", new Gson().toJson(displayList))
				.sign(true, "history")
				.build()
				.execute(new RemoteHistoryCallback(this));
	}

	/**
	 * bids is also handed to the callback so it can remove exactly those rows once the server
	 * confirms. Offline, nothing happens and the selection stays.
	 */
	private void deleteRemoteBooks(final List<Integer> bids) {
		if(!appContext.isNetworkConnected()){
			return;
		}
		OkHttpUtils.post()
				.url(UrlConfig.removeBookHistoryUrl)
				.addParams("userid", String.valueOf(appContext.getUserId()))
				.addParams("del_arr", new Gson().toJson(bids))
				.sign(true, "history")
				.build()
				.execute(new DeleteResponseCallback(this, bids));
	}

	/**
	 * Removes the rows at once, with no server call. For example, with displayList ids [5, 7, 9]
	 * and bids [7, 9], refBid becomes [7, 9] and displayList shrinks to [5] before the ids are
	 * marked through ColleagueSyncState.
	 */
	private void deleteLocalBooks(List<Integer> bids) {
		int delCount = bids.size();
		if (delCount > 0) {
			int[] refBid = new int[delCount];
			for (int i = 0; i < delCount; i++) {
				int index = i;
				int thisBid = bids.get(index).intValue();
				for (int j = 0; j < displayList.size(); j++) {
					if (displayList.get(j).getBid() == thisBid) {
						refBid[index] = thisBid;
						displayList.remove(j);
						break;
					}
				}
			}
			ColleagueSyncState.updateReadStates(appContext, refBid, appContext.getUserId(), true);
			selectedMap.clear();
			setEditMode(false);
			if(displayList.size() == 0)
				return;

			if(selectionListener != null){
				selectionListener.onSelectionChanged(false);
				return;
			}
		}
	}

	/**
	 * A null result is shown as an empty list. selectedMap is reattached so the checked rows
	 * follow the new data.
	 */
	final void applyList(List<CartoonBookReadStateInfo> result) {
		if (result == null) {
			result = new ArrayList<CartoonBookReadStateInfo>();
		}
		BookHistoryAdapter pagerAdapter = adapter;
		pagerAdapter.setHistoryList(result);
		pagerAdapter.setCheckedStates(selectedMap);
		pagerAdapter.notifyDataSetChanged();

		updateEmptyState();

		// Clears the shared sync flag now that fresh data is on screen.
		ColleagueSyncState.needSync = false;
	}

	/**
	 * An adapter count of 1 or less shows the empty tip and reports true; anything larger hides
	 * the tip and reports false.
	 */
	private void updateEmptyState() {
		if (adapter.getItemCount() <= 1) {
			tipLayout.setVisibility(View.VISIBLE);
			emptyTipView.setText(R.string.you_not_have_colleagues_tip);
			if (emptyListener != null)
				emptyListener.onEmptyChanged(true);
		} else {
			tipLayout.setVisibility(View.GONE);
			emptyTipView.setText("");
			if (emptyListener != null)
				emptyListener.onEmptyChanged(false);
		}
	}

	/**
	 * Orders newest first by returning the second insert time minus the first, cast to int. For
	 * example, times 100 and 200 give 100, so the entry with time 200 sorts ahead.
	 */
	class InsertTimeComparator implements Comparator<CartoonBookReadStateInfo> {
		@Override
		public int compare(CartoonBookReadStateInfo bi1, CartoonBookReadStateInfo bi2) {
			return compareInsertTime(bi1, bi2);
		}

		public int compareInsertTime(CartoonBookReadStateInfo bi1, CartoonBookReadStateInfo bi2) {
			return (int) (bi2.getInsert_time() - bi1.getInsert_time());
		}

	}

	public interface SelectionListener {
		void onSelectionChanged(boolean empty);
	}

	public interface EmptyStateListener {
		void onEmptyChanged(boolean empty);
	}

	public interface ReloadListener{
		void onReload();
	}

	public void setSelectionListener(SelectionListener listener) {
		selectionListener = listener;
	}

	public void setEmptyListener(EmptyStateListener listener) {
		emptyListener = listener;
	}

	public void setReloadListener(ReloadListener listener){
		reloadListener = listener;
	}

	/**
	 * Creates the shared instance under a class lock with a second check. The title arguments are
	 * set only on a call that found instance null, so later calls return the same object with its
	 * first title.
	 */
	public static HistoryFragment newInstance9(String title) {
		if (instance == null) {
			synchronized (HistoryFragment.class) {
				if (instance == null) {
					instance = new HistoryFragment();
				}
			}
			Bundle arg = new Bundle();
			arg.putString("fragmenttitle", title);
			instance.setArguments(arg);
		}
		return instance;
	}

}
