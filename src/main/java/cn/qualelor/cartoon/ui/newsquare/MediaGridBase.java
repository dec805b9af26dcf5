/*
 * Builds a three-column grid of selected local media inside a given container, with
 * drag-to-reorder and tap-to-preview. The constructor runs initView, which asks the subclass for
 * its adapter. initTouch then wires up the ItemTouchHelper, the long-press drag starter and
 * MediaAdapterListener, all of which share selectedMedia, adapter, touchHelper and transferee
 * through this object. Subclasses implement createAdapter and onMediaChanged and may override
 * onItemRemoved.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.adapter.BaseImageAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.helper.DragSortCallback;

import com.gallezo.SpaceItemDecoration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.transferee.b.Transferee;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.LocalMedia;

public abstract class MediaGridBase implements DragSortCallback.OnClearViewListener {
	protected Context context;
	protected FrameLayout container;
	protected BaseImageAdapter adapter;
	protected DisplayImageOptions imageLoader;

	protected int maxCount;

	protected RecyclerView recyclerView;
	protected ArrayList<LocalMedia> selectedMedia;
	ItemTouchHelper touchHelper;
	protected AppContext appContext;
	Transferee transferee;

	public MediaGridBase(Context context, FrameLayout container, int maxCount) {
		this.context = context;
		this.maxCount = maxCount;
		appContext = AppUtils.getAppContext(this.context);
		this.container = container;
		this.imageLoader = AppContext.getImageOptions(context);

		// createAdapter is called during this constructor, so any fields declared in the subclass
		// are not yet initialized when it runs.
		initView();
	}

	public void setTransferee(Transferee transferee) {
		this.transferee = transferee;
	}

	private void initView() {
		if (selectedMedia == null) {
			selectedMedia = new ArrayList<>();
		}
		recyclerView = new RecyclerView(context);

		adapter = createAdapter();
		// transferee is always null at this point in construction, so a new one is created and
		// handed to the adapter.
		if (transferee == null) {
			transferee = Transferee.create(context);
		}

		adapter.setTransferee(transferee);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
		// Adds 2 dp of spacing between cells.
		recyclerView.addItemDecoration(new SpaceItemDecoration(0, AppUtils.dpToPx(context, 2)));
		// initTouch needs both adapter and recyclerView, so it runs after they are set.
		initTouch();
		container.addView(recyclerView);
	}

	private void initTouch() {
		// DragSortCallback reorders items through the adapter and calls onClearView when a drag
		// ends.
		touchHelper = new ItemTouchHelper(new DragSortCallback(adapter).setClearViewListener(this));
		touchHelper.attachToRecyclerView(recyclerView);
		// The long-press listener calls touchHelper.startDrag, so the helper must be created
		// before this listener.
		recyclerView.addOnItemTouchListener(new MediaDragCallback(this, recyclerView));
		adapter.setListener(new MediaAdapterListener(this));
	}

	protected void onItemRemoved(int pos) {
	}

	protected void scrollToPosition(int n) {

		// Positions 0 to 2 sit in the first row of three, so no scroll is needed for them.
		if (n >= 3) {
			recyclerView.smoothScrollToPosition(n);
		}
	}

	public List<ImageView> createImageViewList(ImageView currentView) {
		List<ImageView> view = new ArrayList<>();
		// Only the tapped view is supplied, so the preview gets a source view for the current
		// image only.
		view.add(currentView);
		return view;
	}

	public List<LocalMedia> getSelectedMedia() {
		return selectedMedia;
	}

	public List<String> getSelectedPaths() {
		ArrayList<String> temp = new ArrayList<>();
		for (LocalMedia media : selectedMedia) {
			temp.add(media.getPath());
		}
		return temp;
	}

	@Override public void onClearView() {
		// Rebinds every cell after a drag so the shown positions match the reordered data.
		adapter.notifyDataSetChanged();
	}

	protected abstract BaseImageAdapter createAdapter();

	protected abstract void onMediaChanged(List<LocalMedia> medias);
}
