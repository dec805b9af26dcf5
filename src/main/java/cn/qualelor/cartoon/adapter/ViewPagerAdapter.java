/*
 * Pages a fixed list of prebuilt Views in a ViewPager, using each View itself as the page key.
 */
package cn.qualelor.cartoon.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter  {
    
    /**
     * May be null, which gives zero pages.
     */
    private List<View> views;
    
    public ViewPagerAdapter(List<View> views){
        this.views=views;
    }

    /**
     * Removes the view found by position in the list, so the list order must stay the same while
     * pages are shown.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(views.get(position));
        
    }

    @Override
    public void finishUpdate(View container) {
        
    }

    @Override
    public int getCount() {
        return views!=null?views.size():0;
    }

    /**
     * Adds the page at child index 0 and returns the same View, which isViewFromObject then
     * matches by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position),0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        
    }

    /**
     * Returns null, and restoreState ignores its input, so the adapter keeps no pager state of its
     * own.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
        
    }


}
