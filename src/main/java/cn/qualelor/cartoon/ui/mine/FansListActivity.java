/*
 * Lists the current user's fans in an ARecyclerView through a FocusListAdapter backed by the fans
 * list. loadFans sends a GET to the fans URL with the page start and user id, and passes the
 * response to FansListCallback. Item clicks and load-more events go through listener objects that
 * receive this activity. openFansHome opens a fan's home page, and updateEmptyState switches
 * between the list and the empty tip based on whether fans has entries.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.FocusListAdapter;
import cn.qualelor.cartoon.bean.MyFocusBean;
import cn.qualelor.cartoon.bean.NewSquareFocusBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.gallezo.ARecyclerView;

import java.util.ArrayList;
import com.zhy.http.okhttp.OkHttpUtils;

public class FansListActivity extends BaseActivity {
    private LoadingDialog loadingDialog;
    ARecyclerView listView;
    ArrayList<NewSquareFocusBean> fans;
    FocusListAdapter fansAdapter;
    private RelativeLayout emptyLayout;
    @Bind(R.id.title_txt) TextView title_txt;
    /**
     * Sent as the "start" parameter of each fans request.
     */
    int pageIndex=0;

    int pageSize=0;
    int totalCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_list);
        // Must follow setContentView so the title_txt view exists when it is bound.
        ButterKnife.bind(this);
        loadingDialog= new LoadingDialog(this);
        initViews();
    }

    private void initViews() {
        listView = (ARecyclerView) this.findViewById(R.id.fans_listview);
        listView.useLinearLayout(this);
        emptyLayout= (RelativeLayout) this.findViewById(R.id.tip_layout);
        title_txt.setText("我的粉丝");
        // The adapter receives this same list instance, so entries added to fans show up once the
        // adapter is notified.
        if(fans==null){
            fans=new ArrayList<NewSquareFocusBean>();
        }
        fansAdapter=new FocusListAdapter(this,fans);
        fansAdapter.setListener(new FansItemClickListener(this));
        listView.setAdapter(fansAdapter);
        listView.setOnLoadMoreListener(new FansLoadMoreListener(this));
        listView.useDefaultLoadMoreView();
        loadFans();
    }
    public void onClick(View view)
    {
        finish();
    }

    /***
     * 加载粉丝
     */
    final void loadFans() {
        AppContext appContext = AppUtils.getAppContext((Context) this);
        if (appContext != null) {
            int uid = appContext.getUserId();
            // A uid of 0 or no network means nothing is requested and the list keeps its current
            // contents; without a network the load-more state is ended.
            if (uid != 0) {
                if (NetworkUtils.isNetworkConnected(mThis)) {
                    String url=UrlConfig.mineFans290Url;
                    // The request is tagged with this activity so OkHttpUtils can cancel it by
                    // tag.
                    OkHttpUtils.get().url(url).addParams("start", ""+pageIndex).addParams("userid",""+uid).tag(this).build().execute(new FansListCallback(this,this,MyFocusBean.class));
                } else {
                    listView.setOnLoadFinish(true);
                }
            }
        }
    }

    /**
     * 打开粉丝的主页
     */
    final void openFansHome(int position) {
        // Ignores positions outside the list and fans whose user id is 0, so no home page opens
        // for them.
        if(position >=0 && fans != null && fans.size() > position){
            if(fans.get(position).getUserid() != 0){
                Intent intent = new Intent(FansListActivity.this, PersonalNewHomeActivity.class);
                intent.putExtra("targetid", fans.get(position).getUserid());
                startActivity(intent);
            }
        }
    }

    /**
     * 根据数据的情况，来更新界面
     */
    final void updateEmptyState(){
        if(this.fans != null && this.fans.size() > 0){
            // Only switches views when the list is not already visible; with entries present and
            // the list shown, nothing changes.
            if(listView.getVisibility() != View.VISIBLE){
                emptyLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }
}
