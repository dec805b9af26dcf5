/*
 * Gson type token capturing List<AdItem> so the generic type survives erasure; it keeps a
 * reference to a TopicListLoader.
 */
package cn.qualelor.cartoon.home;

import com.google.gson.reflect.TypeToken;

import cn.qualelor.cartoon.model.AdItem;

import java.util.List;

class CartoonListTypeToken extends TypeToken<List<AdItem>> {

    final TopicListLoader listener;

    CartoonListTypeToken(TopicListLoader listener) {
        this.listener = listener;
    }

}
