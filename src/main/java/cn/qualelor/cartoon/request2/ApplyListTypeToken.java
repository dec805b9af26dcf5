/*
 * Captures the generic type BaseBean of ZpApplyListBean as a Gson type token so ApplyListPresenter
 * can parse its list reply.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.ZpApplyListBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class ApplyListTypeToken extends TypeToken<BaseBean<ZpApplyListBean>> {
    final ApplyListPresenter owner;

    ApplyListTypeToken(ApplyListPresenter owner) {
        super();
        this.owner = owner;
    }
}
