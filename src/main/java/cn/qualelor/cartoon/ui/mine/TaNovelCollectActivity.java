/*
 * Shows one user's novels in a two-column grid. With type 0 these are books that user wrote; with
 * any other type they are that user's collection. onCreate reads the target, type and book id,
 * measures the screen width for the adapter, builds the views and then requests the data. The
 * signed GET hands this activity to TaNovelCollectCallback, and showCollects copies a result into
 * the static list that the adapter reads.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.FavoriteListAdapter;
import cn.qualelor.cartoon.adapter.NovelCollectAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;
import cn.qualelor.cartoon.widget.CollapsingToolbarActivity;
import cn.qualelor.cartoon.widget.MainSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 用于展示他的小说、小说收藏
 */
public class TaNovelCollectActivity extends CollapsingToolbarActivity{

	private NovelCollectAdapter adapter;
	private int screenWidth;
	private TextView emptyText;
	private int type;//type为0时，查看他的小说，type为1时，查看我的小说收藏
	private int userId;
	private int bookId;
	private RecyclerView recyclerView;
	private com.d.a.a.volley.VolleyDispatcher netHelper;
	private FavoriteListAdapter favorAdapter = null;
	public static List<NovelBookCollect> novelCollectList = new ArrayList<NovelBookCollect>();
    private int targetId = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_ta_novel_collect);
		// The width in pixels of the default display, which the adapter receives to size its
		// items.
		screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		targetId = getIntent().getIntExtra("targetid",0);
		type = getIntent().getIntExtra("type", 0);
		bookId = getIntent().getIntExtra("bookid", 0);
		setTitle(type==0? "他的小说" : "小说收藏");
		initViews();
		loadCollects(targetId);
	}
	
	private void initViews() {
		emptyText = (TextView) findViewById(R.id.no_favor_txt);
		recyclerView = (RecyclerView)findViewById(R.id.r_novel_zone);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		recyclerView.addItemDecoration(new MainSpaceItemDecoration(8));
		adapter = new NovelCollectAdapter(this, novelCollectList, screenWidth);
		recyclerView.setAdapter(adapter);
		// The adapter shares this static list, so clearing it drops entries from an earlier
		// instance before the load.
		novelCollectList.clear();
	}
	
	
	
	/**
	 * The detail screen takes the id as a string; for example, 1024 is passed as "1024".
	 */
	public void openNovel(int bookId){
		CartoonApiUtils.openNovelDetail(this, bookId+"",false,null);
	}
	
	public void showCollects(List<NovelBookCollect> list) {
		// Null or empty results only set the placeholder, and the list keeps whatever it already
		// had.
		if (list==null||list.size()==0) {
			emptyText.setText("TA还没有收藏小说╮(╯▽╰)╭");
		}else {
			emptyText.setText("");
			novelCollectList.clear();
			novelCollectList.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}
	
	//TA的小说，小说收藏
	public void loadCollects(int targetId){
		Map<String,String> paramMap = new HashMap<String, String>();
		paramMap.put("ui_id", 0+"");
		paramMap.put("ui", 0+"");
		paramMap.put("userid", userId+"");
		paramMap.put("start", 0+"");
		paramMap.put("target_id", targetId+"");
		
		String url = null;
		// Type 0 asks for the target's own books, with bid set to the bookid extra. Other types
		// fetch the target's collection and send no bid, except or type parameters.
		if(type==0){
			paramMap.put("bid", bookId+""); 
			paramMap.put("except", "0");
			paramMap.put("type", "1");
			url = ApiUrls.AUTHOR_BOOKS_URL;//获取作者写的书
		}else {
			url = ApiUrls.GET_COLLECT_URL;//获取会员的收藏列表
		}
		OkHttpUtils.get().url(url).params(paramMap)
				.sign(true, null).build().execute(new TaNovelCollectCallback(this));
	}
	
}
