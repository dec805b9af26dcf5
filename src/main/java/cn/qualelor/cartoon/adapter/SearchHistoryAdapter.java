/*
 * Shows search history as single-line rows, each displaying the second value of a NamePair;
 * getItem returns the whole pair and item ids are just positions.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.NamePair;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

	private Context context;
	private List<NamePair> history;

	public SearchHistoryAdapter(Context context, List<NamePair> history) {
		this.context = context;
		this.history = history;
	}

	@Override
	public int getCount() {
		return history.size();
	}

	@Override
	public Object getItem(int position) {
		return history.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder viewHolder;
		// A null convertView means no recycled row is available, so the item_searchhistory layout
		// is inflated and its holder is stored in the tag.
		if (convertView == null) {
			viewHolder = new HistoryViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_searchhistory, null);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.item_historyName);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (HistoryViewHolder) convertView.getTag();

		// Only getSecond is shown; the pair's first value is not read here.
		viewHolder.nameText.setText(history.get(position).getSecond());
		return convertView;
	}

	/**
	 * Held in the row's tag so the text view is looked up once per inflated row.
	 */
	class HistoryViewHolder {
		TextView nameText;
	}

}
