package cn.qualelor.cartoon.ui.novel;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.NovelCategoryRecyclerAdapter;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.Categroyinfo;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Novel categories as a grid screen, opened from the recommend page's category tab. The list is
 * shown from the cache first (slot 34, the one the category fragment uses) and then refreshed
 * from the server; tapping a category opens the search result for it.
 */
public class NovelClassifyActivity extends BaseActivity {
    static final int CACHE_CATEGORY = 34;

    AppContext appContext;
    String srcHost = "";
    List<Categroyinfo> categoryList = new ArrayList<Categroyinfo>();
    NovelCategoryRecyclerAdapter categoryAdapter;
    private RecyclerView categoryView;
    private View noNetLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("NovelClassifyActivity");
        setContentView(R.layout.activity_novel_classify);
        appContext = AppUtils.getAppContext(this);
        findViewById(R.id.back_layout).setOnClickListener(AppUtils.createBackListener(this));
        ((TextView) findViewById(R.id.title_txt)).setText("分类");
        categoryView = (RecyclerView) findViewById(R.id.category_recycler);
        categoryView.setLayoutManager(new GridLayoutManager(this, 3));
        categoryAdapter = new NovelCategoryRecyclerAdapter(this);
        categoryAdapter.setOnItemEventListener(new NovelCategoryAdapter(this));
        categoryView.setAdapter(categoryAdapter);
        noNetLayout = findViewById(R.id.no_net_layout);
        noNetLayout.setOnClickListener(new NovelClassifyNoNetClickListener(this));
        String cached = DataCache.getCache(appContext.getApiClient(), CACHE_CATEGORY);
        if (!StringUtils.isEmpty(cached)) {
            new NovelCategoryCallback(this).parseCategories(cached, 0);
        }
        loadData();
    }

    /**
     * Offline, the retry layout shows only while nothing is on screen; online, the server list
     * replaces what the cache gave.
     */
    void loadData() {
        if (!appContext.isNetworkConnected()) {
            showNoNetLayout(categoryList.isEmpty());
            return;
        }
        showNoNetLayout(false);
        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.TAG_LIST_ALT_URL);
        builder.addParams("ui", "NovelClassifyActivity");
        builder.addParams("ui_id", "0");
        builder.addParams("userid", String.valueOf(appContext.getUserId()));
        builder.addParams("type", "0");
        builder.build().execute(new NovelCategoryCallback(this));
    }

    void cacheResponse(int type, String response) {
        DataCache.saveCache(appContext.getApiClient(), type, response);
    }

    void showNoNetLayout(boolean show) {
        noNetLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        categoryView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    void updateItemState(ViewGroup item, boolean selected) {
        item.setSelected(selected);
    }

    void openSearchResult(Activity activity, NovelSearchResultActivity.NovelSearchParams params, boolean newTask) {
        NovelSearchResultActivity.launch(activity, params, newTask);
    }
}
