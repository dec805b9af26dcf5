/*
 * Recycler adapter that shows one image per edit state, building each row view in code as an
 * ImageView rather than inflating a layout. bindHolder uses the state's type as the drawable
 * resource id. It attaches an EditorClickListener, which reports clicks to the listener set
 * through setItemClickListener.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.qualelor.cartoon.editor.brush.EditState;

import java.util.List;

public class EditorImageAdapter extends RecyclerView.Adapter {
	private List<EditState> items;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((EditorImageHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public EditorImageAdapter(List<EditState> items) {
		this.items=items;
	}

	public EditorImageHolder createHolder(ViewGroup parent, int viewType) {
		ImageView image = new ImageView(parent.getContext());
		// Fixed width of 60 dp, full parent height and 10 dp of side padding; e.g. at density 2
		// that is 120 px wide with 20 px of padding.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(parent.getContext(), 60), LinearLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		image.setLayoutParams(params);
		image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		int px = dpToPx(parent.getContext(), 10);
		image.setPadding(px, 0, px, 0);
		return new EditorImageHolder(image);
	}

	public void bindHolder(EditorImageHolder editorImageHolder, int position) {
		// getType is used directly as a drawable resource id, so it must hold a valid one.
		editorImageHolder.image.setImageResource(items.get(position).getType());
		editorImageHolder.image.setOnClickListener(new EditorClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Adds 0.5 before truncating: 10 dp at density 1.5 gives 15 + 0.5 = 15.5, truncated to 15 px.
	 */
	private int dpToPx(Context c, float dp) {
		float density = c.getResources().getDisplayMetrics().density;
		return (int) (dp * density + .5f);
	}

	class EditorImageHolder extends RecyclerView.ViewHolder {
		ImageView image;

		public EditorImageHolder(View itemView) {
			super(itemView);
			// The item view itself is the image, as built in createHolder.
			image = (ImageView) itemView;
		}
	}

	OnImageClickListener itemClickListener;

	public void setItemClickListener(OnImageClickListener listener) {
		this.itemClickListener = listener;
	}

	public interface OnImageClickListener {
		void onItemClick(View view, int position);
	}
}
