/*
 * Gson type token for deserializing a JSON array into ArrayList<DanmuBean>.
 */
package cn.qualelor.cartoon.danmaku;

import cn.qualelor.cartoon.bean.DanmuBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DanmuListType extends TypeToken<ArrayList<DanmuBean>> {
}
