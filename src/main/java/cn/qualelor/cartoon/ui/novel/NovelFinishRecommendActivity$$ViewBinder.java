/*
 * ButterKnife binder for NovelFinishRecommendActivity. bind finds each required view in source,
 * casts four of them into the activity's fields, and sets click listeners that wrap the activity
 * for its collect, comments, refresh and back actions. The quoted strings only name the field or
 * method in the error ButterKnife raises when a view is missing. unbind clears the four fields;
 * the three views used only for clicks are never stored, so they need no clearing.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;

public class NovelFinishRecommendActivity$$ViewBinder<T extends NovelFinishRecommendActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_novel_finish_favor, "field 'lvFavor'");
    target.lvFavor = finder.castView(view, R.id.lv_novel_finish_favor, "field 'lvFavor'");
    view = finder.findRequiredView(source, R.id.tv_novel_finish_collect, "field 'storebtn' and method 'collect'");
    target.storebtn = finder.castView(view, R.id.tv_novel_finish_collect, "field 'storebtn'");
    // The collect view is both stored as storebtn and given a click listener.
    view.setOnClickListener(new FinishRecommendCollectClickAction(this, target));
    view = finder.findRequiredView(source, R.id.tv_cartoon_toushi, "field 'tv_cartoon_toushi'");
    target.tv_cartoon_toushi = finder.castView(view, R.id.tv_cartoon_toushi, "field 'tv_cartoon_toushi'");
    view = finder.findRequiredView(source, R.id.rl_toushi, "field 'rl_toushi'");
    target.rl_toushi = finder.castView(view, R.id.rl_toushi, "field 'rl_toushi'");
    view = finder.findRequiredView(source, R.id.tv_novel_finish_go_comments, "method 'goComments'");
    view.setOnClickListener(new FinishRecommendCommentsClickAction(this, target));
    view = finder.findRequiredView(source, R.id.iv_novel_finish_refresh, "method 'onRefresh'");
    view.setOnClickListener(new FinishRecommendRefreshClickAction(this, target));
    view = finder.findRequiredView(source, R.id.back_layout, "method 'onBack'");
    view.setOnClickListener(new FinishRecommendBackClickAction(this, target));
  }

  @Override public void unbind(T target) {
    target.lvFavor = null;
    target.storebtn = null;
    target.tv_cartoon_toushi = null;
    target.rl_toushi = null;
  }
}
