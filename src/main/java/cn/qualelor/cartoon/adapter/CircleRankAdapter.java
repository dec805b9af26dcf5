/*
 * RecyclerView adapter that shows circles as avatar-and-name items. setCircles supplies both the
 * list and the base URL joined to each head path; the avatar request is resized to the view's
 * layout size. Each bound item gets a CircleClickListener2 that reads the list and listener back
 * through package-visible fields. setCircles stores its values without any notify call on the
 * adapter.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CircleRankBean;
import cn.qualelor.cartoon.common.ImageUrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CircleRankAdapter extends RecyclerView.Adapter<CircleRankAdapter.CircleRankViewHolder> {

	/**
	 * Package-visible so CircleClickListener2 can read the item at a position; null until
	 * setCircles is called.
	 */
	List<CircleRankBean> circles;
	OnCircleClickListener listener;
	Context context;
	/**
	 * Prefix joined with each head_url; while it is null, binding sets neither the avatar nor the
	 * name.
	 */
	String baseUrl;

	public CircleRankAdapter(Context context, OnCircleClickListener listener) {
		this.listener = listener;
		this.context = context;
	}

	public CircleRankViewHolder createHolder(ViewGroup parent, int viewType) {
		// Inflated with a null parent, so the item root's layout params are not generated against
		// the RecyclerView.
		View view = LayoutInflater.from(this.context).inflate(R.layout.item_chongquan, null);
		return new CircleRankViewHolder(view);
	}

	public void bindHolder(CircleRankViewHolder holder, final int position) {
		final CircleRankBean circle = this.circles.get(position);
		if (circle != null) {
			if (baseUrl != null) {
				circle.getId();
				// The resize uses the avatar's declared layout width and height rather than its
				// measured size.
				Uri uri = Uri.parse(ImageUrlUtils.getResizedUrl(baseUrl + circle.getHead_url(), (holder.avatar.getLayoutParams()).width, (holder.avatar.getLayoutParams()).height));
				holder.avatar.setImageURI(uri);
				if (circle.getCircle_name() != null) {
					holder.nameText.setText(circle.getCircle_name());
				}
			}
		}
		// The click listener is attached even when the item is null, keyed by the bound position.
		holder.itemLayout.setOnClickListener(new CircleClickListener2(this, position));
	}

	public int getItemCount() {
		// A null or empty list counts as 0 items; otherwise the list size is returned.
		return this.circles != null && this.circles.size() != 0 ? this.circles.size() : 0;
	}

	public void setCircles(List<CircleRankBean> circles, String baseUrl) {
		this.circles = circles;
		this.baseUrl = baseUrl;
	}

	@Override
	public CircleRankViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
		return createHolder(p0, p1);
	}

	@Override
	public void onBindViewHolder(CircleRankViewHolder p0, int p1) {
		bindHolder(p0, p1);
	}

	public interface OnCircleClickListener {
		public void onCircleClick(View v, int pos, int circleId);
	}

	class CircleRankViewHolder extends RecyclerView.ViewHolder {
		private SimpleDraweeView avatar;
		LinearLayout itemLayout;
		private TextView nameText;


		public CircleRankViewHolder(View view) {
			super(view);
			this.avatar = (SimpleDraweeView) view.findViewById(R.id.imageView);
			this.nameText = (TextView) view.findViewById(R.id.cq_name);
			this.itemLayout = (LinearLayout) view.findViewById(R.id.ll_item_chongquan);
		}
	}
}
