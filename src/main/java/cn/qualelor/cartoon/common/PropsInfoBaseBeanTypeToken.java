/*
 * Captures BaseBean<List<PropsInfo>> as a runtime Type, which JsonUtils.parseBaseBean always
 * decodes with.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.PropsInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class PropsInfoBaseBeanTypeToken extends
		TypeToken<BaseBean<List<PropsInfo>>> {
}
