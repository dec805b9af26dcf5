/*
 * Connects FansListActivity's title_txt field to the R.id.title_txt view when ButterKnife binds
 * the activity, and sets it back to null on unbind.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;

public class FansListActivity$$ViewBinder<T extends FansListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id, so binding fails fast
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.title_txt, "field 'title_txt'");
    target.title_txt = (TextView) finder.castView(view, R.id.title_txt, "field 'title_txt'");
  }

  @Override
  public void unbind(T target) {
    target.title_txt = null;
  }
}
