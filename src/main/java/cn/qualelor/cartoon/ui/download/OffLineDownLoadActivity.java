/*
 * Shows one row per downloaded or partly downloaded book, built from the stored complete and
 * paused downloads and the shared DownloadQueue's per-book data, with used and free storage below.
 * Each resume reloads the rows and storage figures, and each row's data gets a progress listener
 * that points back here. Edit mode shows a bottom bar where rows are selected by list position.
 * Confirming the delete dialog removes each selected book's tasks, stored records, notifications,
 * files and danmu, then leaves edit mode. Helper listener classes carry clicks back into this
 * activity's package-visible fields and methods.
 */
package cn.qualelor.cartoon.ui.download;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StatFs;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.DownloadManagerAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.api.NetBroadcastReceiver;
import cn.qualelor.cartoon.api.NotificationHelper;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.dialog.DeleteDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadGroup;
import cn.qualelor.cartoon.model.DownloadProgress;
import cn.qualelor.cartoon.model.DownloadTask;
import cn.qualelor.cartoon.stats.ReadingReporter;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 离线章节下载管理页
 */
public class OffLineDownLoadActivity extends BaseActivity implements NetBroadcastReceiver.NetworkListener
{
	ReadingReporter dataHelper;
	private RecyclerView recyclerView;
	private TextView chapterSizeText, freeSizeText;
	/**
	 * Rows shared with the adapter, one per book id (DownloadProgress.getType); set to null in
	 * onDestroy.
	 */
	List<DownloadProgress> items;
	DownloadQueue queue;
	DownloadManagerAdapter adapter;
	DeleteDialog deleteDialog;

	boolean editMode = false;
	private LinearLayout bottomLayout = null;

	boolean pendingRefresh = false;

	/**
	 * Selected rows keyed by list position, shared with the adapter; deleteSelected looks rows up
	 * by index.
	 */
	HashMap<Integer, Integer> selectedItems = null;
	private RelativeLayout tipLayout;
	RelativeLayout editLayout;
	TextView deleteText;
	TextView selectAllText;
	View blankView;
	TextView editIcon;
	TextView completeText;
	LinearLayout deleteAllLayout;
	LinearLayout selectAllLayout;

	TextView usedSpaceText;
	private boolean selectMode;

	/**
	 * Scratch copy of a book's normal tasks used during deletion, so the group can change while
	 * the copy is walked.
	 */
	private List<DownloadTask> pendingChapters = new ArrayList<DownloadTask>();

	boolean allSelected = false;

	protected LoadingDialog loadingDialog = null;

	/**
	 * Loaded on first use by getAvailableSpace.
	 */
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_off_line_down_load);

		loadingDialog = new LoadingDialog(this);

		// 进入下载管理页
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("进入下载管理页", "进入下载管理页");
		EventSender.trackEvent(this, params, "event_cartoon_download_manage_home_pv", "event_cartoon_download_manage_home_uv", 244);

		initViews();
	}

	/**
	 * 初始化参数
	 */
	private void initViews()
	{
		TextView titletxt = (TextView) findViewById(R.id.title_txt);
		titletxt.setText("下载管理");

		titletxt.setTextColor(getResources().getColor(R.color.update_txt_color));
		editLayout = (RelativeLayout) findViewById(R.id.rl_edit);

		// back键
		ImageView backImg = (ImageView) findViewById(R.id.back_img);
		backImg.setOnClickListener(new OfflineBackListener(this));

		dataHelper = new ReadingReporter(this);
		items = new ArrayList<DownloadProgress>();
		// The shared queue singleton, so rows read the same per-book data the downloads update.
		queue = DownloadQueue.getInstance();
		selectedItems = new HashMap<Integer, Integer>();
		recyclerView = (RecyclerView) findViewById(R.id.download_recycleView);
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

		bottomLayout = (LinearLayout) findViewById(R.id.download_btn_layout);

		tipLayout = (RelativeLayout) findViewById(R.id.tip_layout);

		usedSpaceText = (TextView) findViewById(R.id.chapterCount);

		usedSpaceText.setText(getResources().getString(R.string.usedspace));
		chapterSizeText = (TextView) findViewById(R.id.chapterSize);
		freeSizeText = (TextView) findViewById(R.id.freeSize);

		blankView = (View) findViewById(R.id.blankView);

		editIcon = (TextView) findViewById(R.id.edit_icon);
		editIcon.setOnClickListener(new OfflineEditOnListener(this));
		completeText = (TextView) findViewById(R.id.tv_complete);
		completeText.setOnClickListener(new OfflineEditOffListener(this));

		selectAllText = (TextView) findViewById(R.id.tv_selectall);
		deleteText = (TextView) findViewById(R.id.tv_delete);
		selectAllLayout = (LinearLayout) findViewById(R.id.ll_selectall);
		deleteAllLayout = (LinearLayout) findViewById(R.id.ll_deleteall);

		bindClickListeners();

		// The adapter holds the same items and selectedItems objects, so changes made here show
		// after the next notify.
		adapter = new DownloadManagerAdapter(OffLineDownLoadActivity.this, items, selectedItems, queue);
		recyclerView.setAdapter(adapter);
		adapter.setItemActionListener(new OfflineItemListener(this));

		// Items are still empty here, so the empty tip shows until onResume loads data.
		updateEmptyView();
	}

	/**
	 * Rebuilds the rows from stored downloads, complete ones first and then paused ones, adding a
	 * row only for a book id not already present. Returns false if items is null or the API client
	 * is missing, true otherwise.
	 */
	public boolean loadData()
	{
		boolean value = false;
		if (null == items)
			return value;
		items.clear();
		AppContext appContext = AppUtils.getAppContext((Context) this);
		if (appContext.getApiClient() == null)
			return value;
		// 把下载中，下载完成的数据加进去
		DownloadGroup normalGroup = appContext.getApiClient().getCompleteDownloads();
		if (normalGroup != null && !normalGroup.isEmpty())
		{
			int sz = normalGroup.size();
			for (int i = 0; i < sz; i++)
			{
				DownloadTask taks = normalGroup.get(i);
				// Books are keyed by getPriority, so a book with several chapters gets one row;
				// three complete chapters of one book give a single row.
				DownloadProgress item = findItemById(taks.getPriority());
				if (item == null)
				{
					item = new DownloadProgress();
					item.setType(taks.getPriority());
					item.setFileName(taks.getCoverPath());
					item.setFilePath(taks.getLocalPath());
					item.setErrorCount(taks.getSpeed());
					items.add(item);
				}
			}
		}

		DownloadGroup dowingGroup = appContext.getApiClient().getPausedDownloads();
		if (dowingGroup != null && !dowingGroup.isEmpty())
		{
			int sz = dowingGroup.size();
			for (int i = 0; i < sz; i++)
			{
				DownloadTask taks = dowingGroup.get(i);
				DownloadProgress item = findItemById(taks.getPriority());
				if (item == null)
				{
					item = new DownloadProgress();
					item.setType(taks.getPriority());
					item.setFileName(taks.getCoverPath());
					item.setFilePath(taks.getLocalPath());
					item.setErrorCount(taks.getSpeed());
					items.add(item);
				}
			}
		}
		for (int i = 0; i < items.size(); i++)
		{
			DownloadProgress item = items.get(i);
			// getDownData creates and caches the book's data when needed, so every row has data to
			// read.
			CartoonDownloadData data = queue.getDownData(item.getType(), this);
			// Clears any DownloadListener and attaches this page's progress listener.
			data.setListener((CartoonDownloadData.DownloadListener) null);
			data.setProgressListener(new OfflineProgressListener(this));
			// currentOffset holds the finished count, startOffset the bytes so far and endOffset
			// the total bytes.
			item.setCurrentOffset(data.countFinished());
			item.setStartOffset(data.getCurrentBytes());
			item.setEndOffset(data.getTotalBytes());
		}
		// Leaving edit mode also notifies the adapter of the rebuilt rows and updates the empty
		// view.
		setEditMode(false);
		value = true;
		return value;
	}

	public DownloadProgress findItemById(int id)
	{
		for (int i = 0; i < items.size(); i++)
		{
			if (id == items.get(i).getType())
				return items.get(i);
		}
		return null;
	}

	/**
	 * Reloads on every return so rows and sizes reflect downloads that changed while the page was
	 * hidden.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		loadData();
		refreshSpace(getTotalSize());
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (deleteDialog != null)
		{
			if (deleteDialog.isShowing())
			{
				deleteDialog.dismiss();
			}
			deleteDialog = null;
		}
		// With items null, a later loadData returns false without touching the list.
		if (items != null)
		{
			items.clear();
			items = null;
		}
		if (pendingChapters != null)
		{
			pendingChapters.clear();
			pendingChapters = null;
		}

		if (loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only space is refreshed after the details screen; rows are reloaded by onResume.
		if (requestCode == DownloadDetailsActivity.downloadRequestCode)
		{
			refreshSpace(getTotalSize());
		}
	}

	/**
	 * Sums the bytes so far of every listed book; rows at 2 MB and 3 MB give 5 MB. Missing
	 * per-book data is created along the way.
	 */
	public long getTotalSize()
	{
		long size = 0;
		for (int i = 0; i < items.size(); i++)
		{
			DownloadProgress item = items.get(i);
			CartoonDownloadData data = queue.getDownData(item.getType(), this);
			size += data.getCurrentBytes();
		}

		return size;
	}

	public void refreshSpace(long total)
	{
		updateStorageText(total);
	}

	/**
	 * Entering edit mode logs an analytics event and reveals the bottom bar; leaving it hides the
	 * bar and complete label and restores the edit icon. Both paths refresh the adapter and the
	 * empty view.
	 */
	public void setEditMode(boolean value)
	{
		this.editMode = value;
		final int selected = selectedItems.size();
		if (value)
		{
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("下载管理页_删除按钮", "下载管理页_删除按钮");
			EventSender.trackEvent(this, params, "event_cartoon_download_manage_del_pv", "event_cartoon_download_manage_del_uv", 245);

			if (bottomLayout != null)
			{
				bottomLayout.setVisibility(View.VISIBLE);
				blankView.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			if (bottomLayout != null)
			{
				bottomLayout.setVisibility(View.GONE);
				blankView.setVisibility(View.GONE);
				completeText.setVisibility(View.GONE);
				editIcon.setVisibility(View.VISIBLE);
			}
		}
		if (adapter != null)
		{
			adapter.setEditMode(value);
			adapter.notifyDataSetChanged();
		}
		updateEmptyView();
	}

	/**
	 * 更新空界面按钮
	 */
	private void updateEmptyView()
	{
		if (adapter != null)
		{
			int iCount = adapter.getItemCount();

			if (iCount == 0)
			{
				tipLayout.setVisibility(View.VISIBLE);
				editLayout.setVisibility(View.GONE);
				if (bottomLayout != null)
				{
					// 空时隐藏编辑界面
					bottomLayout.setVisibility(View.GONE);
					blankView.setVisibility(View.GONE);
				}
			}
			else
			{
				tipLayout.setVisibility(View.GONE);
				editLayout.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			tipLayout.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing outside edit mode. The select-all label flips to cancel when every row is
	 * selected, as with 3 of 3; with 2 of 3 it stays select-all.
	 */
	public void updateSelectAllState()
	{
		if (editMode)
		{
			int sz = selectedItems.size();
			if (sz > 0)
			{
				// 更新全选文字
				if (sz >= items.size())
				{
					allSelected = true;
					selectAllText.setText(R.string.bsAllCancel);
				}
				else
				{
					allSelected = false;
					selectAllText.setText(R.string.bsAllSel);
				}
				// 更新删除按钮
				deleteText.setTextColor(getResources().getColor(R.color.new_red));
				bottomLayout.setVisibility(View.VISIBLE);
				blankView.setVisibility(View.VISIBLE);
			}
			else
			{
				// 恢复全选文字
				selectAllText.setText(R.string.bsAllSel);
				selectAllText.setTextColor(getResources().getColor(R.color.update_txt_color));
				// 恢复删除按钮
				deleteText.setText(R.string.bsDel);
				deleteText.setTextColor(getResources().getColor(R.color.cdcdcd));
				bottomLayout.setVisibility(View.VISIBLE);
				blankView.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * 绑定事件
	 */
	public void bindClickListeners()
	{
		selectAllLayout.setOnClickListener(new OfflineSelectAllListener(this));
		deleteAllLayout.setOnClickListener(new OfflineDeleteListener(this));
	}

	/**
	 * The dialog and its callback are built once and reused; the second title is set before each
	 * show.
	 */
	public void showDeleteDialog()
	{
		if (deleteDialog == null)
		{
			deleteDialog = new DeleteDialog(this);
			deleteDialog.setCallback(new OfflineDialogListener(this));
		}
		deleteDialog.setSecondTitleRes(R.string.deletetext2);
		deleteDialog.show();
	}

	/**
	 * With run true, each paused task is restarted through CartoonApiUtils. With run false, a
	 * downloading task has its running loader's download cancelled, and a waiting task still in
	 * the queue is marked paused, taken out of the waiting list and refreshed in the book's data;
	 * tasks in other states are left alone.
	 */
	public void operateTasks(boolean run, List<DownloadTask> tasks, CartoonDownloadData data)
	{
		if (run)
		{
			int size = tasks.size();
			for (int i = 0; i < size; i++)
			{
				DownloadTask task = tasks.get(i);
				if (task.isPaused())
				{
					CartoonApiUtils.createDownloadTask(this, task, queue, data);
				}

			}
		}
		else
		{
			int size = tasks.size();
			for (int i = 0; i < size; i++)
			{
				DownloadTask task = tasks.get(i);
				if (task.isDownloading())
				{
					ChapterLoader running = queue.getRunning(task.getPriority(), task.getTaskId());
					if (running != null)
					{
						running.getDownloadTask().cancel2();
					}
				}
				else if (task.isWaiting())
				{
					ChapterLoader finding = queue.getWaiting(task.getPriority(), task.getTaskId());
					if (finding != null)
					{
						task.markPaused();
						queue.removeWaiting(task.getPriority(), task.getTaskId());
						data.refreshDowningInfo(finding.getChapterId(), finding, this);
					}
				}

			}
		}

	}

	/**
	 * 多选删除下载的漫画
	 */
	public void deleteSelected()
	{

		if (loadingDialog != null && !loadingDialog.isShowing())
			loadingDialog.show();
		
		AppContext appContext = AppUtils.getAppContext((Context) this);
		List<DownloadProgress> delItems = new ArrayList<DownloadProgress>();
		delItems.clear();
		
		// Rows are matched by position before any row is removed, so the keys in selectedItems
		// still line up with items; each matched key is removed from the selection.
		for (int i = 0; i < items.size(); i++)
		{
			DownloadProgress t = items.get(i);
			Integer toDelete = selectedItems.get(i);
			if (toDelete != null)
			{

				delItems.add(t);
				selectedItems.remove(i);
			}
		}
		
		for (int i = 0; i < delItems.size(); i++)
		{
			DownloadProgress item = delItems.get(i);
			int id = item.getType();
			// Removed by object, so position shifts from earlier removals do not matter.
			items.remove(item);

			CartoonDownloadData data = queue.getDownData(id, this);
			int count = data.getDowningGroup().size();

			data.markFinished();
			for (int j = 0; j < count; j++)
			{
				DownloadTask task = data.getDowningGroup().get(j);
				// Only tasks whose isSelected is false are removed here, from both the queue's
				// group and the paused store.
				if (!task.isSelected())
				{
					NotificationHelper.cancelNotification(task.getPriority());

					NotificationHelper.removeNotification(task.getPriority());

					queue.removeGroupEntry(task.getPriority(), task.getTaskId());
					appContext.getApiClient().deleteDownloadPause(task.getPriority(), task.getTaskId());
				}
			}

			pendingChapters.clear();
			pendingChapters.addAll(data.getNormalGroup().getItems());

			int sz = pendingChapters.size();
			for (int j = 0; j < sz; j++)
			{
				DownloadTask task = pendingChapters.get(j);
				if (!task.isSelected())
				{
					NotificationHelper.cancelNotification(task.getPriority());
					NotificationHelper.removeNotification(task.getPriority());
					// A paused task needs only its queue entry removed; otherwise a running loader
					// is marked done and its download cancelled, and without a running loader the
					// task is cancelled through the queue.
					if (task.isPaused())
						queue.removeGroupEntry(task.getPriority(), task.getTaskId());
					else
					{
						ChapterLoader loader = queue.getRunning(task.getPriority(), task.getTaskId());
						if (loader != null)
						{
							loader.markDone();
							ImageDownloadTask downloadTask = loader.getDownloadTask();
							if (downloadTask != null)
							{
								downloadTask.cancel2();
							}
						}
						else
						{
							queue.cancelTask(task.getPriority(), task.getTaskId(), null, appContext);
						}
					}

					// The completed record is deleted in each of these cases.
					appContext.getApiClient().deleteDownloadComplete(task.getPriority(), task.getTaskId());

				}
			}

			// Drops the book's cached data so a later lookup rebuilds it from the records that
			// remain.
			queue.removeDownData(id);

			// Deletes the book's files, addressed by its id followed by the path separator.
			CartoonApiUtils.deleteUploadFile(id + File.separator);

			appContext.getApiClient().deleteDanmuByBook(id);

			// Runs once per deleted book, so edit mode closes and the space figures refresh after
			// each one.
			setEditMode(false);

			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();

			refreshSpace(getTotalSize());
		}

	}

	/**
	 * 刷新已用空间和可用空间的剩余情况
	 * 
	 * @param total
	 *            已用空间大小
	 */
	public void updateStorageText(long total)
	{

		String totalPart = FileUtils.formatSize(total);

		String freepart = FileUtils.formatSize(getAvailableSpace());

		chapterSizeText.setText(totalPart);
		freeSizeText.setText(freepart);
	}

	/**
	 * 获取下载目录所在存储的可用空间
	 * 
	 * @return 可用空间大小（字节）
	 */
	private long getAvailableSpace()
	{
		if (prefs == null)
		{

			prefs = AppSettings.getPreferences(OffLineDownLoadActivity.this);
		}

		String path = prefs.getString("down_path", AppSettings.SD_ROOT_PATH);
		StatFs sf = new StatFs(path);
		// 获取单个数据块的大小(字节)
		long block = sf.getBlockSize();
		// 可用数据块的数量
		long count = sf.getAvailableBlocks();
		// 剩余空间
		long freeSpace = block * count;
		return freeSpace;
	}

	/**
	 * Required by NetworkListener; a network change does nothing on this page.
	 */
	@Override
	public void onNetworkChanged(int netType)
	{

	}

}
