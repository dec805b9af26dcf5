/*
 * Holds the AllPraiseActivity.PraiseAdapter it was built with, as a view click listener whose
 * click handler changes no state.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class AllPraiseItemClickListener implements View.OnClickListener {
    final AllPraiseActivity.PraiseAdapter adapterListener;

    AllPraiseItemClickListener(final AllPraiseActivity.PraiseAdapter adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public void onClick(View v) {
    }
}
