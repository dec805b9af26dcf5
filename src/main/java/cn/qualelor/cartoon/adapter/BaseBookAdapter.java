/*
 * Base for book list adapters that render each item with its cover, title, author, brief, hit
 * count, status icon and rank. getView inflates the chosen layout once per recycled view and
 * builds a holder through initHolder, which calls newHolder so subclasses can supply a larger
 * holder. It then calls bindView with the item cast to CartoonBookDetailInfo and finally writes
 * the one-based rank. Subclasses override bindView to add fields and call super to keep the shared
 * binding. showGxIcon is read inside bindView, so set it before rows bind.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public abstract class BaseBookAdapter<T> extends BaseAdapter {
	/**
	 * The layout resource inflated for every row; only the constructors set it.
	 */
	protected int layoutId;
	protected Context context;
	protected List<T> items;
	private boolean showGxIcon;// 是否显示新品标识

	public BaseBookAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
		this.layoutId = R.layout.book_recommend_list_view;
	}

	/**
	 * Only mode 9 selects the book_list_view layout; any other value, including 0, uses the same
	 * recommend layout as the two-argument constructor.
	 */
	public BaseBookAdapter(Context context, List<T> items, int mode) {
		this.context = context;
		this.items = items;
		if (mode == 9)
			this.layoutId = R.layout.book_list_view;
		else
			this.layoutId = R.layout.book_recommend_list_view;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookItemHolder holder;
		if (convertView == null) {
			// Inflated against the parent without attaching, so the XML layout params apply.
			convertView = AppUtils.getLayoutInflater(context).inflate(layoutId, parent, false);
			holder = initHolder(position, convertView, parent);
			convertView.setTag(holder);
		} else {
			holder = (BookItemHolder) convertView.getTag();
		}
		// The cast requires each item to be a CartoonBookDetailInfo whatever T is, otherwise a
		// ClassCastException is thrown; because the rank is written after bindView, it replaces
		// anything bindView puts in that view.
		bindView((CartoonBookDetailInfo) getItemAt(position), holder);
		// The rank is one-based: position 0 shows "1".
		holder.rankText.setText(String.valueOf(position + 1));
		// Only the top row gets the red colour and the rest get grey; the colour is set on every
		// bind because views are recycled.
		if (position == 0)
			holder.rankText.setTextColor(Color.parseColor("#fa5451"));
		else
			holder.rankText.setTextColor(Color.parseColor("#cbcbcb"));
		return convertView;
	}

	public T getItemAt(int position) {
		// Returns null only for an empty list; on a non-empty list an out-of-range position
		// throws.
		return items.size() == 0 ? null : items.get(position);
	}

	public boolean getShowGxIcon() {
		return showGxIcon;
	}

	public void setShowGxIcon(boolean showGxIcon) {
		this.showGxIcon = showGxIcon;
	}

	/**
	 * Factory hook: a subclass can return a holder subclass here, and initHolder fills the shared
	 * fields on it.
	 */
	protected BookItemHolder newHolder() {
		return new BookItemHolder();
	}

	/**
	 * Looks up each shared view by id; a layout without one of these ids leaves that field null.
	 */
	protected BookItemHolder initHolder(int position, View convertView, ViewGroup parent) {
		BookItemHolder holder = newHolder();
		holder.coverImage = (SimpleDraweeView) convertView.findViewById(R.id.cover_img);
		holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
		holder.authorText = (TextView) convertView.findViewById(R.id.name_text);
		holder.briefText = (TextView) convertView.findViewById(R.id.brief_text);
		holder.readCountText = (TextView) convertView.findViewById(R.id.readCountTxt);
		holder.stateIcon = (ImageView) convertView.findViewById(R.id.book_state);
		holder.stateLayout = (LinearLayout) convertView.findViewById(R.id.ll_book_state);
		holder.gxIcon = (ImageView) convertView.findViewById(R.id.book_gx);
		holder.afterText = (TextView) convertView.findViewById(R.id.after_txt);
		holder.updateTimeText = (TextView) convertView.findViewById(R.id.updateTime_txt);
		holder.updateChapterText = (TextView) convertView.findViewById(R.id.updateChapterNameTxt);
		holder.rankText = (TextView) convertView.findViewById(R.id.rank_list_item_num);
		holder.updateText = (TextView) convertView.findViewById(R.id.updata_text);
		holder.tagText = (TextView) convertView.findViewById(R.id.tag_name_tv);
		return holder;
	}

	/**
	 * Rounds by adding 0.5 before truncating, e.g. 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
	 */
	private int dpToPx(Context c, int dp) {
		float density = c.getResources().getDisplayMetrics().density;
		return (int) ((float) dp * density + 0.5f);
	}

	protected void bindView(CartoonBookDetailInfo item, BookItemHolder holder) {
		GenericDraweeHierarchy hierarchy = holder.coverImage.getHierarchy();
		// The placeholder and failure images are set on every bind, so a recycled row shows the
		// default cover while loading or when loading fails.
		hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.icon_cover));
		hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_cover));
		// A null or empty thumb skips the URI load.
		if (item.getThumb() != null && !item.getThumb().equals("")) {
			Uri uri = Uri.parse(item.getThumb());
			holder.coverImage.setImageURI(uri);
		}
		holder.titleText.setText(item.getTitle());
		holder.authorText.setText(item.getAuthor());
		holder.briefText.setText(item.getDecription());
		holder.readCountText.setText(AppUtils.formatCount(item.getHit()));
		// State 1 hides the status icon when the item has an update-type drawable; any other state
		// always shows the status drawable.
		if (1 == item.getState()) {
			if (item.getGxTypeResId() > 0) {
				holder.stateIcon.setVisibility(View.GONE);
			} else {
				holder.stateIcon.setVisibility(View.VISIBLE);
				holder.stateIcon.setImageDrawable(context.getResources().getDrawable(item.getStateResId()));
			}
		} else {
			holder.stateIcon.setVisibility(View.VISIBLE);
			holder.stateIcon.setImageDrawable(context.getResources().getDrawable(item.getStateResId()));
		}

		int gxTypeResId = item.getGxTypeResId();
		String gxTypeTextStr = item.getGx_TypeText();
		int visibility;
		// Items whose chapters are not continuing, and continuing items without an update-type
		// drawable, follow showGxIcon; a continuing item with a drawable id above 0 sets that
		// drawable on gxIcon and always shows the update label.
		if (!item.isChapterContinue()) {
			visibility = showGxIcon ? View.VISIBLE : View.GONE;
		} else if (gxTypeResId > 0) {
			holder.gxIcon.setImageDrawable(context.getResources().getDrawable(gxTypeResId));
			visibility = View.VISIBLE;
		} else {
			visibility = showGxIcon ? View.VISIBLE : View.GONE;
		}
		// A null update text is shown as empty, so a recycled row drops the previous label.
		holder.updateText.setText(gxTypeTextStr == null ? "" : gxTypeTextStr);
		holder.updateText.setVisibility(visibility);

	}

	/**
	 * Holds the row views found by initHolder; subclasses extend it through newHolder.
	 */
	public class BookItemHolder {
		public SimpleDraweeView coverImage;
		public TextView titleText;
		public TextView authorText;
		public TextView briefText;
		public TextView readCountText;
		public ImageView stateIcon;
		public LinearLayout stateLayout;
		public ImageView gxIcon;
		public TextView afterText;
		public TextView updateTimeText;
		public TextView updateChapterText;
		public View updateRow;
		public TextView rankText;
		public TextView updateText;
		public TextView tagText;
	}
}
