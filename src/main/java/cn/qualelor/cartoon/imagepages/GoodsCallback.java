package cn.qualelor.cartoon.imagepages;

import android.os.Handler;

import cn.qualelor.cartoon.bean.BaseBean;
import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.bean.PayBean;

import com.d.http.client.l;
import com.d.a.a.core.d_2;
import com.d.a.a.core.f;
import com.google.gson.Gson;

import java.util.ArrayList;

class GoodsCallback extends l {

	final ImagePagerActivity activity;

	GoodsCallback(ImagePagerActivity activity, int position, double amount) {
		this.activity = activity;
		this.position = position;
		this.amount = amount;
	}

	final int position;
	final double amount;

	@Override
	public void a(d_2 data) {
	}

	@Override
	protected f a(String json, f result) throws Exception {
		BaseBean<ChangeGoodsBean> baseBean = new Gson().fromJson(json, new GoodsTypeToken(this).getType());
		ChangeGoodsBean changeGoodsBean = baseBean.getData();
		final ArrayList<PayBean> list = changeGoodsBean.getData();
		if (list != null) {
			if (activity.orientationMode == 1) {
				new Handler().postDelayed(new ShowListDialogTask(this, list), 100L);
			} else {
				new Handler().postDelayed(new ShowOtherDialogTask(this, list), 100L);
			}
		}
		return null;
	}

	@Override
	public void a(boolean arg0, d_2 arg1) {
	}

	@Override
	public void a(f result, d_2 data) {

	}

	@Override
	public void a(Object arg0, d_2 arg1) {

	}

	@Override
	public void b(f result, d_2 data) {

	}

}
