/*
 * Handles taps on a volume row in the download chooser. While a download is running it only shows
 * a toast; otherwise it selects or deselects every chapter in the volume, keeps
 * activity.selectedCount in step, and refreshes the adapter and the count view.
 */
package cn.qualelor.cartoon.qcdownload;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

class VolumeGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final QcDownloadActivity activity;

	VolumeGroupClickListener(QcDownloadActivity activity) {
		this.activity = activity;

	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		if (activity.downloading) {
			Toast.makeText(activity, "正在下载,请稍后操作...", Toast.LENGTH_SHORT)
					.show();
		} else {
			// Selecting a volume adds to selectedCount only the chapters that change from state 0.
			// Deselecting subtracts only the chapters that change from state 1.
			if (!activity.volumes.get(groupPosition).isSelect()) {
				// For example, chapter states 0, 1, 0 become 1, 1, 1 and selectedCount rises by 2.
				// Chapters with any state other than 0 or 1 are left alone.
				for (int i = 0; i < activity.volumes.get(groupPosition)
						.getChapterlist().size(); i++) {
					if (activity.volumes.get(groupPosition).getChapterlist()
							.get(i).getState() == 0) {
						activity.volumes.get(groupPosition).getChapterlist()
								.get(i).setState(1);
						activity.selectedCount++;
					}
				}
				activity.volumes.get(groupPosition).setIsSelect(true);
				activity.adapter.notifyDataSetChanged();

			} else {
				for (int i = 0; i < activity.volumes.get(groupPosition)
						.getChapterlist().size(); i++) {
					if (activity.volumes.get(groupPosition).getChapterlist()
							.get(i).getState() == 1) {
						activity.volumes.get(groupPosition).getChapterlist()
								.get(i).setState(0);
						activity.selectedCount--;
					}
				}
				activity.volumes.get(groupPosition).setIsSelect(false);
				activity.adapter.notifyDataSetChanged();

			}
			activity.updateCountView();
		}
		// Returning true marks the click as handled, so the list does not expand or collapse the
		// group.
		return true;
	}

}
