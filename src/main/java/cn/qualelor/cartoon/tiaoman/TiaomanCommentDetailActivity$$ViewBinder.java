/*
 * Connects the nine annotated view fields of TiaomanCommentDetailActivity to views looked up by id
 * in the given source, and clears them again. bind has to run before the activity uses any of
 * these fields. unbind is its inverse and drops the activity's hold on those views.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;

import com.lee.pullrefresh.ui.PullToRefreshListView;

public class TiaomanCommentDetailActivity$$ViewBinder <T extends TiaomanCommentDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup goes through findRequiredView, so a layout missing one of these ids fails here
     * with a message naming the field instead of leaving a null field. castView then casts the
     * found view to the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string, for example field 'back_layout', is used only in the error
        // message when the id is absent or the view has the wrong type.
        target.back_layout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.back_layout, "field 'back_layout'"), R.id.back_layout, "field 'back_layout'");
        target.title_txt = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_txt, "field 'title_txt'"), R.id.title_txt, "field 'title_txt'");
        target.refreshListView = (PullToRefreshListView)finder.castView((View)finder.findRequiredView(source, R.id.refreshListView, "field 'refreshListView'"), R.id.refreshListView, "field 'refreshListView'");
        target.comment_btn_txt = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.comment_btn_txt, "field 'comment_btn_txt'"), R.id.comment_btn_txt, "field 'comment_btn_txt'");
        target.send_comment_layout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.send_comment_layout, "field 'send_comment_layout'"), R.id.send_comment_layout, "field 'send_comment_layout'");
        target.header_layout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.header_layout, "field 'header_layout'"), R.id.header_layout, "field 'header_layout'");
        target.tip_layout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.tip_layout, "field 'tip_layout'"), R.id.tip_layout, "field 'tip_layout'");
        target.tip_txt = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tip_txt, "field 'tip_txt'"), R.id.tip_txt, "field 'tip_txt'");
        target.tip_img = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.tip_img, "field 'tip_img'"), R.id.tip_img, "field 'tip_img'");
    }

    /**
     * Only sets each bound field back to null. It does not remove any listeners that were set on
     * those views.
     */
    @Override
    public void unbind(T target) {
        target.back_layout = null;
        target.title_txt = null;
        target.refreshListView = null;
        target.comment_btn_txt = null;
        target.send_comment_layout = null;
        target.header_layout = null;
        target.tip_layout = null;
        target.tip_txt = null;
        target.tip_img = null;
    }

}
