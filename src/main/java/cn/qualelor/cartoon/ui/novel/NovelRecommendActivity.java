/*
 * Lists novels for one category, fetched from one of two endpoints chosen by the launching intent.
 * onCreate reads the "type", "title" and "urlType" extras and picks the URL. initBookList then
 * attaches the adapter, issues the first request through requestBooks, and sets the item-click and
 * scroll listeners.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.NovelListAdapter2;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import com.d.a.a.volley.VolleyDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelRecommendActivity extends BaseActivity {
    public static final int TYPE_RECOMMEND = 19;
    public static final int TYPE_HOT = 24;
    public static final int TYPE_NEW = 25;
    public static final int TYPE_FINISHED = 26;
    public static final int TYPE_COLLECTION = 29;
    public static final int TYPE_DEFAULT = 1;

	private VolleyDispatcher requestManager;
	protected String pageName = "NovelRecommendActivity";
	NovelListAdapter2 bookAdapter;
	private ListView bookList;
	boolean loading = false;
	List<NovelDetailInfo> books = new ArrayList<NovelDetailInfo>();
	int start = 0;
	int page=0;
	int type = 0;
	
	private int urlType=0;
    private int urlTypeDefault=1;
    String url = ApiUrls.MAIN_RECOMMEND_URL;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_novel_recommend);
		setPageName(pageName);
		TextView title = (TextView)findViewById(R.id.title_txt);
		requestManager = new VolleyDispatcher(this);
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		title.setText(intent.getStringExtra("title"));
		((RelativeLayout)findViewById(R.id.back_layout)).setOnClickListener(new RecommendBackClickListener(this));
		urlType=intent.getIntExtra("urlType", 0);
		// urlType 1 selects the update endpoint; 0 and any other value fall back to the recommend
		// endpoint.
		if(urlTypeDefault==urlType){
			url=ApiUrls.MAIN_UPDATE_URL;
		}else{
			url=ApiUrls.MAIN_RECOMMEND_URL;
		}
		initBookList();
	}
	
	/**
	 * 初始化BookList内容
	 */
	public void initBookList(){
		bookList = (ListView)findViewById(R.id.book_list);
		bookAdapter = new NovelListAdapter2(this,books);
		bookList.setAdapter(bookAdapter);
		requestBooks(start,type, url);

		bookList.setOnItemClickListener(new RecommendItemClickListener(this));
		bookList.setOnScrollListener(new RecommendBottomScrollListener(this));
	}
	
	public void requestBooks(int batch,int type, String url){		
			AppContext context = AppUtils.getAppContext(this);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("ui", pageName);
			params.put("ui_id", 0);
			// A user who is not logged in is sent as user 0.
			params.put("userid", context.isUserLoggedInFlag() ? context.getUserId() : 0);
			// The category type is sent only for urlType 0, so a request with urlType 1, or any
			// other non-zero value, carries no type.
			if (urlType==0) {
				params.put("type", type);
			}
			// batch is sent as the start offset; initBookList passes start, which begins at 0.
			params.put("start", batch);
			DataRequest request = new DataRequest(requestManager,
					this,
					url,
					1,
					params,
					new RecommendListTypeToken(this).getType(),
					true,new RecommendLoadListener(this));
			request.reload();
			// Marks a fetch as in progress once the request has been issued.
			loading = true;
	}
}
