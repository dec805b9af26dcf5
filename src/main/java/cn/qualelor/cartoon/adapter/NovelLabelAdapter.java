/*
 * Binds each NovelDetailLabel to a row that shows its label name.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import java.util.List;

/**
 * The label names of a novel, one cell each in the detail page's label grid.
 */
public class NovelLabelAdapter extends ArrayAdapter<NovelDetailInfo.NovelDetailLabel> {

	public NovelLabelAdapter(Context context, int resource, List<NovelDetailInfo.NovelDetailLabel> labels) {
		super(context, resource, labels);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is given; otherwise it inflates item_novel_label without
		// attaching it, because the list adds the returned view itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_novel_label, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_label)).setText(getItem(position).getLabelname());
		return convertView;
	}
}
