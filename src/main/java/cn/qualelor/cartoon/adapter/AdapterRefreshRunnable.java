/*
 * Wraps a full notifyDataSetChanged on the given adapter so it can be posted to a Handler as a
 * delayed refresh.
 */
package cn.qualelor.cartoon.adapter;

/**
 * 刷新适配器数据 
 */
class AdapterRefreshRunnable implements Runnable {
	
	final ApplyListAdapter adapter;
	
	AdapterRefreshRunnable(ApplyListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		this.adapter.notifyDataSetChanged();
	}
	
}
