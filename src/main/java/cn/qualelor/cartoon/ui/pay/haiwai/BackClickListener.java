/*
 * Handles the title-bar back control: it steps the web view back one page when there is history,
 * and otherwise finishes the activity.
 */
package cn.qualelor.cartoon.ui.pay.haiwai;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final HWPayWebViewActivity activity;

  BackClickListener(HWPayWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.webView.canGoBack()) {
      activity.webView.goBack();
    } else {
      activity.self.finish();
    }
  }
}
