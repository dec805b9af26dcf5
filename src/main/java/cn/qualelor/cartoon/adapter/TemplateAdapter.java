/*
 * Shows template choices from an array of drawable ids, one row per id. Each row shows that id's
 * image and a label chosen by position: the first entry is the blank page and later ones are
 * numbered templates.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

public class TemplateAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Drawable resource ids; index 0 is treated as the blank page.
	 */
	private int[] templates;

	public TemplateAdapter(Context context, int[] templates) {
		this.context = context;
		this.templates = templates;
	}

	@Override
	public int getCount() {
		return templates.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the drawable id boxed as an Integer.
		return templates[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TemplateViewHolder holder = null;

		// The holder is created once for each inflated row and stored in its tag, so reused rows
		// skip the view lookups.
		if (convertView == null) {
			holder = new TemplateViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.template_list_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.template_list_item_img);
			holder.content = (TextView) convertView.findViewById(R.id.template_list_item_content);
			convertView.setTag(holder);
		} else {
			holder = (TemplateViewHolder) convertView.getTag();
		}

		holder.image.setImageResource(templates[position]);

		// Labels follow the position, not the image; for example, position 3 reads "模板3".
		if (position == 0) {
			holder.content.setText("空白页");
		} else {
			holder.content.setText("模板" + position);
		}

		return convertView;
	}

	class TemplateViewHolder {
		ImageView image;
		TextView content;
		TextView subtitle;
	}

}
