/*
 * List adapter for collected books, shown as cells whose width comes from the screen width. Each
 * cell has a cover and a title that can carry a red-dot update mark, plus a checkbox and a remind
 * icon in edit mode. The constructor reads the display metrics once. getView sizes new cells from
 * those metrics, skips reloading a cover whose URI is unchanged, and applies editMode,
 * showUpdateMark and checkedItems. Call setCheckedItems before the first getView, because each
 * bind looks up its position in that array.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class FavoriteListAdapter extends BaseAdapter {
	
	public class FavoriteListViewHolder {
		public SimpleDraweeView cover;
		public ImageView updateImage;
		public TextView titleText;
		public CheckBox checkBox;
        public ImageView bookIcon;
		public RelativeLayout container;
	}

	private Display display;
	private DisplayMetrics metrics;

	/**
	 * When false, no title carries the update mark, and the remind icon always shows the no-remind
	 * image.
	 */
	private boolean showUpdateMark;
    
	private int itemLayout;
	private List<NovelBookCollect> collects;
	private Context context;
	private boolean editMode = false;
	/**
	 * Keyed by list position; a non-null entry marks that row's checkbox as checked.
	 */
	private SparseArray<NovelBookCollect> checkedItems;
	
	public FavoriteListAdapter(List<NovelBookCollect> collects, Context context, boolean showUpdateMark, int layout) {
		super();
		this.collects = collects;
		this.context = context;
		this.itemLayout = layout;
		this.showUpdateMark = showUpdateMark;
		display = AppUtils.getDisplay(context);
		metrics = new DisplayMetrics();
		display.getMetrics(metrics);
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
	
	public void setCheckedItems(SparseArray<NovelBookCollect> checkedItems) {
		this.checkedItems = checkedItems;
	}

	@Override
	public int getCount() {
		return collects == null? 0 : collects.size();
	}
	
	public List<NovelBookCollect> getCollects() {
		return this.collects;
	}

	@Override
	public Object getItem(int position) {
		return collects.size() == 0? 0 : collects.get(position % collects.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) { 
		FavoriteListViewHolder viewHolder;

		if (view == null) {
			viewHolder = new FavoriteListViewHolder();
			view = LayoutInflater.from(context).inflate(itemLayout, null);
			viewHolder.cover = (SimpleDraweeView) view.findViewById(R.id.item_favorimage);
			viewHolder.titleText = (TextView) view.findViewById(R.id.item_favorname);
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.item_favorChecked);
			viewHolder.updateImage = (ImageView)view.findViewById(R.id.update_img);
			viewHolder.container = (RelativeLayout)view.findViewById(R.id.layout);
			ViewGroup.LayoutParams params = viewHolder.container.getLayoutParams();
			// Cells are sized once, at inflation. With a 1080 px width and density 3, 48 dp is 144
			// px, so the cover is (1080 - 144) / 2 = 468 px wide and 280 px high (3:5), and the
			// container is 478 px wide.
			params.width = (metrics.widthPixels- dpToPx(context,48))/2+10;
			viewHolder.container.setLayoutParams(params);
			ViewGroup.LayoutParams layoutParams = viewHolder.cover.getLayoutParams();
			layoutParams.width = (metrics.widthPixels- dpToPx(context,48))/2;
			layoutParams.height=layoutParams.width*3/5;
			viewHolder.cover.setLayoutParams(layoutParams);
			
			view.setTag(viewHolder);
		} else {
			viewHolder = (FavoriteListViewHolder) view.getTag();
		}
		viewHolder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int index = position % collects.size();
		
		NovelBookCollect book = collects.get(index);
        if(book != null && !TextUtils.isEmpty(book.getThumb())) {
			Uri uri = Uri.parse(book.getThumb() == null ? "" : book.getThumb());

			// The cover's tag holds the last URI set, so a recycled cell that shows the same URI
			// is not reloaded; Uri equality compares the full string.
			if (viewHolder.cover.getTag() == null || !viewHolder.cover.getTag().equals(uri)) {
				viewHolder.cover.setImageURI(uri);
				viewHolder.cover.setTag(uri);
			}
		} else {
			// Clearing both the image and the tag stops a recycled cell from showing the previous
			// book's cover, and lets the next real URI load.
			viewHolder.cover.setImageURI((Uri) null);
			viewHolder.cover.setTag(null);
		}
		viewHolder.titleText.setText(book.getTitle());
		if (showUpdateMark) {
			if(book.isNewUpdate()) {
				EventBusMessage<String> message = new EventBusMessage<String>();
				message.setCode(20);
				// A message with code 20 goes to the default EventBus on each bind of an updated
				// book, so it can repeat as rows scroll back into view.
				EventBus.getDefault().post(message);
				this.setDrawableRight(viewHolder.titleText, R.mipmap.icon_red_circle);
			}  else {
				// -1 fails the positive check in setDrawableRight, which clears any mark left by a
				// recycled row.
				this.setDrawableRight(viewHolder.titleText, -1);
			}
		} else {
			this.setDrawableRight(viewHolder.titleText, -1);
		}

		if(editMode) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			viewHolder.updateImage.setVisibility(View.VISIBLE);
			if (showUpdateMark){
				if (book.isBpush()){
					viewHolder.updateImage.setImageResource(R.mipmap.icon_remind);
				}else {
					viewHolder.updateImage.setImageResource(R.mipmap.icon_no_remind);
				}
			}else {
				viewHolder.updateImage.setImageResource(R.mipmap.icon_no_remind);
			}
		} else {
			viewHolder.checkBox.setVisibility(View.INVISIBLE);
			viewHolder.updateImage.setVisibility(View.INVISIBLE);
		}
		
		// The checked state is set even outside edit mode, where the checkbox is invisible.
		viewHolder.checkBox.setChecked(checkedItems.get(position) != null);
		
		return view;
	}

	public int dpToPx(Context context ,float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		int pixels = (int) (dp*scale + 0.5f);
		return pixels;
	}

	/**
	 * 设置文字右边的图标
	 *
	 * @param drawableId
	 */

	private void setDrawableRight(TextView textView, int drawableId) {
		// Only positive ids count as resources here; zero or less removes all four compound
		// drawables, not just the right one.
		if(drawableId > 0) {
			Drawable drawableRight = context.getResources().getDrawable(drawableId);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first, or the drawable would not show.
			drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
			textView.setCompoundDrawables(null, null, drawableRight, null);
		} else {
			textView.setCompoundDrawables(null, null, null, null);
		}
	}

}
