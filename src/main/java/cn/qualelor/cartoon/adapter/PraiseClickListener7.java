/*
 * Handles a click on a row's praise area, but only after AppUtils.checkLogin passes. It first
 * updates the row's count and icon on screen. It then records the row in the adapter's
 * localPraised and praiseAnimated maps, so later getView calls keep that state. Finally it sends a
 * WorksScoreRequest whose reply goes to PraiseCallback4; the request is sent whether or not the
 * work was already praised.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.WorksScoreRequest;

class PraiseClickListener7 implements View.OnClickListener{
    final SquareNewestAdapter3 adapter;
    final int position;
    final AppContext context;

    PraiseClickListener7(SquareNewestAdapter3 adapter, int position, AppContext context) {
        this.adapter = adapter;
        this.position = position;
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        if (AppUtils.checkLogin(adapter.activity)) {
            // The views are looked up inside v, which is the praise layout bound in getView, so
            // they belong to the clicked row.
            ImageView img = (ImageView) v.findViewById(R.id.square_newst_item_praise_img);
            // A praised value of 0 is the only case that bumps the shown count, e.g. 41 becomes
            // "42"; the work's stored praise value is left unchanged.
            if (adapter.works.get(position).getPraised() == 0) {
                TextView text = (TextView) v.findViewById(R.id.square_newst_item_praise_num);
                text.setText(String.valueOf(adapter.works.get(position).getPraise() + 1));
                // getView checks this key so the row keeps showing praise + 1 when it is redrawn.
                adapter.localPraised.put(position, true);
                // 如果动画未执行
                if (!adapter.praiseAnimated.containsKey(position)) {
                    // The flag makes the scale pulse from 0.8 to 1.2 around the icon's centre play
                    // only once per position. getView also treats the flag as praised when it
                    // picks the icon.
                    adapter.praiseAnimated.put(position, true);
                    ScaleAnimation scale = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scale.setDuration(500);
                    // With fill-after off, the icon returns to its normal size after the 500 ms
                    // run.
                    scale.setFillAfter(false);
                    img.startAnimation(scale);
                    img.setBackgroundResource(R.drawable.icon_square_normal_praise);
                } else {
                    img.setBackgroundResource(R.drawable.icon_square_normal_praise);
                }
            } else {
                img.setBackgroundResource(R.drawable.icon_square_normal_praise);
            }
            WorksScoreRequest req = new WorksScoreRequest(adapter.activity, context.getUserId(), adapter.works.get(position).getId());
            req.setUiName("FragmentSquareNewest");
            req.setCallback(new PraiseCallback4(this));
            req.start2();
        }
    }
}
