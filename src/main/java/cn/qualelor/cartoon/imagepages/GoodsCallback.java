/*
 * Handles the response for a goods list on the image pager. parseBody reads the JSON into
 * BaseBean<ChangeGoodsBean> with GoodsTypeToken, takes the inner PayBean list, and after 100 ms
 * shows one of two dialog tasks, chosen by the activity's orientation. The tasks receive this
 * callback, so position and amount reach them through it; the other callbacks do nothing.
 */
package cn.qualelor.cartoon.imagepages;

import android.os.Handler;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.bean.PayBean;

import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.google.gson.Gson;

import java.util.ArrayList;

class GoodsCallback extends JsonResponseHandler {

	final ImagePagerActivity activity;

	GoodsCallback(ImagePagerActivity activity, int position, double amount) {
		this.activity = activity;
		this.position = position;
		this.amount = amount;
	}

	final int position;
	final double amount;

	@Override
	public void onStart(RequestData data) {
	}

	@Override
	protected Result parseBody(String json, Result result) throws Exception {
		// A missing data object makes the getData() chain throw, and parseBody passes that
		// exception on, as it declares.
		BaseBean<ChangeGoodsBean> baseBean = new Gson().fromJson(json, new GoodsTypeToken(this).getType());
		ChangeGoodsBean changeGoodsBean = baseBean.getData();
		final ArrayList<PayBean> list = changeGoodsBean.getData();
		// A null list shows no dialog.
		if (list != null) {
			if (activity.orientation == 1) {
				// new Handler() uses the Looper of the thread running parseBody and throws if that
				// thread has none.
				new Handler().postDelayed(new ShowListDialogTask(this, list), 100L);
			} else {
				new Handler().postDelayed(new ShowOtherDialogTask(this, list), 100L);
			}
		}
		// Always returns null, whatever the response held.
		return null;
	}

	@Override
	public void onCacheFlag(boolean arg0, RequestData arg1) {
	}

	@Override
	public void onSuccess(Result result, RequestData data) {

	}

	@Override
	public void onResult(Object arg0, RequestData arg1) {

	}

	@Override
	public void onFailure(Result result, RequestData data) {

	}

}
