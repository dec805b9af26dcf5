/*
 * Shows the posts under one tag in a pull-to-refresh list with load-more paging, and keeps that
 * list in step with results from the card detail screen. onCreate reads the tag name and id from
 * the Intent. initViews then builds the adapter around postList and calls loadPosts(0) for the
 * first page. The refresh and load-more listeners are attached afterwards. openCardDetail starts
 * the detail screen with requestCode, and onActivityResult uses the returned position or work id
 * to remove a post or adjust its praise state. onDestroy cancels this activity's requests and
 * releases the list and the Transferee.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CirclePostAdapter;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.square.SquareBigImageActivity;
import cn.qualelor.cartoon.helper.EventSender;

import com.gallezo.ARecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

public class ZpCircleRetrieveActivity extends BaseActivity implements OnClickListener {
    ARecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    int pageIndex = 0;
    private String circleName;
    private String tagId;
    /**
     * Shared with postAdapter, which is built on this same instance, so changes made in
     * onActivityResult appear after a notify call; onDestroy sets it to null.
     */
    ArrayList<CircleDetailPostInfo> postList = null;
    /**
     * Passed unchanged to the adapter and never changed in this class, so it stays 0.
     */
    private int listType = 0;
    CirclePostAdapter postAdapter = null;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
    private com.transferee.b.Transferee transferee;
    /**
     * Used by openCardDetail; onActivityResult acts only on results that come back with this
     * value.
     */
    private int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initViews because the adapter receives it there.
        transferee = com.transferee.b.Transferee.create(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        imageLoader = AppContext.getImageOptions(this);
        setContentView(R.layout.zp_circle_retrieve);
        // Must run before initViews, which shows circleName as the title, and before the first
        // loadPosts, which sends tagId.
        readIntentExtras();
        HashMap map1 = new HashMap();
        map1.put("广场_虫圈_标签详情", "广场_虫圈_标签详情");
        EventSender.trackEvent(this, map1, "event_plaza_circle_tag_read_pv", "event_plaza_circle_tag_read_uv", 263);
        initViews();
    }

    private void readIntentExtras() {
        // finish() does not end onCreate, so the later steps still run with circleName and tagId
        // left null.
        if (getIntent() == null) {
            finish();
        } else {
            circleName = getIntent().getStringExtra("name");
            tagId = getIntent().getStringExtra("Tagid");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (postAdapter != null) {
            // Clears the adapter's click block each time the activity resumes, including on return
            // from the detail screen.
            postAdapter.setClickBlocked(false);
        }
    }


    private void initViews() {
        ((TextView) findViewById(R.id.title_txt)).setText(StringUtils.formatText(circleName));
        RelativeLayout btn_back = (RelativeLayout) findViewById(R.id.back_layout);
        this.recyclerView = (ARecyclerView) findViewById(R.id.xrv_circle_detail);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);

        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ks_yellow);

        LinearLayoutManager mPostLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(mPostLayoutManager);
        // Creates the list only if none exists, so the adapter and onActivityResult always share
        // one instance.
        if (postList == null) {
            postList = new ArrayList();
        }
        this.postAdapter = new CirclePostAdapter(this, this.postList, this.listType, imageLoader);

        this.postAdapter.setShowCircleName(true);
        this.postAdapter.setTransferee(transferee);
        this.recyclerView.setAdapter(this.postAdapter);

        this.postAdapter.setOnItemClickListener(new ZpCircleRetrieveItemListener(this));

        // Requests offset 0, the first page, before the refresh and load-more listeners are
        // attached.
        this.loadPosts(0);
        this.refreshLayout.setOnRefreshListener(new ZpCircleRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new ZpCircleLoadMoreListener(this));
        recyclerView.useDefaultLoadMoreView();
        btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onBackKeyDown() {
        super.onBackKeyDown();
    }

    /**
     * Sends a GET to the tag works URL with userid, start and tag_id and passes start on to the
     * callback. The request is tagged with this activity so onDestroy can cancel it.
     * String.valueOf turns a null tagId into the text "null".
     */
    final void loadPosts(int start) {
        AppContext appContext = AppUtils.getAppContext(this);
        GetBuilder hb = OkHttpUtils.get().url(UrlConfig.tagWorksListUrl)
                .addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("start", String.valueOf(start))
                .addParams("tag_id", String.valueOf(tagId))
                .tag(this);
        hb.build().execute(new ZpCircleRetrieveCallback(this, start));
    }

    /**
     * position travels with the Intent so that the returned result can name the row of postList to
     * update.
     */
    public void openCardDetail(int working_id, int position) {
        Intent intent = new Intent(this, CardDetailActivity.class);
        intent.putExtra("work_id", working_id);
        intent.putExtra("position", position);
        intent.putExtra("show_circle", true);
        startActivityForResult(intent, requestCode);
    }

    public void openPicViewer(int position, ArrayList<WorkPic> workpics, String pickHeader) {
        Intent intent = new Intent(this, SquareBigImageActivity.class);
        intent.putExtra("workpiclist", workpics);
        intent.putExtra("position", position);
        intent.putExtra("pic_header", pickHeader);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode2, int resultCode, Intent data) {
        super.onActivityResult(requestCode2, resultCode, data);
        // Other results and other request codes are ignored. data is read with no
        // null check.
        if (resultCode == RESULT_OK && requestCode2 == this.requestCode) {
            boolean isDelete = data.getBooleanExtra("isDelete", false);
            boolean is_from_notice = data.getBooleanExtra("is_from_notice", false);
            if (isDelete) {
                // A returned -1 means no position came back, and the list is left as it is. Any
                // other value is removed by index.
                int position = data.getIntExtra("position", -1);
                if (!is_from_notice) {
                    if (position != -1) {
                        this.postList.remove(position);
                    }
                } else {
                    // Results from a notice locate the row by work_id instead of by position. The
                    // loop does not stop at a match, so if several posts share the id, only the
                    // last one found is removed.
                    int size = this.postList.size();
                    int workId = data.getIntExtra("work_id", 0);
                    CircleDetailPostInfo postInfo = null;
                    for (int i = 0; i < size; i++) {
                        if (this.postList.get(i).getId() == workId) {
                            postInfo = this.postList.get(i);
                        }
                    }
                    if (postInfo != null) {
                        this.postList.remove(postInfo);
                    }
                }
                // A full refresh is used because a removal shifts every later row.
                this.postAdapter.notifyDataSetChanged();
                return;
            }
            // Without a delete, the result carries the praise state, and here a missing position
            // defaults to 0.
            int position = data.getIntExtra("position", 0);
            boolean isPraise = data.getBooleanExtra("isPraise", false);
            // Results from a notice change nothing in this branch.
            if (!is_from_notice) {
                int praiseNum = this.postList.get(position).getPraise();
                // The count moves only when the state flips. With praise 5 and isPraise 0, a
                // returned true gives 6 and isPraise 1. A returned true when isPraise is already 1
                // leaves the count at 5.
                if (isPraise) {
                    if (this.postList.get(position).getIsPraise() == 0) {
                        this.postList.get(position).setPraise(praiseNum + 1);
                    }
                } else if (this.postList.get(position).getIsPraise() == 1) {
                    this.postList.get(position).setPraise(praiseNum - 1);
                }
                int i;
                if (isPraise) {
                    i = 1;
                } else {
                    i = 0;
                }
                this.postList.get(position).setIsPraise(i);
                this.postAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged in loadPosts before the list and adapter are released below.
        OkHttpUtils.getInstance().cancelTag(this);
        if (postList != null) {
            postList.clear();
            postList = null;
        }
        postAdapter = null;
        if (transferee != null) {
            transferee.destroy();
            transferee = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
