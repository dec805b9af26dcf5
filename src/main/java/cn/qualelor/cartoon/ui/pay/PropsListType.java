/*
 * Gson type token for a BaseBean that wraps a list of PropsInfo, used to decode the cached props
 * list.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.PropsInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PropsListType extends TypeToken<BaseBean<List<PropsInfo>>> {

    private final PropsRewardFragment fragment;

    PropsListType(PropsRewardFragment fragment) {
        this.fragment = fragment;
    }
}
