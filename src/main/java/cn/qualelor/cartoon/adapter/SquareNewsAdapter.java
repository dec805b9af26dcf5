/*
 * ListView adapter for locally stored square posts, each shown with the current user's avatar and
 * name, a date, optional text, and its images read from disk. The image list of a post comes from
 * EditorStorage.listEntries on its path. One file is decoded into a single image view, and several
 * are handed to a nested SquareImageGridAdapter in a grid. Delete and upload buttons route through
 * the small listener classes, which read deleteDialog and actionListener from this adapter;
 * deleting asks for confirmation first.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BitmapUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.editor.EditorStorage;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.ScrollGridView;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SquareNewsAdapter extends BaseAdapter {
	private Activity activity;
	private List<SquareNewstInfo> items;
	/**
	 * authorName and avatarUrl are filled only by notifyDataSetChanged, so it has to run before
	 * rows are bound.
	 */
	private String authorName;
	private String avatarUrl;
	/**
	 * One dialog shared by all rows, configured once in the constructor; package-visible for
	 * DeleteClickListener12.
	 */
	PromptDialog deleteDialog;
	/**
	 * Receives upload and delete requests by position; null until setActionListener is called, and
	 * while null, clicks are ignored.
	 */
	SquareActionListener actionListener;

	public SquareNewsAdapter(Activity activity, List<SquareNewstInfo> items) {
		super();
		this.activity = activity;
		this.items = items;
		this.deleteDialog = new PromptDialog(activity, true);
		this.deleteDialog.setCancelText(R.string.no);
		this.deleteDialog.setConfirmText(R.string.yes);
		this.deleteDialog.setPromptText(R.string.del_square_confirm);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SquareNewsViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new SquareNewsViewHolder();
			// A new row is inflated and its child views cached in the tag; a recycled row reuses
			// them.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_upload_failed, null);
			viewHolder.contentImage = (ImageView) convertView
					.findViewById(R.id.square_newst_item_contentimg);
			viewHolder.headerImage = (ImageView) convertView
					.findViewById(R.id.square_newst_item_headerimg);
			viewHolder.deleteLocalImage = (ImageView) convertView
					.findViewById(R.id.square_newst_item_deleteimg_local);
			viewHolder.uploadImage = (ImageView) convertView
					.findViewById(R.id.square_newst_item_upload);

			viewHolder.authorText = (TextView) convertView
					.findViewById(R.id.square_newst_item_author);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.square_newst_item_time);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.square_newst_item_content);
			viewHolder.imageGrid = (ScrollGridView) convertView
					.findViewById(R.id.square_newst_item_grid);
			viewHolder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.square_newst_content_inter);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SquareNewsViewHolder) convertView.getTag();
		}
		viewHolder.headerImage.setImageURI(Uri.parse(avatarUrl));
		viewHolder.authorText.setText(authorName);
		// Stored time is in seconds and formatDate takes milliseconds: 1 becomes 1000.
		viewHolder.timeText.setText(StringUtils.formatDate(items.get(position).getTime() * 1000L));
		// Null or empty text hides the text view so it takes no space.
		if (items.get(position).getContent() != null
				&& !items.get(position).getContent().isEmpty()) {
			viewHolder.contentText.setVisibility(View.VISIBLE);
			viewHolder.contentText.setText(items.get(position).getContent());
		} else {
			viewHolder.contentText.setVisibility(View.GONE);
		}

		ArrayList<String> paths = EditorStorage.listEntries(items.get(position)
				.getPath());
		if (paths != null && paths.size() > 0) {
			try {
				// With one image, the grid is hidden and the file is decoded straight into
				// contentImage; with more, the single view is hidden instead.
				if (paths.size() == 1) {
					viewHolder.contentImage.setVisibility(View.VISIBLE);
					viewHolder.imageGrid.setVisibility(View.GONE);
					String filePath = paths.get(0);
					FileDescriptor fileDescriptor = null;
					FileInputStream input = null;
					// If opening fails, the FileNotFoundException skips to the outer catch and the
					// image view keeps whatever it showed before.
					input = new FileInputStream(filePath);
					try {
						fileDescriptor = input.getFD();
					
						// The target is a square half the screen wide: for a 1080-pixel width, the
						// bitmap is sampled to fit 540 by 540.
						int size = (int) Math.floor(activity.getResources()
								.getDisplayMetrics().widthPixels / 2);
						Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromDescriptor(fileDescriptor, size, size);
						viewHolder.contentImage.setImageBitmap(bitmap);
					} finally {
						// Closing in finally releases the stream after decoding, even if decoding
						// throws.
						input.close();
					}

				} else {
					viewHolder.imageGrid.setVisibility(View.VISIBLE);
					viewHolder.contentImage.setVisibility(View.GONE);
					// A fresh grid adapter is built on every bind, with isRemote false so its
					// cells decode the local paths.
					SquareImageGridAdapter imageGridAdapter = new SquareImageGridAdapter(
							activity, paths, false);
					viewHolder.imageGrid.setAdapter(imageGridAdapter);
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// Listeners are recreated on each bind to capture the row's current position.
		viewHolder.deleteLocalImage.setOnClickListener(new DeleteClickListener12(this, position));
		viewHolder.uploadImage.setOnClickListener(new UploadClickListener(this, position));
		 viewHolder.imageGrid.setOnItemClickListener(new
		 GridItemClickListener(this));

		viewHolder.contentImage.setOnClickListener(new ContentClickListener2(this));

		return convertView;
	}

	public void setActionListener(SquareActionListener actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// refresh the current user's name and avatar shown on every item
		AppContext appContext = AppUtils.getAppContext((Context) activity);
		authorName = appContext.getNickname();
		avatarUrl = appContext.getUserHead();
	}

	public interface SquareActionListener {
		void onUpload(int position);

		void onDelete(int position);
	}

	class SquareNewsViewHolder {
		ImageView headerImage;
		ImageView uploadImage;
		ImageView deleteLocalImage;
		ImageView contentImage;
		TextView authorText;
		TextView timeText;
		TextView contentText;
		ScrollGridView imageGrid;
		RelativeLayout contentLayout;
	}

	/**
	 * Grid adapter for the image paths of one post; when isRemote is false each cell decodes its
	 * file, and when it is true getView only inflates or recycles the cell.
	 */
	public class SquareImageGridAdapter extends BaseAdapter {

		private Context context;
		private List<String> paths;
		private boolean isRemote;

		public SquareImageGridAdapter(Context context, List<String> paths,
				boolean isRemote) {
			this.context = context;
			this.paths = paths;
			this.isRemote = isRemote;
		}

		@Override
		public int getCount() {
			// A null path list yields an empty grid.
			return paths == null ? 0 : paths.size();
		}

		@Override
		public Object getItem(int position) {
			return paths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ImageViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.square_newst_grid_item, null);
				viewHolder.image = (ImageView) convertView
						.findViewById(R.id.square_newst_grid_item_image);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ImageViewHolder) convertView.getTag();
			}
			if (!isRemote) {
				FileDescriptor fileDescriptor = null;
				FileInputStream input = null;
				try {
					input = new FileInputStream(paths.get(position));
					// Uses the same half-screen-width square target as the single-image case; each
					// call decodes again, as no bitmap is cached.
					fileDescriptor = input.getFD();
					int size = (int) Math.floor(context.getResources()
							.getDisplayMetrics().widthPixels / 2);
					Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromDescriptor(fileDescriptor, size, size);
					viewHolder.image.setImageBitmap(bitmap);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (input != null) {
						try {
							input.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

			}
			return convertView;
		}

		class ImageViewHolder {
			ImageView image;
		}

	}
}
