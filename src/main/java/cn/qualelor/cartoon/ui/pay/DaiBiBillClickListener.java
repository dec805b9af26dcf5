/*
 * Opens DaiBiBillActivity from PayActivity when the bound view is clicked.
 */
package cn.qualelor.cartoon.ui.pay;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.DaiBiBillActivity;

class DaiBiBillClickListener implements View.OnClickListener {

  final PayActivity activity;

  DaiBiBillClickListener(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    AppUtils.startActivity(activity, DaiBiBillActivity.class);
  }
}
