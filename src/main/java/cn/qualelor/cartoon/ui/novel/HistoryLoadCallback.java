package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;
import cn.qualelor.cartoon.ui.collect.ReadHistoryHelper;

import java.util.List;

/**
 * Callback from history loading
 */
class HistoryLoadCallback implements ReadHistoryHelper.ReadHistoryListener {

    private final NovelHistoryFragment fragment;

    HistoryLoadCallback(NovelHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished() {
        // Local data should be prepared already, dismiss the dialog
        if(fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }

        // Check if there are local books
        if(fragment.adapter != null) {
            if(fragment.adapter.getItemCount() == 0) {
                // No history books
                fragment.tipLayout.setVisibility(View.VISIBLE);
                fragment.noHistoryText.setText(R.string.you_not_have_colleagues_tip);
                // Notify activity about empty state
                if (fragment.emptyStateListener != null) {
                    fragment.emptyStateListener.onEmptyStateChanged(true);
                }
            } else {
                // Have history books
                fragment.tipLayout.setVisibility(View.GONE);
                fragment.noHistoryText.setText("");
                // Notify activity about empty state
                if (fragment.emptyStateListener != null) {
                    fragment.emptyStateListener.onEmptyStateChanged(false);
                }
            }
        } else {
            // No adapter means no data, or data not retrievable yet
            fragment.tipLayout.setVisibility(View.VISIBLE);
            fragment.noHistoryText.setText(R.string.you_not_have_colleagues_tip);

            // Notify activity about empty state
            if (fragment.emptyStateListener != null) {
                fragment.emptyStateListener.onEmptyStateChanged(true);
            }
        }
    }

    @Override
    public void onHistoryLoaded(List<BookHistoryBean> bookHistoryList) {
        if(fragment.getActivity() != null){
            fragment.historyList = bookHistoryList;
            fragment.adapter.setItems(fragment.historyList);
            fragment.adapter.setCheckedPositions(fragment.selectedMap);

            fragment.adapter.notifyDataSetChanged();

            if (fragment.adapter.getItemCount() == 0) {
                // No history books
                fragment.tipLayout.setVisibility(View.VISIBLE);
                fragment.noHistoryText.setText(R.string.you_not_have_colleagues_tip);
                // Notify activity about empty state
                if (fragment.emptyStateListener != null) {
                    fragment.emptyStateListener.onEmptyStateChanged(true);
                }
            } else {
                // Have history books
                fragment.tipLayout.setVisibility(View.GONE);
                fragment.noHistoryText.setText("");
                // Notify activity about empty state
                if (fragment.emptyStateListener != null) {
                    fragment.emptyStateListener.onEmptyStateChanged(false);
                }
            }
            // This flag is set to false only after a load has been applied while the fragment was
            // attached.
            ReadHistoryHelper.enabled = false;
        }
    }


}
