/*
 * Closes the props reward screen on click and uses the bottom push-out animation for the exit.
 */
package cn.qualelor.cartoon.ui.pay;

import android.view.View;

import cn.qualelor.cartoon.R;

class CloseClickListener implements View.OnClickListener {
    final PropsRewardActivity propsRewardActivity;
    CloseClickListener(final PropsRewardActivity propsRewardActivity){
        this.propsRewardActivity = propsRewardActivity;
    }

    @Override
    public void onClick(View v) {
        propsRewardActivity.finish();
        // This has to come right after finish to replace the default exit transition.
        propsRewardActivity.overridePendingTransition(R.anim.mine_push_bottom_out, R.anim.mine_push_bottom_out);
    }
}
