/*
 * Gson type token that captures BaseBean<SquareComment> for comment parsing; it keeps the
 * CommentsCallback that created it.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class CommentsTypeToken extends TypeToken<BaseBean<SquareComment>> {
    final CommentsCallback outer;

    CommentsTypeToken(CommentsCallback outer) {
        this.outer = outer;
    }
}
