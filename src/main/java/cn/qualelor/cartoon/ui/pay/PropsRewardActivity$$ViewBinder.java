/*
 * Binds the views of PropsRewardActivity for ButterKnife. bind looks up each view by id in the
 * source and casts it to the type of the matching field on the target. Each lookup is required, so
 * a layout missing any of these ids makes binding fail, and the quoted field name is used in that
 * failure message. unbind nulls the same ten fields, so a field added to or removed from the
 * activity has to change both methods.
 */
package cn.qualelor.cartoon.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.widget.MyRecyclerView;

public class PropsRewardActivity$$ViewBinder<T extends PropsRewardActivity> implements butterknife.ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.props_RecyclerView, "field 'props_RecyclerView'");
        target.props_RecyclerView = finder.castView(view, R.id.props_RecyclerView, "field 'props_RecyclerView'");
        view = finder.findRequiredView(source, R.id.blank_area, "field 'blank_area'");
        target.blank_area = finder.castView(view, R.id.blank_area, "field 'blank_area'");
        view = finder.findRequiredView(source, R.id.close_img, "field 'close_img'");
        target.close_img = finder.castView(view, R.id.close_img, "field 'close_img'");

        view = finder.findRequiredView(source, R.id.tv_mycoin, "field 'tv_mycoin'");
        target.tv_mycoin = finder.castView(view, R.id.tv_mycoin, "field 'tv_mycoin'");

        view = finder.findRequiredView(source, R.id.my_coin_or_score_txt, "field 'my_coin_or_score_txt'");
        target.my_coin_or_score_txt = finder.castView(view, R.id.my_coin_or_score_txt, "field 'my_coin_or_score_txt'");
        view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
        target.tip = finder.castView(view, R.id.tip, "field 'tip'");
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn'");
        target.confirm_btn = finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");


        view = finder.findRequiredView(source, R.id.tv_mysocre, "field 'tv_mysocre'");
        target.tv_mysocre = finder.castView(view, R.id.tv_mysocre, "field 'tv_mysocre'");


        view = finder.findRequiredView(source, R.id.tv_xiaohao, "field 'tv_xiaohao'");
        target.tv_xiaohao = finder.castView(view, R.id.tv_xiaohao, "field 'tv_xiaohao'");


        view = finder.findRequiredView(source, R.id.tv_danwei, "field 'tv_danwei'");
        target.tv_danwei = finder.castView(view, R.id.tv_danwei, "field 'tv_danwei'");


    }

    @Override
    public void unbind(T target) {
        target.props_RecyclerView = null;
        target.blank_area = null;
        target.close_img = null;

        target.tv_mycoin = null;
        target.my_coin_or_score_txt = null;
        target.tip = null;
        target.confirm_btn = null;
        target.tv_mysocre = null;
        target.tv_xiaohao = null;
        target.tv_danwei = null;

    }


}
