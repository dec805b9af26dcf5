/*
 * Gson type token for a JsonBaseBean wrapping a List of WorkPraise, which lets the full generic
 * type be recovered at runtime for parsing.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.bean.WorkPraise;
import cn.qualelor.cartoon.qcbean.JsonBaseBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AllPraiseTypeToken extends TypeToken<JsonBaseBean<List<WorkPraise>>> {
    final AllPraiseActivity activity;

    AllPraiseTypeToken(AllPraiseActivity activity) {
        this.activity = activity;
    }
}
