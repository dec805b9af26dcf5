/*
 * Subclasses TypeToken so that Gson can read the type BaseBean<ChangeGoodsBean> at runtime; the
 * owner field is only stored.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.ChangeGoodsBean;

import com.google.gson.reflect.TypeToken;

class GoodsTypeToken extends TypeToken<BaseBean<ChangeGoodsBean>> {

	final GoodsCallback owner;

	GoodsTypeToken(GoodsCallback goodsCallback) {
		owner = goodsCallback;
	}

}
