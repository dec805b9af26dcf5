/*
 * Builds the reading pager's pages from a list of PageBeans. Each becomes a drawn text page, an
 * inflated image page or a failure page with a retry button. Each view is tagged with its type so
 * destroyItem can pick out image pages. Night mode only colours pages built after it changes. The
 * inverted flag decides whether notifyDataSetChanged rebuilds the existing pages. Retry taps go
 * through RetryClickListener to the RetryListener given at construction.
 */
package cn.qualelor.cartoon.qcRead;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.PageBean;

import java.util.ArrayList;

public class ChapterPagerAdapter extends PagerAdapter{

    private Context context;
    /**
     * Replaced wholesale by setPages; null means the pager shows no pages.
     */
    ArrayList<PageBean> pages;
    /**
     * When true, every page is reported as changed.
     */
    boolean inverted;
    boolean nightMode = false;
    int pageWidth,pageHeight;
    /**
     * Called when the retry button on a failure page is tapped.
     */
    RetryListener retryListener = null;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
    
    public interface RetryListener {
        void onRetry(PageBean page,int position);
    }
    
    public ChapterPagerAdapter(Context context,int width,int height,RetryListener retryListener){
        this.context = context;
        pageWidth = width;
        pageHeight = height;
        this.retryListener = retryListener;
        imageLoader = AppContext.getImageOptions(context);
        
    }

    /**
     * Only stores the list and the flag; calling notifyDataSetChanged afterwards is what makes the
     * pager refresh.
     */
    public void setPages(ArrayList<PageBean> pages, boolean inverted){
        this.pages = pages;
        this.inverted = inverted;
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(View.class.isInstance(object)){
            View view = (View)object;
            // tag 1: image page
            if(view.getTag().equals(1)){
                ImageView iv = (ImageView) view.findViewById(R.id.imageview);
                //如果是图片，需要手动回收
                iv.setDrawingCacheEnabled(true);
                Bitmap bm = iv.getDrawingCache();
                if(bm != null){
                    bm.recycle();
                }
                iv.setDrawingCacheEnabled(false);
                iv.setImageBitmap(null);
            }
        }
        // Removal happens for every page, whatever its type.
        container.removeView((View) object);
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
    
    public void setNightMode(boolean nightMode){
        this.nightMode = nightMode;
    }
    
    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE the pager destroys and re-creates each page on notifyDataSetChanged,
        // so a reversed list is redrawn. POSITION_UNCHANGED keeps live views as they are.
        return inverted ? POSITION_NONE : POSITION_UNCHANGED;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Guard for an empty adapter; getCount returns 0 then, so the pager does not normally ask.
        if(pages==null||pages.size()==0){
            return null;
        }
        View view = null;
        // page types: 0 text, 1 image, 2 load failure
        if(pages.get(position).getType()==0){
            // A new view is built for each instantiation; nothing is reused.
            ChapterPageView chapterPageView = new ChapterPageView(context,pageWidth,pageHeight);
            
            chapterPageView.setPageBean(pages.get(position));
            
            chapterPageView.setTag(0);
            view = chapterPageView;
        }else if(pages.get(position).getType() == 1){
            
            view = createImagePage(pages.get(position).getImageurl());
            view.setTag(1);
        }else if(pages.get(position).getType() == 2){
            view = createFailPage(pages.get(position),position);
            view.setTag(2);
        }
        // Index 0 adds the page ahead of the existing children; the pager places it by its own
        // layout.
        container.addView(view, 0);
        return view;
    }
    
    protected View createImagePage(String str) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_image, null);
        ImageView imageview = (ImageView) layout.findViewById(R.id.imageview);
        LinearLayout ll= (LinearLayout) layout.findViewById(R.id.iv_ll);
        if(nightMode){
            ll.setBackgroundColor(context.getResources().getColor(R.color.shape_sign));
        }else{
            ll.setBackgroundColor(context.getResources().getColor(R.color.bg_day));
        }
        AppContext appcontext = AppUtils.getAppContext(context);
        if(str.startsWith("cache")){
            appcontext.getImageLoader().displayImage("file://"+AppSettings.KS_PHONE_DIR + str, imageview,imageLoader);
        }else{
            appcontext.getImageLoader().displayImage("file://"+AppSettings.BOOKS_ROOT_DIR + str, imageview,imageLoader);
        }
        
       
        return layout;
    }
    
    /**
     * Inflates the viewfail layout, shows the chapter name followed by the failure text, and
     * colours the page by the current nightMode.
     */
    public View createFailPage(PageBean page,int position){
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.viewfail, null);
        TextView textView = (TextView) layout.findViewById(R.id.tv_fail);
        textView.setText(page.getChapterName()+"加载失败了");
        if(nightMode){
            layout.setBackgroundColor(context.getResources().getColor(R.color.shape_sign));
            textView.setTextColor(context.getResources().getColor(R.color.text_gray_1));
        }else{
            layout.setBackgroundColor(context.getResources().getColor(R.color.bg_day));
            textView.setTextColor(context.getResources().getColor(R.color.text_nomal));
        }
        
        Button button = (Button) layout.findViewById(R.id.btn_loadagain);
        
        // The click listener keeps this page and its position, so the retry callback learns which
        // page to reload.
        button.setOnClickListener(new RetryClickListener(this,page,position));
        
        return layout;
    }
    
}
