/*
 * Shows another user's novel collection in a grid inside the bookshelf screen. onCreateView
 * creates the Volley dispatcher, reads the current user id, clears the static list and binds the
 * adapter to it. loadCollects depends on those fields, so it must run after the view exists.
 * loadCollects builds a DataRequest against the collection URL with a listener holding this
 * fragment and triggers it with reload. showCollects copies results into the list and refreshes
 * it, and item clicks go through openNovel.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.FavoriteListAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小说收藏 他的小说
 *
 */
public class TaNovelCollectFragment extends BaseFragment{

	private GridView gridView;
	private int userId;
	private com.d.a.a.volley.VolleyDispatcher netHelper;
	private TextView emptyText;

	private FavoriteListAdapter adapter = null;
	
	/**
	 * Given to the adapter as its checked items; nothing in this class adds to it.
	 */
	private SparseArray<NovelBookCollect> cachedBooks = new SparseArray<NovelBookCollect>();

	public static List<NovelBookCollect> novelCollectList = new ArrayList<NovelBookCollect>();
	
	/**
	 * Builds a bare fragment; the target id arrives later through loadCollects.
	 */
	public static TaNovelCollectFragment newInstance16(String param1, String param2) {
		return new TaNovelCollectFragment();
    }

    public TaNovelCollectFragment() {
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 View v = inflater.inflate(R.layout.fragment_ta_novel_collect, container, false);
		
		emptyText = (TextView) v.findViewById(R.id.no_favor_txt);
		gridView = (GridView) v.findViewById(R.id.favorGridView);
		netHelper = new com.d.a.a.volley.VolleyDispatcher(getActivity());
        AppContext appContext = AppUtils.getAppContext(getActivity());
        userId  = appContext.getUserId();
        // The adapter is built on this list next, so each new view starts with an empty grid.
        novelCollectList.clear();
        initAdapter();
		return v;
	}

	private void initAdapter() {
		adapter = new FavoriteListAdapter(novelCollectList,getActivity(),false,R.layout.novelfavorgridviewitem);
		adapter.setCheckedItems(cachedBooks);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new TaNovelCollectItemClickListener(this));
	}

	public void openNovel(int bookId) {
		CartoonApiUtils.openNovelDetail(getActivity(), bookId+"",false,null);
	}

	public void showCollects(List<NovelBookCollect> list) {
		// Null or empty results only set the placeholder text and keep any earlier entries.
		if (list==null||list.size()==0) {
			emptyText.setText("TA还没有收藏小说╮(╯▽╰)╭");
		}else {
			emptyText.setText("");
			novelCollectList.clear();
			novelCollectList.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}
	
	 @Override
	    public void onDetach() {
	        super.onDetach();
	    }

	
	//加载TA的 小说收藏
	public void loadCollects(Context context,int targetId){
		// Values go in as numbers because DataRequest takes an Object map. The listing always
		// starts at offset 0 for the given target.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("ui_id", 0);
		paramMap.put("ui", 0);
		paramMap.put("userid", userId);
		paramMap.put("start", 0);
		paramMap.put("target_id", targetId);
		DataRequest dataRequest = new DataRequest(netHelper, context, ApiUrls.GET_COLLECT_URL,
				1, paramMap, new TaNovelCollectTypeToken(this).getType(), false,new TaNovelCollectDataListener(this));
        dataRequest.setParseMode(1);
		dataRequest.reload();
	}

}
