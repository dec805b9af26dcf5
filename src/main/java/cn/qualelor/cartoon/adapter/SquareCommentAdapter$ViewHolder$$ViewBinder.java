/*
 * Fills and clears the view fields of SquareCommentAdapter.ViewHolder for ButterKnife. bind finds
 * each of the sixteen row views by resource id under the given source, casts it to the field's
 * declared type and stores it in the holder. unbind sets the same sixteen fields back to null, so
 * the holder no longer references the row's views. The holder's constructor reaches bind through
 * ButterKnife.bind(this, view).
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

public class SquareCommentAdapter$ViewHolder$$ViewBinder<T extends SquareCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind. Each pair of calls first does a required
   * lookup, which throws instead of yielding null when the id is missing from the layout, then
   * casts the result. The quoted field name appears in the error if the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.square_hot_item_headerimg, "field 'headerimg'");
    target.headerimg = (ImageView) finder.castView(view, R.id.square_hot_item_headerimg, "field 'headerimg'");
    view = (View) finder.findRequiredView(source, R.id.square_hot_item_author, "field 'author'");
    target.author = (TextView) finder.castView(view, R.id.square_hot_item_author, "field 'author'");
    view = (View) finder.findRequiredView(source, R.id.square_comment_floor, "field 'floor'");
    target.floor = (TextView) finder.castView(view, R.id.square_comment_floor, "field 'floor'");
    view = (View) finder.findRequiredView(source, R.id.square_comment_owner, "field 'owner'");
    target.owner = (TextView) finder.castView(view, R.id.square_comment_owner, "field 'owner'");
    view = (View) finder.findRequiredView(source, R.id.square_comment_time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.square_comment_time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.square_hot_item_content, "field 'content'");
    // content must be a GifTextView in the layout at this id, or the cast fails when the row is
    // bound.
    target.content = (GifTextView) finder.castView(view, R.id.square_hot_item_content, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.square_hot_item_praise, "field 'praiseCount'");
    // The praise and comment counters are CheckedTextViews, so a plain TextView at these ids would
    // fail the cast.
    target.praiseCount = (CheckedTextView) finder.castView(view, R.id.square_hot_item_praise, "field 'praiseCount'");
    view = (View) finder.findRequiredView(source, R.id.square_hot_item_comment, "field 'commentCount'");
    target.commentCount = (CheckedTextView) finder.castView(view, R.id.square_hot_item_comment, "field 'commentCount'");
    view = (View) finder.findRequiredView(source, R.id.iv_square_comment_comment, "field 'ivComment'");
    target.ivComment = (ImageView) finder.castView(view, R.id.iv_square_comment_comment, "field 'ivComment'");
    view = (View) finder.findRequiredView(source, R.id.iv_square_comment_delete, "field 'delete'");
    target.delete = (ImageView) finder.castView(view, R.id.iv_square_comment_delete, "field 'delete'");
    view = (View) finder.findRequiredView(source, R.id.tv_square_comment_more, "field 'more'");
    target.more = (TextView) finder.castView(view, R.id.tv_square_comment_more, "field 'more'");
    view = (View) finder.findRequiredView(source, R.id.ll_square_comment_child, "field 'llReply'");
    target.llReply = (LinearLayout) finder.castView(view, R.id.ll_square_comment_child, "field 'llReply'");
    view = (View) finder.findRequiredView(source, R.id.square_detail_comment_separation_1, "field 'spt1'");
    // The two separators are stored as plain View without a cast, so any widget type at these ids
    // is accepted.
    target.spt1 = view;
    view = (View) finder.findRequiredView(source, R.id.square_detail_comment_separation_2, "field 'spt2'");
    target.spt2 = view;
    view = (View) finder.findRequiredView(source, R.id.ll_comment_img, "field 'llImg'");
    target.llImg = (LinearLayout) finder.castView(view, R.id.ll_comment_img, "field 'llImg'");
    view = (View) finder.findRequiredView(source, R.id.level_img, "field 'level_img'");
    target.level_img = (ImageView) finder.castView(view, R.id.level_img, "field 'level_img'");
  }

  /**
   * Clears exactly the fields bind sets, field for field. A field added to bind must also be
   * nulled here, or the holder keeps pointing at the old view after unbinding.
   */
  @Override public void unbind(T target) {
    target.headerimg = null;
    target.author = null;
    target.floor = null;
    target.owner = null;
    target.time = null;
    target.content = null;
    target.praiseCount = null;
    target.commentCount = null;
    target.ivComment = null;
    target.delete = null;
    target.more = null;
    target.llReply = null;
    target.spt1 = null;
    target.spt2 = null;
    target.llImg = null;
    target.level_img = null;
  }
}
