/*
 * Shows saved editor drafts as a grid and lets the user open one in the editor or select and
 * delete several. On every resume, onResume reloads the draft paths from AppDataDao and rebuilds
 * draftGroups, one file list per draft folder. It then refreshes the adapter, which was built over
 * draftGroups and selectedPositions. Long-pressing an item or ticking the delete checkbox enters
 * edit mode, where taps toggle selection. Confirming the prompt dialog deletes each selected
 * folder from disk and through the API client, then leaves edit mode.
 */
package cn.qualelor.cartoon.ui.square;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.DraftBoxAdapter;
import cn.qualelor.cartoon.api.AppDataDao;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.editor.EditorStorage;
import cn.qualelor.cartoon.widget.PromptDialog;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DraftBoxActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		CompoundButton.OnCheckedChangeListener, PromptDialog.OnPromptListener {

	private View backLayout;
	private GridView gridView;
	private DraftBoxAdapter adapter;
	private CheckBox delCheckBox;
	private LinearLayout funBtnLayout;
	private CheckBox allSelCheckBox;
	private Button delButton;
	// 是否开启编辑模式，这个标志位是编辑与非编辑模式切换的开关
	private boolean editMode = false;
	private OnEditModeListener callback = null;
	/**
	 * Keys are selected grid positions. Only a key's presence matters; the stored 100 is just a
	 * marker. The adapter receives this same map, so changes are visible to it after a notify.
	 */
	private HashMap<Integer, Integer> selectedPositions = new HashMap<Integer, Integer>();
	/**
	 * Set in initViews and cleared after the toast, so the "draft box full" warning appears at
	 * most once per activity instance.
	 */
	private boolean warnFull;
	private AppContext appContext;
	ArrayList<String> draftPaths = new ArrayList<String>();
	ArrayList<ArrayList<String>> draftGroups = new ArrayList<ArrayList<String>>();
	String draftDir = EditorStorage.draftsPath;
	String tempDir = EditorStorage.publishFailPath;
	protected PromptDialog promptDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draft_box);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		draftPaths.clear();
		draftGroups.clear();
		List<String> temList = loadDrafts();
		if (temList != null) {
			draftPaths.addAll(temList);
		}
		// The threshold counts stored draft paths, not groups. With 12 or more paths the toast
		// shows on the first resume only.
		if (draftPaths.size() >= 12 && warnFull) {
			AppUtils.showToast(this, "草稿箱已满", Toast.LENGTH_LONG);
			warnFull = false;
		}
		// 同一次编辑的草稿图片放在一组
		draftGroups.addAll(groupDrafts(draftPaths));
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.title_txt);
		backLayout = findViewById(R.id.back_layout);
		gridView = (GridView) findViewById(R.id.draft_box_grid);
		delCheckBox = (CheckBox) findViewById(R.id.draft_del_checkbox);
		funBtnLayout = (LinearLayout) findViewById(R.id.draft_funbtn_layout);
		allSelCheckBox = (CheckBox) findViewById(R.id.draft_allsel);
		delButton = (Button) findViewById(R.id.draft_delbtn);

		title.setText(R.string.draft_box);

		initImageLoader();
		warnFull = true;
		adapter = new DraftBoxAdapter(this, draftGroups);
		// The adapter keeps the map reference rather than a snapshot, so later puts and removes
		// need only refreshUi.
		adapter.setCheckedPositions(selectedPositions);

		gridView.setAdapter(adapter);
		setListeners();
	}

	private void initImageLoader() {
		// 初始化图片加载器
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		// 构建图片显示配置
		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		builder.resetViewBeforeLoading(true)
				.cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(30));
		builder.build();
	}

	private void setListeners() {
		backLayout.setOnClickListener(this);
		delCheckBox.setOnCheckedChangeListener(this);
		allSelCheckBox.setOnCheckedChangeListener(this);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		delButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onPathChanged(String path) {
	}

	private List<String> loadDrafts() {
		List<String> pathList = null;
		AppDataDao dataDao = new AppDataDao(this);
		pathList = dataDao.getDraftPaths();

		return pathList;
	}

	/**
	 * Each path is treated as a draft folder. Plain files and folders that cannot be listed are
	 * skipped. An empty folder is deleted and gets no group. Otherwise every entry in the folder
	 * becomes one group, in listing order. For example, a folder holding 1.png and 2.png yields
	 * one group of two paths.
	 */
	private ArrayList<ArrayList<String>> groupDrafts(ArrayList<String> pathList) {
		ArrayList<ArrayList<String>> groupList = new ArrayList<ArrayList<String>>();
		int i;
		if (pathList != null) {
			for (i = 0; i < pathList.size(); i++) {
				ArrayList<String> group = new ArrayList<String>();
				File file = new File(pathList.get(i));
				if (!file.isFile()) {
					File[] files = file.listFiles();
					if (files != null && files.length == 0) {
						file.delete();
					} else if (files != null) {
						for (int j = 0; j < files.length; j++) {
							group.add(files[j].getPath());
						}
						groupList.add(group);
					}
				}
			}
		}

		return groupList;
	}

	/**
	 * Returns null when the path cannot be listed, such as a missing folder. Otherwise it returns
	 * only regular files whose suffix, compared case-insensitively, is one of the listed
	 * extensions. For example, "x/b.PNG" gives ".PNG", which matches.
	 */
	public ArrayList<String> listImageFiles(String dir) {
		File file = new File(dir);
		ArrayList<String> filePaths = new ArrayList<String>();
		File[] files = file.listFiles();
		if (files == null) {
			return null;
		}

		for (int i = 0; i < files.length; i++) {
			File fileList = files[i];
			if (fileList.isFile()) {
				String name = fileList.getPath();
				int idx = name.lastIndexOf(".");
				// The name is the full path, so a result of -1 means there is no dot anywhere and
				// the file is skipped.
				if (idx <= 0) {
					continue;
				}
				String suffix = name.substring(idx);
				if (suffix.toLowerCase().equals(".jpg")
						|| suffix.toLowerCase().equals(".jpeg")
						|| suffix.toLowerCase().equals(".bmp")
						|| suffix.toLowerCase().equals(".png")
						|| suffix.toLowerCase().equals(".gif")
						|| suffix.toLowerCase().equals(".d")) {
					filePaths.add(fileList.getPath());
				}
			}
		}
		return filePaths;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.draft_delbtn:
			// With nothing selected, pressing delete does nothing, so no dialog appears.
			if (this.selectedPositions.size() > 0) {
				showDeleteDialog();
			}
		default:

			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (editMode) {
			// In edit mode a tap toggles the position in the selection map, and refreshUi updates
			// the delete button count.
			if (this.selectedPositions.get(position) == null) {
				this.selectedPositions.put(position, 100);
			} else {
				this.selectedPositions.remove(position);
			}
			refreshUi();
		} else {
			Intent intent = new Intent(this, EditorMainActivity.class);
			ArrayList<String> drafts = new ArrayList<String>();

			// The editor is given the draft folder, not a file. With the group's first path
			// "/drafts/a/1.png", the text before the last "/" gives "/drafts/a" as saveKey.
			int index = draftGroups.get(position).get(0).lastIndexOf("/");
			String filePath = draftGroups.get(position).get(0).substring(0,
					index);
			intent.putExtra("type", EditorMainActivity.MODE_IMAGES);
			intent.putExtra("saveKey", filePath);
			startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (editMode) {
			return false;
		} else {
			// Checking the box fires onCheckedChanged, which already enters edit mode. Returning
			// true consumes the long press so it does not also count as a click.
			delCheckBox.setChecked(true);
			setEditMode(true);
			return true;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.draft_del_checkbox:
			setEditMode(isChecked);
			break;
		case R.id.draft_allsel:
			selectAll(isChecked);
			break;
		default:
			break;
		}
	}

	/**
	 * 弹出删除确认框
	 */
	public void showDeleteDialog(){
		// The dialog is built once and reused for later delete requests.
		if(promptDialog == null){
			promptDialog = new PromptDialog(this,true);
			Resources res = getResources();
			String prompt = res.getString(R.string.draft_box_suredelete);
			promptDialog.setPromptText(prompt);
			prompt = res.getString(R.string.yes);
			promptDialog.setConfirmText(prompt);
			prompt = res.getString(R.string.no);
			promptDialog.setCancelText(prompt);
			promptDialog.setOnPromptListener(this);
		}
		promptDialog.show();
	}

	/**
	 * 删除所有选中的草稿
	 */
	private void deleteSelected() {

		appContext = AppUtils.getAppContext((Context) this);
		List<List<String>> deletedList = new ArrayList<List<String>>();
		deletedList.clear();
		// Groups are collected first and removed afterwards, so the indices still match the
		// selection map while it is scanned.
		for (int i = 0; i < draftGroups.size(); i++) {
			List<String> draftGroup = draftGroups.get(i);
			if (this.selectedPositions.get(i) != null) {
				deletedList.add(draftGroup);
				this.selectedPositions.remove(i);
			}
		}
		Iterator<List<String>> it = deletedList.iterator();
		while (it.hasNext()) {
			List<String> list = it.next();
			// Each group's folder is derived from its first file, as in onItemClick. The folder is
			// removed from disk, and the API client is given the same path.
			if (list.get(0) != null) {
				int index = list.get(0).lastIndexOf("/");
				String filePath = list.get(0).substring(0, index);
				File file = new File(filePath);
				deleteRecursively(file);
				appContext.getApiClient().deleteDraft(filePath);
			}
		}
		// The allSel listener clears the selection when unchecked, and the delete checkbox
		// listener leaves edit mode. The explicit setEditMode and hide repeat that.
		draftGroups.removeAll(deletedList);
		allSelCheckBox.setChecked(false);
		delCheckBox.setChecked(false);
		setEditMode(false);
		refreshUi();
		funBtnLayout.setVisibility(View.GONE);
	}

	/**
	 * Children are removed before their folder because File.delete fails on a directory that still
	 * has entries. Paths that are neither a file nor a directory are left untouched.
	 */
	public void deleteRecursively(File file) {
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files == null || files.length == 0) {
				file.delete();
			} else {
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
				file.delete();
			}
		}
	}

	/**
	 * 全选或全不选草稿
	 * 
	 * @param checked
	 */
	private void selectAll(boolean checked) {
		// Select-all reloads the stored paths and marks positions 0 to size-1 of that list. For
		// example, 3 stored paths select positions 0, 1 and 2.
		if (checked && draftPaths != null) {
			draftPaths.clear();
			List<String> tempList = loadDrafts();
			if (tempList != null) {
				draftPaths.addAll(tempList);
			}
			this.selectedPositions.clear();
			for (int i = 0; i < draftPaths.size(); i++) {
				this.selectedPositions.put(i, 100);
			}
			refreshUi();
			allSelCheckBox.setText(R.string.bsAllCancel);
		} else {
			this.selectedPositions.clear();
			refreshUi();
			allSelCheckBox.setText(R.string.bsAllSel);
		}
	}

	/**
	 * 
	 * 更新删除模式
	 * 
	 */
	private void setEditMode(boolean isEditMode) {
		editMode = isEditMode;

		if (isEditMode) {
			funBtnLayout.setVisibility(View.VISIBLE);
		} else {
			funBtnLayout.setVisibility(View.GONE);
			// Unchecking select-all runs selectAll(false) through the listener, so leaving edit
			// mode also clears the selection.
			allSelCheckBox.setChecked(false);
		}
		if (adapter != null) {
			adapter.setEditMode(isEditMode);
			// Invalidating, rather than just notifying a change, makes the grid rebuild its items
			// so they pick up the adapter's new edit mode.
			adapter.notifyDataSetInvalidated();
		}
	}

	/**
	 * 刷新界面
	 */
	private void refreshUi() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		int numSelect = selectedPositions.size();
		// The delete button shows the count, for example "删除(2)" for two selected items. When
		// nothing is selected it is made unclickable and shown in the other colour.
		if (numSelect > 0) {
			delButton.setClickable(true);
			delButton.setText("删除(" + numSelect + ")");
			int fontColor = getResources().getColor(
					R.color.fun_del_txt_color_hover);
			delButton.setTextColor(fontColor);
		} else {
			delButton.setClickable(false);
			delButton.setText("删除");
			int fontColor = getResources().getColor(
					R.color.recommend_plrecom_color);
			delButton.setTextColor(fontColor);
		}
		// Select-all can only be used while at least one draft path is stored.
		if (draftPaths != null) {
			int drafts = draftPaths.size();
			if (drafts > 0) {
				allSelCheckBox.setEnabled(true);
			} else {
				allSelCheckBox.setEnabled(false);
			}
		} else {
			allSelCheckBox.setEnabled(false);
		}
	}

	public static interface OnEditModeListener {
		public void onEditModeChanged(boolean isEditMode);
	}

	@Override
	public void cancel(PromptDialog promptDialog) {
	}

	@Override
	public void confirm(PromptDialog promptDialog) {
		// Confirming the prompt is the only shown route to deleteSelected.
		deleteSelected();
	}

	@Override
	public void createDialog(PromptDialog promptDialog) {
		
	}

	@Override
	public void dismiss(PromptDialog promptDialog) {
		
	}
}
