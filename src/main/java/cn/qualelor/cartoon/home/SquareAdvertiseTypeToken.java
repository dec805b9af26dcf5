/*
 * Gson type token capturing List<SquareAdvertise>; its getType tells AdvertiseLoader's request
 * what to decode the response into.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.bean.SquareAdvertise;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SquareAdvertiseTypeToken extends TypeToken<List<SquareAdvertise>> {
    final AdvertiseLoader loader;

    SquareAdvertiseTypeToken(AdvertiseLoader loader) {
        this.loader = loader;
    }

}
