/*
 * Gson type token for List<MyCollect>, used by HomeInfoCallback to parse "favoriteF" with its
 * element type intact.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.MyCollect;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FavoriteNovelListType extends TypeToken<List<MyCollect>> {
        final HomeInfoCallback callback;
        
        FavoriteNovelListType(final HomeInfoCallback callback) {
            super();
            this.callback = callback;
        }
    }
