/*
 * Handles a tap on a post's praise area. It rejects users whose id is 0, then updates the praise
 * icon and shown count at once and records the position in the adapter's localPraisedPositions and
 * animatedPositions maps so later binds keep that state. Finally it sends a WorksScoreRequest
 * whose success PraiseCallback2 handles.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.WorksScoreRequest;

class PraiseClickListener5 implements View.OnClickListener {
	final SquareNewstAdapter2 adapter;
	final int position;
	PraiseClickListener5(SquareNewstAdapter2 adapter, int position){
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		// currentUserId is refreshed in the adapter's notifyDataSetChanged; 0 means no logged-in
		// user.
		if (adapter.currentUserId == 0) {
			AppUtils.showToast(adapter.activity, "您未登录，请先登录", Toast.LENGTH_LONG);
			return;
		}
		final ImageView imageView = (ImageView) v.findViewById(R.id.square_newst_item_praise_img);
		if (adapter.infos.get(position).getPraised() == 0) {
			// 界面上的点赞数加1
			final TextView textView = (TextView) v.findViewById(R.id.square_newst_item_praise_num);
			// Only the text shows the model count plus one; the model itself is raised only when
			// PraiseCallback2 gets a success.
			textView.setText(String.valueOf(adapter.infos.get(position).getPraise() + 1));//+1
			adapter.localPraisedPositions.put(position, true);
			// The scale animation runs only the first time a position is praised; a position
			// already in animatedPositions just gets the other icon.
			if(!adapter.animatedPositions.containsKey(position)){
				adapter.animatedPositions.put(position, true);
				ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F,
						1.5F, 1.0F, 1.5F, Animation.RELATIVE_TO_SELF, 0.5F,
						Animation.RELATIVE_TO_SELF, 0.5F);
				scaleAnimation.setDuration(300L);
				scaleAnimation.setFillAfter(false);
				imageView.startAnimation(scaleAnimation);
				imageView.setBackgroundResource(R.drawable.icon_square_normal_praise);
			}else{
				imageView.setBackgroundResource(R.mipmap.icon_square_favor);
			}
		} else {
			imageView.setBackgroundResource(R.drawable.icon_square_normal_praise);
		}
		WorksScoreRequest request = new WorksScoreRequest(
				adapter.activity, adapter.currentUserId, adapter.infos.get(position).getId());
		request.setUiName("MyWorksActivity");
		request.setCallback(new PraiseCallback2(this));
		request.start2();
	}
}
