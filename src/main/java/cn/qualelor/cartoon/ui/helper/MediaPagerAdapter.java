/*
 * Supplies a pager with one image view per LocalMedia entry, loading GIFs through Fresco with
 * auto-played animation and other images through Universal Image Loader. Each page view is its own
 * key object, added to the container when created and removed when destroyed, and a tap on any
 * page notifies up to two listeners.
 */
package cn.qualelor.cartoon.ui.helper;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.AppContext;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import me.nereo.multi_image_selector.bean.LocalMedia;

public class MediaPagerAdapter extends PagerAdapter {
	private Context context;
	private boolean isLocalFile;
	private ArrayList<LocalMedia> mediaList;
	private OnTapListener tapListener;
	/**
	 * Listener given to the constructor; tapListener is set later through setTapListener, and both
	 * run on a page tap.
	 */
	private OnTapListener pageListener;
	private final com.nostra13.universalimageloader.core.DisplayImageOptions loaderOptions;
	
	public static interface OnTapListener{
		public void onTap();
	}

	public MediaPagerAdapter(Context context, boolean isLocalFile, ArrayList<LocalMedia> medias, OnTapListener listener) {
		this.loaderOptions = AppContext.getImageOptions(context);
		this.context = context;
		this.isLocalFile = isLocalFile;
		this.mediaList = medias;
		this.pageListener = listener;
	}

	@Override
	public int getCount() {
		return mediaList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
		LocalMedia media = mediaList.get(position);
		String pathStr = null;
		if(isLocalFile){
			pathStr = "file://"+media.getPath();
		}else{
			pathStr = media.getPath();
		}
		if(me.nereo.multi_image_selector.MimeTypes.isGif(media.getMimeType())){
			Uri uri = UriUtil.parseUriOrNull(pathStr);
			simpleDraweeView.setController(
					Fresco.newDraweeControllerBuilder()
							.setUri(uri)
							.setAutoPlayAnimations(true)
							.build()
			);
		}else {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(pathStr, simpleDraweeView, loaderOptions);
		}
		simpleDraweeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tapListener != null) {
					tapListener.onTap();
				}
				// Skipped when both fields hold the same listener, so it runs once per tap.
				if (pageListener != null && pageListener != tapListener) {
					pageListener.onTap();
				}
			}
		});
		container.addView(simpleDraweeView);
		return simpleDraweeView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	public void setTapListener(OnTapListener tapListener){
		this.tapListener = tapListener;
	}
}
