/*
 * Captures the generic type BaseBean<RecommentMoreBean> so that Gson can deserialize the
 * recommend-more reply.
 */
package cn.qualelor.cartoon.request;

import cn.qualelor.cartoon.bean.RecommentMoreBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class RecommendMoreTypeToken extends TypeToken<BaseBean<RecommentMoreBean>> {

}
