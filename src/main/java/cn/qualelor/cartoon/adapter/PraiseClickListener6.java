/*
 * Handles a tap on a SquareNewestAdapter row's praise area. With currentUserId 0 it only shows a
 * long toast asking the user to log in. Otherwise, when the work's like count is 0, the shown
 * count is raised and the position is recorded in praisedPositions and, on the first tap, in
 * heartedPositions. A WorksScoreRequest for the work id is then started with PraiseCallback3,
 * whatever the like count was.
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

class PraiseClickListener6 implements View.OnClickListener {
    final SquareNewestAdapter adapter;
    final int position;

    PraiseClickListener6(SquareNewestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.currentUserId == 0) {
            AppUtils.showToast(adapter.activity, "您未登录，请先登录", Toast.LENGTH_LONG);
        } else {
            ImageView praiseImage = (ImageView) view.findViewById(R.id.square_newst_item_praise_img);
            if (adapter.works.get(this.position).getLikeCount() == 0) {
                TextView praiseNum = (TextView) view.findViewById(R.id.square_newst_item_praise_num);
                // The shown number is getAuthor() parsed as a decimal int plus one, so "7" shows
                // 8; a non-numeric value throws NumberFormatException out of onClick.
                praiseNum.setText(String.valueOf(Integer.parseInt(adapter.works.get(this.position).getAuthor()) + 1));
                adapter.praisedPositions.put(this.position, true);
                // heartedPositions makes the scale animation play at most once per position until
                // the map is cleared.
                if (!adapter.heartedPositions.containsKey(this.position)) {
                    adapter.heartedPositions.put(this.position, true);
                    // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the icon scales from 0.8 to
                    // 1.2 about its centre over 500 ms and returns to normal size afterwards.
                    ScaleAnimation animation = new ScaleAnimation(0.8F, 1.2F, 0.8F, 1.2F, 1, 0.5F, 1, 0.5F);
                    animation.setDuration(500L);
                    animation.setFillAfter(false);
                    praiseImage.startAnimation(animation);
                    praiseImage.setBackgroundResource(R.drawable.icon_square_normal_praise);
                } else {
                    praiseImage.setBackgroundResource(R.drawable.icon_square_normal_praise);
                }
            } else {
                praiseImage.setBackgroundResource(R.drawable.icon_square_normal_praise);
            }

            WorksScoreRequest request = new WorksScoreRequest(adapter.activity, adapter.currentUserId, adapter.works.get(this.position).getWorkId());
            request.setUiName("FragmentSquareNewest");
            request.setCallback(new PraiseCallback3(this));
            request.start2();
        }
    }
}
