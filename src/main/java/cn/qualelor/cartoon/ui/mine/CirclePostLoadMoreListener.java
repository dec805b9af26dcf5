/*
 * Decides, when the list asks for more, whether CirclePostListFragment should fetch another page.
 */
package cn.qualelor.cartoon.ui.mine;

import com.gallezo.ARecyclerView;

class CirclePostLoadMoreListener implements ARecyclerView.OnLoadMoreListener {
        final CirclePostListFragment fragment;
        
        @Override
        public void onLoadMore() {
            // loadState 0 means the last result allowed no further pages, so only the spinner is
            // stopped.
            if (this.fragment.loadState != 0) {
                this.fragment.adapter.setLoading(true);
                // Requests the next page with load type 22; the reply arrives in the fragment's
                // onResult.
                this.fragment.presenter.loadWorks(22, this.fragment.targetId);
            }
            else {
                this.fragment.recyclerView.setLoadMoreFreshing(false);
            }
        }

		CirclePostLoadMoreListener(final CirclePostListFragment circlePostListFragment) {
			super();
			this.fragment = circlePostListFragment;
		}
    }
