/*
 * Opens the profile screen of the user who gave a praise, passing that user's id as the targetid
 * extra and starting it from the adapter's activity.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.PraiseListItem;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class PraiseAvatarClickListener implements View.OnClickListener{
    final PraiseListAdapter owner;
    /**
     * Fixed at bind time, so a tap refers to the row's data as of that bind.
     */
    final PraiseListItem item;

    PraiseAvatarClickListener(PraiseListAdapter owner, PraiseListItem item){
        super();
        this.owner = owner;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity,
                PersonalNewHomeActivity.class);
        intent.putExtra("targetid",  item.getUserid());
        owner.activity.startActivity(intent);
    }
}
