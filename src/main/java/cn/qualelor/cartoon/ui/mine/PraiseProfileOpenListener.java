/*
 * Opens PersonalNewHomeActivity for the praising user, with the praise's user id under "targetid"
 * and the adapter's outer activity as the context.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.WorkPraise;
import cn.qualelor.cartoon.common.AppUtils;

class PraiseProfileOpenListener implements View.OnClickListener {
    final AllPraiseActivity.PraiseAdapter adapterListener;
    final WorkPraise praise;

    PraiseProfileOpenListener(final AllPraiseActivity.PraiseAdapter adapterListener, final WorkPraise workPraise) {
        this.adapterListener = adapterListener;
        this.praise = workPraise;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapterListener.outer.mThis, PersonalNewHomeActivity.class);
        // The id is read from the praise captured at construction, not from the clicked view.
        intent.putExtra("targetid", this.praise.getUserid());
        AppUtils.startActivity(this.adapterListener.outer.mThis, PersonalNewHomeActivity.class, intent);
    }
}
