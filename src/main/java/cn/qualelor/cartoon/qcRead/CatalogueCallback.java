/*
 * Handles the chapter-list response for CatalogueFragment. parseBody reads the "data" object,
 * deserializes its chapter list with Gson, and stores the "cdn" value on the fragment and in
 * ApiUrls.CDN_URL. It then clears the cached catalogue and starts a ChapterCacheTask thread to
 * save the new chapters. Finally it rebuilds the volume grouping in ascending order and expands
 * every group. At each step it logs the time elapsed since the request was built.
 */
package cn.qualelor.cartoon.qcRead;

import android.util.Log;

import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.http.client.JsonResponseHandler;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

class CatalogueCallback extends JsonResponseHandler
{
	final CatalogueFragment fragment;
	/**
	 * Time the request was built in loadRemoteChapters; every logged time is measured from it.
	 */
	final long startTime;

	CatalogueCallback(CatalogueFragment fragment, long temp)
	{
		this.fragment = fragment;
		startTime = temp;
	}

	@Override
	public void onCacheFlag(boolean flag, RequestData requestdata)
	{
	}

	@Override
	public void onFailure(Result result, RequestData requestdata)
	{
		System.out.println((new StringBuilder()).append("fail----").append(result.getMessage()).append("url-----").append(requestdata.getUrl()).toString());
	}

	@Override
	public void onResult(Object obj, RequestData requestdata)
	{
	}

	@Override
	public void onStart(RequestData requestdata)
	{
	}

	@Override
	public void onSuccess(Result result, RequestData requestdata)
	{
	}

	@Override
	protected Result parseBody(String str, Result result) throws Exception
	{
		long l = System.currentTimeMillis();
		Log.i("------------>", (new StringBuilder()).append("  time1=").append(l - startTime).toString());
		str = (new JSONObject(str)).getString("data");
		System.out.println((new StringBuilder()).append("---------").append(str).toString());
		BaseBean baseBean = (BaseBean)(new Gson()).fromJson(str, new ChapterListTypeToken(this).getType());
		l = System.currentTimeMillis();
		Log.i("------------>", (new StringBuilder()).append("  time2=").append(l - startTime).toString());
		fragment.chapters = (ArrayList)baseBean.getData();
		// The same data string is parsed a second time to read its "cdn" field.
		JSONObject jsonobject = new JSONObject(str);
		fragment.cdnHost = jsonobject.getString("cdn");
		// ApiUrls.CDN_URL is static, so every later reader of it sees this host.
		ApiUrls.CDN_URL = fragment.cdnHost;
		l = System.currentTimeMillis();
		Log.i("------------>", (new StringBuilder()).append("  time3=").append(l - startTime).toString());
		// Old cached entries for this book are deleted first; ChapterCacheTask then saves each new
		// chapter on its own thread.
		fragment.appContext.getApiClient().deleteNovelCatalogue(fragment.bookId);
		try
		{
			Thread thread = new Thread(new ChapterCacheTask(this));
			thread.start();
		}
		catch (Exception exception) { }
		l = System.currentTimeMillis();
		Log.i("------------>", (new StringBuilder()).append("  time4=").append(l - startTime).toString());
		// volumes is cleared before grouping because groupByVolume appends to it.
		fragment.buildChapterList(true);
		fragment.volumes.clear();
		fragment.groupByVolume(fragment.sortedChapters);
		fragment.adapter.setVolumes(fragment.volumes);
		fragment.adapter.notifyDataSetChanged();
		l = System.currentTimeMillis();
		Log.i("------------>", (new StringBuilder()).append("  time5=").append(l - startTime).toString());
		// Every group is expanded, and CatalogueGroupClickListener keeps the groups from
		// collapsing.
		for (int i = 0; i < fragment.adapter.getGroupCount(); i++)
			fragment.expandableList.expandGroup(i);

		l = System.currentTimeMillis();
		Log.i("------------>", (new StringBuilder()).append("  time6=").append(l - startTime).toString());
		return null;
	}
}
