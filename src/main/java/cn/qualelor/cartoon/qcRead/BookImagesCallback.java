/*
 * Parses the book-image response for BookImagesFragment. parseBody takes the "data" field and uses
 * Gson to deserialize it into a JsonBaseBean of BookImageBean items. It stores the list and the
 * source host on the fragment, then pushes both to the fragment's adapter. The other handler
 * callbacks do nothing.
 */
package cn.qualelor.cartoon.qcRead;

import cn.qualelor.cartoon.qcbean.JsonBaseBean;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.http.client.JsonResponseHandler;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

class BookImagesCallback extends JsonResponseHandler
{
	final BookImagesFragment fragment;

	BookImagesCallback(BookImagesFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	protected Result parseBody(String str, Result result) throws Exception
	{
		str = (new JSONObject(str)).getString("data");
		// The TypeToken subclass supplies the full generic type, so the data comes back as
		// BookImageBean elements.
		JsonBaseBean jsonBaseBean = (JsonBaseBean)(new Gson()).fromJson(str, new BookImagesTypeToken(this).getType());
		fragment.imageList = (ArrayList)jsonBaseBean.getData();
		fragment.imageHost = jsonBaseBean.getSrc_host();
		// The adapter gets the same list and host that are stored on the fragment, which
		// BookImageItemClickListener later passes to the big-image screen.
		fragment.adapter.setData(fragment.imageList, fragment.imageHost);
		fragment.adapter.notifyDataSetChanged();
		return null;
	}

	@Override
	public void onCacheFlag(boolean flag, RequestData requestdata)
	{
	}

	@Override
	public void onFailure(Result result, RequestData requestdata)
	{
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
}
