/*
 * A Gson TypeToken that captures the generic type List<BillDetail>, so a JSON array can be read
 * into bill details; it also holds the activity.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.bean.BillDetail;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class BillDetailTypeToken extends TypeToken<List<BillDetail>> {

    final BillDetailActivity activity;

    BillDetailTypeToken(BillDetailActivity activity) {
        this.activity = activity;
    }
}
