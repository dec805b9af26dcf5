/*
 * Adapter that shows a chapter's pages as image rows. For each page it picks a local file found
 * under the storage roots, or else a network URL built from urlPrefix and a quality-specific
 * suffix. Images load through the app's image loader with a PageImageLoadListener. That listener
 * reads screenWidth and pageListener from this adapter to scale each view to full width and to
 * report progress. setQuality and setColumns redraw only when the value actually changes.
 * setColumns also re-reads the display width.
 */
package cn.qualelor.cartoon.imagepages;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.mine.SoftwareSettingsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	/** <PageLoadListener> 负责在ListView ，ListAdapter里面进行图片加载时候通知 */
	PageLoadListener pageListener = null;

	/**
	 * Child views cached as the row's tag, so a recycled row skips the findViewById lookups.
	 */
	private class ViewHolder {
		public ImageView imageTextView; // 漫画page页列表的文字部分
		public ImageView imageView; // 漫画page页列表
	}

	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

	private int columns = 1;

	/**
	 * Package-visible so PageImageLoadListener can show its failure toast with it.
	 */
	Context context = null;

	private int quality;
	private String urlPrefix;
	private List<BookImageInfo> images;
	private LayoutInflater inflater;
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	/**
	 * Display width in pixels; PageImageLoadListener scales every image to this width minus the
	 * view's padding.
	 */
	int screenWidth;
	private AppContext appContext;

	public ImageGridAdapter(Context context, List<BookImageInfo> images, int columns,
			String urlPrefix, int quality, PageLoadListener pageListener) {
		this.context = context;
		this.inflater = AppUtils.getLayoutInflater(context);
		this.images = images;
		this.columns = columns;
		this.urlPrefix = urlPrefix;
		this.quality = quality;
		// Width is read once here and refreshed only when setColumns changes the column count.
		AppUtils.getDisplay(context).getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		this.displayOptions = AppContext.getImageOptions(context);
		this.appContext = AppContext.getInstance();
		this.pageListener = pageListener;
	}

	public void setQuality(int quality) {
		if (this.quality != quality) {
			this.quality = quality;
			notifyDataSetChanged();
		}
	}

	public void setColumns(int columns) {
		if (this.columns != columns) {
			this.columns = columns;
			AppUtils.getDisplay(context).getMetrics(displayMetrics);
			screenWidth = displayMetrics.widthPixels;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the page's own id rather than its position.
		return images.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view to reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_listview_image, parent, false);
			holder.imageTextView = (ImageView) convertView.findViewById(R.id.imageTxt);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String imgName = images.get(position).getImage();

		// 这里，到默认路径里面去寻找
		ArrayList<String> roots = SoftwareSettingsActivity.getStoragePaths(appContext);
		ArrayList<String> dirLists = new ArrayList<String>();
		for (String root : roots) {
			// Each storage root R contributes the folder R/ksPhone/ as a place to look.
			dirLists.add(root + File.separator + "ksPhone" + File.separator);
		}

		// The fixed app directory is appended after the per-root folders.
		dirLists.add(AppSettings.KS_PHONE_DIR);

		String imageUrl = "";
		String localPath = "";
		// A null result means the network URL is used instead.
		localPath = FileUtils.findExistingPath(dirLists, imgName);

		if (localPath != null) {
			// 加载本地
			imageUrl = UrlConfig.filePrefix + localPath;
		} else {
			// 网络
			String thumSuffix = CartoonApiUtils.getImageUrlForType(imgName, quality);
			// The suffix depends on the current quality, so setQuality changes which URL rows
			// request.
			imageUrl = urlPrefix + thumSuffix;
		}

		// A new listener is made for each bind; each refers back to this adapter.
		AppUtils.getAppContext(context).getImageLoader()
				.displayImage(imageUrl, holder.imageView, displayOptions, new PageImageLoadListener(this));
		return convertView;
	}

	/**
	 * Progress callbacks for page images. PageImageLoadListener calls onLoadStart after a failure
	 * and again after onLoadComplete.
	 */
	public interface PageLoadListener {
		void onLoadStart();

		void onLoadCancel();

		void onLoadComplete(String imageUri, View view, Bitmap loadedImage);
	}

}
