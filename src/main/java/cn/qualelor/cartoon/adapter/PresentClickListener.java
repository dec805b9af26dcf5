/*
 * Handles a click on one award row of an AwardAdapter, reading that adapter's context, awards,
 * bookType and bookId. If the award belongs to the adapter's own book, a nonzero user id triggers
 * sendAwardRequest with the result of QuickAsy.getSign, and a user id of 0 opens LoginUI.
 * Otherwise the award's own book is opened, as a cartoon for book_type 0 or as a novel for any
 * other type. Both navigation paths finish the current screen, so adapter.context must be an
 * Activity.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.qcbean.PresentBean;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.novel.NovelNewDetailActivity;

import java.util.HashMap;

class PresentClickListener implements View.OnClickListener {
    final AwardAdapter adapter;
    final int position;

    PresentClickListener(AwardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position =position;
    }

    @Override
    public void onClick(View v) {
        AppContext context = (AppContext) adapter.context.getApplicationContext();
        // Both book_type and book_id must match; the same id under a different type counts as
        // another book and navigates away.
        if (adapter.bookType == adapter.awards.get(position).getBook_type() && adapter.bookId == adapter.awards.get(position).getBook_id()) {
            int userId = context.getUserId();
            if (userId != 0) {
                // This map is only the input to QuickAsy.getSign; ui and ui_id are fixed at 0 in
                // it.
                HashMap<String, Object> param = new HashMap<>();
                param.put("id", adapter.awards.get(position).getId());
                param.put("userid", userId);
                param.put("book_type", adapter.awards.get(position).getBook_type());
                param.put("ui",  0);
                param.put("ui_id",  0);
                adapter.sendAwardRequest(position, adapter.awards.get(position).getId(), userId,adapter.awards.get(position).getBook_type(), QuickAsy.getSign(param));
            } else {
                Intent intent = new Intent(context, LoginUI.class);
                adapter.context.startActivity(intent);
                ((Activity) adapter.context).finish();
            }
        } else {
            Intent intent = new Intent();
            // The cartoon screen takes the id as an int under BookId, and the novel screen takes
            // it as a string under bookid.
            if(adapter.awards.get(position).getBook_type() == 0){
                intent.setClass(adapter.context, CartoonDetailsActivity.class);
                intent.putExtra("BookId", adapter.awards.get(position).getBook_id());
            }else{
                intent.setClass(adapter.context, NovelNewDetailActivity.class);
                intent.putExtra("bookid", "" + adapter.awards.get(position).getBook_id());
            }
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).finish();
        }
    }
}
