/*
 * Collects the image views shown in cardImgList, in child order, into a new list on each call.
 * Each child must be a RelativeLayout whose first child is an ImageView, or the casts throw.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.adapter.CardDetailAdapter;

import java.util.ArrayList;
import java.util.List;

class ImageViewListProvider implements CardDetailAdapter.ImageListProvider {
    final CardDetailActivity activity;

    ImageViewListProvider(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<ImageView> getImages() {
        List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < activity.cardImgList.getChildCount(); i++) {
            RelativeLayout layout = (RelativeLayout) activity.cardImgList.getChildAt(i);
            views.add((ImageView) layout.getChildAt(0));
        }
        return views;
    }
}
