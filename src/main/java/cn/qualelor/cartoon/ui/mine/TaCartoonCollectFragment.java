/*
 * Shows another user's comic collection in a grid inside the bookshelf screen. onCreateView sets
 * up the loading dialog, the views and the app context, and binds the adapter to the static
 * collectList, so loadCollects must come after it. loadCollects shows the dialog and asks
 * CollectManager2 for the range starting at 0, passing a listener that holds this fragment.
 * showCollects copies results into collectList and refreshes the grid, and item clicks lead to
 * openDetail. The dialog is dismissed in onDestroy.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.FavoriteAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.collect.CollectManager2;
import cn.qualelor.cartoon.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫画收藏
 *
 */
public class TaCartoonCollectFragment extends BaseFragment{
	
	private GridView gridView;
	
	private FavoriteAdapter adapter = null;
	private AppContext appContext;
	private TextView emptyText ;
	
	/**
	 * Given to the adapter as its selected-items map; nothing in this class puts entries in it.
	 */
	private SparseArray<BookCacheEntry> cachedBooks = new SparseArray<BookCacheEntry>();
	
    public static List<BookCacheEntry> collectList = new ArrayList<BookCacheEntry>();
	LoadingDialog loadingDialog;
	
	/**
	 * Builds a bare fragment; the target id reaches it only through loadCollects.
	 */
	public static TaCartoonCollectFragment newInstance15(int targetId) {
		return new TaCartoonCollectFragment();
    }

    public TaCartoonCollectFragment() {
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_ta_cartoon_collect, container, false);
	        // The dialog survives view re-creation and is only built the first time.
	        if(loadingDialog==null){
				loadingDialog = new LoadingDialog(getActivity());
			}
			emptyText = (TextView) v.findViewById(R.id.no_favor_txt);
			gridView = (GridView) v.findViewById(R.id.favorGridView);
			appContext = AppUtils.getAppContext(getActivity());
	        // The adapter is built on this same list, so clearing it here empties the grid before
	        // new data arrives.
	        collectList.clear();
	        initAdapter();
		return v;
	}

	private void initAdapter() {
		adapter = new FavoriteAdapter(collectList,getActivity(),false,R.layout.favorgridviewitem);
		adapter.setSelectedItems(cachedBooks);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new TaCartoonCollectItemClickListener(this));
	}

	/**
	 * 跳转到书本详情
	 * @param position
	 */
	public void openDetail(int position,BookCacheEntry entry) {
		CartoonBookDetailInfo bookDetailInfo = new CartoonBookDetailInfo();
		// A null title or thumbnail becomes an empty string, so the detail info never carries null
		// for either.
		bookDetailInfo.setTitle(entry.getTitle()==null?"":entry.getTitle());
		bookDetailInfo.setThumb(entry.getThumbUrl()==null?"":entry.getThumbUrl());
		bookDetailInfo.setUpdatetime(entry.getRemoteTime());
		bookDetailInfo.setView_type(entry.getViewType());
		// View type 0 opens the regular book detail, and any other value goes to
		// openTiaomanDetail.
		if (bookDetailInfo.getView_type()==0) {
			CartoonApiUtils.openBookDetail(getActivity(), position, true,bookDetailInfo);
		}else {
			CartoonApiUtils.openTiaomanDetail(getActivity(), position, true,bookDetailInfo);
		}
	}
	

	
	//加载 TA的漫画收藏
	public void loadCollects(int taTargetId) {
		if(loadingDialog!=null){
			loadingDialog.show();
		}
		CollectManager2.loadCollectRange(appContext, appContext.getUserId(), taTargetId,0, new TaCartoonCollectFragmentListener(this));
	}

	public void showCollects(List<BookCacheEntry> cachedCacheEntries) {
		// Null or empty results only set the placeholder text and leave the previous entries in
		// place.
		if (cachedCacheEntries==null||cachedCacheEntries.size()==0) {
			emptyText.setText("TA还没有收藏漫画╮(╯▽╰)╭");
		}else {
			emptyText.setText("");
			collectList.clear();
			collectList.addAll(cachedCacheEntries);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}
}
