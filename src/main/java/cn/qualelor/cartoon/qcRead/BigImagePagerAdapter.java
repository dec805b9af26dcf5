/*
 * Supplies one zoomable PhotoView per image for the big-image ViewPager. Each page loads a locally
 * cached file when one exists, otherwise baseUrl plus the image's url, through the universal image
 * loader with a BigImageLoadListener. Taps go through a BigImageTapForwarder. Both helpers read
 * this adapter's package-level context and listener, so those fields are shared state. Destroyed
 * pages have their drawing cache recycled and their bitmap cleared before removal.
 */
package cn.qualelor.cartoon.qcRead;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.BookImageBean;

import java.util.ArrayList;

public class BigImagePagerAdapter extends PagerAdapter {

    Context context;

    /**
     * May be null, in which case the pager shows no pages.
     */
    ArrayList<BookImageBean> images;

    /**
     * Optional: the tap forwarder and the load listener both null-check it before each use.
     */
    BigImageCallback listener;
    
    /**
     * Display options rather than a loader; they are passed with every displayImage call.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
    
    public static interface BigImageCallback {
            
        public void onLoadDone();
        
        public void onPageReady();
        
        public void onViewTap(View view,float x,float y);
    }
    
    
    private String baseUrl;
    public BigImagePagerAdapter(Context context, ArrayList<BookImageBean> images,String baseUrl,BigImageCallback bigImageCallback) {
        this.context = context;
        this.images = images;
        this.listener = bigImageCallback;
        this.baseUrl = baseUrl;
        imageLoader = AppContext.getImageOptions(context);
    }

    @Override
    public int getCount() {
        return images!=null?images.size():0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only PhotoView pages are cleaned up, but the view is removed from the container in every
        // case.
        if(uk.co.senab.photoview.PhotoView.class.isInstance(object)){
            uk.co.senab.photoview.PhotoView iv = (uk.co.senab.photoview.PhotoView) object;
            iv.setDrawingCacheEnabled(true);
            Bitmap bm = iv.getDrawingCache();
            if(bm != null){
                bm.recycle();
            }
            iv.setDrawingCacheEnabled(false);
            iv.setImageBitmap(null);
        }
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so comparing the two is the
        // whole test.
        return view.equals(object);
    }
    
    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, so notifyDataSetChanged makes the pager destroy and
        // rebuild all live pages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        uk.co.senab.photoview.PhotoView imageView = new uk.co.senab.photoview.PhotoView(context);
        imageView.setOnViewTapListener(new BigImageTapForwarder(this));
        // Caps zoom at 1.75 times the fitted size; PhotoView's medium scale (1.75 by default) must
        // stay below it: halfway to it.
        imageView.setMediumScale(1.375f);
        imageView.setMaximumScale(1.75f);
        BookImageBean ibb = images.get(position);
        String url = ibb.getUrl();
        String bpPath = "";
        // prefer the locally cached copy when it exists
        if(FileUtils.fileExists(AppSettings.KS_PHONE_DIR, url)){
            // For example, url "a/1.jpg" becomes filePrefix + KS_PHONE_DIR + "a/1.jpg". The url is
            // appended unchanged in both branches.
            bpPath = UrlConfig.filePrefix+AppSettings.KS_PHONE_DIR + url;
        }else{
            bpPath = baseUrl+url;
        }
        // Loading is asynchronous; the listener later reports success or failure through
        // onLoadDone.
        AppUtils.getAppContext(context).getImageLoader().displayImage(bpPath, imageView,imageLoader,new BigImageLoadListener(this));
        // Index 0 adds the page ahead of the container's existing children; the pager places pages
        // by its own layout.
        container.addView(imageView,0);
        return imageView;
    }
}
