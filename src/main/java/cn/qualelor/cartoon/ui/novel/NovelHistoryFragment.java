/*
 * Shows the current user's novel reading history as a list that can switch into an edit mode for
 * deleting several entries. onResume reloads the history from local storage through
 * ReadHistoryHelper, and HistoryLoadCallback fills the adapter and toggles the empty tip. The
 * package-private fields are shared state that the listener classes here read and write directly.
 * Selection lives in selectedMap as position to book id, so it must be cleared whenever positions
 * shift. Continue reading either uses the local catalogue or fetches one through fetchChapters,
 * then startReading launches ReadActivity.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.HistoryRecyclerAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcRead.ReadActivity;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.collect.ReadHistoryHelper;
import cn.qualelor.cartoon.widget.DeleteTipDialog;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.d.http.client.LoadingDialog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 小说阅读历史界面
 */
public class NovelHistoryFragment extends BaseFragment {

    /**
     * Set in onCreate to the host activity. requestBookDetail reads its application context.
     */
    public Context context;
    /**
     * Set in onCreate and again by ItemClickListener before fetchChapters or startReading reads
     * it.
     */
    AppContext appContext;

    /**
     * Created in onCreateView and used by fetchChapters. onDestroy stops and cancels it, then
     * drops it.
     */
    private com.d.a.a.volley.VolleyDispatcher httpClient;
    private RecyclerView recyclerView;
    /** 编辑,删除按钮 */
    private LinearLayout funBtnLayout = null;
    private ActionListener actionListener;
    protected String pageName = "FragmentNovelHistory";
    /**
     * ItemSelectListener reads this to choose between toggling a selection and opening the detail
     * page.
     */
    boolean editMode = false;
    /**
     * Chapter list of the book being opened. ItemClickListener or HistoryChapterRequest writes it,
     * and startReading reads it.
     */
    ArrayList<ChapterInfo> chapters;
    /**
     * The one shared instance handed out by newInstance. It is volatile so the double-checked
     * creation publishes a fully built object.
     */
    public static volatile NovelHistoryFragment instance = null;
    /** 全选／全不选按钮 */
     TextView allSelText = null;
    private TextView delText = null;
    TextView noHistoryText = null;
    HistoryRecyclerAdapter adapter = null;
    protected LoadingDialog loadingDialog = null;
    /** 空布局 */
    RelativeLayout tipLayout;
    // 保存选择情况的列表
    HashMap<Integer, Integer> selectedMap = new HashMap<Integer, Integer>();
    // 阅读历史列表
    List<BookHistoryBean> historyList = null;
    /**
     * Notified after a delete, and only while rows remain.
     */
    private DataChangeListener dataChangeListener = null;
    /**
     * Told true or false whenever the list is found empty or non-empty, by setEditMode and
     * HistoryLoadCallback.
     */
    EmptyStateListener emptyStateListener = null;

    public interface ActionListener {
        public void onAction();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Returns the shared instance and creates it only once. The title argument is set only on that
     * first creation, so a later call with another text returns the existing instance with its old
     * title.
     */
    public static NovelHistoryFragment newInstance(String text) {
        if (instance == null) {
            synchronized (NovelHistoryFragment.class) {
                if (instance == null)
                    instance = new NovelHistoryFragment();
            }
            // 初始化fragment时传入title数据
            Bundle bundle = new Bundle();
            bundle.putString("fragmenttitle", text);
            instance.setArguments(bundle);
        }
        return instance;
    }

    public void setDataChangeListener(DataChangeListener listener) {
        this.dataChangeListener = listener;
    }

    public interface DataChangeListener {
        public void onEditModeChanged(boolean isEmpty);
    }

    public void setEmptyStateListener(EmptyStateListener listener) {
        this.emptyStateListener = listener;
    }

    public interface EmptyStateListener {
        public void onEmptyStateChanged(boolean isEmpty);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        appContext = AppUtils.getAppContext((Context) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setPageName(pageName);
        View v = inflater.inflate(
                R.layout.fragment_fragment_novel_history, container, false);
        httpClient = new com.d.a.a.volley.VolleyDispatcher(getActivity());
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        funBtnLayout = (LinearLayout) v
                .findViewById(R.id.history_funbtn_layout);
        // The edit buttons start hidden; setEditMode shows them.
        if (funBtnLayout.getVisibility() == View.VISIBLE) {
            funBtnLayout.setVisibility(View.GONE);
        }

        allSelText = (TextView) v.findViewById(R.id.history_allsel);
        delText = (TextView) v.findViewById(R.id.history_delbtn);
        noHistoryText = (TextView) v
                .findViewById(R.id.no_history_txt);
        tipLayout = (RelativeLayout) v
                .findViewById(R.id.tip_layout);
        // Both calls use the views looked up above, so they must come after the findViewById
        // calls.
        setupRecyclerView();
        resetEditButtons();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs are dismissed while showing before their references are dropped, and the
        // dispatcher is stopped and cancelled.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            deleteDialog = null;
        }
        if (httpClient != null) {
            httpClient.stop();
            httpClient.cancel();
            httpClient = null;
        }
    }

    /**
     * 加载阅读历史
     */
    public boolean loadHistory() {
        // Returns false without loading when no application context is found. Otherwise the
        // loading dialog stays up until HistoryLoadCallback.onLoadFinished dismisses it.
        AppContext appContext = AppUtils.getAppContext((Context) getActivity());
        if(appContext == null){
            return  false;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), true);
        }
        loadingDialog.show();
        ReadHistoryHelper.loadReadHistoryLocal(appContext,
                appContext.getUserId(), new HistoryLoadCallback(this));
        return  true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 设置是否处于编辑模式
     */
    public void setEditMode(boolean b) {
        // Entering edit mode first clears any old selection through resetEditButtons. Leaving only
        // hides the buttons, so selectedMap keeps its contents until edit mode is entered again.
        editMode = b;
        if (editMode) {
            resetEditButtons();
            if (funBtnLayout != null) {
                funBtnLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (funBtnLayout != null) {
                funBtnLayout.setVisibility(View.GONE);
            }
        }

        if (adapter != null) {
            adapter.setEditMode(b);
            adapter.notifyDataSetChanged();

            // The empty tip and listener are updated here as well as in HistoryLoadCallback. That
            // way, toggling edit mode on an empty list still reports it as empty.
            if (adapter.getItemCount() == 0) {
                // No history books
                tipLayout.setVisibility(View.VISIBLE);
                noHistoryText.setText(R.string.you_not_have_colleagues_tip);
                // Notify activity about empty state
                if (emptyStateListener != null) {
                    emptyStateListener.onEmptyStateChanged(true);
                }
            } else {
                // Have history books
                tipLayout.setVisibility(View.GONE);
                noHistoryText.setText("");
                // Notify activity about empty state
                if (emptyStateListener != null) {
                    emptyStateListener.onEmptyStateChanged(false);
                }
            }
        }
    }

    /**
     * 重置编辑按钮的样式
     */
    public void resetEditButtons() {
        // Puts the buttons back to their idle look and clears the selection. Delete is greyed out
        // and not clickable. Select-all is enabled only when historyList holds at least one entry.
        allSelText.setText(R.string.bsAllSel);
        delText.setText(R.string.bsDel);
        int color = getActivity().getResources().getColor(R.color.comment_txt_color);
        delText.setTextColor(color);
        delText.setClickable(false);

        selectedMap.clear();

        if (historyList != null) {
            if (historyList.size() > 0) {
                allSelText.setEnabled(true);
            } else {
                allSelText.setEnabled(false);
            }
        } else {
            allSelText.setEnabled(false);
        }
    }

    /**
     * 更新选择状态
     */
    public void refreshSelectionState() {
        // 更新元素的选择状态
        if (adapter != null) {
            // Redraws the rows so their checkboxes match selectedMap. Then it makes delete
            // clickable and coloured only while at least one row is selected, and applies the same
            // non-empty rule to select-all as resetEditButtons.
            adapter.notifyDataSetChanged();
        }

        if (selectedMap.size() > 0) {
            delText.setClickable(true);
            delText.setText("删除");
            int color = getActivity().getResources().getColor(R.color.collect_delete_color);
            delText.setTextColor(color);
        } else {
            delText.setClickable(false);
            delText.setText("删除");
            int color = getActivity().getResources().getColor(R.color.comment_txt_color);
            delText.setTextColor(color);
        }

        if (historyList != null) {
            if (historyList.size() > 0) {
                allSelText.setEnabled(true);
            } else {
                allSelText.setEnabled(false);
            }
        } else {
            allSelText.setEnabled(false);
        }
    }

    public void requestBookDetail(int bookId) {
        AppContext app = (AppContext) context.getApplicationContext();
        // The id is passed as a string, so 123 becomes "123".
        CartoonApiUtils.openNovelDetail(getActivity(), bookId + "", false,
                null);
    }

    public void setupRecyclerView() {
        // Called from onCreateView after the views are looked up. The adapter starts with
        // historyList, which may still be null, and HistoryLoadCallback sets its items later.
        allSelText.setOnClickListener(new SelectAllClickListener(this));
        LinearLayoutManager lManager = new LinearLayoutManager(getActivity());
        lManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lManager);

        adapter = new HistoryRecyclerAdapter(historyList,
                getActivity(), R.layout.item_novel_history);

        adapter.setCheckedPositions(selectedMap);
        recyclerView.setAdapter(adapter);

        delText.setOnClickListener(new DeleteClickListener(this));

        // A View holds one click listener, so this replaces the one set just above. Both listeners
        // open the delete dialog only when something is selected.
        delText.setOnClickListener(new DeleteConfirmClickListener(this));

        // 添加item选择事件监听
        adapter.setCheckListener(new ItemSelectListener(this));

        /** 继续阅读的点击事件 */
        adapter.setContinueListener(new ItemClickListener(this));
    }

    /**
     * Posts the chapter-list request for one book, sending user id 0 when nobody is logged in.
     * HistoryChapterRequest receives the response and continues to startReading with the same book
     * id, name and cover.
     */
    final void fetchChapters(final int bookId, final String bookName,
                             final String bookThumb) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("id", bookId);
        params.put("userid",
                appContext.isUserLoggedInFlag() ? appContext.getUserId() : 0);
        params.put("ui", "NovelHistoryFragment");
        params.put("ui_id", 0);

        LoadingDialog2 request = new LoadingDialog2(getActivity());
        request.setMultipart(false);
        request.setUrl(ApiUrls.CHAPTER_LIST_URL);
        request.setParams(params);

        HistoryChapterRequest handler = new HistoryChapterRequest(this, bookId, bookName, bookThumb);

        httpClient.dispatch(request, handler);
        httpClient.start();
    }

    // 开始阅读
    final void startReading(int bookId, String bookName, String bookThumb) {
        // Check if there is record for this book
        BookHistoryBean bean = appContext.getApiClient().getReadPosition(bookId,
                appContext.getUserId());

        // 查询此书章节目录
        if (chapters.size() != 0) {
            // 获取第一章节信息
            ChapterInfo chapterInfo = chapters.get(0);

            // 进入阅读器
            Intent intent = new Intent(getActivity(), ReadActivity.class);

            // When a saved position exists, the reader gets its chapter id and index. The chapter
            // info switches to the catalogue entry with that id, or stays on the first chapter if
            // the id is absent. For example, a saved cid of 57 with chapters 55, 56 and 57 picks
            // the third entry.
            if (bean != null) {
                // 实现继续阅读
                int cid = bean.getCid();
                // 替换
                for (int j = 0; j < chapters.size(); j++) {
                    ChapterInfo info = chapters.get(j);
                    if (info.getCid() == cid) {
                        chapterInfo = info;
                        break;
                    }
                }
                int mindex = bean.getMindex();

                intent.putExtra("bookName", bookName);
                intent.putExtra("bookThumb", bookThumb);
                intent.putExtra("cid", cid);
                // mindex is put as a String extra, so 12 becomes "12", while cid and bookid are
                // put as ints.
                intent.putExtra("mindex", "" + mindex);
            } else {
                intent.putExtra("bookName", bookName);
                intent.putExtra("bookThumb", bookThumb);
            }

            // Pass basic information to ReadActivity
            intent.putExtra("bookid", bookId);
            intent.putExtra("chapterinfo", chapterInfo);

            // The reader's chapter list is a shared static. It is emptied, then replaced by a
            // shallow clone, so later changes to this fragment's chapters list do not alter it.
            if (AppConstants.chapterList != null) {
                AppConstants.chapterList.clear();
            }
            AppConstants.chapterList = (ArrayList<ChapterInfo>) chapters
                    .clone();

            startActivity(intent);
        }
    }

    /**
     * Built lazily by showDeleteDialog and then reused. onDestroy dismisses and drops it.
     */
    protected DeleteTipDialog deleteDialog;

    /**
     * 删除对话框
     */
    public void showDeleteDialog() {
        // The listener is attached once, at creation, so confirm always reaches deleteSelected on
        // this fragment.
        if (deleteDialog == null) {
            deleteDialog = new DeleteTipDialog(getActivity(),
                    true);
            deleteDialog
                    .setmListener(new DeleteDialogListener(this));
        }
        deleteDialog.show();
    }

    /**
     * 调用删除方法，删除选中项
     */
    public void deleteSelected() {
        // Returns early when checkNetworkAndAlert returns true. Otherwise it collects the book ids
        // of the selected positions, removes those rows from historyList, deletes their stored
        // history, clears the selection and leaves edit mode.
        AppContext appContext = AppUtils.getAppContext((Context) getActivity());
        if (appContext.checkNetworkAndAlert()) {
            // 无网络，不能删除
            return;
        }

        if (historyList != null) {
            // 每本书的id
            List<Integer> list = new ArrayList<Integer>();
            list.clear();
            // 获取选中书的id
            for (int i = 0; i < historyList.size(); i++) {
                // All ids are gathered by position before anything is removed, because removal
                // shifts the positions that selectedMap refers to.
                if (selectedMap.get(i) != null) {
                    int bookId = historyList.get(i).getBid();
                    list.add(bookId);
                }
            }
            int bookNum = list.size();
            if (bookNum > 0) {
                int[] bookIds = new int[bookNum];
                for (int j = 0; j < bookNum; j++) {
                    int bookId = list.get(j);
                    // Each id is found by scanning the shrinking list, and only the first row with
                    // that id is removed. For example, with rows A, B and C and rows A and C
                    // selected, removing A leaves B and C, and C is then found at index 1.
                    for (int k = 0; k < historyList.size(); k++) {
                        if (historyList.get(k).getBid() == bookId) {
                            bookIds[j] = bookId;
                            // Remove from list
                            historyList.remove(k);
                            break;
                        }
                    }
                }
                // 删除在本地存储的记录信息
                ReadHistoryHelper.deleteReadHistory(appContext,
                        bookIds, appContext.getUserId(), true);
                // Positions are stale after removal, so the selection must be emptied.
                selectedMap.clear();
                // 删除完毕之后退出编辑状态
                setEditMode(false);
                // Notify activity the edit mode has changed
                if (historyList.size() != 0 && dataChangeListener != null) {
                    dataChangeListener.onEditModeChanged(false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is reloaded on every resume, and the loading dialog shows each time.
        loadHistory();
    }
}
