/*
 * Wires a CommentBox's twelve view fields to its layout. bind looks each one up by resource id in
 * the source view tree and casts it to the field's declared type. unbind sets the same twelve
 * fields back to null. The quoted field name in each call is only used to describe the field if
 * the lookup or cast fails.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;

public class CommentBox$$ViewBinder<T extends CommentBox> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in declaration order, and each one is required. If any id is missing from the
   * inflated layout, bind fails with the field's name before the later fields are assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each result goes straight into its field after the
    // cast, so nothing else holds the view.
    View view;
    view = finder.findRequiredView(source, R.id.close_img, "field 'close_img'");
    target.close_img = finder.castView(view, R.id.close_img, "field 'close_img'");
    view = finder.findRequiredView(source, R.id.blank_layout, "field 'blank_layout'");
    target.blank_layout = finder.castView(view, R.id.blank_layout, "field 'blank_layout'");
    view = finder.findRequiredView(source, R.id.iv_emoji, "field 'iv_emoji'");
    target.iv_emoji = finder.castView(view, R.id.iv_emoji, "field 'iv_emoji'");
    view = finder.findRequiredView(source, R.id.mEmoticonKeyboard, "field 'mEmoticonKeyboard'");
    target.mEmoticonKeyboard = finder.castView(view, R.id.mEmoticonKeyboard, "field 'mEmoticonKeyboard'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view = finder.findRequiredView(source, R.id.comment_tip, "field 'comment_tip'");
    target.comment_tip = finder.castView(view, R.id.comment_tip, "field 'comment_tip'");
    view = finder.findRequiredView(source, R.id.comment_title, "field 'comment_title'");
    target.comment_title = finder.castView(view, R.id.comment_title, "field 'comment_title'");
    view = finder.findRequiredView(source, R.id.wb_checkbox, "field 'wb_checkbox'");
    target.wb_checkbox = finder.castView(view, R.id.wb_checkbox, "field 'wb_checkbox'");
    view = finder.findRequiredView(source, R.id.qq_checkbox, "field 'qq_checkbox'");
    target.qq_checkbox = finder.castView(view, R.id.qq_checkbox, "field 'qq_checkbox'");
    view = finder.findRequiredView(source, R.id.wx_checkbox, "field 'wx_checkbox'");
    target.wx_checkbox = finder.castView(view, R.id.wx_checkbox, "field 'wx_checkbox'");
    view = finder.findRequiredView(source, R.id.share_icon_layout, "field 'share_icon_layout'");
    target.share_icon_layout = finder.castView(view, R.id.share_icon_layout, "field 'share_icon_layout'");
  }

  /**
   * Clears every field that bind set, so the target stops holding references into the view tree.
   * The order does not matter because the assignments are independent.
   */
  @Override public void unbind(T target) {
    target.close_img = null;
    target.blank_layout = null;
    target.iv_emoji = null;
    target.mEmoticonKeyboard = null;
    target.editText = null;
    target.btn_send = null;
    target.comment_tip = null;
    target.comment_title = null;
    target.wb_checkbox = null;
    target.qq_checkbox = null;
    target.wx_checkbox = null;
    target.share_icon_layout = null;
  }
}
