/*
 * Opens PersonalNewHomeActivity for the user who gave a praise. It passes that user's id as the
 * "targetid" extra and uses the adapter's outer activity as context. PraiseProfileOpenListener
 * behaves the same way.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.WorkPraise;
import cn.qualelor.cartoon.common.AppUtils;

    class PraiseProfileClickListener implements View.OnClickListener {
        final AllPraiseActivity.PraiseAdapter adapterListener;
        final WorkPraise praise;

        PraiseProfileClickListener(final AllPraiseActivity.PraiseAdapter adapterListener, final WorkPraise workPraise) {
            this.adapterListener = adapterListener;
            this.praise = workPraise;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(this.adapterListener.outer.mThis, PersonalNewHomeActivity.class);
            // The praise is fixed when the listener is built, so each row needs its own instance.
            intent.putExtra("targetid", this.praise.getUserid());
            AppUtils.startActivity(this.adapterListener.outer.mThis, PersonalNewHomeActivity.class, intent);
        }
    }
