/*
 * Subclasses TypeToken so that getType() gives SquareDetialInfo as the target type for the Gson
 * mapping in DetailLoadCallback.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.bean.SquareDetialInfo;

import com.google.gson.reflect.TypeToken;

class DetailTypeToken extends TypeToken<SquareDetialInfo> {
    final DetailLoadCallback detailCallback;

    DetailTypeToken(DetailLoadCallback detailCallback) {
        this.detailCallback = detailCallback;
    }
}
