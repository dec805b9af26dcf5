/*
 * Handles row events from the download manager list on the offline screen. In selection mode a row
 * tap toggles its position in selectedItems; otherwise it reports an exposure and opens
 * DownloadDetailsActivity for that item. Checkbox changes update the selection, and a state toggle
 * starts or pauses every task in the item's normal group and records an analytics event.
 */
package cn.qualelor.cartoon.ui.download;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.adapter.DownloadManagerAdapter;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadTask;

import java.util.HashMap;
import java.util.List;

/** 列表项点击/选择/状态切换回调 */
class OfflineItemListener implements DownloadManagerAdapter.ItemActionListener {
	private final OffLineDownLoadActivity activity;

	OfflineItemListener(OffLineDownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(View v, boolean all, int position) {
		if (all) {
			// selectedItems is keyed by list position, with null meaning unselected and 100
			// marking a selected row.
			if (activity.selectedItems.get(position) == null) {
				activity.selectedItems.put(position, 100);
			} else {
				activity.selectedItems.remove(position);
			}
			activity.adapter.notifyItemChanged(position);
			activity.updateSelectAllState();
			// This path only ever sets allSelected; a tap that deselects a row leaves the flag
			// unchanged.
			if (activity.selectedItems.size() == activity.items.size()) {
				activity.allSelected = true;
			}
			return;
		}

		if (activity.dataHelper != null) {
			// The item's type is both the id reported and, in brackets, the uid string: type 42
			// gives "[42]".
			String uid = "[" + activity.items.get(position).getType() + "]";
			activity.dataHelper.reportExposure(activity.items.get(position).getType(),
					uid, "mh", "xiazai");
		}
		Intent detailIntent = new Intent(activity, DownloadDetailsActivity.class);
		// The details screen gets the type as "id" and the item's error count as "view_type", and
		// its result comes back under downloadRequestCode.
		detailIntent.putExtra("id", activity.items.get(position).getType());
		detailIntent.putExtra("view_type", activity.items.get(position).getErrorCount());
		activity.startActivityForResult(detailIntent,
				DownloadDetailsActivity.downloadRequestCode);
	}

	@Override
	public void onItemChecked(boolean all, int position, boolean selected) {
		// editMode follows the "all" flag on every checkbox change, even when it is false and the
		// selection is left alone.
		activity.editMode = all;
		if (all) {
			if (selected) {
				activity.selectedItems.put(position, 100);
			} else {
				activity.selectedItems.remove(position);
			}
			activity.updateSelectAllState();
		}
	}

	@Override
	public void onStateToggled(int position, int state) {
		// Looked up by the item's type; with no match or no normal group nothing is started or
		// paused, yet the row is still redrawn.
		CartoonDownloadData info = activity.queue
				.findDownData(activity.items.get(position).getType());
		if (info != null && info.getNormalGroup() != null) {
			List<DownloadTask> tasks = info.getNormalGroup().getItems();
			// State 1 runs operateTasks with true and logs the all-start event; any other state
			// runs it with false and logs the all-pause event.
			if (state == 1) {
				activity.operateTasks(true, tasks, info);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("下载管理页_全部开始按钮", "下载管理页_全部开始按钮");
				EventSender.trackEvent(activity, map,
						"event_cartoon_download_manage_allstall_pv",
						"event_cartoon_download_manage_allstall_uv", 246);
			} else {
				activity.operateTasks(false, tasks, info);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("下载管理页_全部暂停按钮", "下载管理页_全部暂停按钮");
				EventSender.trackEvent(activity, map,
						"event_cartoon_download_manage_allpause_pv",
						"event_cartoon_download_manage_allpause_uv", 247);
			}
		}
		activity.adapter.notifyItemChanged(position);
	}
}
