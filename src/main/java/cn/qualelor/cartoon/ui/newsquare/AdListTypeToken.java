/*
 * Captures the generic type List<PlazaAdBean> so loadAds can give AdListCallback the full list
 * type.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.bean.PlazaAdBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AdListTypeToken extends TypeToken<List<PlazaAdBean>> {

    final HotSquareFragment fragment;

    AdListTypeToken(HotSquareFragment fragment) {
        this.fragment = fragment;
    }
}
