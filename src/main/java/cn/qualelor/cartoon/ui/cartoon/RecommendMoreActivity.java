/*
 * Shows a paged "more" list of recommended books, whose title and list type arrive in the Intent.
 * onCreate sets up a linear recycler view with a load-more listener and asks for the first page.
 * loadMoreBooks maps each supported type code to a request code and a callback class of its own.
 * Unsupported types send no request. The callbacks and listeners are built with this activity and
 * can read its loading, pageIndex, itemCount and adapter fields.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.RecommendBookAdapter;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.RecommendMoreDetialBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ErrorInfo;
import cn.qualelor.cartoon.request.RecommendMoreRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.gallezo.ARecyclerView;

/*
推荐更多*/

public class RecommendMoreActivity extends BaseActivity {
    public static final String PAGE_NAME = "RecommendMoreActivity";
    public static final int TYPE_NEW = 0;

    public static final int TYPE_HOT = 1;

    /***完结*/
    public static final int TYPE_FINISHED = 3;

    /*******官方推荐*/
    public static final int TYPE_RECOMMEND = 4;

    /*****排行榜***/
    public static final int TYPE_RANK = 5;

    public static final int TYPE_SERIES = 9;

    public static final String EXTRA_MORE_TYPE = "more_type";

    protected int moreType;
    protected View backLayout;
    private TextView titleText;

    /**
     * Set to true only by the TYPE_NEW request; the other types never touch it here.
     */
    boolean loading;
    /**
     * Starts at the int default of 0, so the first request asks for page 0.
     */
    int pageIndex;
    ARecyclerView bookRecyclerView;

    RecommendBookAdapter recommendAdapter;

    /**
     * Read only by isListEmpty; nothing in this class changes it, so it stays 0 unless a listener
     * or callback updates it.
     */
    int itemCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(PAGE_NAME);
        setContentView(R.layout.recommend_list_more);

        backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(AppUtils.createBackListener(this));

        titleText = (TextView) findViewById(R.id.title_txt);

        Intent intent = getIntent();
        moreType = intent.getIntExtra(EXTRA_MORE_TYPE, TYPE_NEW);
        // The title comes from the "titleName" extra rather than from the type, so each caller
        // must supply it.
        String titleName = intent.getStringExtra("titleName");
        titleText.setText(titleName);


        bookRecyclerView = (ARecyclerView) findViewById(R.id.book_list);
        recommendAdapter = new RecommendBookAdapter(this);
        bookRecyclerView.useLinearLayout(this).setAdapter(recommendAdapter);

        recommendAdapter.setOnItemEventListener(new RecommendItemClickListener(this));
        bookRecyclerView.setOnLoadMoreListener(new RecommendLoadMoreListener(this));
        bookRecyclerView.useDefaultLoadMoreView();
        loadMoreBooks(moreType,pageIndex);
    }

    /**
     * Copies the fields of one list item into a CartoonBookDetailInfo; status_bz becomes the
     * state, views becomes the hit count, and the view type is set twice with the same value.
     */
    public CartoonBookDetailInfo toBookDetailInfo(RecommendMoreDetialBean item) {
        CartoonBookDetailInfo entity = new CartoonBookDetailInfo();

        entity.setId(item.getBookid());

        entity.setAuthor(item.getAuthor());

        entity.setView_type(item.getView_type());

        entity.setDecription(item.getDescription());//简介

        entity.setUpdateChapterName(item.getUpdate_chapter_name());//更新章节名称

        entity.setTitle(item.getTitle());//标题

        entity.setThumb(item.getThumb());//图片

        entity.setState(item.getStatus_bz());//状态值

        entity.setHit(item.getViews());//人气值

        entity.setGxType(item.getGx_type()); //更新方式

        entity.setCatid(item.getCatid());//分类

        entity.setView_type(item.getView_type());

        return entity;

    }

    private String getTypeName(int errorCode) {
        String src = "";
        // Returns the message of the first shared entry whose code matches, or an empty string
        // when none does.
        for (ErrorInfo item : RecommendFragment.sharedItems) {
            if (item.getErrorCode() == errorCode) {
                src = item.getErrorMessage();
                break;
            }
        }
        return src;
    }

    final boolean isListEmpty() {
        return itemCount == 0;
    }

    protected void loadMoreBooks(int type, int pageIndex) {
        AppContext appContext = AppUtils.getAppContext(this);
        int userId = appContext.getUserId();
        // Each type code maps to a request code and a callback of its own: 0 to 19, 21 to 24, 22
        // to 25, 23 to 26, 27 to 29, 28 to 30, and 32 to 32. Any other type, such as TYPE_HOT or
        // TYPE_FINISHED, sends nothing, and the list stays empty.
        if (type == TYPE_NEW) {

            RecommendMoreRequest taskRecommendLately  = new RecommendMoreRequest(appContext, userId, pageIndex, 19, Integer.MAX_VALUE,
                    new RecommendPageCallback(this));
            // The flag is set before start2, so it is already true when the request starts.
            loading = true;
            taskRecommendLately.start2();
        } else if (type == 21) {
            RecommendMoreRequest task = new RecommendMoreRequest(appContext, userId, pageIndex, 24, Integer.MAX_VALUE,
                    new RecommendPageRefreshCallback(this));
            task.start2();
        } else if (type == 22) {
            RecommendMoreRequest task = new RecommendMoreRequest(appContext, userId, pageIndex, 25, Integer.MAX_VALUE, new RecommendPageLoadCallback(this));
            task.start2();
        } else if (type == 23) {
            RecommendMoreRequest task = new RecommendMoreRequest(appContext, userId, pageIndex, 26, Integer.MAX_VALUE, new RecommendPageMergeCallback(this));
            task.start2();
        } else if (type == 27) {
            RecommendMoreRequest task = new RecommendMoreRequest(appContext, userId, pageIndex, 29, Integer.MAX_VALUE, new RecommendPageAppendCallback(this));
            task.start2();
        } else if (type == 28) {
            RecommendMoreRequest task = new RecommendMoreRequest(appContext, userId, pageIndex, 30, Integer.MAX_VALUE, new RecommendPageUpdateCallback(this));
            task.start2();
        } else if (type == 32) {
            RecommendMoreRequest task = new RecommendMoreRequest(appContext, userId, pageIndex, 32, Integer.MAX_VALUE, new RecommendPageFinishCallback(this));
            task.start2();
        }
    }
}
