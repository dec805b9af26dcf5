/*
 * Finishes the web activity on tap and ignores any web history the page has.
 */
package cn.qualelor.cartoon.ui.pay.haiwai;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final HWPayWebViewActivity activity;

  CloseClickListener(HWPayWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }

}
