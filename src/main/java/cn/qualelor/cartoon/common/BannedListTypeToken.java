/*
 * Captures List<ZpBannedListBean> as a runtime Type, which JsonUtils.parseBannedList hands to
 * Gson.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.ZpBannedListBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class BannedListTypeToken extends TypeToken<List<ZpBannedListBean>> {
}
