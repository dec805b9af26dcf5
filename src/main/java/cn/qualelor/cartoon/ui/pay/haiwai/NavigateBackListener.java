/*
 * Handles the standalone back icon shown in place of the title bar, using the same
 * go-back-or-finish rule as the bar button.
 */
package cn.qualelor.cartoon.ui.pay.haiwai;

import android.view.View;

class NavigateBackListener implements View.OnClickListener {
  final HWPayWebViewActivity activity;

  NavigateBackListener(HWPayWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.webView.canGoBack()) activity.webView.goBack();
    else activity.self.finish();
  }
}
