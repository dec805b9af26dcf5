/*
 * Butter Knife binder that fills the activity's list and scroll view fields from the given source,
 * and sets both back to null on unbind.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.widget.HugeListView;
import cn.qualelor.cartoon.widget.ScrollViewSlide;

public class NovelMoreListActivity$$ViewBinder<T extends NovelMoreListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name goes into that
    // error; the view is then cast to the field's type.
    view = finder.findRequiredView(source, R.id.book_list, "field 'book_list'");
    target.book_list = finder.castView(view, R.id.book_list, "field 'book_list'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.book_list = null;
    target.scrollView = null;
  }
}
