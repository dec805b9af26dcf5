/*
 * Gives Gson the RedNecksInfo type for parsing each ranking entry.
 */
package cn.qualelor.cartoon.request;

import cn.qualelor.cartoon.bean.RedNecksRankInfo.RedNecksInfo;

import com.google.gson.reflect.TypeToken;

class RedNecksInfoTypeToken extends TypeToken<RedNecksInfo> {

}
