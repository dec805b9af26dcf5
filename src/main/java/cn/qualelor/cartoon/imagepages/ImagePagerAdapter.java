/*
 * Supplies one zoomable PhotoView per BookImageInfo to a ViewPager. Each page is built on demand:
 * it forwards taps and long presses to the PageEventListener and sets zoom limits and a scale type
 * from the display mode. It then loads the image from a local copy if one is found in the storage
 * directories, and otherwise from baseUrl with a quality-dependent path. release() drops the
 * listener, options and preferences and empties the image list.
 */
package cn.qualelor.cartoon.imagepages;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.mine.SoftwareSettingsActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import uk.co.senab.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Package-visible so ImageLoadCallback can show its toast with it; it is set from the
     * AppContext singleton in the constructor.
     */
    AppContext appContext;
    private List<BookImageInfo> images;
    private LayoutInflater inflater;
    private int displayMode;
    private int quality;
    private DisplayImageOptions displayOptions;
    private SharedPreferences preferences;
    private String baseUrl;
    /**
     * Package-visible so the tap, long-press and load forwarders can reach it. Each of them checks
     * it for null before use, and release() sets it to null.
     */
    PageEventListener listener = null;

    public static interface PageEventListener {
        void onImageLoaded(String url, View imageView, Bitmap bitmap);

        void onLoadComplete();

        void onTap(View v, float x, float y);

        void onRelease();

        boolean onLongPress(View v);
    }

    ImagePagerAdapter(Context context, List<BookImageInfo> images,
                      int displayMode, String baseUrl, int mQuality,
                      PageEventListener pageEventListener) {
        inflater = AppUtils
                .getLayoutInflater(context);
        this.images = images;
        this.displayMode = displayMode;
        this.displayOptions = AppContext.getImageOptions(context);
        this.baseUrl = baseUrl;
        this.quality = mQuality;
        this.listener = pageEventListener;
        this.appContext = AppContext.getInstance();
        if (preferences == null) {

            preferences = AppSettings
                    .getPreferences(context);
        }
    }

    /**
     * Setting the same quality again does nothing. A new value rebuilds the attached pages, so
     * their images load again through the new quality path.
     */
    public void setQuality(int quality) {
        if (this.quality != quality) {
            this.quality = quality;
            this.notifyDataSetChanged();
        }

    }

    /**
     * Follows the same rule as setQuality: only a changed mode rebuilds the pages, which picks up
     * the scale type chosen in instantiateItem.
     */
    public void setDisplayMode(int displayMode) {
        if (this.displayMode != displayMode) {
            this.displayMode = displayMode;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The bitmap is cleared before the view leaves the container, so the page drops its image
        // reference.
        if (PhotoView.class.isInstance(object))
            ((PhotoView) object)
                    .setImageBitmap(null);
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and re-create every attached page on
        // notifyDataSetChanged, which is how quality and display-mode changes take effect.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        final PhotoView photoView = new PhotoView(
                appContext);
        photoView
                .setOnViewTapListener(new ImageTapForwarder(this));
        photoView.setOnLongClickListener(new ImageLongClickForwarder(this));
        // PhotoView's medium scale (1.75 by default) must stay below the maximum: halfway to it.
        photoView.setMediumScale(1.375f);
        photoView
                .setMaximumScale(1.75f);
        // Mode 2 crops the image to fill the view. Mode 1, or any other value, keeps PhotoView's
        // default scale type.
        switch (displayMode) {
            case 1:
                break;
            case 2:
                photoView
                        .setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
        }
        BookImageInfo img = images.get(position);

        String imgUrl = img.getImage();
        Log.d("img", "id:" + img.getId());
        // The candidate directories are each storage path plus the ksPhone folder, with
        // AppSettings.KS_PHONE_DIR added last. findExistingPath is given them in that order
        // together with the image path.
        ArrayList<String> paths = SoftwareSettingsActivity
                .getStoragePaths(appContext);
        ArrayList<String> dirs = new ArrayList<String>();
        for (String path : paths) {
            dirs.add(path + File.separator + "ksPhone"
                    + File.separator);
        }
        dirs.add(AppSettings.KS_PHONE_DIR);
        String temp = FileUtils.findExistingPath(dirs, imgUrl);// 从本地查找
        String url = null;
        // A local hit becomes a URL by prefixing UrlConfig.filePrefix. Otherwise CartoonApiUtils
        // derives a path from the image and quality, and that path is joined to baseUrl with no
        // separator added.
        if (temp != null) {
            url = UrlConfig.filePrefix + temp;
        } else {
            temp = CartoonApiUtils.getImageUrlForType(imgUrl,
                    quality);
            url = baseUrl + temp;
        }
        Log.d("ImagePager", "pic url:" + url);
        appContext.getImageLoader()
                .displayImage(url, photoView, displayOptions,
                        new ImageLoadCallback(this));
        // The view is inserted at index 0 and also returned, so isViewFromObject matches the
        // container child against this same object.
        view.addView(photoView, 0);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Nothing is saved and restoreState ignores its input, so the adapter keeps no state across a
     * ViewPager restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

    /**
     * Drops the references the adapter holds. Because the constructor stored the caller's list
     * instance, clear() empties that list too. Afterwards getCount returns 0 and the forwarders'
     * null checks stop all callbacks.
     */
    public void release() {
        if (this.listener != null) {
            listener = null;
        }
        if (displayOptions != null) {
            displayOptions = null;
        }
        if (images != null) {
            images.clear();
            images = null;
        }
        if (preferences != null) {
            preferences = null;
        }
    }
}
