/*
 * Handles a tap on a post's share area by passing the post at the captured position to the
 * adapter's share method, which builds and shows the share dialog.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.SquareNewstInfo;

class ShareClickListener2 implements View.OnClickListener {
	final SquareNewstAdapter2 adapter;
	final int position;
	ShareClickListener2(SquareNewstAdapter2 adapter, int position){
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		SquareNewstInfo info = adapter.infos.get(position);
		adapter.share(info);
	}
}
