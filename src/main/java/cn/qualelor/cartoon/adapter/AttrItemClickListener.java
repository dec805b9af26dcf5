/*
 * Makes a tap anywhere on a row's layout toggle that row's checkbox; the setChecked call fires the
 * row's AttrCheckedListener, which does all the selection bookkeeping.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class AttrItemClickListener implements View.OnClickListener {
  final AttrSelectAdapter.AttrHolder holder;
  final AttrSelectAdapter adapter;

  AttrItemClickListener(AttrSelectAdapter adapter, AttrSelectAdapter.AttrHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    boolean checked=!holder.checkBox.isChecked();
      holder.checkBox.setChecked(checked);
  }
}
