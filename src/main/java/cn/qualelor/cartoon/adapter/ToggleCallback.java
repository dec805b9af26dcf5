/*
 * Sets the adapter's showFollow to true when the result is true; a false result leaves it
 * unchanged, and ItemClickListener5 skips item actions while it is true.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.StringUtils;

class ToggleCallback implements StringUtils.BooleanCallback {
	final CircleDetailPostAdapter2 adapter;
	ToggleCallback(CircleDetailPostAdapter2 adapter) {
		this.adapter=adapter;
	}
	@Override
	public void onResult(boolean flag) {
		if(flag){
			adapter.showFollow=true;
		}		
	}
}
