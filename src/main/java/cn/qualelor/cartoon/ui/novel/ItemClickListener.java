/*
 * Handles the continue-reading tap on a history row. It takes the book at that position and loads
 * its chapter catalogue through the API client. With chapters present it opens the reader at once.
 * With none, it fetches them from the server, but only while the network is connected; otherwise
 * the tap does nothing.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.adapter.HistoryRecyclerAdapter;

class ItemClickListener implements HistoryRecyclerAdapter.OnContinueClickListener {

    private final NovelHistoryFragment fragment;

    ItemClickListener(NovelHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        // 继续阅读
        int bookId = fragment.historyList.get(position).getBid();
        String bookName = fragment.historyList.get(position).getBookname();
        String bookThumb = fragment.historyList.get(position).getThumb();
        // 本地无章节时从服务器获取
        fragment.appContext = (AppContext) fragment.getActivity().getApplicationContext();
        // This must be set before fetchChapters or startReading runs, since both read it from the
        // fragment.
        fragment.chapters = fragment.appContext.getApiClient().getNovelCatalogue(bookId);
        if (fragment.chapters.size() == 0) {
            if (fragment.appContext.isNetworkConnected()) {
                fragment.fetchChapters(bookId, bookName, bookThumb);
            }
        } else {
            fragment.startReading(bookId, bookName, bookThumb);
        }

    }
}
