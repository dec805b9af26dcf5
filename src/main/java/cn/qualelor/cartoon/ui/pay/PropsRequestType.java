/*
 * Gson type token for a BaseBean that wraps a list of PropsInfo, used as the reply type of the
 * props-list DataRequest.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.PropsInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PropsRequestType extends TypeToken<BaseBean<List<PropsInfo>>> {

    private final PropsRewardFragment fragment;

    PropsRequestType(PropsRewardFragment fragment) {
        this.fragment = fragment;
    }
}
