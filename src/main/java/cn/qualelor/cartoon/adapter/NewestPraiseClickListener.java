/*
 * Handles a tap on a SquareNewestAdapter2 row's praise area once AppUtils.checkLogin passes. For
 * an item the server marks as not praised, the count goes up by one and the position goes into the
 * adapter's praisedPositions and animatedPositions, which getView reads so the raised count and
 * praised icon survive rebinding. A WorksScoreRequest with the adapter's currentUserId and the
 * item id is then started in either case.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.WorksScoreRequest;

class NewestPraiseClickListener implements View.OnClickListener {
    final SquareNewestAdapter2 adapter;
    final int position;

    NewestPraiseClickListener(SquareNewestAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if (AppUtils.checkLogin(adapter.activity)) {

            ImageView praiseImage = (ImageView) view.findViewById(R.id.square_newst_item_praise_img);
            if (adapter.items.get(this.position).getPraised() == 0) {
                TextView praiseNum = (TextView) view.findViewById(R.id.square_newst_item_praise_num);
                // With getPraise() of 5 this shows 6, the same value getView shows while the
                // position is in praisedPositions.
                praiseNum.setText(String.valueOf(adapter.items.get(this.position).getPraise()+1));
                adapter.praisedPositions.put(this.position, true);
                if (!adapter.animatedPositions.containsKey(this.position)) {
                    adapter.animatedPositions.put(this.position, true);
                    // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the icon grows from 1.0 to
                    // 1.5 times about its centre over 300 ms, and fillAfter false returns it to
                    // normal size afterwards.
                    ScaleAnimation animation = new ScaleAnimation(1.0F, 1.5F, 1.0F, 1.5F, 1, 0.5F, 1, 0.5F);
                    animation.setDuration(300L);
                    animation.setFillAfter(false);
                    praiseImage.startAnimation(animation);
                    praiseImage.setBackgroundResource(R.drawable.icon_square_normal_praise);
                } else {
                    praiseImage.setBackgroundResource(R.drawable.icon_square_normal_praise);
                }
            } else {
                praiseImage.setBackgroundResource(R.drawable.icon_square_normal_praise);
            }

            WorksScoreRequest request = new WorksScoreRequest(adapter.activity, adapter.currentUserId, adapter.items.get(this.position).getId());
            request.setUiName("FragmentSquareNewest");
            request.setCallback(new SquareUploadCallback(this));
            request.start2();
        }

    }
}
