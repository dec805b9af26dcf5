/*
 * Fragment showing the square's hot list in a pull-to-refresh XListView. When its activity is
 * created, loadHotList fills hotList from cached JSON and loadData then requests start 0. The
 * SquareHotFragmentCallback created by loadData writes the reply into hotList, pageIndex and the
 * list view. Pull-to-refresh reloads from 0 and load-more continues from pageIndex. newInstance33
 * hands out one shared instance.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SquareThemeAdapter;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.bean.SquareHotInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.request.SquareHotTask;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import com.maxwin.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SquareHotFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener
{
    /**
     * Shared instance handed out by newInstance33; volatile so the double-checked creation
     * publishes a fully built object.
     */
    public static volatile SquareHotFragment instance = null;
	XListView listView;
	
	/**
	 * Backing list for the adapter, filled from the cache here and from network pages by the
	 * callback.
	 */
	List<SquareHotInfo> hotList=new ArrayList<SquareHotInfo>();
	SquareThemeAdapter adapter=null;
	/**
	 * Start of the next page, written by the callback from the reply's end value; it stays 0 until
	 * a page reports a non-zero end.
	 */
	int pageIndex;
	
	private View noNetLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
	    setPageName("FragmentSquareHot");
	    
	    View view=inflater.inflate(R.layout.fragmentsquare_hot, container,false);
        
	    initViews(view);
	    initListView();
	    
	    return view;
	}

	private void initViews(View view) {
	    listView=(XListView)view.findViewById(R.id.square_list);
	    
	    noNetLayout = view.findViewById(R.id.no_net_layout);
	}
	
	private void initListView(){
	    // Both pull-to-refresh and load-more are enabled, and this fragment receives both events.
	    listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(StringUtils.formatTime(System.currentTimeMillis()));
        listView.setXListViewListener(this);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The cache is read before the request, so cached items can show while the network page
		// loads.
		checkNetworkState(true);
		loadData(0, false);
	}
	
	/**
	 * Returns the shared fragment, creating it on the first call only.
	 */
	public static SquareHotFragment newInstance33(String fragmentTitle){
	    if(instance==null){
            synchronized(SquareHotFragment.class){
                if(instance==null){
                    instance = new SquareHotFragment();
                }
            }
            // Arguments are set only when the instance was created on this call, so later calls
            // keep the first title.
            Bundle bundle = new Bundle();
            bundle.putString("fragmenttitle", fragmentTitle);
            instance.setArguments(bundle);
        }
	    return instance;
	}
	
	@Override
	public void onClick(View v)
	{
	}


	public void removeItemByRank(int ranId)
	{
		// the last entry with the given rank is removed
		SquareHotInfo info=null;
		// Scans the whole list so that, with duplicates, the last match is the one removed; with
		// no match nothing changes.
		for(SquareHotInfo t:hotList)
		{
			if(t.getRank_id()==ranId)
			{
				info=t;
			}
		}
		
		if(info!=null)
		{
			hotList.remove(info);
			adapter.notifyDataSetChanged();
		}
	}

	/** Removes the last entry with the given works id, as SquareNewestFragment.removeItem does. */
	public void removeItem(int worksId)
	{
		// Scans every entry and keeps the last match; only that one entry is removed.
		SquareHotInfo info=null;
		for(SquareHotInfo t:hotList)
		{
			if(t.getId()==worksId)
			{
				info=t;
			}
		}
		if(info!=null)
		{
			hotList.remove(info);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh() {
		listView.setRefreshTime(StringUtils.formatTime(System.currentTimeMillis()));
		// A refresh asks for start 0 with append false, so the callback clears and refills
		// hotList.
		loadData(0,false);
	}

	@Override
	public void onLoadMore() {
		// Continues from the start value the callback stored from the previous reply.
		loadData(pageIndex,true);
	}

	/**
	 * Fills hotList from cached JSON and returns whether a non-empty cache was found, even when
	 * parsing it failed.
	 */
	public boolean loadHotList()
	{
		AppContext appContext =AppUtils.getAppContext((Context) this.getActivity());
		String cache= DataCache.getCache(appContext.getApiClient(), 18);
		
		if(!cache.isEmpty())
		{
			try
			{
				JSONObject obj=new JSONObject(cache);
	        	// The payload may be wrapped once in a data object; it is unwrapped before the
	        	// inner data array is read.
	        	if(obj.has("data"))
	        	{
	        		obj=obj.getJSONObject("data");
	        	}
	        	if(obj.has("data"))
	        	{
	        		JSONArray list=obj.getJSONArray("data");
	        		List<SquareHotInfo> tempInfos=new ArrayList<SquareHotInfo>();
	        		int size=list.length();
	        		for(int i=0;i<size;i++)
	        		{
	        			obj=list.getJSONObject(i);
	        			SquareHotInfo info=new SquareHotInfo();
	        			// Each missing or null field falls back to 0 or an empty string, so
	        			// partial entries still load.
	        			info.setId(obj.isNull("id")?0:obj.getInt("id"));
	        			info.setRank_id(obj.isNull("rank_id")?0:obj.getInt("rank_id"));
	        			info.setThubm(obj.isNull("thumb")?"":obj.getString("thumb"));
	        			info.setPraise(obj.isNull("praise")?0:obj.getInt("praise"));
	        			info.setAuthor(obj.isNull("author")?"":obj.getString("author"));
	        			info.setUserid(obj.isNull("userid")?0:obj.getInt("userid"));
	        			info.setWidth(obj.isNull("w")?0:obj.getInt("w"));
	        			info.setHeight(obj.isNull("h")?0:obj.getInt("h"));
	        			info.setSrc_server_id(obj.isNull("src_server_id")?0:obj.getInt("src_server_id"));
	        			info.setPage_count(obj.isNull("page_count")?0:obj.getInt("page_count"));
	        			info.setDanmu_count(obj.isNull("danmu_count")?0:obj.getInt("danmu_count"));
	        			info.setContent(obj.isNull("content")?"":obj.getString("content"));
	        			info.setHead(obj.isNull("head")?"":obj.getString("head"));
	        			
	        			tempInfos.add(info);
	        		}
	        		// The list is replaced only after every entry parsed, so a JSON error partway
	        		// keeps the old contents.
	        		hotList.clear();
		    		hotList.addAll(tempInfos);
		    		// The adapter is notified only when one exists.
		    		if(adapter!=null)
	    				adapter.notifyDataSetChanged();
	        	}		    	
			}
			catch(JSONException e)
			{
				//加载热门内容失败
				e.printStackTrace();
			}
			// Returns true for any non-empty cache, including one whose JSON could not be read.
			return true;
		}
		return false;
	}
	
	/**
	 * Starts an async hot-list request from startRow; the reply is applied by
	 * SquareHotFragmentCallback, which gets append as its isRefresh flag.
	 */
	protected void loadData(int startRow, boolean append)
	{
        AppContext appContext = AppUtils.getAppContext((Context) this.getActivity());
        // Without an app context no request is made and the list stays as it is.
        if (appContext != null)
        {
            // The user id is the value sent to the task as its square id.
            int squareId = appContext.getUserId();
            SquareHotTask request = new SquareHotTask(appContext, squareId, startRow);
            request.setUiName("FragmentSquareHot");
            request.setCallback(new SquareHotFragmentCallback(this, append));
            request.start2();
        }
	}
	
	/**
	 * Shows the list or the no-network layout depending on whether the cache loaded and whether
	 * the list view exists.
	 */
	private void checkNetworkState(boolean autoReload){
        if (loadHotList())
        {
            setNoNetVisible(false);
        }
        
        // A non-null list view shows the list whatever the cache result.
        if (listView != null)
        {
            setNoNetVisible(false);
        }
        else
        {
            setNoNetVisible(true);
        }
    }
	
	/**
	 * Switches between the list and the no-network layout. Each view changes only from the exact
	 * opposite state, so an INVISIBLE view keeps its visibility.
	 */
	protected void setNoNetVisible(boolean bool)
    {
        if(bool)
        {
                
                if(listView.getVisibility()==View.VISIBLE)
                    listView.setVisibility(View.GONE);
                if(noNetLayout.getVisibility()==View.GONE)
                    noNetLayout.setVisibility(View.VISIBLE);
        }
        else
        {
                if(listView.getVisibility()==View.GONE)
                    listView.setVisibility(View.VISIBLE);
                if(noNetLayout.getVisibility()==View.VISIBLE)
                    noNetLayout.setVisibility(View.GONE);
        }
        
    }
}
