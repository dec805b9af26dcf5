/*
 * Shows one user's comics in a three-column grid. With type 0 these are books that user wrote;
 * with any other type they are that user's collection. onCreate reads the target, type and extra
 * id, builds the views and then requests the data. The request hands this activity to
 * TaCartoonCollectCallback, and showCollects copies a result into the static list that the adapter
 * reads.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.FavorBookAdapter;
import cn.qualelor.cartoon.bean.NewCollectBook;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.widget.CollapsingToolbarActivity;
import cn.qualelor.cartoon.widget.MainSpaceItemDecoration3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 
 * @Description:TA的漫画收藏
 */
public class TaCartoonCollecActivity extends CollapsingToolbarActivity{
	private AppContext appContext;
	private int targetId = 0;
	public static List<NewCollectBook> cartoonCollects = new ArrayList<NewCollectBook>();
	private TextView emptyText ;
	private FavorBookAdapter adapter;
	
	private int type;
	private RecyclerView recyclerView;
	private int moreExtraId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_ta_cartoon_collect);
		targetId = getIntent().getIntExtra("targetid", 0);
		type = getIntent().getIntExtra("type",0);
		moreExtraId = getIntent().getIntExtra("more_extra_id", 0);
		
		 // The title follows type: 0 means the target's own comics, and any other value means the
		 // collection.
		 setTitle(type==0? "他的漫画" : "漫画收藏");
		initViews();
		loadCollects(targetId);
	}
	private void initViews() {
		emptyText = (TextView)findViewById(R.id.no_favor_txt);
		recyclerView = (RecyclerView)findViewById(R.id.r_high_distraction);
		
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		recyclerView.addItemDecoration(new MainSpaceItemDecoration3(4));
		adapter = new FavorBookAdapter(this, cartoonCollects);
		recyclerView.setAdapter(adapter);
        appContext = AppUtils.getAppContext(this);
        // The adapter holds this same static list, so clearing it here drops entries left by an
        // earlier instance before the new load.
        cartoonCollects.clear();
	}

	
	/**
	 * 加载漫画收藏
	 * @param taTargetId
	 */
	public void loadCollects(int taTargetId) {
		// Needs initViews to have run first, because appContext is set there. The target id sent
		// is the field read in onCreate, not the parameter.
		HashMap<String, String> hashMap =  new HashMap<String,String>();
		hashMap.put("userid", appContext.getUserId()+"");
		hashMap.put("start","0");
		hashMap.put("target_id", targetId+"");
		hashMap.put("ui", 0+"");
		hashMap.put("ui_id", 0+"");
		
		String url = null;
		if(type==0){//看全部漫画
			url = UrlConfig.authorBooksUrl;
			hashMap.put("bid", "0");
			hashMap.put("except", "0");
			hashMap.put("type", "1");
			// This second put replaces the bid of 0 above, so the request carries moreExtraId; for
			// example, 37 is sent as "37".
			hashMap.put("bid", moreExtraId+"");
		}else{//漫画收藏
			url = UrlConfig.collectUrl;
		}
		OkHttpUtils.get().params(hashMap).url(url).build().execute(new TaCartoonCollectCallback(this));
	}


	public void showCollects(List<NewCollectBook> cartoonCollects2) {
		// A null or empty result only sets the placeholder text, and any entries already shown
		// stay in the list.
		if (cartoonCollects2==null||cartoonCollects2.size()==0) {
			emptyText.setText("TA还没有收藏漫画╮(╯▽╰)╭");
		}else {
			emptyText.setText("");
			cartoonCollects.clear();
			cartoonCollects.addAll(cartoonCollects2);
			adapter.notifyDataSetChanged();
		}
	}
	
	


}
