/*
 * Toggles select-all for the chapter list of the download activity, using activity.selectAll as
 * the current mode. Selecting changes each chapter in state 0 to state 1 and counts it.
 * Deselecting does the reverse, then zeroes the count and selected size. Both paths enable the
 * start-download control only when a chapter is checked, then update the label, the adapter and
 * the buttons.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.common.FileUtils;

class SelectAllClickListener implements View.OnClickListener {
    final TiaomanDownloadActivity activity;
    public SelectAllClickListener(TiaomanDownloadActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.selectAll) {
            if (activity.chapters != null && activity.chapters.size() != 0) {
                for (int i = 0; i < activity.chapters.size(); i++) {
                    // Only chapters in state 0 change, so chapters in other states are neither
                    // switched nor counted. For example, 10 chapters with 3 not in state 0 add 7
                    // to checkedCount.
                    if (activity.chapters.get(i).getState() == 0) {
                        activity.chapters.get(i).setState(1);
                        activity.checkedCount++;
                    }

                }
                if (activity.checkedCount > 0) {
                    activity.startDownText.setEnabled(true);
                    activity.startDownLayout.setClickable(true);
                } else {
                    activity.startDownText.setEnabled(false);
                    activity.startDownLayout.setClickable(false);
                }
                activity.adapter.notifyDataSetChanged();
                // selectAll becomes true only when the list is non-empty, so with an empty list
                // the next click runs the select path again.
                activity.selectAll = true;
            }
            // The label, setChaptersSelected and updateButtons run even when the list is empty or
            // null.
            activity.selectAllText.setSelected(false);
            activity.selectAllText.setText("取消全选");
            activity.setChaptersSelected(1, true);
            activity.updateButtons(true);
        } else {
            if (activity.chapters != null && activity.chapters.size() != 0) {
                for (int i = 0; i < activity.chapters.size(); i++) {
                    if (activity.chapters.get(i).getState() == 1) {
                        activity.chapters.get(i).setState(0);
                        activity.checkedCount--;
                    }
                }
                activity.adapter.notifyDataSetChanged();
                activity.selectAll = false;

                if (activity.checkedCount > 0) {
                    activity.startDownText.setEnabled(true);
                    activity.startDownLayout.setClickable(true);
                } else {
                    activity.startDownText.setEnabled(false);
                    activity.startDownLayout.setClickable(false);
                }
            }
            // The count and size are set to 0 whatever the loop did, so after deselecting both
            // read zero and the size label shows that zero.
            activity.checkedCount = 0;
            activity.selectedSize = 0;
            activity.selectAllText.setSelected(true);
            activity.setChaptersSelected(0, false);
            activity.chapterSizeText.setText(FileUtils.formatSize(activity.selectedSize));
            activity.selectAllText.setText("全选");

            activity.updateButtons(false);
        }
    }
}
