/*
 * Shows a paged list of hot works with a load-more RecyclerView. onCreate creates the image viewer
 * and image options, builds the adapter with item and load-more listeners that receive this
 * activity, and then calls loadHotPosts. That method sends a GET to plazaWorksListUrl with type
 * hot_works_list, thid 0 and the current start offset, and parses the response as TieziListBean
 * through a TieziListCallback given this activity twice.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.bean.TieziListBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.gallezo.ARecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

public class PopularityTouchActivity extends BaseActivity implements View.OnClickListener {
    private AppContext appContext;

    private RelativeLayout backLayout;
    private TextView titleView;

    ARecyclerView recyclerView;
    CircleDetailPostAdapter2 adapter;

    /**
     * Passed to the adapter in initViews, then destroyed and nulled in onDestroy.
     */
    private com.transferee.b.Transferee transferee;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;

    /**
     * start is the offset sent with each loadHotPosts call.
     */
    int start,pageSize,loadedCount, unusedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("PopularityTouchActivity");
        setContentView(R.layout.popularity_touch_activity);

        transferee = com.transferee.b.Transferee.create(this);
        imageLoader = AppContext.getImageOptions(this);
        appContext = AppUtils.getAppContext(this);


        initViews();
        loadHotPosts();
    }


    private void initViews() {

        recyclerView = (ARecyclerView) findViewById(R.id.rv_hot);

        titleView = (TextView) findViewById(R.id.title_txt);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        titleView.setText("人气大触");
        backLayout.setOnClickListener(this);

        adapter = new CircleDetailPostAdapter2(this, 0);
        adapter = new CircleDetailPostAdapter2(this, 0);
        adapter.setOnItemActionListener(new PopularityTouchItemClickListener(this));
        adapter.setTransferee(this.transferee);
        // useLinearLayout returns the view itself, which lets setAdapter be chained onto it.
        recyclerView.useLinearLayout(this).setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(new PopularityTouchLoadMoreListener(this));
        recyclerView.useDefaultLoadMoreView();
    }



    final void loadHotPosts() {
        // tag(this) labels the request with this activity, so OkHttpUtils can find it by that tag.
        OkHttpUtils.get()
                .url(UrlConfig.plazaWorksListUrl)
                .addParams("userid", "" + appContext.getUserId())
                .addParams("start", String.valueOf(start))
                .addParams("thid", "0")
                .addParams("type", "hot_works_list")
                .tag(this)
                .build()
                .execute(new TieziListCallback(PopularityTouchActivity.this, PopularityTouchActivity.this, TieziListBean.class));
    }


    @Override
    protected void onDestroy() {
        // Nulling transferee after destroy keeps any later use behind the null check.
        super.onDestroy();
        if (transferee != null) {
            transferee.destroy();
            transferee = null;
        }
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back_layout:
                finish();
                break;
        }
    }
}
