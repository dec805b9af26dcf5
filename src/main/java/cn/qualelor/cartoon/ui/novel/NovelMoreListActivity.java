/*
 * Lists an author's books in a scrollable list. onCreate sets the layout, binds the views, then
 * initView2 reads the book id and mode from the intent, sets the title, and wires the adapter and
 * listeners. loadData runs last and builds one paged request whose result and error go to separate
 * callback objects.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Context;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.NovelListAdapter2;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.qcbean.NovelOtherInfo;
import cn.qualelor.cartoon.widget.CollapsingToolbarActivity;
import cn.qualelor.cartoon.widget.HugeListView;
import cn.qualelor.cartoon.widget.ScrollViewSlide;

import java.util.ArrayList;
import java.util.List;

public class NovelMoreListActivity extends CollapsingToolbarActivity {

	 @Bind(R.id.book_list)
	 HugeListView book_list;
	 @Bind(R.id.scroll_view)
	 ScrollViewSlide scrollView;
	 
	 protected List<NovelDetailInfo> novelList;
	 NovelListAdapter2 adapter;
	 int startIndex = 0;
	 boolean requested;
	 private int isExcept;
	 private String bookId;
	 
	 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("NovelMoreListActivity");
		setContentView(R.layout.activity_novel_more);
		// Binding must come before initView2, which uses book_list and scrollView right away.
		ButterKnife.bind(this);
		initView2();
		loadData();
	}
	

	private void initView2() {
		bookId = getIntent().getStringExtra("bookid");
		isExcept = getIntent().getIntExtra("isexcept", 0);
		// When the extra is missing, isExcept defaults to 0 and the first title is used.
		if(isExcept == 0){
			setTitle("其他作品");
		}else {
			setTitle("他的小说");
		}
		novelList = new ArrayList<NovelDetailInfo>();
		// The adapter gets the same list instance that this activity keeps in novelList.
		adapter = new NovelListAdapter2(this, novelList);
		book_list.setAdapter(adapter);
		book_list.setOnItemClickListener(new NovelMoreListItemClickListener(this));
		scrollView.setOnScrollViewSlideListener(new ScrollBottomListener(this));
	}
	
	protected void loadData() {
		// Only one request is sent until the flag is cleared
		if(!requested){
			int uid = AppUtils.getAppContext((Context) this).getUserId();
			ApiRequest chapterRequest = new ApiRequest(this, NovelOtherInfo.class, new NovelMoreListLoadCallback(this));
            chapterRequest.setErrorListener(new NovelMoreListErrorCallback(this));
            chapterRequest.setUrl(ApiUrls.AUTHOR_BOOKS_URL);
            chapterRequest.addParam("bid",bookId);
            chapterRequest.addParam("except", 0);
            chapterRequest.addParam("type", 1);
            // startIndex is sent as the paging offset and starts at 0 for the first page.
            chapterRequest.addParam("start", startIndex);
            chapterRequest.addParam("userid", uid);
            chapterRequest.execute();
            // The flag is set only after execute, and nothing here clears it. While it stays true,
            // later loadData calls send nothing.
            requested = true;
		}
	}
}
