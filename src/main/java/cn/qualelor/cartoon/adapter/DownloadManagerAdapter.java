/*
 * RecyclerView adapter listing one download entry per book, with cover, title, downloading, paused
 * and downloaded counts, used space, a select checkbox and a start-all or pause-all toggle. Counts
 * come from the DownloadQueue's data for the book, using the item type as book id, and from the
 * app's api client. ItemCheckListener, ItemClickListener3 and StateToggleListener are built per
 * bind with this adapter and a position, and read editMode, selectState and listener straight from
 * its fields. Only StateToggleListener checks listener for null, so setItemActionListener must run
 * before rows can be checked or clicked. selectState is one field for all rows: each bind that
 * shows the toggle overwrites it, and each toggle click flips it.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadGroup;
import cn.qualelor.cartoon.model.DownloadProgress;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.ui.download.DownloadQueue;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;

public class DownloadManagerAdapter extends
		RecyclerView.Adapter<DownloadManagerAdapter.DownloadViewHolder> {

	List<DownloadProgress> items;
	ItemActionListener listener;
	/**
	 * Keyed by adapter position; a key being present means the row is checked.
	 */
	HashMap<Integer, Integer> checkedPositions;
	DownloadQueue downloadManager;
	int selectState;// 0为全部开始，1为全部暂停，默认全部开始
	boolean editMode;
	private Context context;

	public DownloadManagerAdapter(Context context,
			List<DownloadProgress> items,
			HashMap<Integer, Integer> checkedPositions,
			DownloadQueue downloadManager) {
		this.context = context;
		this.items = items;
		this.checkedPositions = checkedPositions;
		this.downloadManager = downloadManager;
	}

	public void setItemActionListener(ItemActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public DownloadViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_downloadmanager, viewgroup, false);
		return new DownloadViewHolder(view);
	}

	@Override
	public void onBindViewHolder(DownloadViewHolder holder, final int position) {
		int posInList = position % items.size();
		DownloadProgress progress = items.get(posInList);
		if (progress != null) {
			String img = progress.getFileName();
			if (img != null) {
				Uri uri = Uri.parse(progress.getFileName());
				// The URI is kept in the view tag so rebinding the same row does not reload an
				// unchanged cover.
				if (holder.coverImage.getTag() == null
						|| !holder.coverImage.getTag().equals(uri)) {
					holder.coverImage.setImageURI(uri);
					holder.coverImage.setTag(uri);
				}
			}
		}
		holder.titleView.setText(items.get(posInList).getFilePath());

		// 是否处于编辑状态
		if (editMode) {
			// 将状态隐藏，checkbox
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.stateLayout.setVisibility(View.GONE);
			// The old listener is cleared before setChecked so restoring the state on a recycled
			// holder does not report a change for the row it showed before.
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox
					.setChecked(this.checkedPositions.get(position) != null);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		// Attached in both modes, after any setChecked above, so only user changes reach the
		// listener.
		holder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this,
				position));

		holder.itemLayout.setOnClickListener(new ItemClickListener3(this,
				position));

		// The item type is passed as the book id for all status lookups.
		bindItemState(items.get(position).getType(), holder, position);

		holder.stateLayout.setOnClickListener(new StateToggleListener(this,
				position));

		// 显示已下载大小
		long size = items.get(position).getStartOffset();
		// Used space shows the item's start offset as a formatted size.
		holder.usedSpaceText.setText(FileUtils.formatSize(size));

		// 如果是最后一项就隐藏分割线
		if (position == items.size() - 1) {
			if (holder.divider.getVisibility() == View.VISIBLE) {
				holder.divider.setVisibility(View.GONE);
			}
		} else {
			if (holder.divider.getVisibility() == View.GONE) {
				holder.divider.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 获取总的文件大小
	 */
	public long computeTotalSize() {
		long total = 0;
		for (int i = 0; i < items.size(); i++) {
			DownloadProgress p = items.get(i);
			CartoonDownloadData dwData = this.downloadManager.getDownData(
					p.getType(), context);
			long bookSize = dwData.getCurrentBytes();
			total+=bookSize;
		}
		return total;
	}

	private void bindItemState(int bookId, DownloadViewHolder holder,
			final int position) {
		AppContext app = (AppContext) context.getApplicationContext();
		CartoonDownloadData dwData = this.downloadManager.getDownData(bookId,
				context);

		DownloadGroup apigroup = app.getApiClient().getPausedDownloadsByBook(bookId);
		DownloadGroup normalGroup = dwData.getNormalGroup();

		// The downloading section shows only when the book's normal group has items and its first
		// item is not selected.
		if (normalGroup != null && !normalGroup.isEmpty()) {
			if (normalGroup.getItems().get(0).isSelected()) {
				holder.downloadingLayout.setVisibility(View.GONE);
			} else {
				holder.downloadingLayout.setVisibility(View.VISIBLE);
			}

		} else {
			holder.downloadingLayout.setVisibility(View.GONE);
		}
		// A missing normal group counts as no pending chapters.
		int maxPending = normalGroup != null ? normalGroup.countPending() : 0;
		// Zero pending chapters hides the downloading section even if the check above showed it.
		if (maxPending == 0) {
			holder.downloadingLayout.setVisibility(View.GONE);
		}
		holder.downloadingText.setText(maxPending + "话");
		// Paused count is the paused group size minus pending, e.g. 5 paused and 2 pending show 3;
		// when pending is at least the paused size the section is hidden.
		if (maxPending >= apigroup.size()) {
			holder.pauseLayout.setVisibility(View.GONE);
		} else {
			holder.pauseLayout.setVisibility(View.VISIBLE);
			int pendingChapter = apigroup.size() - maxPending;
			if (pendingChapter > 0) {
				holder.pauseText.setText(pendingChapter + "话");
				holder.pauseLayout.setVisibility(View.VISIBLE);
			} else {
				holder.pauseLayout.setVisibility(View.GONE);
			}

		}
		DownloadGroup group = app.getApiClient().getDownloadTasksByBook(bookId);
		// A null or empty task group hides the downloaded section; otherwise its size is the
		// chapter count shown.
		if (group == null || group.size() == 0) {
			holder.downloadedLayout.setVisibility(View.GONE);
		} else {
			holder.downloadedText.setText(group.size() + "话");
			holder.downloadedLayout.setVisibility(View.VISIBLE);
		}
		// In edit mode the toggle stays as onBindViewHolder set it; outside it the toggle hides
		// under the same condition as the downloading section.
		if (!editMode) {
			if (normalGroup == null || normalGroup.isEmpty()
					|| normalGroup.getItems().get(0).isSelected()) {
				holder.stateLayout.setVisibility(View.GONE);
			} else {
				holder.stateLayout.setVisibility(View.VISIBLE);
				// Any paused item switches the button to "start all" (state 0), otherwise it
				// shows "pause all" (state 1).
				if (dwData.getNormalGroup().countCompleted() > 0) {
					selectState = 0;
					holder.stateIcon.setImageResource(R.drawable.iv_begin_1);
					holder.stateText.setText(R.string.startall);
				} else {
					selectState = 1;
					holder.stateIcon.setImageResource(R.drawable.iv_pause_1);
					holder.stateText.setText(R.string.pauseall);
				}
			}
		}
	}

	/**
	 * Holds every view of a row, looked up once when the holder is created.
	 */
	public class DownloadViewHolder extends RecyclerView.ViewHolder {

		SimpleDraweeView coverImage;
		TextView titleView, downloadingText, downloadedText, pauseText,
				usedSpaceText, stateText;
		CheckBox checkBox;
		LinearLayout downloadingLayout, pauseLayout, downloadedLayout,
				usedSpaceLayout, stateLayout, itemLayout;
		ImageView stateIcon;
		View divider;

		public DownloadViewHolder(View view) {

			super(view);
			coverImage = (SimpleDraweeView) view
					.findViewById(R.id.item_downloadimage);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			downloadingLayout = (LinearLayout) view
					.findViewById(R.id.ll_downloading);
			downloadingText = (TextView) view
					.findViewById(R.id.tv_downloading);
			pauseLayout = (LinearLayout) view.findViewById(R.id.ll_pause);
			pauseText = (TextView) view.findViewById(R.id.tv_pause);
			downloadedLayout = (LinearLayout) view
					.findViewById(R.id.ll_downloaded);
			downloadedText = (TextView) view
					.findViewById(R.id.tv_downloaded);
			usedSpaceLayout = (LinearLayout) view
					.findViewById(R.id.ll_usedspace);
			usedSpaceText = (TextView) view.findViewById(R.id.tv_usedspace);
			checkBox = (CheckBox) view.findViewById(R.id.cb_select);
			stateLayout = (LinearLayout) view.findViewById(R.id.ll_state);
			itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
			stateIcon = (ImageView) view.findViewById(R.id.iv_state);
			stateText = (TextView) view.findViewById(R.id.tv_state);
			divider = view.findViewById(R.id.line);
		}

	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	/**
	 * onItemChecked receives the edit mode, the position and the new checked state; onStateToggled
	 * receives the position and the new selectState.
	 */
	public interface ItemActionListener {

		void onItemClicked(View view, boolean edit, int position);

		void onItemChecked(boolean flag, int position, boolean checked);

		void onStateToggled(int position, int type);

	}

}
