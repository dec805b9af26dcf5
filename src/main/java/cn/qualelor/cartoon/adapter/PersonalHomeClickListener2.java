/*
 * Avatar click handler for one SquareNewestAdapter row that opens PersonalNewHomeActivity.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class PersonalHomeClickListener2 implements View.OnClickListener {

    final SquareNewestAdapter adapter;
    final int position;
    
    PersonalHomeClickListener2(SquareNewestAdapter adapter, int pos) {
        this.adapter = adapter; 
        this.position = pos;
    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(adapter.activity, PersonalNewHomeActivity.class);
        // The "targetid" extra comes from the work's getViewCount. The adapter compares this same
        // value with currentUserId to choose between the delete and report icons.
        i.putExtra("targetid", adapter.works.get(position).getViewCount());
        AppUtils.startActivity(adapter.activity, PersonalNewHomeActivity.class, i);

    }
}
