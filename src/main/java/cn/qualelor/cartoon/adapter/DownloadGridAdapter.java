/*
 * Grid adapter for DownloadProgress items, each cell showing a cover, name, info text, checkbox
 * and a progress bar sized from the screen width. getView binds a whole cell; refreshItemProgress
 * updates only the progress bar and info text of a cell already on screen, finding it through the
 * GridView given to setGridView, so that setter must be called first. Edit mode and the map of
 * checked positions come from setters, and getView reads the map on every bind, so
 * setCheckedPositions must run before the grid is shown. Both methods compute progress from the
 * same start and end offsets.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.DownloadGroup;
import cn.qualelor.cartoon.model.DownloadProgress;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;

public class DownloadGridAdapter extends BaseAdapter {

	private List<DownloadProgress> items;
	private Context context;
	/**
	 * Filled once in the constructor; its pixel width drives the cell sizes in getView.
	 */
	private DisplayMetrics metrics;
	private GridView gridView;
	private boolean editMode = false;
	/**
	 * Keyed by adapter position; a key being present means checked, and the value is never read
	 * here.
	 */
	private HashMap<Integer, Integer> checkedPositions;
	private Display display;
	private int itemLayoutRes;

	public DownloadGridAdapter(List<DownloadProgress> items, Context context,
			int itemLayout) {
		super();
		this.items = items;
		this.context = context;
		this.itemLayoutRes = itemLayout;
		this.display = AppUtils.getDisplay(context);
		metrics = new DisplayMetrics();
		display.getMetrics(metrics);
	}

	public void setGridView(final GridView gridView) {
		this.gridView = gridView;
	}

	public void setEditMode(boolean flag) {
		this.editMode = flag;
	}

	public void setCheckedPositions(HashMap<Integer, Integer> checkedPositions) {
		this.checkedPositions = checkedPositions;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Does nothing when the position is off screen; otherwise the child index is the offset from
	 * the first visible cell, e.g. first visible 6 and position 8 give child 2.
	 */
	public void refreshItemProgress(int position) {
		int firstVisibleItem = gridView.getFirstVisiblePosition();
		int lastVisibleItem = gridView.getLastVisiblePosition();
			if (position >= firstVisibleItem
					&& position <= lastVisibleItem) {
				final View view = gridView.getChildAt(position
						- firstVisibleItem);
				if (view != null) {
					GridViewHolder holder = (GridViewHolder) view.getTag();
					// Wraps the position into the list range the same way getView does.
					position = position % items.size();
					DownloadProgress dp = items.get(position);
					long startOffset = dp.getStartOffset();
					long endOffset = dp.getEndOffset();
					// Once the start is reached, start is set to end, so progress becomes 0 and
					// the equal-offsets text branch below is taken.
					if (dp.isStartReached()) {
						startOffset = endOffset;
					}

					long progress = 0L;
					// Progress is (end - start) * 100 / end with integer division, e.g. start 300
					// and end 1200 give 900 * 100 / 1200 = 75.
					if (endOffset - startOffset > 0) {
						progress = (endOffset - startOffset) * 100
								/ endOffset;
					}
					holder.progressBar.setProgress((int) progress);
					// 判断是否为编辑状况，不是，则设置字符显示
					if (editMode) {
						// In edit mode the raw start offset is shown as a formatted size.
						String progText = "当前大小" + FileUtils.formatSize(dp.getStartOffset());
						holder.extraView.setText(progText);
					} else {
						// Equal offsets show the book's download task count plus one and reset the
						// bar to 0; otherwise the current offset is shown as the count.
						if(startOffset == endOffset){

							DownloadGroup dldata = AppUtils
									.getAppContext(context)
									.getApiClient().getDownloadTasksByBook(dp.getType());
							String progText = "已下载"
									+ (dldata.size() + 1);

							progText = progText + "话";
							holder.extraView.setText(progText);
							holder.progressBar.setProgress(0);
						}else{
							String progText = "已下载"
									+ dp.getCurrentOffset();
							progText = progText + "话";
							holder.extraView.setText(progText);
						}
					}

				}
			}

	}

	@Override
	public Object getItem(int position) {
		// Returns Integer 0 for an empty list; otherwise the position is wrapped with modulo like
		// getView.
		return items.size() == 0 ? 0 : items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder = null;
		// A new cell is sized once: width is (screen width - 48dp) / 3 and height is width * 4 /
		// 3, e.g. 1080px at density 3 gives (1080 - 144) / 3 = 312 by 416, applied to both the bar
		// and the cover.
		if (convertView == null) {
			holder = new GridViewHolder();
			convertView = LayoutInflater.from(context).inflate(itemLayoutRes,
					null);
			holder.coverImage = (SimpleDraweeView) convertView
					.findViewById(R.id.item_downloadimage);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_downloadname);
			holder.extraView = (TextView) convertView
					.findViewById(R.id.item_downloadextra);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.item_downloadChecked);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.item_downloadprog);

			ViewGroup.LayoutParams para = holder.progressBar.getLayoutParams();
			para.width = (metrics.widthPixels - dpToPx(context, 48)) / 3;
			para.height = (para.width) * 4 / 3;
			holder.progressBar.setLayoutParams(para);
			ViewGroup.LayoutParams para2 = holder.coverImage.getLayoutParams();
			para2.width = (metrics.widthPixels - dpToPx(context, 48)) / 3;
			para2.height = para2.width * 4 / 3;
			holder.coverImage.setLayoutParams(para2);

			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		// Placeholder, failure image and rounding are reapplied on every bind, recycled or not.
		GenericDraweeHierarchy hierarchy = holder.coverImage.getHierarchy();
		hierarchy.setPlaceholderImage(context.getResources().getDrawable(
				R.drawable.icon_cover_home02));
		hierarchy.setFailureImage(context.getResources().getDrawable(
				R.drawable.icon_cover_home02));

		// Corners are rounded with a 5dp radius and a 1px border in the frame colour.
		float borderwidth = AppUtils.dpToPx(context, 5);
		RoundingParams mRoundingParams = RoundingParams
				.fromCornersRadius(borderwidth);
		mRoundingParams.setBorder(context.getResources().getColor(
				R.color.new_homepage_frame_color), 1f);
		hierarchy.setRoundingParams(mRoundingParams);
		holder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

		int posInList = position % items.size();
		DownloadProgress progress = items.get(posInList);
		if (progress != null) {
			String img = progress.getFileName();
			// The cover is loaded only when the file name is non-null, using the file name as the
			// image URI; the name text shows the file path.
			if (img != null) {
				Uri uri = Uri.parse(progress.getFileName());
				holder.coverImage.setImageURI(uri);
			}
		}
		holder.nameView.setText(items.get(posInList).getFilePath());

		if (editMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
			String progText = "当前大小" + FileUtils.formatSize(progress.getStartOffset());
			holder.extraView.setText(progText);
		} else {
			// Outside edit mode both branches show the book's task count and hide the checkbox,
			// since the first branch runs only when that count equals the current offset.
			DownloadGroup dldata = AppUtils.getAppContext(context)
					.getApiClient().getDownloadTasksByBook(progress.getType());
			int max_chapter = dldata.size();
			if (max_chapter == progress.getCurrentOffset()) {
				 String progText = "已下载"
				 + progress.getCurrentOffset();
				progText = progText + "话";
				holder.extraView.setText(progText);
				holder.checkBox.setVisibility(View.INVISIBLE);
			} else {
				String progText = "已下载"
						+ max_chapter;
				progText = progText + "话";
				holder.extraView.setText(progText);
				holder.checkBox.setVisibility(View.INVISIBLE);
			}
		}

		// Reads the map set by setCheckedPositions; a position with any entry is shown checked.
		holder.checkBox
				.setChecked(this.checkedPositions.get(position) != null);

		// Same progress formula as refreshItemProgress, e.g. start 0 and end 500 give 100.
		long startOffset = progress.getStartOffset();
		long endOffset = progress.getEndOffset();
		if (progress.isStartReached()) {
			startOffset = endOffset;
		}

		long downloadSize = endOffset - startOffset;
		long percent = 0;
		if (downloadSize > 0) {
			percent = downloadSize * 100 / endOffset;
		} else {
			percent = 0;
		}
		holder.progressBar.setProgress((int) percent);

		return convertView;
	}

	public class GridViewHolder {
		public SimpleDraweeView coverImage;
		public TextView nameView;
		public TextView extraView;
		public CheckBox checkBox;
		public ProgressBar progressBar;
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 48dp at density 1.5 gives
	 * 72.5, cast to 72.
	 */
	public int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
