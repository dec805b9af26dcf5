/*
 * Shows a grid of comic categories and opens a category search for the one tapped. The first
 * loadData call reads cached data and then runs loadCategories, which either loads the list
 * through CollectLoader or, when offline with nothing shown, swaps the grid for a no-network page.
 * Updates fill the shared categories list in place and notify categoryAdapter, so initListeners,
 * which creates that adapter, must have run first. GestureHighlightListener highlights a cell on
 * press, and a delayed message to ItemHighlightHandler clears the highlight after a tap.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CategoryAdapter;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.CommentTag;
import cn.qualelor.cartoon.ui.base.LazyFragment;
import cn.qualelor.cartoon.ui.collect.CollectLoader;
import cn.qualelor.cartoon.ui.search.CategorySearchActivity;
import cn.qualelor.cartoon.ui.search.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends LazyFragment {

	AppContext appContext;
	private View categoryLayout = null;
	private View noNetLayout = null;
	CategoryAdapter categoryAdapter = null;
	/**
	 * Backing list of categoryAdapter; it is changed only by clear and addAll, never reassigned,
	 * so the adapter keeps seeing it.
	 */
	List<CommentTag> categories = new ArrayList<CommentTag>();
	protected boolean firstLoad = true;

	Handler handler;

	int selectedPosition = -1; // 用于判断是哪个item处于选中状态
	GridView categoryGrid;
	GestureDetector gestureDetector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("FragmentCategory");
	}

	@Override
	public View createContentView() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragmentcategory, container,false);

		initViews(view);
		return view;
	}

	private void initViews(View view) {
		appContext = AppUtils.getAppContext(getActivity());
		categoryLayout = view.findViewById(R.id.categorylayout);
		categoryGrid = (GridView) view.findViewById(R.id.categoryGridView); //分类按钮图片
		noNetLayout = view.findViewById(R.id.no_net_layout); //网络异常页面
		noNetLayout.setOnClickListener(new NoNetRetryListener(this));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initListeners();
	}

	@Override
	public void loadData() {
		loadOnce();
	}
	
	 private void loadOnce() {
		 // If cached data is found, the grid is shown at once; a network load still follows.
		 if (firstLoad) {
			 if (startCategoryRequest()) {
				 setNoNetVisible(false);
			 }
	            loadCategories();
	            firstLoad = false;
	        }
	}
	/**
	 * Keeps one of the category grid and the no-network page visible; true shows the no-network
	 * page and hides the grid.
	 */
	protected void setNoNetVisible(boolean nonet) {
		//分类没有网络取缓存数据，有网络 noNetLayout是隐藏状态
			if(nonet){
				if(categoryLayout.getVisibility()==View.VISIBLE){
					categoryLayout.setVisibility(View.GONE);
				}
				if(noNetLayout.getVisibility()==View.GONE){
					noNetLayout.setVisibility(View.VISIBLE);
				}
			}else{
				if(categoryLayout.getVisibility()==View.GONE){
					categoryLayout.setVisibility(View.VISIBLE);
				}
				if(noNetLayout.getVisibility()==View.VISIBLE){
					noNetLayout.setVisibility(View.GONE);
				}
			}
	}

	public void loadCategories() {

		// When offline with an empty list, the no-network page is shown; categories already on
		// screen stay, and nothing is requested.
		if (!AppUtils.getAppContext(getActivity()).isNetworkConnected()) {
			// 无网络时候显示为异常网络页面
			if (categories.isEmpty()) {
				setNoNetVisible(true);
			}
			return ;
		}

		CollectLoader.getInstance().load(getActivity(),
				0,
				0,
				new CategoryListCallback(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	protected void initListeners() {

		// The adapter is created once and bound to the categories list, which later updates change
		// in place.
		if (null == categoryAdapter) {
			categoryAdapter = new CategoryAdapter(getActivity(), categories);
			categoryGrid.setAdapter(categoryAdapter);
		}

		// 跳转事件添加监听
		HashMap<String, String> map = new HashMap<String, String>();
		// One map is shared by every tap, and each tap overwrites its single key.
		categoryGrid.setOnItemClickListener(new CategoryItemClickListener(this, map));

		// The handler is bound to the thread running this method, and the delayed un-highlight
		// messages are delivered there.
		handler = new ItemHighlightHandler(this);

		// 手势监听
		gestureDetector = new GestureDetector(getActivity(),
				new GestureHighlightListener(this));
		categoryGrid.setOnTouchListener(new ItemTouchListener(this));

	}

	/**
	 * Returns true when no time is saved for this position and event, with the saved value 0, or
	 * when the saved time is on a different day from time; the caller then saves the time, so it
	 * reports at most once a day per position.
	 */
	final boolean shouldThrottle(int position, int eventCode, String eventName, Long time) {
		Long lastTime = appContext.getApiClient().getEffectiveTime(position, eventCode, eventName);
		return lastTime.longValue() == 0L || !StringUtils.isSameDay(lastTime.longValue(), time.longValue());
	}

	final void openCategorySearch(FragmentActivity activity, SearchResult.SearchParams params, boolean flag) {
		Intent intent = new Intent(activity, CategorySearchActivity.class);
		intent.putExtra("text", params.keyword);
		intent.putExtra("click", params.clicked);
		intent.putExtra("label", params.label);
		intent.putExtra("category", params.category);
		AppUtils.startActivity(activity, CategorySearchActivity.class, intent, flag);
	}

	// 切换分类格子的选中样式
	final void setItemSelected(ViewGroup cell, boolean selected) {
		if (cell != null) {
			// The cell is expected to hold the background at child 1 and a TextView label at child
			// 2.
			View background = cell.getChildAt(1);
			View label = cell.getChildAt(2);
			if (background != null && label != null) {
				if (selected) {
					background.setBackgroundColor(getResources().getColor(R.color.category_item_select_bg));
					((TextView) label).setTextColor(Color.BLACK);
				} else {
					background.setBackgroundResource(R.drawable.shape_category_shadow);
					((TextView) label).setTextColor(getResources().getColor(R.color.category_item_text));
				}
			}
		}
	}

	public void clearSelection() {
		if (selectedPosition != -1) {
			// Grid children exist only for visible items, so the adapter position is offset by the
			// first visible one: position 7 with first visible 4 is child 3.
			setItemSelected((ViewGroup) categoryGrid.getChildAt(selectedPosition - categoryGrid.getFirstVisiblePosition()), false);
			selectedPosition = -1;
		}
	}

	//缓存
	void parseCategories(String jsDataStr) {
		try {

			JSONObject totalObject = new JSONObject(jsDataStr);
			List<CommentTag> list;
			// Expects an object whose data object holds src_host and a data array of labels; a
			// missing item field defaults to 0 or an empty string.
			if (totalObject.has("data")) {
				JSONObject totalObject2 = totalObject.getJSONObject("data");
				String baseUrl = "";
				if (totalObject2.has("src_host")) {
					baseUrl = totalObject2.getString("src_host");
				}
				if (totalObject2.has("data")) {

					JSONArray ary = totalObject2.getJSONArray("data");
					int count = ary.length();
					// Items are collected in a separate list and swapped in only after all have
					// parsed, so a JSONException partway through leaves the current categories
					// untouched.
					list = new ArrayList<CommentTag>();
					for (int i = 0; i < count; i++) {

						JSONObject itemObject = ary.getJSONObject(i);

						CommentTag item = new CommentTag();
						item.setType(itemObject.has("label_id") ? itemObject
								.getInt("label_id") : 0);
						item.setName(itemObject.has("labelname") ? itemObject
								.getString("labelname") : "");
						item.setIcon(itemObject.has("pic_url") ? itemObject
								.getString("pic_url") : "");

						list.add(item);
					}
					// notify
					categories.clear();
					categories.addAll(list);
					categoryAdapter.setBaseUrl(baseUrl);
					categoryAdapter.notifyDataSetChanged();

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求缓存
	 */
	public boolean startCategoryRequest() {
		boolean retval = true;

		UiMessageHandler handler = new UiMessageHandler(this);
		// Cache slot 8 holds the category data; an empty value means there is no cache, and the
		// method returns false.
		String cacheData = DataCache.getCache(AppUtils.getAppContext(getActivity()).getApiClient(), 8);
		if(cacheData.isEmpty()){
			retval = false;
		}else{
			// When there is a cache, a background thread is started with the cached text and a UI
			// handler, and the method returns true at once.
			MessageDelayThread thread = new MessageDelayThread(this, cacheData, handler);
			thread.start();
		}
		return retval;
	}

}
