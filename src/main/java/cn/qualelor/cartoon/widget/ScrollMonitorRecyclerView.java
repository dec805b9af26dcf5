/*
 * A RecyclerView that turns scroll deltas into UI signals. One listener shows or hides a go-to-top
 * image by scroll direction and position; the other reports direction to a ScrollMonitorListener.
 * Each setter adds a new OnScrollListener, so calling one twice adds a second listener that runs
 * as well. Each callback casts getLayoutManager on every scroll, so a matching layout manager must
 * be set before scrolling starts.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ScrollMonitorRecyclerView extends RecyclerView {

    public ScrollMonitorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollMonitorRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    private ImageView goTopBtn;
    /**
     * Direction of the last scroll away from the top: true when dy was positive.
     */
    boolean isUpGlide;

    /**
     * Needs a GridLayoutManager, since the callback casts to it.
     */
    public void setScrollGirdListener(final ImageView goTopBtn) {

        this.goTopBtn = goTopBtn;
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager) ScrollMonitorRecyclerView.this.getLayoutManager();
                // With no laid-out view at the first visible position, e.g. an empty list, the
                // button is left unchanged.
                View view = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                if (view != null) {
                    // At the top (first visible position 0, or that item's top edge at 0) the
                    // button is hidden; elsewhere it hides on dy > 0 and shows for dy of 0 or
                    // less.
                    if (layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTop() == 0
                            || layoutManager.findFirstVisibleItemPosition() == 0) {
                        goTopBtn.setVisibility(View.GONE);
                    } else {
                        if (dy > 0) {
                            // 上滑
                            goTopBtn.setVisibility(View.GONE);
                            isUpGlide = true;
                        } else {
                            // 下滑
                            goTopBtn.setVisibility(View.VISIBLE);
                            isUpGlide = false;
                        }
                    }
                }
            }
        });
    }


    /**
     * Works with a LinearLayoutManager or a subclass such as GridLayoutManager, since the callback
     * casts to LinearLayoutManager.
     */
    public void setScrollListener() {
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) ScrollMonitorRecyclerView.this.getLayoutManager();
                System.out.println("dx " + dx + " dy " + dy);


                View view = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                if (view != null) {
                    // Deltas from -10 to 10 pixels are ignored: dy 15 reports false, dy -15
                    // reports true, dy 5 reports nothing.
                    if (dy > 10) {
                        if (monitorListener != null)
                            monitorListener.isScrollTop(false);
                    } else if (dy < -10) {
                        if (monitorListener != null)
                            monitorListener.isScrollTop(true);
                    }
                }
            }
        });

    }

    /**
     * Optional; while null the scroll listener still runs but reports nothing.
     */
    ScrollMonitorListener monitorListener;

    public void setScrollMonitorListener(ScrollMonitorListener monitorListener) {
        this.monitorListener = monitorListener;
    }


    public interface ScrollMonitorListener {

        void isScrollTop(boolean isTop);
    }
}
