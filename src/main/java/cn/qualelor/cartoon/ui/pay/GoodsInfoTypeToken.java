/*
 * Gson type token for BaseBean<ChangeGoodsBean>. GoodsInfoCallback.parseBody uses it to get the
 * generic Type it passes to fromJson.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class GoodsInfoTypeToken extends TypeToken<BaseBean<ChangeGoodsBean>>{
	
		final  GoodsInfoCallback goodsInfoCallback;
		GoodsInfoTypeToken(final GoodsInfoCallback goodsInfoCallback) {
			this.goodsInfoCallback = goodsInfoCallback;
		}
}
