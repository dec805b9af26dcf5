/*
 * Lists popular comics in a RecyclerView that loads more on scroll, and opens the one tapped.
 * onCreate builds the list and adapter over books, then loadBooks sends a GET with the user id and
 * the start offset to collectRecommendListUrl. The response handler, load-more listener and
 * item-click listener all receive this activity. updateEmptyView swaps between the tip layout and
 * the list, and openBook picks a detail screen by view type.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.RecomBookAdapter2;
import cn.qualelor.cartoon.bean.RecomBook;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.Navigator;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.gallezo.ARecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

public class PopularCartoonActivity extends BaseActivity implements
        View.OnClickListener{

    private TextView titleView;
    private RelativeLayout backLayout;


    /**
     * Paging offset sent as the "start" parameter. It starts at 0.
     */
    int start = 0;
    ARecyclerView recyclerView;
    /**
     * Created in initViews if absent, before the adapter is built over it.
     */
    List<RecomBook> books = null;
    RecomBookAdapter2 bookAdapter;
    private View noDataLayout;
    int bookCount;

    private RelativeLayout tipLayout;

    private AppContext appContext;

    int pendingCount;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("PopularCartoonActivity");
        setContentView(R.layout.popular_cartoon_activity);

        appContext = AppUtils.getAppContext(this);

        initViews();
        loadBooks();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_txt);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        noDataLayout = findViewById(R.id.no_data_layout);

        titleView.setText("热门漫画");

        recyclerView = (ARecyclerView) findViewById(R.id.fans_listview);
        recyclerView.useLinearLayout(this);
        tipLayout = (RelativeLayout) findViewById(R.id.tip_layout);

        // The load-more listener receives this activity and so can reach start and loadBooks.
        recyclerView.setOnLoadMoreListener(new PopularCartoonLoadMoreListener(this));

        if(books == null){
            books = new ArrayList<RecomBook>();
        }

        bookAdapter = new RecomBookAdapter2(this, books);
        recyclerView.setAdapter(bookAdapter);
        recyclerView.useDefaultLoadMoreView();
        backLayout.setOnClickListener(this);

        bookAdapter.setListener(new PopularCartoonItemClickListener(this));
    }


    /**
     * Unlike the profile page requests, this GET is built without sign.
     */
    final void loadBooks() {
        int userId = appContext.getUserId();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", "" + userId);
        params.put("start", "" + start);
        OkHttpUtils.get()
                .url(UrlConfig.collectRecommendListUrl)
                .params(params)
                .build()
                .execute(new PopularCartoonResponseHandler(PopularCartoonActivity.this));
    }


    /**
     * A null or empty list shows the tip and hides the list. A non-empty list changes visibility
     * only while the list is not already visible, so repeated calls cost nothing.
     */
    final void updateEmptyView() {
        if (books == null || books.size() <= 0) {
            tipLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            if (recyclerView.getVisibility() != View.VISIBLE) {
                tipLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Positions outside the list are ignored: with 3 books, position 3 or -1 does nothing. A
     * view_type of 0 opens the cartoon detail, and any other value opens the Tiaoman detail for
     * the same book id.
     */
    final void openBook(int position) {
        if (position >= 0 && books != null && books.size() > position) {
            RecomBook book = books.get(position);
            int vtype=book.getView_type();
            if(vtype==0){
                Navigator.openCartoonDetailById(PopularCartoonActivity.this, book.getBookid());
            }else{
                Navigator.openTiaomanDetail(PopularCartoonActivity.this,book.getBookid());
            }
        }
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.back_layout:
               finish();
               break;
       }
    }
}
