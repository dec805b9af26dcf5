/*
 * Toggles whether the book is collected, using the reader's skipCollectPrompt flag as that state.
 * The flag stays unchanged when there is no network, or when adding would go past the 100-collect
 * limit. Otherwise it flips, is saved through collectBook, and is pushed to the check box and to
 * the adapter's footer item.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

/**
 * Click listener for the collect toggle.
 */
class FavoriteClickListener implements View.OnClickListener {

    final TiaomanReadActivity activity;

    FavoriteClickListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without network the check box keeps its current state
        if (!activity.appContext2.isNetworkConnected()) {
            AppUtils.showToast(activity,
                    "网络连接失败，请检查网络设置", 2000);
            // Both branches keep the flag as it is; resetting the check box to it undoes the
            // click.
            if (activity.skipCollectPrompt) {
                activity.skipCollectPrompt = true;
            } else {
                activity.skipCollectPrompt = false;
            }
            activity.collectCheck.setChecked(activity.skipCollectPrompt);
            return;
        }

        int collectCount = CollectManager2.countCollects(activity.appContext2, activity.appContext2.getUserId());
        // Only adding is limited. With 100 collects and the flag false, the toast shows and
        // nothing changes, while a book already collected (flag true) can still be removed.
        if (!activity.skipCollectPrompt && collectCount >= 100) {
            AppUtils.showToast(activity.appContext2, "收藏已经超出上限");
            if (activity.skipCollectPrompt) {
                activity.skipCollectPrompt = true;
            } else {
                activity.skipCollectPrompt = false;
            }
            activity.collectCheck.setChecked(activity.skipCollectPrompt);
            return;
        }
        if (activity.skipCollectPrompt) {
            activity.skipCollectPrompt = false;
        } else {
            activity.skipCollectPrompt = true;
        }
        // Save the collect state and update the check box
        activity.collectBook(activity.skipCollectPrompt);
        activity.collectCheck.setChecked(activity.skipCollectPrompt);
        if (activity.imageAdapter != null) {
            activity.imageAdapter.setCollected(activity.skipCollectPrompt);
            activity.imageAdapter.setCommentChapterId(activity.chapterId);
            // Position imageList.size() is the item just past the images; it is refreshed with the
            // new collect state and chapter id.
            activity.imageAdapter.notifyItemChanged(activity.imageList.size());
        }
    }
}
