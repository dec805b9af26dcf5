/*
 * Lists storage directory paths, labelling each row with a 1-based card number and the path, plus
 * free and total space read through StatFs, and colours the row at selectedIndex differently. Each
 * getView call inflates a fresh row and never reuses convertView; nameView and sizeView are fields
 * overwritten by every call.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;

import java.util.ArrayList;

public class StoragePathAdapter extends BaseAdapter {

	Context context;
	ArrayList<String> paths;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
	 */
	int selectedIndex = -1;

	public StoragePathAdapter(Context context, ArrayList<String> paths) {
		this.context = context;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	TextView nameView;
	TextView sizeView;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = AppUtils.getLayoutInflater(context).inflate(
				R.layout.item_downloadpath, null);

		nameView = (TextView) convertView.findViewById(R.id.tv_pathname);
		sizeView = (TextView) convertView.findViewById(R.id.tv_size);

		// Numbering starts at 1, e.g. position 0 is labelled card 1 followed by its path in
		// brackets.
		nameView.setText("存储卡" + (position + 1) + "(" + paths.get(position)
				+ ")");
		// 设置大小
		try {
			// Free and total space are block counts times block size; if StatFs or formatting
			// throws, the exception is swallowed and the size text is left unset.
			StatFs statfs = new StatFs(paths.get(position));
			long blockSize = statfs.getBlockSize();
			long blocksAvailable = statfs.getAvailableBlocks();
			long totalBlocks = statfs.getBlockCount();
			String availableSize = Formatter.formatFileSize(context,
					blocksAvailable * blockSize);
			String sumSize = Formatter.formatFileSize(context, totalBlocks
					* blockSize);

			sizeView.setText("可用大小" + availableSize + ",总大小" + sumSize);
		} catch (Exception e) {
		}

		// The selected row gets one colour on both texts, every other row the grey colour.
		if (position == selectedIndex) {
			nameView.setTextColor(context.getResources().getColor(
					R.color.ks_yellow));
			sizeView.setTextColor(context.getResources().getColor(
					R.color.ks_yellow));
		} else {
			nameView.setTextColor(context.getResources().getColor(
					R.color.bfbfbf));
			sizeView.setTextColor(context.getResources().getColor(
					R.color.bfbfbf));
		}

		return convertView;
	}
}
