/*
 * Binds recommended books to rows built from the layout resource given to the constructor. That
 * layout must contain the item_list, cover_img, title_text, title_author_tv, readCountTxt and
 * label_tv views. getView takes the context from the parent on each call and reuses rows through
 * ViewHolder. bindItem fills the cover, title, author, view count and labels, and it wires a
 * RecomBookClickListener that reports the position to the listener set by setOnItemClickListener.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import com.facebook.common.util.UriUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CollBookLabInfo;
import cn.qualelor.cartoon.bean.RecomBook;
import cn.qualelor.cartoon.common.AppUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Iterator;
import java.util.List;

public class RecomBookAdapter extends BaseAdapter {

	private List<RecomBook> books;
	private Context context;
	private int layoutRes;

	public RecomBookAdapter(List<RecomBook> comicInfos, int layoutRes) {
		this.books = comicInfos;
		this.layoutRes = layoutRes;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	/**
	 * Package-private so RecomBookClickListener can read it; while it is null, clicks are ignored.
	 */
	OnItemClickListener listener;

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public class ViewHolder {

		LinearLayout itemList;

		SimpleDraweeView cover;
		TextView title;// 名字
		TextView author;
		TextView readCount;// 阅读人数
		TextView label;
	}

	@Override
	public int getCount() {
		return books.size();
	}

	@Override
	public Object getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The constructor takes no Context, so it is captured from the parent before any inflation
		// or binding.
		context = parent.getContext();
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					layoutRes, null);
			initViews(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		bindItem(viewHolder, books.get(position), position);
		return convertView;
	}

	private void bindItem(ViewHolder holder, RecomBook book, int position) {
		holder.cover.setImageURI(UriUtil.parseUriOrNull(book.getThumb()));
		holder.title.setText(book.getTitle());
		holder.author.setText(book.getAuthor());
		holder.readCount.setText(AppUtils.formatCount(book.getViews())+"人气");
		String label = "";
		Iterator iterator = book.getLabel().iterator();
		CollBookLabInfo info;
		// Label names are joined with a space after each, so labels A and B give "A B " and an
		// empty list gives "".
		while (iterator.hasNext()) {
			info = (CollBookLabInfo) iterator.next();
			label += info.getLabelname()+" ";
		}
		holder.label.setText(label);
		// Rebound each time so a recycled row reports its current position.
		holder.itemList.setOnClickListener(new RecomBookClickListener(this, position));
	}

	private void initViews(ViewHolder holder, View convertView) {
		holder.itemList = (LinearLayout) convertView
				.findViewById(R.id.item_list);
		holder.cover = (SimpleDraweeView) convertView
				.findViewById(R.id.cover_img);
		holder.cover.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		holder.title = (TextView) convertView.findViewById(R.id.title_text);
		holder.readCount = (TextView) convertView
				.findViewById(R.id.readCountTxt);
		holder.label = (TextView) convertView.findViewById(R.id.label_tv);
		holder.author = (TextView)convertView.findViewById(R.id.title_author_tv);
	}

	/**
	 * Rounds density times dp to the nearest pixel: density 2.75 and 5 dp give 13.75 + 0.5 =
	 * 14.25, which the cast turns into 14.
	 */
	private int dpToPx(Context context, int dp) {
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
	}

}
