/*
 * Shows a full-screen list of books whose data source depends on an integer type passed in the
 * intent. The type picks one of two requests: a user book list task or a book feed request. Item
 * clicks, scrolling and request results are handled by separate listener and callback objects,
 * which receive this activity and share its fields.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookListAdapter2;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.CartoonBookFeedRequest;
import cn.qualelor.cartoon.request.UserBookListTask;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreWeekPopualarActivity extends BaseActivity {

    public static final String EXTRA_MORE_TYPE = "more_type";
    private ListView bookList;
    BookListAdapter2 adapter;
    int page;
    boolean loading;
    int loadState;
    private View backLayout;
    private TextView titleText;
    int type;

    List<CartoonBookDetailInfo> books = new ArrayList<CartoonBookDetailInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rcommend_more_week_popular);
        backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(AppUtils.createBackListener(this));
        titleText = (TextView)findViewById(R.id.title_txt);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; that value matches neither branch in loadBooks,
        // so nothing is loaded.
        type = intent.getIntExtra(EXTRA_MORE_TYPE, 0);
        String titleName = intent.getStringExtra("titleName");
        titleText.setText(titleName);

        bookList = (ListView) findViewById(R.id.book_list);
        adapter = new BookListAdapter2(this, books,type,type);
        adapter.setMode(28);

        bookList.setAdapter(adapter);

        bookList.setOnItemClickListener(new MoreWeekItemClickListener(this));
        bookList.setOnScrollListener(new MoreWeekPopularScrollListener(this));
        // The first load uses page's default of 0, with first set to true.
        loadBooks(type, page, true);
    }

    public void loadBooks( int type,int p, final boolean first){
        AppContext ctx = AppUtils.getAppContext(this);
        int userId = ctx.getUserId();
        if(type == 1){
            // Integer.MAX_VALUE is passed as the size argument together with the page number.
            UserBookListTask task = new UserBookListTask(ctx, userId, p, Integer.MAX_VALUE,
                    true,  new MoreWeekPopularDataCallback(this));
            // The flag is raised before the request starts, so a callback that completes
            // synchronously still sees it set and can clear it.
            loading = true;
            task.start2();

        }else if(type == 9 ){
           CartoonBookFeedRequest request = new CartoonBookFeedRequest(ctx,0,0,p,true,
                   new MoreWeekPopularLoadCallback(this),false,userId);

           loading = true;
           request.start2();
        }
    }

    final boolean isFirstPage(){
        // Only loadState decides this; page is not consulted.
        return loadState == 0;
    }
}
