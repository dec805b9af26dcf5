/*
 * Shows one filtered page of novels in a list and fetches it from the tag-book endpoint. onCreate
 * makes the request dispatcher. onCreateView inflates the layout, binds the list and installs the
 * adapter and listeners. onActivityCreated issues the first load. loadList sends the current
 * category, type and pageStart with a NovelListLoadCallback and marks requested, while refreshing
 * records whether that load is a refresh. setFilter must run before onCreateView, because initList
 * reads type when it configures the adapter.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.NovelListAdapter2;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.d.a.a.volley.VolleyDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelListFragment extends BaseFragment {

    private VolleyDispatcher requestManager;
    private int label;
    private int category;
    ListView listView;
    NovelListAdapter2 adapter;
    /**
     * initList builds the adapter on this same list object.
     */
    List<NovelDetailInfo> novelList = new ArrayList<>();
    LinearLayout emptyLayout;
    TextView emptyText;
    LoadingDialog loadingDialog;
    boolean requested;
    private int type;
    boolean refreshing;
    /**
     * The offset sent as start. This class never changes it, so it stays 0 here.
     */
    int pageStart = 0;

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestManager = new VolleyDispatcher(getContext());
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nov_fragment_category_search, container, false);
        bindViews(view);
        initList();
        return view;
    }

    private void bindViews(View view) {
        emptyLayout = (LinearLayout) view.findViewById(R.id.nosearch_result_layout);
        emptyText = (TextView) view.findViewById(R.id.nosearch_result_txt);
        listView = (ListView) view.findViewById(R.id.book_list);
    }

    private void initList() {
        adapter = new NovelListAdapter2(getContext(), novelList);
        // type must already be set through setFilter. It is the list mode chosen by the factory
        // methods, for example 2 for NovelEndFragment and 1 for NovelHintFragment.
        adapter.setModes(type, 4);
        listView.setAdapter(adapter);
        loadingDialog = new LoadingDialog(getContext(), true);
        listView.setOnScrollListener(new BottomScrollListener(this));
        listView.setOnItemClickListener(new NovelListItemClickListener(this));
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadList(true);
    }

    void loadList(final boolean refresh) {
        // The flag is stored before the request starts, because the request parameters do not
        // include it.
        refreshing = refresh;
        Map<String, Object> params = new HashMap<>();
        params.put("ui", this.mPageName);
        params.put("ui_id", 0);
        params.put("userid", AppUtils.getAppContext(getContext()).getUserId());
        params.put("tag", category);
        // tag carries the category, and type carries the list mode from setFilter. ui_id and
        // label_type are fixed at 0, and start is the paging offset, 0 on the first load.
        params.put("type", type);
        params.put("label_type", 0);
        params.put("start", pageStart);
        // The response type comes from BookCategoryTypeToken, and the outcome goes to
        // NovelListLoadCallback built on this fragment.
        DataRequest request = new DataRequest(requestManager, getContext(), ApiUrls.TAG_BOOK_URL, 1, params, new BookCategoryTypeToken(this).getType(), false, new NovelListLoadCallback(this));
        request.setParseMode(1);
        // reload starts the request; requested becomes true as soon as one load has been issued.
        request.reload();
        requested = true;
    }

    public void setFilter(int label, int category,int type) {
        this.label = label;
        this.category = category;
        this.type = type;
    }

    final void updateEmptyView() {
        // A null or empty list shows the empty layout with a fixed message; any entries hide it.
        if (novelList == null || novelList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            String txt = "";
            txt += "没有找到跟“";
            txt += "啦啦啦";
            txt += "”相关的内容";
            emptyText.setText(txt);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
