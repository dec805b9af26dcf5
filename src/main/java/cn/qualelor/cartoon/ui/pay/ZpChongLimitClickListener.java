/*
 * When clicked, reports an event through PayActivity's helper if it exists, then opens
 * ZpChongLimit with PayActivity's current limitCoin as the "limit_coin" extra, which ZpChongLimit
 * reads with 0 as the default.
 */
package cn.qualelor.cartoon.ui.pay;

import android.content.Intent;
import android.view.View;

class ZpChongLimitClickListener implements View.OnClickListener {

  final PayActivity activity;

  ZpChongLimitClickListener(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.helper != null) {
      activity.helper.reportEvent("我的虫币->限时虫币", 424);
    }
    Intent intent = new Intent(activity, ZpChongLimit.class);
    intent.putExtra("limit_coin", activity.limitCoin);
    activity.startActivity(intent);
  }
}
