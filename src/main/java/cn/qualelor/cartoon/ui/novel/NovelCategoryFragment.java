/*
 * Shows a grid of novel categories, first from a local cache and then from the network, and opens
 * a category search screen when a cell is tapped. onCreateView inflates the layout; initViews
 * wires the views, builds the adapter and touch helpers, then calls loadData, which runs refresh.
 * refresh starts the cache load, parsed later on the UI thread through NovelCategoryCacheHandler,
 * and then requests fresh data whose callback saves the raw JSON as cache type 34 and refills
 * categoryList. categoryList, adapter, srcHost, selectedPosition, gestureDetector and delayHandler
 * are package-visible state shared with the helper listeners in this package.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.ui.search.CategorySearchActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.NovelCategoryAdapter;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CategoryObj;
import cn.qualelor.cartoon.qcbean.Categroyinfo;
import cn.qualelor.cartoon.ui.base.LazyFragment;

import com.d.a.a.volley.VolleyDispatcher;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelCategoryFragment extends LazyFragment {

    /**
     * Set as the page name and sent as the ui parameter of the category request.
     */
    private String pageName2 = "FragmentNovlCategory";
    AppContext appContext;
    //容器
    private View categoryLayout = null;
    GridView gridView;
    private View noNetLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(pageName2);
        // loadData2 and the no-network listener read network state from this AppContext.
        appContext = (AppContext) getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mBaseView = inflater.inflate(R.layout.fragment_novel_category, container,false);
        initViews(mBaseView);
        return mBaseView;
    }

    private void initViews(View parent) {
        //网格
        categoryLayout = parent.findViewById(R.id.categorylayout);
        gridView = (GridView) parent.findViewById(R.id.categoryGridView);
        //点击重新加载
        noNetLayout = parent.findViewById(R.id.no_net_layout);
        // Tapping the no-network layout retries the request only when the network is up.
        noNetLayout.setOnClickListener(new NovelCategoryNoNetClickListener(this));
        // netClient must exist before loadData, because loadData2 passes it to DataRequest.
        netClient = new VolleyDispatcher(getActivity());//调度器
        // setupAdapter must run before loadData: parseCategories and the request callback call
        // methods on adapter, which is created there.
        setupAdapter();
        loadData();
    }

    @Override
    public void loadData() {
        refresh();
    }

    @Override
    public View createContentView() {
        // No content view is built here; the layout is inflated in onCreateView.
        return null;
    }

    //初始化观察者
    protected void setupAdapter() {
        // The adapter is created only once; later updates go through setUrlPrefix and
        // notifyDataSetChanged on this same instance.
        if (adapter == null) {
            adapter = new NovelCategoryAdapter(getActivity(),categoryList, srcHost);
            gridView.setAdapter(adapter);
        }
        // Listeners are re-attached and delayHandler and gestureDetector rebuilt on every call,
        // even when the adapter already exists.
        gridView.setOnItemClickListener(new NovelCategoryItemClickListener(this));
        delayHandler = new NovelCategoryHandler(this);
        gestureDetector = new GestureDetector(getActivity(), new NovelCategoryGestureListener(this));
        // NovelCategoryTouchListener forwards all but ACTION_UP to gestureDetector; the gesture
        // listener highlights the pressed cell and the touch listener clears it on release.
        gridView.setOnTouchListener(new NovelCategoryTouchListener(this));
    }

    final void startSearchActivity(FragmentActivity context, NovelSearchResultActivity.NovelSearchParams params,
                                   boolean isAnim) {
        // Only keyword, clicked, label and categoryId from params go into the intent extras read
        // by CategorySearchActivity.
        Intent intent = new Intent(context, CategorySearchActivity.class);
        intent.putExtra("text", params.keyword);
        intent.putExtra("click", params.clicked);
        intent.putExtra("label", params.label);
        intent.putExtra("category", params.categoryId);
        AppUtils.startActivity(context, CategorySearchActivity.class, intent, isAnim);
    }

     /**
      * Expects a grid cell whose child 1 is the background view and child 2 a TextView, else the
      * cast throws; returns quietly on a null cell or missing children.
      */
     void highlightItem(ViewGroup gridItem, boolean isHighlight) {
        if (gridItem != null) {
            View categoryBg = gridItem.getChildAt(1);
            View categoryTxv = gridItem.getChildAt(2);
            if (categoryBg == null || categoryTxv == null) {
                return;
            }
            if (isHighlight) {
                // Highlighted cells get the selection background and black text; otherwise the
                // shadow drawable and normal text colour are restored.
                categoryBg.setBackgroundColor(getResources().getColor(R.color.category_item_select_bg));
                ((TextView) categoryTxv).setTextColor(Color.BLACK);
            } else {
                categoryBg.setBackgroundResource(R.drawable.shape_category_shadow);
                ((TextView) categoryTxv).setTextColor(getResources().getColor(R.color.category_item_text));
            }
        }
    }

    void parseCategories(String result) {

        // An empty result leaves the current list and layout as they are.
        if (!StringUtils.isEmpty(result)) {
            Gson gson = new Gson();
            BaseBean<CategoryObj> categories = gson.fromJson(
                    result,
                    new CategoryParseTypeToken(this).getType());
            List<Categroyinfo> categroys = null;
            CategoryObj obj = categories.getData();
            if (obj != null) {
                categroys = obj.getData();
                srcHost = obj.getSrc_host();
                // A missing or empty category list keeps the old items and layout, though srcHost
                // has already been replaced by then.
                if (null != categroys && categroys.size() != 0) {
                    categoryList.clear();
                    categoryList.addAll(categroys);
                    // The prefix is set before notifyDataSetChanged so the redraw uses the new
                    // host.
                    adapter.setUrlPrefix(srcHost);
                    adapter.notifyDataSetChanged();
                    showNoNetLayout(false);
                }
            }

        }
    }

    /**
     * Returns true as soon as a cache string exists, before it is parsed; the handler is bound to
     * the calling thread, where parsing happens later.
     */
    public boolean loadCachedCategories() {
                Handler handler = new NovelCategoryCacheHandler(this);
        String strData;
        boolean isCached = true;
        strData = DataCache.getCache(AppUtils.getAppContext((Context) getActivity())
                .getApiClient(), 34);
        // getCache's result is dereferenced, so it must not be null; an empty string counts as no
        // cache.
        if (strData.isEmpty()) {
            isCached = false;
        } else {
            // Parsing is deferred through a thread and handler, so the list fills after refresh
            // has already issued the network request.
            NovelCategoryDataThread noteThread = new NovelCategoryDataThread(this, strData, handler);
            // 启动线程
            noteThread.start();
        }
        return isCached;
    }

    /**
     * 显示小说标签
     */
    private void refresh() {
        boolean isCategoryCached = loadCachedCategories();
        // Offline with a cache, loadData2 may still show the no-network layout because the list is
        // filled about 50 ms later; parseCategories then hides it once items arrive.
        if (isCategoryCached) {
            showNoNetLayout(false);
        }
        loadData2();

    }

    //网络请求相关属性和方法
    private VolleyDispatcher netClient;
    /**
     * Null until setupAdapter runs; used by the request callback and item click listener.
     */
    NovelCategoryAdapter adapter = null;
    /**
     * List handed to the adapter; parseCategories and NovelCategoryRequestCallback refill it in
     * place with clear and addAll.
     */
    List<Categroyinfo> categoryList = new ArrayList<Categroyinfo>();

    /**
     * Grid position under the finger, set on show-press and reset to INVALID_POSITION (-1) on
     * finger up.
     */
    int selectedPosition = -1;
    GestureDetector gestureDetector;
    /**
     * Clears a cell's highlight 200 ms after a tap.
     */
    Handler delayHandler;
    /**
     * Image host prefix from the last parsed response; empty until data arrives.
     */
    String srcHost = "";


    public void loadData2() {
        // Offline, the no-network layout appears only when nothing is shown yet; otherwise the
        // current items stay visible.
        if (!appContext.isNetworkConnected()) {
            if (categoryList.isEmpty()) {
                showNoNetLayout(true);
            }
        } else {//如果网络通，则获取服务器最新数据
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("ui", pageName2);
            map.put("ui_id", 0);
            map.put("userid", AppUtils.getAppContext((Context) getActivity()).getUserId());
            map.put("type", 0);

            // The result reaches NovelCategoryRequestCallback.onData, which saves the raw JSON as
            // cache type 34 for the next loadCachedCategories.
            DataRequest request = new DataRequest(netClient, getActivity(), ApiUrls.TAG_LIST_ALT_URL, 1, map,
                    new CategoryListTypeToken(this).getType(), false, new NovelCategoryRequestCallback(this));
            request.setParseMode(1);
            request.reload();

        }
    }

    protected void cacheData(int type, String data) {
        DataCache.saveCache(AppUtils.getAppContext((Context) getActivity()).getApiClient(), type, data);
    }


    /**
     * Switches between the grid and the no-network layout, changing only views whose visibility
     * differs from the target.
     */
    protected void showNoNetLayout(boolean show) {
        if (show) {
            // 显示网络不可用布局
            if (categoryLayout.getVisibility() == View.VISIBLE)
                categoryLayout.setVisibility(View.GONE);
            if (noNetLayout.getVisibility() == View.GONE)
                noNetLayout.setVisibility(View.VISIBLE);
        } else {
            // 显示正常内容布局
            if (categoryLayout.getVisibility() == View.GONE)
                categoryLayout.setVisibility(View.VISIBLE);
            if (noNetLayout.getVisibility() == View.VISIBLE)
                noNetLayout.setVisibility(View.GONE);
        }
    }
}
