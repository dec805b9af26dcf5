/*
 * Click handler for a share cell: it passes the icon id and position fixed at bind time to the
 * adapter's ShareListener, and does nothing while that listener is null.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class ShareClickListener3 implements View.OnClickListener {
  final int icon;
  final ShareAdapter2 adapter;
  final int position;
  ShareClickListener3(ShareAdapter2 sharea, int iconId, final int position) {
    this.adapter=sharea;
    this.icon=iconId;
    this.position=position;

  }

  @Override
  public void onClick(View v) {
    if (this.adapter.listener != null)
      this.adapter.listener.clickShare(this.icon, this.position);
  }
}
