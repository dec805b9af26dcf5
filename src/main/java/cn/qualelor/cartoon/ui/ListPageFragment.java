/*
 * Shows a paged list of books for a category, source and search type, loading pages through
 * BookListTask. setSearchParams should be called before onActivityCreated; otherwise the first
 * load runs with zero ids and a null keyword. Paging state is shared through package-private
 * fields: SearchLoadCallback stores the next page and clears loading, and LoadMoreListener asks
 * for another page only when nextPage is nonzero and loading is false.
 */
package cn.qualelor.cartoon.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookDetailAdapter3;
import cn.qualelor.cartoon.adapter.BookListAdapter2;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.request.BookListTask;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.gallezo.ARecyclerView;

import java.util.List;

public class ListPageFragment extends BaseFragment {

    LinearLayout emptyResultLayout;
    ImageView refreshImage;
    TextView emptyResultText;
    ARecyclerView bookList;
    private int categoryId;
    private int sourceId;
    /**
     * Throttle used only by loadCachedData.
     */
    private PublishTimeLimiter dataSource;
    private BookListAdapter2 bookAdapter;
    LoadingDialog loadingDialog;
    private int searchType;
    private String keyword;
    BookDetailAdapter3 adapter;
    /**
     * Page to request next. It is 0 at start and again when a callback reports no more pages,
     * which LoadMoreListener treats as the end.
     */
    int nextPage = 0;
    /**
     * Set when a load is started and cleared by the callbacks; LoadMoreListener checks it to avoid
     * overlapping loads.
     */
    boolean loading = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("BaseCategroyFragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_base_category_search, container, false);
        emptyResultLayout = (LinearLayout) layout.findViewById(R.id.nosearch_result_layout);
        refreshImage = (ImageView) layout.findViewById(R.id.recommendRefresh);
        emptyResultText = (TextView) layout.findViewById(R.id.nosearch_result_txt);
        bookList = (ARecyclerView) layout.findViewById(R.id.book_list);
        // initList needs the views found above, so it runs after them.
        initList();
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load is a refresh from nextPage, which is still 0 on a new fragment.
        loadData(true);
    }

    private void initList() {
        adapter = new BookDetailAdapter3(getContext(), 0);
        bookList.useLinearLayout(getContext()).setAdapter(adapter);
        loadingDialog = new LoadingDialog(getContext(), true);
        bookList.setOnLoadMoreListener(new LoadMoreListener(this));
        bookList.useDefaultLoadMoreView();
        adapter.setOnItemEventListener(new ItemClickListener(this));
        dataSource = new PublishTimeLimiter();
        // Taps on the refresh image go to a listener that does nothing.
        refreshImage.setOnClickListener(new EmptyClickListener(this));
    }

    protected void loadData(boolean isRefresh) {
        // The adapter's mode follows searchType on every load.
        adapter.setMode(searchType);
        // The callback keeps isRefresh; categoryId is passed as the last argument.
        BookListTask task = new BookListTask(getContext(), sourceId, searchType, nextPage, isRefresh, new SearchLoadCallback(this, isRefresh), categoryId);
        task.start2();
        loading = true;
    }

    protected void loadCachedData() {
        // Runs only when no load is in progress and the limiter allows a post for this activity.
        // The post time is recorded first, so the next call is throttled from this moment.
        if (!loading && dataSource.checkPostAllowed(mBaseAc, false)) {
            dataSource.recordPostTime();
            if (AppUtils.getAppContext((Context) mBaseAc) != null) {
                loading = true;
            }
        }
    }

    /**
     * A null or empty list shows the empty panel with the keyword, or a fixed word when the
     * keyword is empty; a non-empty list hides the panel. The null check lets this run before the
     * view exists.
     */
    void showEmptyState(List<CartoonBookDetailInfo> bookDetailInfos) {
        if (bookDetailInfos != null && !bookDetailInfos.isEmpty()) {
            if (emptyResultLayout != null) {
                emptyResultLayout.setVisibility(View.GONE);
            }
        } else {
            if (emptyResultLayout != null) {
                emptyResultLayout.setVisibility(View.VISIBLE);
                String searchStr;
                searchStr = StringUtils.isEmpty(keyword) ? "啦啦啦" : keyword;
                String emptyResultStr = "没有找到跟“" + searchStr + "”相关的内容";
                emptyResultText.setText(emptyResultStr);
            }
        }
    }

    /**
     * Stores the query, which takes effect on the next loadData call.
     */
    public void setSearchParams(int categoryId, int sourceId, int searchType, String searchStr) {
        this.categoryId = categoryId;
        this.sourceId = sourceId;
        this.searchType = searchType;
        this.keyword = searchStr;
    }
}
