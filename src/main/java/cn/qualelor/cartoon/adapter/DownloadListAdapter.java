/*
 * Shows download tasks in a RecyclerView. Each row has the task's name, status text with sizes, a
 * progress bar, a state icon, a selection checkbox, and either a pause/wait or a delete control
 * depending on edit mode. bindItem attaches new ItemDeleteClickListener,
 * ItemPauseWaitClickListener and ItemClickListener2 instances on every bind, each holding the
 * adapter and a position, and these pass taps on to the DownloadItemListener. Edit mode, the
 * selection map and the listener are package-private fields that those classes read directly. For
 * completed tasks the row looks up the read state to choose between a continue icon and a finished
 * icon.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.model.DownloadTask;

import java.util.List;

public class DownloadListAdapter extends RecyclerView.Adapter {

	/**
	 * Read directly by the click listener classes; ItemClickListener2 reads editMode at click time
	 * rather than at bind time.
	 */
	List<DownloadTask> items;
	SparseIntArray selectedIds;
	boolean editMode;
	DownloadItemListener listener;
	AppContext appContext;

	public interface DownloadItemListener {
		public void onDeleteClick(DownloadTask task, int position);

		public void onPauseWaitClick(DownloadTask task, int position);

		public void onItemClick(View itemView, boolean isSelectMode,
				int position);
	}

	public DownloadListAdapter(Context context, List<DownloadTask> items,
			DownloadItemListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
		// The application context is cast to AppContext, so the Application object must be an
		// AppContext.
		this.appContext = (AppContext) context.getApplicationContext();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public void setSelectedIds(SparseIntArray selectedIds) {
		this.selectedIds = selectedIds;
	}

	private Context context;

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindItem((DownloadItemViewHolder) viewHolder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public DownloadItemViewHolder inflateViewHolder(ViewGroup parent,
			int viewType) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_newdownloaddetial, parent, false);
		return new DownloadItemViewHolder(view);
	}

	public void bindItem(DownloadItemViewHolder viewHolder, int position) {
		String sizeString = "";
		// The delete and pause/wait listeners receive the position as passed in, before it is
		// wrapped below, while the item click listener gets the wrapped value.
		viewHolder.deleteLayout.setOnClickListener(new ItemDeleteClickListener(
				this, position));
		viewHolder.pauseWaitLayout.setOnClickListener(new ItemPauseWaitClickListener(
				this, position));
		// Reset on every bind because completed rows switch to a different drawable and rows are
		// recycled.
		viewHolder.progressBar.setProgressDrawable(context.getResources()
				.getDrawable(R.drawable.download_progressbar));

		// Wraps the position into the list range; for example, position 6 with four tasks gives
		// index 2.
		position = position % items.size();
		DownloadTask task = items.get(position);

		viewHolder.deleteLayout.setTag(task);
		viewHolder.pauseWaitLayout.setTag(task);
		viewHolder.nameText.setText(task.getUrl());
		if (editMode) {
			viewHolder.pauseWaitLayout.setVisibility(View.INVISIBLE);
			viewHolder.deleteLayout.setVisibility(View.VISIBLE);
			// A task is checked only when selectedIds maps its id to a nonzero value, since
			// SparseIntArray.get yields 0 for absent keys; the map must be set before rows are
			// bound in edit mode.
			viewHolder.checkBox.setChecked(selectedIds.get(task.getTaskId()) != 0);
		} else {
			viewHolder.pauseWaitLayout.setVisibility(View.VISIBLE);
			viewHolder.deleteLayout.setVisibility(View.INVISIBLE);
		}
		if (task.isComplete()) {
			viewHolder.progressBar.setProgress(100);
			viewHolder.progressBar.setProgressDrawable(context
					.getResources()
					.getDrawable(R.drawable.download_complete_progressbar));
			// The read state is queried only for completed tasks, using the current user id and
			// the task's priority.
			CartoonBookReadStateInfo bookState = appContext.getApiClient().getReadState(
					appContext.getUserId(),
					items.get(position).getPriority());

			// There is no -1 check here; the continue icon is chosen purely by the cid matching
			// the task id.
			if (bookState.getCid() == items.get(position).getTaskId()) {
				viewHolder.stateImage.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.icon_download_continue));
			} else {

				viewHolder.stateImage.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.icon_download_finish));
			}
			// Completed rows show only the total size, without a status label.
			sizeString += FileUtils.formatSize(task.getTotalSize());
		} else if (task.isPaused()) {
			// Paused, downloading and waiting rows each show a status label, the downloaded size,
			// a slash and the total size.
			sizeString += "已暂停:" + FileUtils.formatSize(task.getDownloadedSize());
			sizeString += "/";
			sizeString += FileUtils.formatSize(task.getTotalSize());
			long percent = task.getProgressPercent();
			viewHolder.progressBar.setProgress((int) percent);
			viewHolder.stateImage.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.icon_download_start));
		} else if (task.isDownloading()) {
			sizeString += "下载中:" + FileUtils.formatSize(task.getDownloadedSize());
			sizeString += "/";
			sizeString += FileUtils.formatSize(task.getTotalSize());
			long percent = task.getProgressPercent();
			viewHolder.progressBar.setProgress((int) percent);
			viewHolder.stateImage.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.icon_download_stop));
		} else if (task.isWaiting()) {
			sizeString += "等待中:" + FileUtils.formatSize(task.getDownloadedSize());
			sizeString += "/";
			sizeString += FileUtils.formatSize(task.getTotalSize());
			long percent = task.getProgressPercent();
			viewHolder.progressBar.setProgress((int) percent);
			// Waiting uses the same stop icon as downloading, so only the label tells them apart.
			viewHolder.stateImage.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.icon_download_stop));
		}
		viewHolder.sizeText.setText(sizeString);
		// This listener receives the wrapped position and reports the edit mode in force when the
		// row is tapped.
		viewHolder.itemLayout.setOnClickListener(new ItemClickListener2(this, position));
	}

	/**
	 * Caches a row's views; pauseWaitLayout and deleteLayout are cast to RelativeLayout, so the
	 * layout must use that type for those ids.
	 */
	public class DownloadItemViewHolder extends RecyclerView.ViewHolder {
		private TextView nameText;
		private TextView sizeText;
		private ProgressBar progressBar;
		private RelativeLayout pauseWaitLayout;
		private ImageView stateImage;
		private RelativeLayout deleteLayout;
		private CheckBox checkBox;
		LinearLayout itemLayout;

		public DownloadItemViewHolder(View itemView) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(R.id.ds_details_txt_name);
			sizeText = (TextView) itemView.findViewById(R.id.ds_details_txt_size);
			progressBar = (ProgressBar) itemView.findViewById(R.id.down_progress);
			pauseWaitLayout = (RelativeLayout) itemView
					.findViewById(R.id.dl_down_pause_wait_layout);
			stateImage = (ImageView) itemView
					.findViewById(R.id.dl_down_pause_wait_img);
			deleteLayout = (RelativeLayout) itemView
					.findViewById(R.id.dl_down_del_layout);
			checkBox = (CheckBox) itemView.findViewById(R.id.dl_details_sel_cb);
			itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);

		}
	}
}
