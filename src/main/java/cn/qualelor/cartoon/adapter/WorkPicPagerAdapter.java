/*
 * Pager adapter that shows each WorkPic as a FadeImageView filled by the app's image loader.
 * WorkPicLoadListener relays each load outcome to the PageLoadListener given at construction. For
 * each page, instantiateItem resolves the source to a local file, an absolute URL or baseUrl plus
 * the path, then asks ImageUrlUtils for a resized URL from the picture's w and h. Call setBaseUrl
 * before pages are created for relative paths. Because getItemPosition returns POSITION_NONE,
 * every notifyDataSetChanged rebuilds all pages.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.ImageUrlUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.photoview.FadeImageView;

import java.util.ArrayList;

public class WorkPicPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private ArrayList<WorkPic> pics = null;
    /**
     * Package-visible so WorkPicLoadListener can reach it. It may be null.
     */
    PageLoadListener listener = null;
    /**
     * Also read by WorkPicLoadListener to show its failure toast.
     */
    Context context;
    /**
     * Display options from AppContext.getImageOptions, passed to every displayImage call.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
    private String baseUrl;
    private String sourceName;
    /**
     * One fade-in animation object is shared by all pages.
     */
    private AlphaAnimation fadeIn= new AlphaAnimation(0, 1);
    private AlphaAnimation fadeOut= new AlphaAnimation(1, 0);
    
    public WorkPicPagerAdapter(ArrayList<WorkPic> pics, String thumbUrl,Context context, PageLoadListener lis) {
        super();

        this.pics = pics;
        this.context = context;
        this.sourceName=thumbUrl;
        this.inflater = AppUtils.getLayoutInflater(context);
        this.imageLoader = AppContext.getImageOptions(context);
        this.listener = lis;
        fadeIn.setDuration(300);
        fadeOut.setDuration(300);
    }
    
    public void setBaseUrl(String baseUrl){
        this.baseUrl = baseUrl;
    }
    
    @Override
    public int getCount() {
        return this.pics != null ? this.pics.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only a PhotoView has its drawing-cache bitmap recycled and its image cleared. Any other
        // object is only removed from the container.
        if(uk.co.senab.photoview.PhotoView.class.isInstance(object)){
            uk.co.senab.photoview.PhotoView imageView = (uk.co.senab.photoview.PhotoView) object;
            imageView.setDrawingCacheEnabled(true);
            Bitmap bmp = imageView.getDrawingCache();
            if (bmp != null) {
                bmp.recycle();
            }
            imageView.setDrawingCacheEnabled(false);
            imageView.setImageBitmap(null);
        }
        container.removeView((View) object);
    }
   
    @Override
    public int getItemPosition(Object object) {
        // Makes the pager treat every existing page as gone after a data change.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FadeImageView imageView = new FadeImageView(this.context);
        imageView.startAnimation(fadeIn);
        imageView.startFadeIn();
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String sourceUrl=pics.get(position).getThumb();
        float width=pics.get(position).getW();
        float height=pics.get(position).getH();
        // A file of that name in KS_PHONE_DIR is loaded through filePrefix. Otherwise, a path
        // without "http" anywhere in it gets baseUrl prepended; for example, "a/b.jpg" becomes
        // baseUrl + "a/b.jpg".
        if(FileUtils.fileExists(AppSettings.KS_PHONE_DIR,sourceUrl)){
            //存在本地文件
            sourceUrl=UrlConfig.filePrefix+AppSettings.KS_PHONE_DIR+sourceUrl;
        }else{
            if(!sourceUrl.contains("http")){
                sourceUrl=baseUrl + sourceUrl;
            }
        }
        String imageUrl = ImageUrlUtils.getResizedUrl(sourceUrl, 
                pics.get(position).getW(), pics.get(position).getH());
        AppUtils.getAppContext(context).getImageLoader().displayImage(
                imageUrl, imageView, imageLoader, new WorkPicLoadListener(this));
        
        // Added at index 0 of the container.
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so the page key and the view are the same
        // object.
        return view.equals(object);
    }

    /**
     * Page-load callbacks. WorkPicLoadListener calls onLoadComplete and onLoadFinished but not
     * onLoadCancelled.
     */
    public interface PageLoadListener {
        void onLoadFinished();
        
        void onLoadComplete(String imageUri, View view, Bitmap loadedImage);
        
        void onLoadCancelled();
    }
    
    
}
