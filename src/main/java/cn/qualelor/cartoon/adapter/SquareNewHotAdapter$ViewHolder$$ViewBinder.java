/*
 * Fills the four view fields of SquareNewHotAdapter.ViewHolder from a row view, and clears them
 * again on unbind. For each id, bind calls findRequiredView, which throws with the quoted field
 * description if the view is absent, then castView to the field's type.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * ButterKnife.bind in ViewHolder's constructor uses this binder for that holder type.
 */
public class SquareNewHotAdapter$ViewHolder$$ViewBinder<T extends SquareNewHotAdapter.ViewHolder> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id must match the one in the field's Bind annotation, and the quoted field name
        // appears in failure messages.
        view = finder.findRequiredView(source, R.id.mine_img, "field 'iv'");
        target.iv = (SimpleDraweeView) finder.castView(view, R.id.mine_img, "field 'iv'");
        view = finder.findRequiredView(source, R.id.mine_img_fl, "field 'mineImgFl'");
        target.mineImgFl = (FrameLayout) finder.castView(view, R.id.mine_img_fl, "field 'mineImgFl'");
        view = finder.findRequiredView(source, R.id.tv_square_theme_item, "field 'tv'");
        target.tv = (TextView) finder.castView(view, R.id.tv_square_theme_item, "field 'tv'");
        view = finder.findRequiredView(source, R.id.ll_theme_item, "field 'llThemeItem'");
        target.llThemeItem = (LinearLayout) finder.castView(view, R.id.ll_theme_item, "field 'llThemeItem'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row views.
        target.iv = null;
        target.mineImgFl = null;
        target.tv = null;
        target.llThemeItem = null;
    }
}
