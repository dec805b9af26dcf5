/*
 * Displays the user's card browsing history and lets it be selected and deleted in an edit mode.
 * Signed-in users (user id above 0) get pages from a server list URL, and everyone else gets a
 * list read from the local store and sorted by the entries' natural order. In edit mode, taps fill
 * selectedPositions (adapter position to work id), which the adapter shares. A confirmed delete
 * sends those ids to the server as JSON or removes them from the adapter and local store. Outside
 * edit mode a tap opens CardDetailActivity for a result, and onDetailResult then moves that entry
 * to the top. Hosts learn of edit-mode and empty-state changes through two listener interfaces.
 */
package cn.qualelor.cartoon.ui.collect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CardHistoryAdapter;
import cn.qualelor.cartoon.api.AppDataDao;
import cn.qualelor.cartoon.bean.CardHistoryInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.widget.DeleteTipDialog;

import com.gallezo.ARecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

public class CardHistoryFragment extends BaseFragment implements View.OnClickListener, CardHistoryAdapter.OnCardClickListener {

    /**
     * One shared instance handed out by getInstance. Created lazily, and the lock is taken only
     * while it is still null.
     */
    public static CardHistoryFragment instance = null;
    View tipLayout;
    ARecyclerView recyclerView;
    CardHistoryAdapter adapter;
    protected DeleteTipDialog deleteDialog;
    private AppContext appContext;
    private AppDataDao historyStore;
    private View rootView;
    private TextView allSelectView;
    private TextView deleteButton;
    private View lineView;
    private View funcLayout;
    /**
     * Switched by setEditMode. It decides whether onCardClick toggles a selection or opens the
     * detail screen.
     */
    private boolean editMode = false;

    EditStateListener editListener = null;
    /**
     * Maps adapter position to work id. The same map object is handed to the adapter in bindViews,
     * so changes here show on the next rebind without copying.
     */
    HashMap<Integer, Integer> selectedPositions = new HashMap<>();

    /**
     * Current server page. loadInitial resets it to 1 before the first request.
     */
    int page = 1;
    private EmptyStateListener emptyListener = null;

    public static CardHistoryFragment getInstance() {
        if (instance == null) {
            synchronized (CardHistoryFragment.class) {
                if (instance == null) {
                    instance = new CardHistoryFragment();
                }
            }
        }
        return instance;
    }

    private HomeEventReporter statsReporter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appContext must be set here because loadInitial, called from onCreateView, reads the
        // user id from it.
        appContext = AppUtils.getAppContext(getContext());
        statsReporter=new HomeEventReporter(getContext());
        setPageName("CardHistoryFragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: bindViews creates the adapter and views that bindListeners and
        // loadInitial both use.
        rootView = inflater.inflate(R.layout.card_fragment_history, container, false);
        bindViews(rootView);
        bindListeners();
        loadInitial();
        return rootView;
    }

    private void loadInitial() {
        // A positive user id means a signed-in user, whose history lives on the server. Otherwise
        // the local store is used.
        if (appContext.getUserId() > 0) {
            page = 1;
            loadPage(1);
        } else {
            loadLocalHistory();
        }
    }

    private void bindViews(View rootView) {
        recyclerView = (ARecyclerView) rootView.findViewById(R.id.aRecyclerView);
        tipLayout = rootView.findViewById(R.id.tip_layout);
        allSelectView = (TextView) rootView.findViewById(R.id.history_allsel);
        deleteButton = (TextView) rootView.findViewById(R.id.history_delbtn);
        lineView = rootView.findViewById(R.id.viewLine);
        funcLayout = rootView.findViewById(R.id.history_funbtn_layout);
        // The adapter gets this fragment as click listener and shares selectedPositions, so
        // onCardClick and the select-all logic drive what it draws.
        adapter = new CardHistoryAdapter(getContext());
        adapter.setOnCardClickListener(this);
        adapter.setSelectedMap(selectedPositions);
        recyclerView.useLinearLayout(getContext())
                .setAdapter(adapter);
        recyclerView.useDefaultLoadMoreView();
    }

    private void bindListeners() {
        allSelectView.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // Paging is driven by LoadMoreListener3, which holds this fragment.
        recyclerView.setOnLoadMoreListener(new LoadMoreListener3(this));
    }

    public void loadPage(int page) {
        // A signed POST with the user id and page number as strings. PageLoadCallback receives the
        // response along with the Gson type built by CardHistoryType.
        OkHttpUtils.post().url(UrlConfig.plazaHistoryListUrl)
                .addParams("userid", "" + appContext.getUserId())
                .addParams("page", "" + page)
                .sign(true, null)
                .build()
                .execute(new PageLoadCallback(this, mBaseAc, new CardHistoryType(this).getType()));
    }

    private void loadLocalHistory() {
        // Local history is one list with no pages, so the load-more indicator is switched off
        // straight away.
        recyclerView.setLoadMoreFreshing(false);

        // The store is fetched lazily from the api client, here and in removeLocal and
        // deleteLocal. Whichever runs first sets it.
        if (historyStore == null) {
            historyStore = appContext.getApiClient();
        }
        List<CardHistoryInfo> historyInfoList = historyStore.getWorkLookHistory();
        if (historyInfoList != null && historyInfoList.size() > 0) {
            tipLayout.setVisibility(View.GONE);
            // Collections.sort uses CardHistoryInfo's own compareTo, the same order markTop relies
            // on later.
            Collections.sort(historyInfoList);
            adapter.setItems(historyInfoList);
        } else {
            // A null or empty list shows the empty tip and leaves the adapter unchanged.
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.history_allsel:
                // Selecting all needs the label to read the select-all text and the list to exist.
                // Any other case, including a null list, clears the selection. With 3 items the
                // map becomes {0:id0, 1:id1, 2:id2} and the label switches to cancel-all.
                if (allSelectView.getText().equals("全选") && adapter.getItems() != null) {
                    selectedPositions.clear();
                    for (int i = 0; i < adapter.getItems().size(); i++) {
                        int mId = adapter.getItems().get(i).getWork_id();
                        selectedPositions.put(i, mId);
                    }
                    refreshSelection();
                    allSelectView.setText(R.string.bsAllCancel);
                } else {
                    selectedPositions.clear();
                    refreshSelection();
                    allSelectView.setText(R.string.bsAllSel);
                }
                break;
            case R.id.history_delbtn:
                // With nothing selected the tap is ignored. The dialog's DeleteTipListener is what
                // goes on from a confirmation.
                if (selectedPositions.size() > 0) {
                    showDeleteDialog();
                    if (statsReporter != null) {
                        statsReporter.reportSuperS4("浏览历史->社区->点击删除",579);
                    }
                }
                break;
        }
    }

    public void showDeleteDialog() {
        // The dialog is built once and reused on later taps. onDestroy clears it.
        if (deleteDialog == null) {
            deleteDialog = new DeleteTipDialog(getActivity(), true);
            deleteDialog.setmListener(new DeleteTipListener(this));
        }
        // Showing a dialog on a null or finishing activity can fail, so in that case it is
        // skipped.
        if (isActivityAlive(getActivity())) {
            deleteDialog.show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing before dropping the reference keeps the dialog's window from outliving the
        // fragment.
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            deleteDialog = null;
        }
    }

    private static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public void deleteSelected() {
        List<CardHistoryInfo> cardInfoList = adapter.getItems();
        AppContext appContext = AppUtils.getAppContext((Context) getActivity());
        // When checkNetworkAndAlert returns true, the delete is abandoned before anything is
        // removed.
        if (appContext.checkNetworkAndAlert()) return;
        if (cardInfoList == null) {
            return;
        }

        List<Integer> ids = new ArrayList<>();
        ids.clear();
        HashMap<Integer, Integer> map = selectedPositions;
        // Ids are taken from the map's values in HashMap iteration order, so the list order need
        // not match screen order.
        for (Map.Entry<Integer, Integer> mapEntry : map.entrySet()) {
            int value = mapEntry.getValue();
            ids.add(value);
        }
        // A signed-in user sends the ids as a JSON array, e.g. [12,45], to the server. Others
        // remove them locally.
        if (appContext.getUserId() > 0) {
            String json = new Gson().toJson(ids);
            deleteRemote(json, ids);
        } else {
            removeLocal(ids);
        }
    }

    /**
     * Removes every selected id from the adapter and the local store, then leaves edit mode. An
     * empty id list does nothing.
     */
    private void removeLocal(List<Integer> ids) {
        int size = ids.size();

        if (size > 0) {
            int[] mIds = new int[size];
            for (int i = 0; i < size; i++) {
                int mId = ids.get(i);
                // Each id removes only the first item with that work id. After a removal, items
                // that follow are told their range changed so their positions rebind. When j
                // equals the new size the last item was removed and nothing follows.
                for (int j = 0; j < adapter.getItems().size(); j++) {
                    if (adapter.getItems().get(j).getWork_id() == mId) {
                        mIds[i] = mId;
                        adapter.getItems().remove(j);
                        adapter.notifyItemRemoved(j);
                        if (j != adapter.getItems().size()) {
                            adapter.notifyItemRangeChanged(j, adapter.getItems().size() - j);
                        }
                        break;
                    }
                }
            }

            if (historyStore == null) {
                historyStore = appContext.getApiClient();
            }

            // Store records are deleted only after the adapter changes, using the ids collected in
            // mIds.
            for (int i = 0; i < mIds.length; i++) {
                historyStore.deleteWorkLookHistory(mIds[i]);
            }
            selectedPositions.clear();

            // setEditMode(false) also shows the tip and reports empty through emptyListener once
            // the list is empty. For that reason the edit listener below is told only when items
            // remain.
            setEditMode(false);
            if (adapter.getItems().size() != 0) {//没有全部删除
                if (editListener != null) {
                    editListener.onEditModeChanged(false);
                }
            }
        }
    }

    /**
     * ids is the JSON array string sent as del_arr. mIdList goes to HistoryDeleteCallback so it
     * can act on the same ids when the response arrives.
     */
    public void deleteRemote(String ids, final List<Integer> mIdList) {
        OkHttpUtils.post().url(UrlConfig.plazaHistoryDeleteUrl)
                .addParams("userid", "" + appContext.getUserId())
                .addParams("del_arr", ids)
                .sign(true, null)
                .build()
                .execute(new HistoryDeleteCallback(this, getContext(), mIdList));
    }

    /**
     * Removes one record from the local store by work id, fetching the store first if needed. The
     * adapter is not touched.
     */
    public void deleteLocal(int mId) {
        if (historyStore == null) {
            historyStore = appContext.getApiClient();
        }
        historyStore.deleteWorkLookHistory(mId);
    }

    @Override
    public void onCardClick(CardHistoryInfo info, int pos) {
        // In edit mode a tap toggles that position. The label becomes cancel-all only when every
        // item is selected, e.g. 3 of 3, and reverts to select-all otherwise.
        if (editMode) {
            if (selectedPositions.get(pos) == null) {
                int mId = adapter.getItems().get(pos).getWork_id();
                selectedPositions.put(pos, mId);
            } else {
                selectedPositions.remove(pos);
            }
            if (selectedPositions.size() == adapter.getItems().size()) {
                allSelectView.setText(R.string.bsAllCancel);
            } else {
                allSelectView.setText(R.string.bsAllSel);
            }
            refreshItem(pos);
        } else {
            if (adapter.getItems() == null) {
                return;
            }
            // The tap is only reported once the list is known to exist.
            if (statsReporter != null) {
                statsReporter.reportSuperS4("浏览历史->社区->点击记录",578);
            }
            CardHistoryInfo cardInfo = adapter.getItems().get(pos);
            // Sends the work id and the tapped position, with request code 12. The position comes
            // back to onDetailResult. The cast assumes the fragment's context is an Activity.
            Intent intent = new Intent(getContext(), CardDetailActivity.class);
            intent.putExtra("work_id", cardInfo.getWork_id());
            intent.putExtra("position", pos);
            intent.putExtra("show_circle", true);
            ((Activity) getContext()).startActivityForResult(intent, 12);
        }
    }

    /**
     * Sets the top flag and stamps the current time in seconds. Re-sorting with the natural order
     * then moves the entry, and a full rebind is needed because positions shift.
     */
    private void markTop(CardHistoryInfo cardInfo) {
        cardInfo.setTop(1);
        cardInfo.setInsert_time(System.currentTimeMillis() / 1000L);
        Collections.sort(adapter.getItems());
        adapter.notifyDataSetChanged();
    }

    public void onDetailResult(int requestCode, Intent data) {
        // The position is the one onCardClick put in the intent. If the extra is missing it
        // defaults to 0.
        int position = data.getIntExtra("position", 0);
        if (adapter != null && adapter.getItems() != null && adapter.getItems().get(position) != null) {
            try {
                markTop(adapter.getItems().get(position));
            } catch (Exception e) {

            }
        }
    }


    /**
     * Orders history by insert time, newest first, using right minus left. For example, l=100 and
     * r=200 gives 100, so l sorts after r.
     */
    class HistoryTimeComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareInsertTime((CardHistoryInfo) lhs, (CardHistoryInfo) rhs);
        }

        public int compareInsertTime(CardHistoryInfo l, CardHistoryInfo r) {
            long res = r.getInsert_time() - l.getInsert_time();
            return (int) res;
        }
    }

    /**
     * Full rebind used after select-all or clear, where many rows change. The empty state and
     * buttons are refreshed too.
     */
    private void refreshSelection() {
        if (adapter != null) {
            updateEmptyState();
            adapter.notifyDataSetChanged();
        }
        updateButtons();
    }

    /**
     * Single-row rebind used after one tap in edit mode, along with the same empty-state and
     * button refresh.
     */
    private void refreshItem(int pos) {
        if (adapter != null) {
            updateEmptyState();
            adapter.notifyItemChanged(pos);
        }
        updateButtons();
    }

    /**
     * The delete button is clickable and uses the delete color only while something is selected.
     * Select-all is enabled only when the list exists and has items.
     */
    private void updateButtons() {
        if (selectedPositions.size() > 0) {
            deleteButton.setClickable(true);
            int colorDelBtnEnable = getActivity().getResources().getColor(R.color.collect_delete_color);
            deleteButton.setTextColor(colorDelBtnEnable);
        } else {
            deleteButton.setClickable(false);
            int colorDelBtnEnable = getActivity().getResources().getColor(R.color.comment_txt_color);
            deleteButton.setTextColor(colorDelBtnEnable);
        }
        if (adapter.getItems() != null) {
            if (adapter.getItems().size() > 0) {
                allSelectView.setEnabled(true);
            } else {
                allSelectView.setEnabled(false);
            }
        } else {
            allSelectView.setEnabled(false);
        }
    }

    /**
     * Keeps the tip view and emptyListener in step with the adapter's count, reporting true or
     * false each time it runs.
     */
    private void updateEmptyState() {
        if (adapter.getItemCount() < 0) {
            tipLayout.setVisibility(View.VISIBLE);
            if (emptyListener != null) {
                emptyListener.onEmptyChanged(true);
            }
        } else {
            tipLayout.setVisibility(View.GONE);
            if (emptyListener != null) {
                emptyListener.onEmptyChanged(false);
            }
        }
    }

    /**
     * Entering edit mode first resets the selection UI and then shows the function bar. Leaving
     * hides the bar. In both cases the adapter is switched and rebound, and the tip and
     * emptyListener are set from whether items remain.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (this.editMode) {
            resetEditUi();
            if (funcLayout != null) {
                funcLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (funcLayout != null) {
                funcLayout.setVisibility(View.GONE);
            }
        }
        if (adapter != null) {
            adapter.setEditMode(editMode);
            adapter.notifyDataSetChanged();
            if (adapter.getItems().size() > 0) {
                tipLayout.setVisibility(View.GONE);
                if (emptyListener != null) {
                    emptyListener.onEmptyChanged(false);
                }
            } else {
                tipLayout.setVisibility(View.VISIBLE);
                if (emptyListener != null) {
                    emptyListener.onEmptyChanged(true);
                }
            }
        }
    }

    /**
     * Restores the select-all and delete labels, disables the delete button and clears the
     * selection. View checks allow calls before bindViews has run. Select-all is enabled only when
     * items exist.
     */
    public void resetEditUi() {
        if (allSelectView != null) {
            allSelectView.setText(getActivity().getResources().getString(R.string.bsAllSel));
        }
        if (deleteButton != null) {
            deleteButton.setText(getActivity().getResources().getString(R.string.bsDel));
            int colorDelBtnEnable = getActivity().getResources().getColor(R.color.comment_txt_color);
            deleteButton.setTextColor(colorDelBtnEnable);
            deleteButton.setClickable(false);
        }
        if (selectedPositions != null) {
            selectedPositions.clear();
        }
        if (adapter.getItems() != null) {
            if (adapter.getItems().size() > 0) {
                if (allSelectView != null) {
                    allSelectView.setEnabled(true);
                }
            } else {
                if (allSelectView != null) {
                    allSelectView.setEnabled(false);
                }
            }
        } else {
            if (allSelectView != null) {
                allSelectView.setEnabled(false);
            }
        }
    }

    /**
     * Told false after a local delete that leaves items in the list.
     */
    public interface EditStateListener {
        void onEditModeChanged(boolean editMode);
    }

    public void setEditListener(EditStateListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Told true or false from setEditMode and updateEmptyState whenever the empty state is
     * recomputed.
     */
    public interface EmptyStateListener {
        void onEmptyChanged(boolean isEmpty);
    }

    public void setEmptyListener(EmptyStateListener emptyListener) {
        this.emptyListener = emptyListener;
    }
}
