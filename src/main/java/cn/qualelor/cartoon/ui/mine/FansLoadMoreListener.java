/*
 * Requests the next fans page starting from the last reported end, or stops load more when
 * totalCount is 0; for example, an end of 20 sets pageIndex to 20 before loadFans runs.
 */
package cn.qualelor.cartoon.ui.mine;

import com.gallezo.ARecyclerView;

class FansLoadMoreListener implements ARecyclerView.OnLoadMoreListener {

        final FansListActivity outer;

        FansLoadMoreListener(FansListActivity activity) {
            outer = activity;
        }

        @Override
        public void onLoadMore() {
            if (outer.totalCount != 0) {
                outer.pageIndex = outer.totalCount;
                outer.loadFans();
            } else {
                outer.listView.setLoadMoreFreshing(false);
            }
        }
    }
