/*
 * Subclasses Gson's TypeToken so that the generic type BaseBean<List<CartoonBookDetailInfo>>
 * survives erasure and can be handed to Gson.fromJson by BookDetailCallback.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Used internally for setting the expected response type
 */
class BookDetailTypeToken extends TypeToken<BaseBean<List<CartoonBookDetailInfo>>> {

    BookDetailCallback owner;

    BookDetailTypeToken(BookDetailCallback owner) {
        this.owner = owner;
    }
}
