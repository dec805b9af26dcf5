/*
 * Parses the pay screen's goods response inside parseBody. Gson reads it into a
 * BaseBean<ChangeGoodsBean>, and the fields and views of PayActivity are written directly from the
 * result. Every other handler callback is empty, so no work happens outside parseBody.
 */
package cn.qualelor.cartoon.ui.pay;

import android.view.View;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.http.client.JsonResponseHandler;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class GoodsInfoCallback extends JsonResponseHandler {
	final  PayActivity payActivity;
	GoodsInfoCallback(final PayActivity payActivity) {
		this.payActivity = payActivity;
	}
	@Override
	public void onStart(RequestData arg0) {
	}

	@Override
	public void onResult(Object arg0, RequestData arg1) {
	}

	@Override
	public void onSuccess(Result arg0, RequestData arg1) {
	}

	@Override
	public void onFailure(Result arg0, RequestData arg1) {
	}

	@Override
	public void onCacheFlag(boolean arg0, RequestData arg1) {
	}

	@Override
	protected Result parseBody(String result, Result errorResult)
			throws Exception {
		Gson gson = new Gson();
		Type type = new GoodsInfoTypeToken(this).getType();
		BaseBean<ChangeGoodsBean> base = (BaseBean<ChangeGoodsBean>) gson.fromJson(result, type);
		ChangeGoodsBean data =base.getData();
		// extra_ratio becomes currentIndex, and firstLoad is true exactly when that value is
		// non-zero. For example, 0 gives false and 2 gives true.
		payActivity.currentIndex=data.getExtra_ratio();
		if(payActivity.currentIndex==0){
			payActivity.firstLoad=false;
		}else {
			payActivity.firstLoad=true;
		}
		payActivity.payBeans=data.getData();
		// The list is drawn only when present, but the scroll view is made visible in both cases.
		if(payActivity.payBeans!=null)
		{
			payActivity.showPayList(payActivity.payBeans);
		}

		payActivity.scrollView.setVisibility(View.VISIBLE);
		return null;
	}

}
