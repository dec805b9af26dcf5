/*
 * A ViewPager fills the banner, and a row of dots sits over its bottom edge. setImagesUrl() copies
 * the URL list, rebuilds the dots and the adapter, and starts a main-thread loop that turns to the
 * next page every three seconds, wrapping from the last page to the first. The page-change
 * listener recolors the dots and passes the index on, whether the change came from the loop or a
 * swipe. Dots and auto-turning appear only with two or more URLs. The loop is cancelled on each
 * new list and when the view leaves the window.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * An image banner: pages through the given image URLs, turns a page every few seconds, shows a
 * dot a page and reports taps and page changes.
 */
public class FlyBanner extends RelativeLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface PageSelectListener {
        void pageSelect(int index);
    }

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long INTERVAL = 3000;

    private final ViewPager pager;
    private final LinearLayout points;
    /**
     * The banner's own copy of the URLs; the adapter reads from it, so later changes to the
     * caller's list don't reach the pages.
     */
    private final List<String> urls = new ArrayList<String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener itemClickListener;
    private PageSelectListener pageSelectListener;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // Example with three pages: from page 2 the next page is (2 + 1) % 3 = 0, the first.
            // With one page or none the loop ends here.
            if (urls.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size());
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        points.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        // dp() converts to pixels with the screen density, truncating, e.g. 6 dp is 12 px at
        // density 2.0.
        lp.bottomMargin = dp(6);
        addView(points, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPoint(position);
                if (pageSelectListener != null) {
                    pageSelectListener.pageSelect(position);
                }
            }
        });
    }

    public void setImagesUrl(List<String> imageUrls) {
        // Cancelling first keeps a single turn loop when the list is set again while a turn is
        // queued.
        handler.removeCallbacks(turnPage);
        urls.clear();
        if (imageUrls != null) {
            urls.addAll(imageUrls);
        }
        points.removeAllViews();
        // The size check in the loop condition adds no dots at all for a single image.
        for (int i = 0; urls.size() > 1 && i < urls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            points.addView(dot, lp);
        }
        // A new adapter makes the pager rebuild its pages from the new list.
        pager.setAdapter(new ImagesAdapter());
        // Setting the adapter doesn't report page 0 through onPageSelected, so the first dot is
        // lit here; with no dots this does nothing.
        showPoint(0);
        if (urls.size() > 1) {
            handler.postDelayed(turnPage, INTERVAL);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPageSelectListener(PageSelectListener listener) {
        this.pageSelectListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the turn loop so the queued runnable no longer fires for a detached banner.
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private void showPoint(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            // A new oval is made for every dot on each call: white for the selected page,
            // translucent grey for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.argb(0x80, 0x80, 0x80, 0x80));
            points.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a new SimpleDraweeView that loads its URL through Fresco; a click
            // reports the page's index in the list.
            SimpleDraweeView image = new SimpleDraweeView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageURI(urls.get(position));
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages the pager drops are taken out of the container; isViewFromObject holds because
            // instantiateItem returns the view itself.
            container.removeView((View) object);
        }
    }
}
