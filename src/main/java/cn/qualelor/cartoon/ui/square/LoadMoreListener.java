/*
 * Answers the list's load-more request by asking the fragment for the next hot page with refresh
 * false; this widget's refresh callback does nothing.
 */
package cn.qualelor.cartoon.ui.square;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class LoadMoreListener implements XRecyclerView.LoadingListener {
    final FragmentNewSquare square;

    LoadMoreListener(FragmentNewSquare square) {
        this.square = square;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        square.loadHotList(false);
    }
}
