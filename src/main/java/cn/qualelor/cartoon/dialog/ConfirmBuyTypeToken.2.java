package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

 /**
  * Keeps the generic type BaseBean<ConfirmBuyChapterBean> for parsing the confirm-buy response.
  */
 class ConfirmBuyTypeToken extends
TypeToken<BaseBean<ConfirmBuyChapterBean>> {
		
};
