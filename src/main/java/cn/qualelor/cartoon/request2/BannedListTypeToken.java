/*
 * Captures the generic type BaseBean<ZpBannedListBean> so that Gson can deserialize banned-list
 * responses. The owner reference is stored but never read here.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.ZpBannedListBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class BannedListTypeToken extends TypeToken<BaseBean<ZpBannedListBean>> {
    final BannedListPresenter owner;

    BannedListTypeToken(BannedListPresenter owner) {
        super();
        this.owner = owner;
    }
}
