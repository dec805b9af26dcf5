/*
 * Refills ZpNewHomeFragment's list from a fresh response. The list is created if missing, emptied
 * and refilled, and the adapter is notified. Then layoutArea8 goes to wrapByArea with true when
 * the list ends up empty. onText only stops a running pull-to-refresh.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.callback.StringListListener;

import java.util.LinkedList;
import java.util.List;

class RefreshListCallback implements StringListListener {
    final ZpNewHomeFragment host;

    RefreshListCallback(ZpNewHomeFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onList(List<?> response) {
        if (this.host.dataList == null) {
            this.host.dataList = new LinkedList();
        }
        if (this.host.dataList.size() > 0) {
            this.host.dataList.clear();
        }
        // The response is cast to LinkedList, so a list of any other type throws
        // ClassCastException here.
        this.host.dataList.addAll((LinkedList) response);
        if (!(this.host.dataList == null || this.host.novelZoneAdapter == null)) {
            this.host.novelZoneAdapter.notifyDataSetChanged();
        }
        if (this.host.dataList == null || this.host.dataList.size() == 0) {
            this.host.wrapByArea(this.host.layoutArea8, true);
        } else {
            this.host.wrapByArea(this.host.layoutArea8, false);
        }
    }

    @Override
    public void onText(String text) {
        if (this.host.refreshLayout != null && this.host.refreshLayout.isRefreshing()) {
            this.host.refreshLayout.setRefreshing(false);
        }
    }
}
