/*
 * A screen that lists one book's chapter download tasks and lets the user open, start, pause and
 * delete them. onCreate reads the book id, fetches that book's CartoonDownloadData from the
 * DownloadQueue singleton, registers a task callback and fills taskList through loadTasks. A row
 * tap reaches onTaskClick, which opens a reader for finished tasks or switches a task between
 * active and paused, and startOrPauseAll does the same for every task. In edit mode, selections
 * collect in selectedIds, which deleteSelected consumes before refreshEditState restores the
 * normal layout.
 */
package cn.qualelor.cartoon.ui.download;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.DownloadListAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.DeleteDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.imagepages.ImagePagerActivity;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadTask;
import cn.qualelor.cartoon.tiaoman.TiaomanReadActivity;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DownloadDetailsActivity extends BaseActivity {
	private int bookId;
	private RecyclerView recyclerView;
	private DownloadQueue downloadManager;
	List<DownloadTask> taskList;
	DownloadListAdapter listAdapter;
	private AppContext appContext;
	protected View backLayout;
	protected TextView titleText;
	TextView deleteIcon;
	private View deleteLayout;
	TextView completeText;
	TextView selectAllText;
	TextView startAllText;
	TextView pauseAllText;
	TextView deleteText;
	private View startPauseLayout;
	/**
	 * 0 opens finished chapters in ImagePagerActivity and any other value uses
	 * TiaomanReadActivity; it comes from the "view_type" extra.
	 */
	int viewType;
	/**
	 * Cached catalogue, loaded only when viewType is 1 and used to decide whether a chapter is the
	 * last one.
	 */
	ArrayList<CartoonBookChapterInfo> chapterList;
	DeleteDialog deleteDialog;
	private CartoonDownloadData taskStore = null;
	/**
	 * Keys are task ids picked in edit mode; deleteSelected treats a non-zero value as selected.
	 */
	SparseIntArray selectedIds = null;

	boolean allSelected = false;
	RelativeLayout editLayout;
	long lastRefreshTime;
	public static int downloadRequestCode = 333;
	/**
	 * While true, onTaskClick ignores taps and the delete bar takes the place of the start/pause
	 * bar.
	 */
	boolean editMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("DownloadDetailsActivity");
		setContentView(R.layout.download_details);

		appContext = AppUtils.getAppContext(this);

		/*统计添加*/
		HashMap<String,String> map=new HashMap<>();
		map.put("进入下载详情页","进入下载详情页");
		EventSender.trackEvent(DownloadDetailsActivity.this,map,"event_cartoon_download_details_pv",
				"event_cartoon_download_details_uv",248);

		backLayout = (View) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new DetailsClickListener(this));
		titleText = (TextView)findViewById(R.id.title_txt);
		titleText.setText("");

		deleteIcon = (TextView)findViewById(R.id.iv_delete);
		deleteIcon.setOnClickListener(new DeleteClickListener(this));
		completeText = (TextView)findViewById(R.id.tv_complete);
		completeText.setOnClickListener(new DownloadDetailsClearListener(this));
		deleteLayout = (View)findViewById(R.id.dl_del_layout);
		startAllText = (TextView)findViewById(R.id.tv_all_start);
		pauseAllText = (TextView)findViewById(R.id.tv_all_pause);
		selectAllText=  (TextView) findViewById(R.id.tv_selectall);
		selectAllText.setOnClickListener(new DownloadDetailsSelectAllListener(this));
		deleteText = (TextView)findViewById(R.id.tv_delete);
		deleteText.setOnClickListener(new DownloadDetailsDeleteListener(this));
		editLayout = (RelativeLayout)findViewById(R.id.rl_edit);
		startPauseLayout = (View)findViewById(R.id.dl_startpause_layout);
		startAllText.setOnClickListener(new DownloadDetailsRefreshListener(this));
		pauseAllText.setOnClickListener(new DownloadDetailsEditListener(this));
		recyclerView = (RecyclerView) findViewById(R.id.recycle_View);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);

		Intent intent = getIntent();
		if (intent.hasExtra("id")) {
			this.bookId = intent.getIntExtra("id", -1);
		}
		// On -1 only a toast is shown and the download state is never set up, so taskStore,
		// taskList and listAdapter stay null; loadTasks, onResume and the count getters check for
		// null before use.
		if (bookId == -1) {
			AppUtils.showToast(this, R.string.CartoonBookId_Error);
		} else {
			downloadManager = DownloadQueue.getInstance();
			taskStore =  downloadManager.getDownData(bookId, this);
			// The store keeps this listener until onDestroy sets it back to null.
			taskStore.setListener(new DownloadDetailsTaskCallback(this));
			viewType = getIntent().getIntExtra("view_type", 0);
			taskList = new ArrayList<DownloadTask>();

			loadTasks();
			// Because loadTasks sorts by task id, the title shows the local path of the lowest-id
			// task; it stays empty when there are none.
			if (taskList.size() > 0) {
				DownloadTask task = taskList.get(0);
				titleText.setText(task.getLocalPath());
			}

			// The same SparseIntArray is passed to the adapter and later read by deleteSelected
			// and updateSelectAllText.
			selectedIds = new SparseIntArray();
			selectedIds.clear();
			listAdapter = new DownloadListAdapter(this, taskList, new DownloadDetailsItemListener(this));
			listAdapter.setSelectedIds(selectedIds);
			recyclerView.setAdapter(listAdapter);

			editMode = false;
			// Pushed so that handleBack can judge from the stack size whether this is the last
			// screen; onDestroy calls finishActivity for it.
			ActivityStackManager.getInstance().push(this);

			if (viewType == 1) {
				chapterList = ((AppContext)this.getApplicationContext()).getApiClient().loadCatalogueCache(bookId, this);
			}

		}

	}
	/**
	 * Acts on a tapped row by its state: a complete task opens in the reader chosen by viewType, a
	 * downloading one has its ImageDownloadTask cancelled with cancel2, a paused one is
	 * resubmitted through createDownloadTask, and a waiting one is marked paused, removed from the
	 * queue's waiting set and refreshed in the store. Queue lookups are keyed by priority together
	 * with task id.
	 */
	void onTaskClick(DownloadTask task) {
		if (editMode) {
			return;
		}

		int priority = task.getPriority();
		int taskId = task.getTaskId();
		if (task.isComplete()) {
			if (!editMode) {
				if (viewType == 0) {
					ImagePagerActivity.startFromIds(task.getPriority(), task.getTaskId(), task.getRetryCount(), this, task.getLocalPath(), task.getCoverPath(), null, true);
				} else {
					boolean isLast = false;
					if (chapterList != null) {
						// For example, a retry count of 20 with a 20-entry catalogue marks the
						// chapter as last; without a catalogue isLast stays false.
						isLast = task.getRetryCount() == chapterList.size();
					}
					TiaomanReadActivity.start(task.getPriority(), task.getTaskId(), task.getRetryCount(),isLast, this,task.getLocalPath(), task.getCoverPath(), null,true);
				}
			}

		} else {
			if (task.isDownloading()) {
				ChapterLoader loader = downloadManager.getRunning(priority, taskId);
				// With no running loader for this key, the tap changes nothing.
				if (loader != null) {
					ImageDownloadTask downloadTask = loader.getDownloadTask();
					downloadTask.cancel2();
				}			
			} else {
				if (task.isPaused()) {
					CartoonApiUtils.createDownloadTask(this, task,downloadManager, this.taskStore);
			
				} else {
					if (task.isWaiting()) {
						ChapterLoader loader = downloadManager.getWaiting(priority, taskId);
						if (loader != null) {
							task.markPaused();
							downloadManager.removeWaiting(priority, taskId);
							taskStore.refreshDowningInfo(loader.getChapterId(), loader, this);
						}

					}
				}
			}
		}

	}

	/**
	 * Redraws the rows and recomputes the select-all label and the start/pause buttons from the
	 * current task states on each resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
		updateSelectAllText();
		updateActionButtons();
	}

	/**
	 * true resumes every paused task; false cancels running tasks and turns waiting ones into
	 * paused ones, applying the same steps as onTaskClick to each task. When checkNetworkAndAlert
	 * returns true, nothing is changed.
	 */
	public void startOrPauseAll(boolean flag) {
		if (this.appContext.checkNetworkAndAlert()) {
			return;
		}

		if (flag) {
			HashMap<String,String> map = new HashMap<>();
			map.put("下载详情页_全部开始按钮","下载详情页_全部开始按钮");
			EventSender.trackEvent(DownloadDetailsActivity.this,map,"event_cartoon_download_details_allstall_pv",
					"event_cartoon_download_details_allstall_uv",250);
			for (int i = 0; i < taskList.size(); i++) {
				DownloadTask task= taskList.get(i);
				if (task.isPaused()) {
					CartoonApiUtils.createDownloadTask(this, task, downloadManager, this.taskStore);
			
				}
			}

		} else {
			HashMap<String,String> map = new HashMap<>();
			map.put("下载详情页_全部暂停按钮","下载详情页_全部暂停按钮");
			EventSender.trackEvent(DownloadDetailsActivity.this,map,"event_cartoon_download_details_allpause_pv",
					"event_cartoon_download_details_allpause_uv",251);
			for (int i = 0; i < taskList.size(); i++) {
				DownloadTask task = taskList.get(i);		
				if (task.isDownloading()) {
					ChapterLoader loader = downloadManager.getRunning(task.getPriority(), task.getTaskId());
					if (loader != null) {
						ImageDownloadTask downloadTask = loader.getDownloadTask();
						downloadTask.cancel2();
					}				
				} else {
					if (task.isWaiting()) {
						ChapterLoader loader = downloadManager.getWaiting(task.getPriority(), task.getTaskId());
						if (loader != null) {
							task.markPaused();
							downloadManager.removeWaiting(task.getPriority(), task.getTaskId());
							taskStore.refreshDowningInfo(loader.getChapterId(), loader, this);
						}

					}
				}	
			}
		}
	}

	/**
	 * Derives both buttons from two counts, pausable (downloading or waiting) and startable
	 * (paused); complete tasks count in neither. For example, 2 paused and 0 active enables only
	 * start-all, 1 of each enables both, and 0 of both disables and greys both and hides the bar.
	 * The bar is shown again only outside edit mode.
	 */
	public void updateActionButtons() {
		if ((getPausableCount() == 0) && (getStartableCount() == 0)) {
			this.pauseAllText.setEnabled(false);
			this.startAllText.setEnabled(false);
			this.startAllText.setTextColor(this.getResources().getColor(R.color.cdcdcd));
			this.pauseAllText.setTextColor(this.getResources().getColor(R.color.cdcdcd));
			this.startPauseLayout.setVisibility(View.GONE);

		} else {
			if (!this.editMode) {
				this.startPauseLayout.setVisibility(View.VISIBLE);
			}
		}

		if ((getTaskCount() > 0) && (getStartableCount() == 0)) {
			if (getPausableCount() > 0) {
				this.startAllText.setEnabled(false);
				this.pauseAllText.setEnabled(true);
				this.startAllText.setTextColor(this.getResources().getColor(R.color.cdcdcd));
				this.pauseAllText.setTextColor(this.getResources().getColor(R.color.update_txt_color));
			}
		}

		if ((getStartableCount() > 0) && (getPausableCount() == 0)) {
			this.startAllText.setEnabled(true);
			this.pauseAllText.setEnabled(false);
			this.startAllText.setTextColor(this.getResources().getColor(R.color.update_txt_color));
			this.pauseAllText.setTextColor(this.getResources().getColor(R.color.cdcdcd));
		}

		if ((getStartableCount() > 0) && (getPausableCount() > 0)) {
			this.startAllText.setEnabled(true);
			this.pauseAllText.setEnabled(true);
			this.startAllText.setTextColor(this.getResources().getColor(R.color.update_txt_color));
			this.pauseAllText.setTextColor(this.getResources().getColor(R.color.update_txt_color));
		}

	}

	public int getTaskCount() {
		return taskList != null ?  taskList.size() : 0;
	}

	/**
	 * Counts tasks that are downloading or waiting; it returns 0 once onDestroy has nulled
	 * taskList.
	 */
	public int getPausableCount() {
		int count = 0;
		if (taskList != null) {
			for (int i = 0; i < taskList.size(); i++) {
				DownloadTask task = taskList.get(i);
				if ((task.isDownloading()) || (task.isWaiting())) {
					++count;
				}
			}

		}
		return count;
	}

	/**
	 * Counts paused tasks only, which are the ones start-all would resubmit.
	 */
	public int getStartableCount() {
		int count = 0;
		if (taskList != null) {
			for (int i = 0; i < taskList.size(); i++) {
				DownloadTask task = taskList.get(i);
				if (task.isPaused()) {
					++count;
				}
			}

		}
		return count;
	}

	/**
	 * The dialog is built once and reused with DeleteConfirmListener as its callback; the second
	 * title is set again before every show.
	 */
	public void showDeleteDialog() {
		if (this.deleteDialog == null) {
			this.deleteDialog = new DeleteDialog(this);
			this.deleteDialog.setCallback(new DeleteConfirmListener(this));
		}
		this.deleteDialog.setSecondTitleRes(R.string.deletetext);
		this.deleteDialog.show();
	}

	/**
	 * First collects the selected tasks and removes their ids from selectedIds, then deletes each
	 * one by state: complete ones through deleteDownloadComplete, paused ones from the store's
	 * normal group and through deleteDownloadPause, and others by cancelling a running loader or
	 * asking the queue to cancel. Every selected task also goes through deleteDanmu, and edit mode
	 * is then left.
	 */
	public void deleteSelected() {
		if (this.taskList != null) {
			int taskId = 0;
			int index  = 0;
			AppContext apiClient = (AppContext)this.getApplicationContext();
			// This local list shadows the taskList field, so the whole selection is read before
			// any task is deleted.
			List taskList = new ArrayList();
			taskList.clear();
			for (int i = 0; i < this.taskList.size(); i++) {
				DownloadTask task = this.taskList.get(i);
				taskId = task.getTaskId();
				// SparseIntArray.get returns 0 for an absent key, so unselected ids are skipped.
				if (this.selectedIds.get(taskId) != 0) {  
					taskList.add(task);
					this.selectedIds.delete(taskId);
				}
			}

			for (int i = 0; i < taskList.size(); i++) {
				DownloadTask task = (DownloadTask)taskList.get(i);			 
				if (task.isComplete()) {
					index = taskStore.getDowningGroup().indexOfId(task.getTaskId());
					if (index > -1) {
						this.taskStore.getDowningTask(index);
						this.downloadManager.removeWaiting(task.getPriority(), task.getTaskId());
					}
					apiClient.getApiClient().deleteDownloadComplete(task.getPriority(), 
							task.getTaskId());
				} else {
					if (task.isPaused()) {
						index = this.taskStore.getNormalGroup().indexOfId(task.getTaskId());
						if (index > -1) {
							this.taskStore.removeNormalTask(index, this, index);
							this.downloadManager.removeWaiting(task.getPriority(), task.getTaskId());
						}
						apiClient.getApiClient().deleteDownloadPause(task.getPriority(),
								task.getTaskId());
					} else {
						ChapterLoader loader = this.downloadManager.getRunning(task.getPriority(), task.getTaskId());

						if (loader != null) {
							ImageDownloadTask downloadTask = loader.getDownloadTask();

							if (downloadTask != null)
								downloadTask.cancel2();
						} else {
							// When no running loader exists, the queue's cancelTask handles the
							// task instead.
							this.downloadManager.cancelTask(task.getPriority(), task.getTaskId(), null, this);
						}
					}
				}
				// Runs for every selected task, whatever branch deleted it.
				apiClient.getApiClient().deleteDanmu(task.getPriority(), 
						task.getTaskId());
			}
			editMode = false;
			refreshEditState();
		}
	}

	/**
	 * Rebuilds taskList in place, first from the store's downloading group and then from its
	 * normal group, skipping tasks whose isSelected is true, and sorts the result by ascending
	 * task id. The list is cleared and refilled rather than replaced, so it stays the same object
	 * that onCreate passed to the adapter.
	 */
	public void loadTasks() {
		// Returns early when onCreate never set up the store, for example after a -1 book id.
		if (taskStore == null) {
			return;
		}
		if (taskList == null) {
			return ;
		}
		this.taskList.clear();
		DownloadTask task = null;

		int downTaskLenth = this.taskStore.getDowningGroup().size();

		for (int i = 0; i < downTaskLenth; i++) {
			task = this.taskStore.getDowningGroup().get(i);
			if (!task.isSelected()) {
				this.taskList.add(task);
			}
		}
		int taskListLenth = this.taskStore.getNormalGroup().size();
		for (int i = 0; i < taskListLenth; i++) {
			task = this.taskStore.getNormalGroup().get(i);
			if (!task.isSelected()) {
				this.taskList.add(task);
			}
		}
		TaskIdComparator comparator = new TaskIdComparator();
		Collections.sort(taskList, comparator);

	}

	public class TaskIdComparator implements Comparator<Object>{

		@Override
		public int compare(Object lhs, Object rhs) {
			DownloadTask iZoneInfo = (DownloadTask) lhs;
			DownloadTask jZoneInfo = (DownloadTask) rhs;

			// Subtraction gives ascending order: ids 5 and 12 yield -7, so 5 comes first. The
			// difference is correct only while the ids stay far from the int limits.
			return (iZoneInfo.getTaskId() - jZoneInfo.getTaskId());
		}

	}
	/**
	 * When the selected count equals the number of rows, allSelected becomes true and the label
	 * switches to the cancel text; otherwise it offers select-all. The delete label takes the
	 * delete color only when at least one row is selected, and is grey otherwise.
	 */
	public void updateSelectAllText() {
		if(selectedIds != null){
			int seletedCount = selectedIds.size();
			if (seletedCount > 0) {
				if (seletedCount == this.taskList.size()) {
					this.allSelected = true;
					this.selectAllText.setText(R.string.bsAllCancel);
				} else {
					this.allSelected = false;
					this.selectAllText.setText(R.string.bsAllSel);
				}

				this.deleteText.setText(R.string.bsDel);
				this.deleteText.setTextColor(this.getResources().getColor(R.color.collect_delete_color));

			} else {
				if ((this.taskList == null) || (this.taskList.size() <= 0)) {
					this.selectAllText.setText(R.string.bsAllSel);
				} else {
					this.selectAllText.setText(R.string.bsAllSel);
				}
				this.deleteText.setText(R.string.bsDel);
				this.deleteText.setTextColor(this.getResources().getColor(R.color.cdcdcd));
			}
		}

	}
	/**
	 * Applies editMode to the adapter and the layout. Entering edit mode clears earlier selections
	 * and swaps the start/pause bar for the delete bar. Leaving it restores the delete icon, hides
	 * the complete text and the delete bar, shows start/pause only when some task is pausable or
	 * startable, and hides the whole edit bar once no tasks remain.
	 */
	public void refreshEditState() {   
		if (listAdapter != null) {
			listAdapter.setEditMode(editMode);
			listAdapter.notifyDataSetChanged();
		}

		if (editMode) {
			this.selectedIds.clear();
			startPauseLayout.setVisibility(View.GONE);
			deleteLayout.setVisibility(View.VISIBLE);
		} else {
			if ((getPausableCount()!= 0) || (getStartableCount() != 0)) {
				startPauseLayout.setVisibility(View.VISIBLE);
			}
			deleteIcon.setVisibility(View.VISIBLE);
			completeText.setVisibility(View.GONE);
			deleteLayout.setVisibility(View.GONE);
			if (taskList != null) {
				if (taskList.size() == 0) {
					editLayout.setVisibility(View.GONE);
				} 
			}

		}

	}
	/**
	 * Releases the lists, selections and dialog, and sets the store listener back to null so it no
	 * longer points at this screen; afterwards the count getters return 0 because taskList is
	 * null.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (taskList != null) {
			taskList.clear();
			taskList = null;
		}
		if (chapterList!= null) {
			chapterList.clear();
			chapterList = null;
		}
		if (selectedIds != null) {
			selectedIds.clear();
			selectedIds = null;
		}
		if (deleteDialog != null) {
			if (deleteDialog.isShowing()) {
				deleteDialog.dismiss();
			}
			deleteDialog.cancel();
			deleteDialog = null;
		}
		if (this.taskStore != null) {
			this.taskStore.setListener((CartoonDownloadData.DownloadListener)null);
		}

		ActivityStackManager.getInstance().finishActivity(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		handleBack();
	}

	/**
	 * Runs after super.onBackPressed: with fewer than two activities on the stack it calls
	 * AppUtils.confirmExit, otherwise it finishes.
	 */
	final void handleBack() {
		
			if (ActivityStackManager.getInstance().size() < 2) {
				AppUtils.confirmExit(this);
			} else
				finish();
	}

}
