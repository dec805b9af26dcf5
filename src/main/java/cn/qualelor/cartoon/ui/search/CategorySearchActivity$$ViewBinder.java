/*
 * Binds the eight view fields of CategorySearchActivity to views looked up by id in the given
 * source, and clears them again on unbind. bind finds each view as required and casts it to the
 * field's declared type. unbind sets every one of those fields back to null so the activity no
 * longer holds the views.
 */
package cn.qualelor.cartoon.ui.search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;

public class CategorySearchActivity$$ViewBinder<T extends cn.qualelor.cartoon.ui.search.CategorySearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is done as required, and the quoted field description is what identifies the field
   * if the id cannot be found or cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_layout, "field 'back_layout'");
    target.back_layout = finder.castView(view, R.id.back_layout, "field 'back_layout'");
    view = finder.findRequiredView(source, R.id.title_txt, "field 'title_txt'");
    target.title_txt = finder.castView(view, R.id.title_txt, "field 'title_txt'");
    view = finder.findRequiredView(source, R.id.vp_category, "field 'vp_category'");
    target.vp_category = finder.castView(view, R.id.vp_category, "field 'vp_category'");
    // The tab ids do not follow the field names: square_all fills tv_renqi, square_new fills
    // tv_new, and square_hot fills tv_finish. The activity's onClick maps these same ids to pages
    // 0, 1 and 2.
    view = finder.findRequiredView(source, R.id.square_all, "field 'tv_renqi'");
    target.tv_renqi = finder.castView(view, R.id.square_all, "field 'tv_renqi'");
    view = finder.findRequiredView(source, R.id.square_new, "field 'tv_new'");
    target.tv_new = finder.castView(view, R.id.square_new, "field 'tv_new'");
    view = finder.findRequiredView(source, R.id.square_hot, "field 'tv_finish'");
    target.tv_finish = finder.castView(view, R.id.square_hot, "field 'tv_finish'");
    view = finder.findRequiredView(source, R.id.square_imgTransTab, "field 'imgTransTab'");
    target.imgTransTab = finder.castView(view, R.id.square_imgTransTab, "field 'imgTransTab'");
    view = finder.findRequiredView(source, R.id.rl_tabLayout, "field 'rl_tabLayout'");
    target.rl_tabLayout = finder.castView(view, R.id.rl_tabLayout, "field 'rl_tabLayout'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so each view reference is dropped when the
   * activity is destroyed.
   */
  @Override public void unbind(T target) {
    target.back_layout = null;
    target.title_txt = null;
    target.vp_category = null;
    target.tv_renqi = null;
    target.tv_new = null;
    target.tv_finish = null;
    target.imgTransTab = null;
    target.rl_tabLayout = null;
  }
}
