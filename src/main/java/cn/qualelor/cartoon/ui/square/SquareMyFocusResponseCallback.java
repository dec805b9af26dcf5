/*
 * JSON callback for the followed-users list. Each response is cast to MyFocusBean and passed to
 * handleFocusBean. That method stores the end position, appends new entries to focusList, sets the
 * recycler view's load-more state and refreshes the adapter. updateEmptyView runs after every
 * response, including a null one.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Context;

import cn.qualelor.cartoon.bean.MyFocusBean;
import cn.qualelor.cartoon.bean.NewSquareFocusBean;

import java.util.ArrayList;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class SquareMyFocusResponseCallback extends JsonCallback
{
	final SquareMyFoucusActivity activity;

	SquareMyFocusResponseCallback(SquareMyFoucusActivity activity, Context context, Class class1)
	{
		super(context, class1);
		this.activity = activity;
	}

	@Override
	public void onResponse(Object obj, int i)
	{
		handleFocusBean((MyFocusBean)obj, i);
	}

	@Override
	public void onError(Call call, Exception exception, int i)
	{
		super.onError(call, exception, i);
	}

	public void handleFocusBean(MyFocusBean myfocusbean, int i)
	{
		super.onResponse(myfocusbean, i);
		if (myfocusbean != null)
		{
			// lastPosition is the start the load-more listener uses next; 0 means there are no
			// more pages.
			activity.lastPosition = myfocusbean.getEnd();
			if (!"".equals(myfocusbean.getData())) 
			{
				ArrayList<NewSquareFocusBean> arraylist = myfocusbean.getData();
				if (arraylist != null && arraylist.size() != 0) 
				{
					if (myfocusbean.getStart() == 0) 
					{
					}
					// New entries are appended to focusList whatever the start value.
					activity.focusList.addAll(arraylist);
				}
			}
			// With no further page load-more is switched off; otherwise setOnLoadFinish(true) ends
			// the current load.
			if (activity.lastPosition == 0)
			{
				activity.recyclerView.setLoadMoreFreshing(false);
			}
			else
			{
				activity.recyclerView.setOnLoadFinish(true);
			}
			activity.focusAdapter.notifyDataSetChanged();
		}
		// Runs even for a null bean, so the empty view reflects focusList after every response.
		activity.updateEmptyView();
	}
}
