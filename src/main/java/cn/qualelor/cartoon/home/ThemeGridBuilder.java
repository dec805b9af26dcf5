/*
 * Fills a LinearLayout with one inflated item per ThemeData, each a square colored tile with an
 * image and a caption. The tile size is derived once in the constructor from the screen width and
 * margins. render rebuilds every child from the current theme list, and taps reach
 * ThemeClickCallback through ThemeItemClickListener with the tile's index.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ThemeData;
import cn.qualelor.cartoon.common.ScreenUtils;

import java.util.List;

public class ThemeGridBuilder {
    private List<ThemeData> themes;
    private LinearLayout container;
    private Context context;
    private int itemLayoutId;

    private float screenWidth = 0;
    private int columns = 5;
    private int itemSize;
    /**
     * Five tile background colors, used in turn by tile index.
     */
    private int[] bgColors = { R.color.square_hot_item_bg_1,
            R.color.square_hot_item_bg_2, R.color.square_hot_item_bg_3,
            R.color.square_hot_item_bg_4, R.color.square_hot_item_bg_5 };

    /**
     * Prepended only to thumb paths; head URLs are used as given.
     */
    private String imageBaseUrl = "";

    ThemeClickCallback clickCallback;

    public ThemeGridBuilder(Context context, float leftMargin, float rightMargin, int itemLayoutId,
                            LinearLayout container) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.container = container;

        screenWidth = ScreenUtils.getScreenWidth(context);
        // Computed with the default of 5 columns, so a later setColumns does not change it. For
        // example, width 1080, left 10 and right 20 give (1080 - 100 - 40) / 5 = 188.
        itemSize = (int) ((screenWidth - 2 * leftMargin * columns - 2 * rightMargin) / columns);
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setThemes(List<ThemeData> themes) {
        this.themes = themes;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public void render() {
        if (themes == null || container == null) {
            return;
        }
        // Views from an earlier render are removed first, so calling it again replaces the grid
        // instead of appending.
        container.removeAllViews();

        for (int i = 0; i < themes.size(); i++) {
            ThemeData item = themes.get(i);
            View themeItemView = View.inflate(context, itemLayoutId, null);
            themeItemView.setOnClickListener(new ThemeItemClickListener(this, i));

            FrameLayout minefl = (FrameLayout) themeItemView.findViewById(R.id.mine_img_fl);
            ImageView mineiv = (ImageView) themeItemView.findViewById(R.id.mine_img);
            TextView tv = (TextView) themeItemView.findViewById(R.id.tv_square_theme_item);
            // mutate gives this tile its own drawable state, so setting its color does not recolor
            // other tiles inflated from the same background resource.
            GradientDrawable gd = (GradientDrawable) minefl.getBackground().mutate();
            // Colors cycle every five tiles whatever the column count; for example, tile 7 gets
            // index 2, the third color.
            int bgIndex = i % 5;
            int id = bgColors[bgIndex];
            gd.setColor(context.getResources().getColor(id));

            android.view.ViewGroup.LayoutParams lp = minefl.getLayoutParams();
            lp.width = itemSize;
            lp.height = itemSize;
            minefl.setLayoutParams(lp);

            container.addView(themeItemView);

            String imageUrl = "";
            // A head URL wins; otherwise the thumb is joined to the base URL; with neither,
            // imageUrl keeps its initial value.
            if (!TextUtils.isEmpty(item.head)) {
                imageUrl = item.head;
            } else if (!TextUtils.isEmpty(item.thumb)) {
                String base = TextUtils.isEmpty(imageBaseUrl) ? "" : imageBaseUrl;
                imageUrl = base + item.thumb;
            }

            Uri currentUri = Uri.parse(imageUrl);
            mineiv.setImageURI(currentUri);

            tv.setText(!TextUtils.isEmpty(item.nickname) ? item.nickname
                    : !TextUtils.isEmpty(item.title) ? item.title : "");

        }

    }

    public void setClickCallback(ThemeClickCallback callback) {
        this.clickCallback = callback;
    }

    public interface ThemeClickCallback {
        void onThemeClick(View view, int index);
    }

}
