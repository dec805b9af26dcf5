/*
 * Shows a fixed list of BookLabel names, inflating a new row for each label and aligning each row
 * by its column in a three-wide pattern. The list comes in through the constructor and must be
 * non-null, because getCount reads its size.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.BookLabel;
import cn.qualelor.cartoon.common.AppUtils;

import java.util.List;

public class BookLabelAdapter extends BaseAdapter {

	private Context context;
	private List<BookLabel> labels;
	private int labelStyle;

	public BookLabelAdapter(Context context, int style,
			List<BookLabel> labels) {
		this.context = context;
		this.labels = labels;
		this.labelStyle = style;
	}

	@Override
	public int getCount() {

		// A null list passed to the constructor fails here.
		return labels.size();
	}

	@Override
	public Object getItem(int position) {

		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = AppUtils.getLayoutInflater(context);
		// Inflates a new row on every call; convertView is not reused.
		convertView = inflater.inflate(R.layout.book_detail_label_item, null);
		BookLabel item = labels.get(position);
		TextView labelView = (TextView) convertView
				.findViewById(R.id.label_txt);
		labelView.setText(item.mLabelName);
		LinearLayout layout = (LinearLayout)convertView.findViewById(R.id.ll_item);
		//设置对齐
		if (position%3 == 0){
			layout.setGravity(Gravity.LEFT);
		}
		else if (position%3 == 1){
			layout.setGravity(Gravity.CENTER);
		}
		else if (position%3 == 2){
			layout.setGravity(Gravity.RIGHT);
		}
		return convertView;
	}

}
