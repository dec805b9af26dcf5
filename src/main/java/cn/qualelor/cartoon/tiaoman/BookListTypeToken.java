/*
 * Gson type token for BaseBean<List<BookPrivateInfo>>, subclassed so the generic type survives
 * erasure; it keeps the handler that creates it.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.BookPrivateInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class BookListTypeToken extends TypeToken<BaseBean<List<BookPrivateInfo>>> {
    final BookListResponseHandler handler;

    BookListTypeToken(BookListResponseHandler handler) {
        this.handler = handler;
    }
}
