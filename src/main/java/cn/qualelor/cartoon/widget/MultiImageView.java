/*
 * setList() rebuilds the view. It clears old children, sizes each cell, places ImageViews in
 * horizontal rows of up to three, and only then calls the loader once per picture. Each call gets
 * the cell, its index, the full list, the cell size and all the cells. Sizes use the current
 * width, or the screen width before the view has been laid out.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qualelor.cartoon.bean.WorkPic;

/**
 * Shows a post's pictures: one picture in a single cell sized by its own proportions, several in
 * rows of three square cells. Loading each picture is left to the listener.
 */
public class MultiImageView extends LinearLayout {

    public interface OnLoadTransfereeImgL {
        void loadImg(ImageView imageView, int position, List<WorkPic> picInfos, int width, int height,
                List<ImageView> transView);
    }

    private static final int COLUMNS = 3;

    private OnLoadTransfereeImgL loader;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnLoadTransfereeImgL(OnLoadTransfereeImgL loader) {
        this.loader = loader;
    }

    public void setList(List<WorkPic> pics) {
        removeAllViews();
        if (pics == null || pics.isEmpty()) {
            return;
        }
        // A 4 dp gap separates cells and rows, e.g. 8 px at density 2.0.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        int full = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        List<ImageView> views = new ArrayList<ImageView>();
        int[][] sizes = new int[pics.size()][];
        LinearLayout row = null;
        for (int i = 0; i < pics.size(); i++) {
            int w, h;
            if (pics.size() == 1) {
                WorkPic pic = pics.get(0);
                w = full * 2 / 3;
                // Example: width 900 gives w 600; a 400x1000 picture would be 1500 tall and is
                // capped at 1200. A picture without both sizes gets a square cell.
                h = pic.getW() > 0 && pic.getH() > 0 ? Math.min(w * pic.getH() / pic.getW(), w * 2) : w;
            } else {
                // Example: width 900 and gap 8 give (900 - 16) / 3 = 294 px squares.
                w = h = (full - gap * (COLUMNS - 1)) / COLUMNS;
            }
            // Every third picture starts a new row; rows after the first get the gap above them.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : gap;
                addView(row, rowParams);
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(w, h);
            params.leftMargin = i % COLUMNS == 0 ? 0 : gap;
            row.addView(image, params);
            views.add(image);
            sizes[i] = new int[]{w, h};
        }
        // Loading waits until every cell exists, so the loader always receives the complete list
        // of views.
        if (loader != null) {
            for (int i = 0; i < views.size(); i++) {
                loader.loadImg(views.get(i), i, pics, sizes[i][0], sizes[i][1], views);
            }
        }
    }
}
