/*
 * Shows the user's colleague favorites in a grid and lets the user select items and delete them.
 * On activity creation it may start a CdnSourceRequest, whose outcome FavorUploadCallback records,
 * and it always asks ColleagueApi.loadChapters for the list; FavorLoadCallback then writes that
 * list into items and updates the adapter. A long press outside edit mode notifies the host and
 * selects the pressed item. Taps in edit mode toggle entries in checkedMap, the
 * position-to-story-id selection that is also handed to the adapter. Delete opens a PromptDialog
 * whose confirm calls deleteSelected, which drops the items locally, sends their ids through
 * ColleagueApi.startBatchDownload and leaves edit mode.
 */
package cn.qualelor.cartoon.ui.collect;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.FavorAdapter2;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.PageDownloadInfo;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.CdnSourceRequest;
import cn.qualelor.cartoon.ui.ColleagueApi;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.widget.PromptDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own listener for grid taps, long presses, the select-all box and the delete
 * button, and bindListeners wires all four.
 */
public class ColleaguesFavorFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Also passed as the request tag to CdnSourceRequest in requestColleagues.
     */
    public static final String TAG = "FragmentColleaguesFavor";
    /**
     * Created lazily by showDeleteDialog and reused after that; onDestroy dismisses it if it is
     * showing and drops the reference.
     */
    protected PromptDialog promptDialog;

    /**
     * Fired from onItemLongClick when a long press happens outside edit mode, right after
     * editStateListener is told true.
     */
    public interface EditModeListener {
        void onEnterEditMode();
    }

    private EditModeListener editModeListener;

    public void setEditModeListener(EditModeListener listener) {
        this.editModeListener = listener;
    }

    /**
     * True between setEditMode(true) and setEditMode(false). While it is true, taps toggle the
     * selection and long presses are not consumed.
     */
    private boolean editing = false;

    private GridView gridView;
   FavorAdapter2 adapter;
    private LinearLayout funBtnLayout;

    public static ColleaguesFavorFragment newInstance10(String title) {
        ColleaguesFavorFragment fragment = new ColleaguesFavorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragmenttitle", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private EditStateListener editStateListener = null;
    private CheckBox allSelCheck = null;
    private Button delButton = null;

    public void setEditStateListener(EditStateListener listener) {
        this.editStateListener = listener;
    }

    public interface EditStateListener {
        void onEditStateChanged(boolean isEditMode);
    }

    /**
     * Told whether the grid is empty each time setEditMode runs with an adapter, and after every
     * load or failed load in FavorLoadCallback.
     */
    EmptyStateListener emptyStateListener = null;

    public void setEmptyStateListener(EmptyStateListener listener) {
        this.emptyStateListener = listener;
    }

    public interface EmptyStateListener {
        void onEmptyStateChanged(boolean isEmpty);
    }

    public ColleaguesFavorFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    RelativeLayout tipLayout;
    TextView noFavorText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragmentcolleaguesfavor, container, false);

        initViews(v);

        return v;
    }

    private void initViews(View v) {
        funBtnLayout = (LinearLayout) v.findViewById(R.id.colleagues_favor_funbtn_layout);
        allSelCheck = (CheckBox) v.findViewById(R.id.colleagues_favor_allsel);
        delButton = (Button) v.findViewById(R.id.colleagues_favor_delbtn);
        gridView = (GridView) v.findViewById(R.id.colleagues_favor_gridView);

        tipLayout = (RelativeLayout) v.findViewById(R.id.tip_layout);
        noFavorText = (TextView) v.findViewById(R.id.no_favor_txt);

        // The adapter receives the items list and checkedMap here. FavorLoadCallback later refills
        // this same list in place rather than assigning a new one.
        adapter = new FavorAdapter2(getActivity(), items);
        adapter.setSelectedMap(checkedMap);
        gridView.setAdapter(adapter);

        bindListeners();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The CDN request runs only while UrlConfig.initialized is false. FavorUploadCallback sets
        // it true on success and false on error or exception, so a failed request is tried again
        // the next time the activity is created.
        if (!UrlConfig.initialized) {
            requestColleagues();
        }
        loadData();
    }

    private void bindListeners() {

        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        allSelCheck.setOnCheckedChangeListener(this);
        delButton.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (promptDialog != null) {
            if (promptDialog.isShowing()) {
                promptDialog.dismiss();
            }
            promptDialog = null;
        }

    }

    private void requestColleagues() {
        CdnSourceRequest request = new CdnSourceRequest(getActivity(), 0, 1, TAG);
        request.setCallback(new FavorUploadCallback(this));
        request.start2();
    }

    List<PageDownloadInfo> items = new ArrayList<PageDownloadInfo>();

    /**
     * The load is asynchronous and its result arrives through FavorLoadCallback, so the return
     * value is always false and says nothing about success. If no AppContext is available, no
     * request is made.
     */
    public boolean loadData() {

        AppContext app = AppUtils.getAppContext((Context) getActivity());

        if (app != null) {

            ColleagueApi.loadChapters(app, app.getUserId(), -1, new FavorLoadCallback(this));
        }

        return false;
    }

    /**
     * Entering edit mode clears any selection and shows the select-all and delete bar, and leaving
     * hides it. The adapter is then switched, and the empty tip and emptyStateListener are updated
     * from the adapter count. The null checks let this run before onCreateView has built the
     * views.
     */
    public void setEditMode(boolean isEdit) {

        editing = isEdit;

        if (funBtnLayout != null) {
            if (editing) {
                // resetSelection touches allSelCheck, delButton and getActivity(), so it needs the
                // views and an attached activity.
                resetSelection();
                funBtnLayout.setVisibility(View.VISIBLE);
            } else {
                funBtnLayout.setVisibility(View.GONE);
            }
        }

        if (adapter != null) {
            adapter.setSelectionMode(isEdit);
            adapter.notifyDataSetInvalidated();
        }

        if (adapter != null) {
            if (adapter.getCount() == 0) {
                tipLayout.setVisibility(View.VISIBLE);
                this.noFavorText
                        .setText(R.string.you_not_have_colleagues_tip);

                if (emptyStateListener != null) {
                    emptyStateListener.onEmptyStateChanged(true);
                }
            } else {
                tipLayout.setVisibility(View.GONE);
                this.noFavorText
                        .setText("");
                if (emptyStateListener != null) {
                    emptyStateListener.onEmptyStateChanged(false);
                }
            }
        }
    }

    /**
     * Clears checkedMap and restores the default labels and the inactive delete colour. Select-all
     * is enabled only when items holds at least one entry. Calling setChecked(false) on a checked
     * box also fires onCheckedChanged, which clears the map and refreshes the grid.
     */
    public void resetSelection() {
        allSelCheck.setChecked(false);
        allSelCheck.setText(R.string.bsAllSel);
        delButton.setText(R.string.bsDel);

        int txtColor = getActivity().getResources().getColor(R.color.recommend_plrecom_color);
        delButton.setTextColor(txtColor);
        delButton.setClickable(false);
        checkedMap.clear();
        if (items == null) {
            allSelCheck.setEnabled(false);
        } else {
            if (items.size() > 0) {
                allSelCheck.setEnabled(true);
            } else {
                allSelCheck.setEnabled(false);
            }
        }
    }

    /**
     * Re-renders the grid from checkedMap, then brings the delete button and the select-all box in
     * line with it.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateButtons();
    }

    /**
     * The delete button is clickable only while something is selected, and its label carries the
     * count. For example, three selected items give "删除(3)" in the hover colour, while none gives
     * "删除" in the default colour.
     */
    private void updateButtons() {

        int checkCount = checkedMap.size();
        if (checkCount > 0) {
            delButton.setClickable(true);
            delButton.setText("删除(" + checkCount + ")");
            int txtColor = getActivity().getResources().getColor(R.color.fun_del_txt_color_hover);
            delButton.setTextColor(txtColor);
        } else {
            delButton.setClickable(false);
            delButton.setText("删除");
            int txtColor = getActivity().getResources().getColor(R.color.recommend_plrecom_color);
            delButton.setTextColor(txtColor);
        }

        if (items == null) {
            allSelCheck.setEnabled(false);
        } else {
            if (items.size() > 0) {
                allSelCheck.setEnabled(true);
            } else {
                allSelCheck.setEnabled(false);
            }
        }
    }

    /**
     * Works only in edit mode. It toggles the tapped position in checkedMap, storing that item's
     * story id, and flips the checkbox in the cell's holder directly instead of redrawing the
     * grid. For example, tapping position 2 twice first adds key 2 and then removes it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (editing) {
            // The cell's tag must be a FavorViewHolder; any other tag fails the cast.
            FavorAdapter2.FavorViewHolder holder = (FavorAdapter2.FavorViewHolder) view.getTag();
            Integer p = checkedMap.get(position);

            if (p == null) {
                int storyId = items.get(position).getStoryId();
                checkedMap.put(position, storyId);
                holder.checkBox.setChecked(true);
            } else {
                checkedMap.remove(position);
                holder.checkBox.setChecked(false);
            }
            updateButtons();
        }
    }

    /**
     * Outside edit mode a long press tells editStateListener true and fires editModeListener. It
     * then toggles the pressed item just as a tap would, and returns true to consume the event. In
     * edit mode it returns false, leaving the event unconsumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (editing) {
            return false;
        } else {
            //设置编辑状态
            if (editStateListener != null) {
                editStateListener.onEditStateChanged(true);
            }

            //Gridview 长按
            if (editModeListener != null) {
                editModeListener.onEnterEditMode();
            }

            FavorAdapter2.FavorViewHolder holder = (FavorAdapter2.FavorViewHolder) view.getTag();
            Integer p = checkedMap.get(position);

            if (p == null) {
                int storyId = items.get(position).getStoryId();
                checkedMap.put(position, storyId);
                holder.checkBox.setChecked(true);
            } else {
                checkedMap.remove(position);
                holder.checkBox.setChecked(false);
            }
            updateButtons();
        }
        return true;
    }

    /**
     * Checking the box selects every position from 0 to size-1, each mapped to its story id, so
     * three items give keys 0, 1 and 2. Unchecking it clears all. Both paths refresh the grid and
     * buttons and swap the label between bsAllCancel and bsAllSel.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //gridview下方按钮全选操作
        if (isChecked && items != null) {
            checkedMap.clear();
            for (int i = 0; i < items.size(); i++) {
                int storyId = items.get(i).getStoryId();
                checkedMap.put(i, storyId);
            }
            refresh();
            allSelCheck.setText(R.string.bsAllCancel);
        } else {
            checkedMap.clear();
            refresh();
            allSelCheck.setText(R.string.bsAllSel);
        }
    }

    /**
     * Holds the selection, keyed by grid position with the story id as the value. Deletion and
     * button state read only its keys and its size.
     */
    HashMap<Integer, Integer> checkedMap = new HashMap<Integer, Integer>();

    /**
     * Only the delete button is bound to this listener, and a click with nothing selected does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        int selCount = checkedMap.size();
        if (selCount > 0) {
            showDeleteDialog();
        }
    }

    /**
     * The dialog and its DeleteConfirmListener are built on first use only, so later calls reuse
     * the same dialog and texts.
     */
    public void showDeleteDialog() {
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity(), true);
            Resources res = this.getResources();
            String promptText = res.getString(R.string.download_alert_suredelete);
            promptDialog.setPromptText(promptText);
            String confirmString = res.getString(R.string.yes);
            promptDialog.setConfirmText(confirmString);
            String cancelString = res.getString(R.string.no);
            promptDialog.setCancelText(cancelString);
            promptDialog.setOnPromptListener(new DeleteConfirmListener(this));
        }
        promptDialog.show();
    }

    public void deleteSelected() {

        AppContext appContext = AppUtils.getAppContext((Context) getActivity());
        // When checkNetworkAndAlert returns true, a toast is shown and the method returns, leaving
        // the selection and edit mode as they were.
        if (appContext.checkNetworkAndAlert()) {
            AppUtils.showToast(appContext, R.string.bookself_del_nonetwork_error);
            return;
        }

        if (items != null) {
            // The first pass collects the getId() of each checked position, in position order.
            // These ids are getId() values, not the story ids stored in checkedMap.
            List<Integer> idList = new ArrayList<Integer>();
            idList.clear();
            for (int i = 0; i < items.size(); i++) {
                Integer index = checkedMap.get(i);
                if (index != null) {
                    PageDownloadInfo info = items.get(i);
                    idList.add(Integer.valueOf(info.getId()));
                }
            }
            int selLen = idList.size();
            if (selLen > 0) {

                int[] ids = new int[selLen];

                int totalLength = items.size();
                // The second pass removes each matching item from items by id and stops at the
                // first match, so a repeated id removes only one entry. totalLength is the count
                // taken before any removal.
                for (int i = 0; i < ids.length; i++) {
                    int removeId = (int) idList.get(i);
                    for (int j = 0; j < items.size(); j++) {
                        PageDownloadInfo page = items.get(j);
                        if (page.getId() == removeId) {
                            ids[i] = removeId;
                            items.remove(j);
                            break;// for j
                        }
                    }
                }

                // The last argument is 1 when every item was selected and 0 otherwise. For
                // example, with 5 items, selecting all 5 passes 1, while selecting 2 passes 0.
                if (ids.length == totalLength) {
                    ColleagueApi.startBatchDownload(appContext, ids, appContext.getUserId(), 1);
                } else {
                    ColleagueApi.startBatchDownload(appContext, ids, appContext.getUserId(), 0);
                }
                // setEditMode(false) invalidates the adapter, so the grid redraws without the
                // removed items, and it also recomputes the empty tip.
                checkedMap.clear();
                setEditMode(false);
                if (editStateListener != null) {
                    editStateListener.onEditStateChanged(false);
                }
            }
        }
    }

}
