/*
 * A Gson TypeToken subclass that captures BaseBean<CardDetailInfo> as its type, so a response can
 * be parsed into that generic type.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.CardDetailInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

/**
 * Used internally for setting the expected response type
 */
class CardDetailTypeToken extends TypeToken<BaseBean<CardDetailInfo>> {
    CardDetailCallback owner;

    CardDetailTypeToken(CardDetailCallback owner) {
        this.owner = owner;
    }
}
