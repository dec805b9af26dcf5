/*
 * Handles a click on a row's avatar. It opens PersonalNewHomeActivity through
 * AppUtils.startActivity and passes the userid of the work at its position as the "targetid"
 * extra, so the profile shown belongs to the work's author.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class UserHomeClickListener2 implements View.OnClickListener{
    final SquareNewestAdapter3 adapter;
    final int position;

    UserHomeClickListener2(SquareNewestAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity,
                PersonalNewHomeActivity.class);
        // The user id is read at click time from the work at this position, not when the row was
        // bound.
        intent.putExtra("targetid", adapter.works.get(position).getUserid());
        AppUtils.startActivity(adapter.activity, PersonalNewHomeActivity.class, intent);
    }
}
