/*
 * Generated Butter Knife binder that wires SquareDetailNewActivity's annotated views and click or
 * checked handlers. bind looks up each view by id, casts it where the field has a narrower type,
 * stores it on the target and attaches a listener that calls back into the target. unbind nulls
 * the same six fields. The back button gets a listener only and has no field.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;

public class SquareDetailNewActivity$$ViewBinder<T extends SquareDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each lookup is immediately followed by
    // its cast and assignment.
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.rv_square_detail_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_square_detail_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.rl_square_detail, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_square_detail, "field 'rlRoot'");
    // blur is declared as a plain View, so it is assigned without a cast. The description string
    // names both the field and the hideInput handler for the lookup's error message.
    view = finder.findRequiredView(source, R.id.blur_view, "field 'blur' and method 'hideInput'");
    target.blur = view;
    view.setOnClickListener(new DetailHideInputClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_square_detail_more, "field 'ivMore' and method 'more'");
    target.ivMore = finder.castView(view, R.id.iv_square_detail_more, "field 'ivMore'");
    view.setOnClickListener(new DetailMoreClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cb_select_owner, "field 'cbOwner' and method 'onSelectOwner'");
    target.cbOwner = finder.castView(view, R.id.cb_select_owner, "field 'cbOwner'");
    ((CompoundButton) view).setOnCheckedChangeListener(new DetailOwnerCheckedListener(this, target));
    // This id backs only the onBack click method, so nothing is stored on the target.
    view = finder.findRequiredView(source, R.id.back_layout, "method 'onBack'");
    view.setOnClickListener(new DetailBackClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared; listeners already attached to the views stay in place.
    target.titleTxt = null;
    target.rvContent = null;
    target.rlRoot = null;
    target.blur = null;
    target.ivMore = null;
    target.cbOwner = null;
  }
}
