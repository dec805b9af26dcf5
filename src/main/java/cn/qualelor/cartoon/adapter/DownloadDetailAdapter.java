/*
 * Shows download tasks in a ListView-style list, filling each row with the task's name, size text,
 * progress bar, state icon and either a pause/wait or a delete control. getView reuses rows
 * through DownloadItemHolder and stores the bound task in the tags of the delete and pause/wait
 * areas. DeleteClickListener3 and PauseWaitClickListener read the task from those tags and pass it
 * to the DownloadActionListener. Edit mode and the selection map are set from outside and affect
 * only rows drawn afterwards. Each row also asks the API client for the read state so it can
 * highlight the matching task.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.model.DownloadTask;

import java.util.List;

public class DownloadDetailAdapter extends BaseAdapter {

	private List<DownloadTask> items;
	private Context context;
	private SparseIntArray selectedIds;
	private boolean editMode;
	/**
	 * Package-private so the click listener classes in this package can reach it; it may be null,
	 * and they check for that.
	 */
	DownloadActionListener listener;
	
	public interface DownloadActionListener {
		public void onDeleteClick(DownloadTask task);
		public void onPauseWaitClick(DownloadTask task);
	}
	
	public DownloadDetailAdapter(List<DownloadTask> items, Context context, DownloadActionListener listener) {
		this.items = items;
		this.context = context;
		this.editMode = false;
		this.listener = listener;
	}
	
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
	
	public void setSelectedIds(SparseIntArray selectedIds) {
		this.selectedIds = selectedIds;
	}
	

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list returns the boxed Integer 0 instead of a task; otherwise the position
		// wraps around, so with five tasks position 7 gives index 2.
		return items.size() == 0 ? 0 : items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadItemHolder holder = null;
		if(convertView == null) {
			holder = new DownloadItemHolder();
			// Listeners are created only when a row is first inflated; they read the task from the
			// view tag at click time, so they need no rebinding.
			convertView = LayoutInflater.from(context).inflate(R.layout.download_details_item, null);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.dl_detail_item_layout);
			holder.nameText = (TextView) convertView.findViewById(R.id.ds_details_txt_name);
			holder.sizeText = (TextView) convertView.findViewById(R.id.ds_details_txt_size);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.down_progress);
			holder.stateImage = (ImageView) convertView.findViewById(R.id.dl_down_pause_wait_img);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.dl_details_sel_cb);
			holder.deleteLayout = convertView.findViewById(R.id.dl_down_del_layout);
			holder.deleteLayout.setOnClickListener(new DeleteClickListener3(this));
			holder.pauseWaitLayout = convertView.findViewById(R.id.dl_down_pause_wait_layout);
			holder.pauseWaitLayout.setOnClickListener(new PauseWaitClickListener(this));
			convertView.setTag(holder);
		} else {
			holder = (DownloadItemHolder) convertView.getTag();
			// A reused row may still carry the complete-state drawable from an earlier task, so
			// the normal progress drawable is restored before binding.
			holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.download_progressbar));
		}
		// Wraps the position into the list range; for example, position 7 with five tasks becomes
		// 2.
		position = position%items.size();
		DownloadTask task = items.get(position);
		holder.deleteLayout.setTag(task);
		holder.pauseWaitLayout.setTag(task);
		holder.nameText.setText(task.getUrl());
		if (this.editMode) {
			holder.pauseWaitLayout.setVisibility(View.INVISIBLE);
			holder.deleteLayout.setVisibility(View.VISIBLE);
			// SparseIntArray.get returns 0 for absent keys, so a task is checked only when its id
			// maps to a nonzero value; setSelectedIds must have been called before binding in edit
			// mode.
			holder.checkBox.setChecked(selectedIds.get(task.getTaskId()) != 0);
		}
		else {
			holder.pauseWaitLayout.setVisibility(View.VISIBLE);
			holder.deleteLayout.setVisibility(View.INVISIBLE);
		}
		
		// The size text is downloaded size, a slash, then total size; a complete task replaces the
		// first part with the total, giving total/total.
		String sizeString = FileUtils.formatSize(task.getDownloadedSize());		
		if(task.isComplete()) {
			holder.progressBar.setProgress(100);
			holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.download_complete_progressbar));
			holder.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_download_finish));
			sizeString = FileUtils.formatSize(task.getTotalSize());
		}else if(task.isPaused()) {
			// Paused, downloading and waiting share the same progress handling and differ only in
			// the icon; the long percent is narrowed to int for the bar.
			long precent = task.getProgressPercent();
			holder.progressBar.setProgress((int) precent);
			holder.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_download_start));
		}else if(task.isDownloading()) {
			long precent = task.getProgressPercent();
			holder.progressBar.setProgress((int) precent);
			holder.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_download_stop));
		}else if(task.isWaiting()) {
			long precent = task.getProgressPercent();
			holder.progressBar.setProgress((int) precent);
			holder.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_download_wait));
		}
		sizeString+="/";
		sizeString+=FileUtils.formatSize(task.getTotalSize());
		holder.sizeText.setText(sizeString);
		
		AppContext app = AppUtils.getAppContext(context);
		// Passes the current user id and the task's priority to getReadState; this call runs once
		// for every bound row.
		CartoonBookReadStateInfo bookState = app.getApiClient().getReadState(app.getUserId(),
				task.getPriority());
		// A cid of -1 highlights nothing; otherwise only the row whose task id equals the cid gets
		// the highlight background.
		if(bookState.getCid()!=-1 && bookState.getCid() == task.getTaskId())
		{
			holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bookdown_readstate_drawable));
		}
		else
		{
			// Cleared explicitly because a reused row may still carry the highlight from another
			// task.
			holder.itemLayout.setBackgroundDrawable(null);
		}
		return convertView;
	}
	
	/**
	 * Holds a row's views so findViewById runs once per inflated row; it is stored as the row
	 * view's tag.
	 */
	public class DownloadItemHolder {
		public TextView nameText;
		public TextView sizeText;
		public ProgressBar progressBar;
		public View pauseWaitLayout;
		public View deleteLayout;
		public CheckBox checkBox;
		public ImageView stateImage;
		public LinearLayout itemLayout;
	}
	
}
