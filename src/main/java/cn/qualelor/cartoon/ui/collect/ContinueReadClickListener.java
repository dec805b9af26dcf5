/*
 * Resumes reading from a history row's continue button. It fetches the saved read state for the
 * tapped book and the current user, and refuses when offline unless that chapter has a download
 * task. Otherwise it starts one of two readers at the saved chapter and position.
 */
package cn.qualelor.cartoon.ui.collect;

import android.widget.Toast;

import cn.qualelor.cartoon.adapter.BookHistoryAdapter;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.imagepages.ImagePagerActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanReadActivity;

class ContinueReadClickListener implements BookHistoryAdapter.ContinueReadListener {
    final HistoryFragment fragment;

    ContinueReadClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        // position indexes displayList, so the adapter must be showing the same list the fragment
        // holds.
        if (fragment.displayList != null) {
            CartoonBookReadStateInfo
                    historyData = fragment.appContext.getApiClient().getReadState(
                    fragment.appContext.getUserId(), fragment.displayList.get(position).getBid()
            );
            // The download record is written to the shared bookDao field, replacing whatever the
            // fragment held before.
            fragment.bookDao = fragment.downloadManager.getDownData(historyData.getBid(), fragment.appContext);

            // offline reading is only possible for chapters that are downloaded
            if (!AppUtils.getAppContext(fragment.getActivity()).isNetworkConnected() && !fragment.bookDao
                    .containsDowningTask(historyData.getCid())) {
                Toast.makeText(fragment.getActivity(), "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                return;
            }
            // View type 1 opens the scrolling TiaomanReadActivity. Any other value opens the paged
            // ImagePagerActivity with the same book, chapter and position.
            if(historyData.getView_type() == 1){
                TiaomanReadActivity.start(historyData.getBid(), historyData.getCid(), historyData.getCpos(),false, fragment.getActivity(), historyData.getBook_name(),historyData.getThumb(), null, false);
            }else{
                ImagePagerActivity.startFromIds(historyData.getBid(), historyData.getCid(), historyData.getCpos(), fragment
                        .getContext(), historyData.getBook_name(),historyData.getThumb(), null, false);
            }

        }
    }
}
