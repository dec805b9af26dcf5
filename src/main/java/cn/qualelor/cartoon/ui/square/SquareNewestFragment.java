/*
 * Shows the newest square works in a pull-to-refresh list. On view creation it fills the shared
 * items list from cached JSON, then requests the first page from the network only when the user is
 * not logged in. Pull-to-refresh requests cursor 0, and load-more requests nextCursor.
 * SquareNewestLoadCallback writes straight into items, adapter, listView and nextCursor, so these
 * package-private fields are state shared with that callback. newInstance keeps one static
 * instance and returns it on every call.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SquareNewestAdapter2;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.request.SquareNewestTask;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import com.maxwin.view.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FragmentSquareNewest - 广场-最新
 */
public class SquareNewestFragment extends BaseFragment implements
		View.OnClickListener,XListView.IXListViewListener{
	SquareNewestAdapter2 adapter;
	XListView listView;
	/**
	 * Passed to the adapter's constructor and refilled in place by loadFromCache and
	 * SquareNewestLoadCallback; it is never reassigned.
	 */
	List<SquareNewstInfo> items = new ArrayList<SquareNewstInfo>();

	Map<Integer, String> idTitles = new HashMap<Integer, String>();
	private View noNetLayout;
	private AppContext appContext;
	private boolean hasPending;
	public static volatile SquareNewestFragment instance = null;
	/**
	 * Cursor for the next load-more request. It starts at 0 and is overwritten by
	 * SquareNewestLoadCallback with the response's nonzero end value.
	 */
	int nextCursor;

	/**
	 * Double-checked creation of the single instance. The title argument is stored only by a call
	 * that found instance null; later calls return the existing fragment and ignore their title.
	 */
	public static SquareNewestFragment newInstance(String title) {
		if (null == instance) {
			synchronized (SquareNewestFragment.class) {
				if (null == instance) {
					instance = new SquareNewestFragment();
				}
			}
			Bundle b = new Bundle();
			b.putString("fragmenttitle", title);
			instance.setArguments(b);
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		setPageName("FragmentSquareNewest");
		View view = inflater.inflate(R.layout.fragmentsquare_newest, container,
				false);
		// Must be set before initViews, which reads the login flag from it.
		appContext = AppUtils.getAppContext((Context) getActivity());
		initViews(view);
		return view;
	}

	/**
	 * 初始化view
	 */
	private void initViews(View view) {
		this.listView = (XListView) view.findViewById(R.id.square_newst_list);
		noNetLayout = view.findViewById(R.id.no_net_layout);
		initImageOptions();
		// The adapter is created before loadInitialData, so loadFromCache finds it non-null and
		// notifies it after filling items.
		adapter = new SquareNewestAdapter2(getActivity(),
				items);
		this.listView.setAdapter(adapter);
		setupListView();
		loadInitialData(true);
		// Logged-in users start with cached rows only; the network is queried for them on the
		// first refresh.
		if (!appContext.isUserLoggedInFlag()) {
			loadPage(0, false);
		}
	}

	private void setupListView() {
		this.listView.setPullRefreshEnable(true);
		this.listView.setPullLoadEnable(true);
		this.listView.setXListViewListener(this);
		this.listView.setRefreshTime(StringUtils.formatTime(System
				.currentTimeMillis()));
		noNetLayout.setOnClickListener(this);
	}

	private void initImageOptions() {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// Display options are built and then discarded; nothing keeps the result of builder.build().
		builder.resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(30));
		builder.build();
	}

	@Override
	public void onRefresh() {
		this.listView.setRefreshTime(StringUtils.formatTime(System
				.currentTimeMillis()));
		loadPage(0, false);
	}

	@Override
	public void onLoadMore() {
		loadPage(this.nextCursor, true);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshOnResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 删除指定 id 的作品
	 */
	public void removeItem(int worksId) {
		SquareNewstInfo item = null;
		for (SquareNewstInfo i : items) {
			if (i.getId() == worksId) {
				item = i;
			}
		}
		if (item != null) {
			items.remove(item);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Raises the praise count of the first entry with this id by one, for example from 7 to 8, and
	 * marks it praised with 1. The adapter is notified even when no id matches.
	 */
	public void addPraise(int worksId) {
		if (this.items != null) {
			for (int i = 0, size = this.items.size(); i < size; i++) {
				if (this.items.get(i).getId() == worksId) {
					this.items.get(i).setPraise(
							this.items.get(i).getPraise() + 1);
					this.items.get(i).setPraised(1);
					break;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The no-net layout is hidden whenever listView is non-null, whatever the cache load returned.
	 */
	private void loadInitialData(boolean usingCache) {
		boolean success = loadFromCache();
		if (success) {
			setNoNetVisible(false);
		}
		if (this.listView != null) {
			setNoNetVisible(false);
		} else
			setNoNetVisible(true);
	}

	private void refreshOnResume() {
	}

	/**
	 * notifyDataSetChanged runs right after the request is started, so the list can show empty
	 * until the callback refills items.
	 */
	public void clearAndReload() {
		if (items != null) {
			items.clear();
		}
		loadPage(0, false);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Only the VISIBLE and GONE states are switched. For example, visible true with the list
	 * VISIBLE and the layout GONE gives list GONE and layout VISIBLE. A view that is INVISIBLE is
	 * left as it is.
	 */
	protected void setNoNetVisible(boolean visible) {
		if (visible) {
			if (this.listView.getVisibility() == View.VISIBLE) {
				this.listView.setVisibility(View.GONE);
			}
			if (noNetLayout.getVisibility() == View.GONE) {
				noNetLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (this.listView.getVisibility() == View.GONE) {
				this.listView.setVisibility(View.VISIBLE);
			}
			if (noNetLayout.getVisibility() == View.VISIBLE) {
				noNetLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Expects the cached text to have the shape {"data":{"data":[...]}}. It returns false only for
	 * an empty string. Malformed JSON or a missing nested data key still returns true with items
	 * unchanged.
	 */
	public boolean loadFromCache() {
		String cache = DataCache.getCache(
				AppUtils.getAppContext((Context) getActivity()).getApiClient(),
				17);
		if (cache.isEmpty())
			return false;
		List<SquareNewstInfo> worksList = null;
		try {
			JSONObject obj = new JSONObject(cache);
			if (obj.has("data")) {
				obj = obj.getJSONObject("data");
				if (obj.has("data")) {
					JSONArray mJsonArray = obj.getJSONArray("data");
					worksList = new ArrayList<SquareNewstInfo>();
					int size = mJsonArray.length();
					// Each JSON null field falls back to 0 or "". A JSONException partway through
					// leaves items untouched, because the list is replaced only after every entry
					// has parsed.
					for (int i = 0; i < size; i++) {
						JSONObject itemObj = mJsonArray.getJSONObject(i);
						SquareNewstInfo p = new SquareNewstInfo();
						p.setId(itemObj.isNull("id") ? 0 : itemObj
								.getInt("id"));
						p.setThumb(itemObj.isNull("thumb") ? "" : itemObj
								.getString("thumb"));
						p.setPraise(itemObj.isNull("praise") ? 0 : itemObj
								.getInt("praise"));
						p.setAuthor(itemObj.isNull("author") ? "" : itemObj
								.getString("author"));
						p.setUserid(itemObj.isNull("userid") ? 0 : itemObj
								.getInt("userid"));
						p.setTime(itemObj.isNull("time") ? 0 : itemObj
								.getLong("time"));
						p.setHead(itemObj.isNull("head") ? "" : itemObj
								.getString("head"));
						p.setContent(itemObj.isNull("content") ? "" : itemObj
								.getString("content"));
						p.setPraised(itemObj.isNull("praised") ? 0 : itemObj
								.getInt("praised"));
						p.setSrc_server_id(itemObj.isNull("src_server_id") ? 0
								: itemObj.getInt("src_server_id"));
						p.setPage_count(itemObj.isNull("page_count") ? 0
								: itemObj.getInt("page_count"));
						p.setDanmu_count(itemObj.isNull("danmu_count") ? 0
								: itemObj.getInt("danmu_count"));
						// Checked with has rather than isNull. A work_pic that is present but null
						// makes getJSONArray throw, which ends the whole parse.
						if (itemObj.has("work_pic")) {
							JSONArray work_picObj = itemObj
									.getJSONArray("work_pic");
							ArrayList<WorkPic> workPics = new ArrayList<WorkPic>();
							int pic_size = work_picObj.length();
							for (int j = 0; j < pic_size; j++) {
								JSONObject picObj = work_picObj.getJSONObject(j);

								WorkPic wp = new WorkPic();
								wp.setId(picObj.isNull("id") ? 0 : picObj
										.getInt("id"));
								wp.setPage(picObj.isNull("page") ? 0 : picObj
										.getInt("page"));
								wp.setThumb(picObj.isNull("thumb") ? ""
										: picObj.getString("thumb"));
								wp.setWork_id(picObj.isNull("work_id") ? 0
										: picObj.getInt("work_id"));
								wp.setSrc_server_id(picObj.isNull("src_server_id") ? 0
										: picObj.getInt("src_server_id"));
								workPics.add(wp);
							}
							p.setWork_pic(workPics);
						}
						p.setStatus(0);
						p.setIsLocal(false);
						worksList.add(p);
					}
					// Replaced in place so every holder of this list reference sees the cached
					// rows.
					items.clear();
					items.addAll(worksList);
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * The append flag becomes the callback's refresh field. Nothing is requested when the app
	 * context is null.
	 */
	protected void loadPage(final int nextCursor, final boolean append) {
		AppContext appContext = AppUtils.getAppContext((Context) getActivity());
		if (appContext != null) {
			int userid = appContext.getUserId();
			SquareNewestTask task = new SquareNewestTask(appContext,
					userid, nextCursor);
			task.setUiName("FragmentSquareNewest");
			task.setCallback(new SquareNewestLoadCallback(this, append));
			task.start2();
		}
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
}
