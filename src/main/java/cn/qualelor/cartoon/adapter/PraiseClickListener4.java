/*
 * Handles a tap on a row's praise area. A user id of 0 means no login and only shows a toast.
 * Otherwise the icon and count change at once, and the state is recorded in the adapter's
 * praisedPositions and animatedPositions maps so rebinding shows the same result. A
 * WorksScoreRequest is then sent, and PraiseRequestCallback updates the model when it succeeds.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.WorksScoreRequest;

class PraiseClickListener4 implements View.OnClickListener {
    final SquareNewstAdapter adapter;
    final int position;

    PraiseClickListener4(SquareNewstAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(this.adapter.userId == 0) {
            AppUtils.showToast(this.adapter.activity, "您未登录，请先登录", Toast.LENGTH_LONG);
        } else {
            // The clicked view is the praise layout, so the icon and count are found inside it
            // rather than through the row holder.
            ImageView praiseImage = (ImageView)view.findViewById(R.id.square_newst_item_praise_img);

            if(this.adapter.newsList.get(this.position).getPraised() == 0) { // 未点赞
                TextView praiseNumText = (TextView)view.findViewById(R.id.square_newst_item_praise_num);
                // The shown count becomes the model count plus one before the server answers;
                // getView repeats this +1 for any position held in praisedPositions.
                praiseNumText.setText(String.valueOf(this.adapter.newsList.get(this.position).getPraise() 
                        + 1));

                // 将其记录到点赞列表中
                this.adapter.praisedPositions.put(Integer.valueOf(this.position), Boolean.valueOf(true));

                // The scale animation plays only the first time a position is praised;
                // animatedPositions holds that flag until notifyDataSetChanged clears it for lists
                // of 10 items or fewer.
                if(!this.adapter.animatedPositions.containsKey(Integer.valueOf(this.position))) { // 未动画
                    this.adapter.animatedPositions.put(Integer.valueOf(this.position), Boolean.valueOf(true));

                    // Grows the icon from 1x to 1.5x around its own centre (pivot type 1 is
                    // relative to self, at 0.5, 0.5) over 300ms, then returns to normal size
                    // because fill-after is off.
                    ScaleAnimation animation = new ScaleAnimation(1.0F, 1.5F, 1.0F, 1.5F, 1, 0.5F, 1, 0.5F);
                    animation.setDuration(300L);
                    animation.setFillAfter(false);
                    praiseImage.startAnimation(animation);
                    praiseImage.setBackgroundResource(R.drawable.icon_square_normal_praise);
                } else { // 已动画
                    praiseImage.setBackgroundResource(R.mipmap.icon_square_favor);
                }
            } else {
                praiseImage.setBackgroundResource(R.drawable.icon_square_normal_praise);
            }

            // The request is sent on both branches, including for items already praised, with the
            // current user id and the item id.
            WorksScoreRequest request = new WorksScoreRequest(this.adapter.activity,
                    this.adapter.userId, this.adapter.newsList.get(this.position).getId());
            request.setUiName("MyWorksActivity");
            request.setCallback(new PraiseRequestCallback(this));
            request.start2();
        }
    }
}
